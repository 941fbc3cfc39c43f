/*
 * Declares an AsyncTask that takes URL strings and would return a single string result.
 */
package co.briviren.shuttapro.feed;

import android.os.AsyncTask;

public class BackgroundTask extends AsyncTask<String, Void, String> {

    protected String doInBackground(String... urls) {
        // No background work is implemented
        throw new AbstractMethodError();
    }
}
