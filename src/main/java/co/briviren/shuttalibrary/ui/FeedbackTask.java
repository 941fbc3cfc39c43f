/*
 * Posts user feedback as one JSON object to a URL taken from the host app's resources, on a
 * background thread, and logs the server's reply. RatePromptDialog creates and runs it with the
 * rating, app version, user id, text and device details. The owner's feedbackDialog supplies the
 * Context. URL, network and JSON failures are printed and swallowed, and no result ever reaches
 * the UI.
 */
package co.briviren.shuttalibrary.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
@SuppressLint("StaticFieldLeak")
class FeedbackTask extends AsyncTask<Void, Void, Void> {

    /**
     * Only its feedbackDialog is used, as the source of a Context.
     */
    final RatePromptDialog owner;
    final float rating;
    final String version;
    final String userId;
    final String message;
    final String deviceModel;
    final String osVersion;

    FeedbackTask(RatePromptDialog owner, final float rating, final String version, final String userId, final String message, final String deviceModel, final String osVersion) {
        this.owner = owner;
        this.rating = rating;
        this.version = version;
        this.userId = userId;
        this.message = message;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    @SuppressLint("WrongThread")
    protected Void doInBackground(Void... voidArgs) {
        HttpURLConnection connection = null;
        final StringBuilder response = new StringBuilder();
        try {
            // Build HTTP connection
            // to the app's string resource feedback_url, looked up by name: the library has no R.
            final Context context = owner.feedbackDialog.getContext();
            // The host app must define this string, and its value must be an http or https URL for
            // the HttpURLConnection cast to hold.
            connection = (HttpURLConnection)new URL(context.getString(context.getResources().getIdentifier("feedback_url", "string", context.getPackageName()))).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            // Connecting and reading each give up after 10 seconds with an IOException, which is
            // caught below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");

            //open
            connection.connect();

            // build JSON object
            final JSONObject jsonObject = new JSONObject();
            // The rating goes out as text; for example, 2.5f is sent as "2.5".
            jsonObject.put("rating", String.valueOf(rating));
            jsonObject.put("version", version);
            jsonObject.put("userId", userId);
            jsonObject.put("message", message);
            jsonObject.put("os", "Android");
            jsonObject.put("deviceModel", deviceModel);
            jsonObject.put("osVersion", osVersion);

            // sending the data
            final DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            // The body is encoded as UTF-8 to match the JSON content type; flush and close finish
            // it before getResponseCode waits for the reply.
            wr.write(jsonObject.toString().getBytes("UTF-8"));
            wr.flush();
            wr.close();

            //Check whether the response is OK
            int httpStatusCode = connection.getResponseCode();
            // Only 200 counts as success; any other code, including other 2xx codes, is only
            // logged with its status message.
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {

                // Input stream reader
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line gets a "\n" added back.
                    response.append(line + "\n");
                }
                reader.close();
                timber.log.Timber.d("doInBackground(): Server Reponse OK: %s", response.toString());

            } else {

                timber.log.Timber.d("doInBackground(): Server Reponse FAIL: %s", connection.getResponseMessage());
            }
        } catch (MalformedURLException e) {
            // feedback_url is not a URL
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Releases the connection whether the post succeeded, failed or threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The task is Void, so callers get no result.
        return null;
    }
}
