package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Story;

/**
 * Captures the generic type ArrayList<Story> for the json serializer.
 */
final class NotificationListType extends com.google.gson.reflect.TypeToken<ArrayList<Story>> {}
