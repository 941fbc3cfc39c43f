/*
 * Gson type token capturing ArrayList<String> as a full generic type.
 */
package co.briviren.shuttapro.storage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringListAltTypeToken extends TypeToken<ArrayList<String>> {
}
