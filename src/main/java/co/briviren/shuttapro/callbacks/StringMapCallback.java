package co.briviren.shuttapro.callbacks;

import androidx.core.util.Pair;

public interface StringMapCallback {
    /**
     * Delivers one result as a Pair of two Strings.
     */
    void onResult(Pair<String, String> result);
}
