/*
 * Captures ArrayList<String> as a complete generic type for Gson.
 */
package co.briviren.shuttapro.storage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
