/*
 * Callback that reports a Parse SDK ParseException together with a message string.
 */
package co.briviren.shuttapro.callbacks;

import com.parse.ParseException;

public interface ErrorCallback {
    void onError(ParseException error, String message);
}
