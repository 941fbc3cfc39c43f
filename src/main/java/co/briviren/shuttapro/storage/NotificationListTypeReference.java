package co.briviren.shuttapro.storage;

import java.util.ArrayList;

import co.briviren.shuttapro.model.Story;

/**
 * Captures the generic type ArrayList<Story> for the json serializer.
 */
class NotificationListTypeReference extends com.google.gson.reflect.TypeToken<ArrayList<Story>> {
    final NotificationStateSaver saver;

    NotificationListTypeReference(NotificationStateSaver saver) {
        this.saver = saver;
    }
}
