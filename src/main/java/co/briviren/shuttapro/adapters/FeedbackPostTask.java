/*
 * Posts one feedback message as JSON, off the main thread, to the URL held in the feedback_url
 * string resource. SettingsItemHolder.postFeedback creates and executes the task with the version,
 * message, device text and OS text. doInBackground opens the connection, writes the body, reads
 * and logs the reply, and always disconnects. Nothing is returned to the caller or shown on
 * screen; failures are only printed or logged.
 */
package co.briviren.shuttapro.adapters;

import android.os.AsyncTask;

import com.parse.ParseUser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import co.briviren.shuttapro.R;

class FeedbackPostTask extends AsyncTask<Void, Void, Void> {
        final SettingsAdapter.SettingsItemHolder holder;
        final String version;
        final String message;
        final String deviceModel;
        final String osVersion;

        FeedbackPostTask(SettingsAdapter.SettingsItemHolder holder, String version, String message, String deviceModel, String osVersion) {
            this.holder = holder;
            this.version = version;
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
        protected Void doInBackground(Void... params) {



            HttpURLConnection urlConnection = null;

            try {
                StringBuilder sb = new StringBuilder();
                // The holder's row view is used only as a Context for reading the resource string.
                URL url = new URL(holder.itemView.getContext().getString(R.string.feedback_url));
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setUseCaches(false);
                // Each limit is ten seconds: one for connecting and one for each read, so a
                // stalled server does not hold the background thread open indefinitely.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.connect();

                //Create JSONObject here
                JSONObject jsonParam = new JSONObject();

                // User fields are added only when someone is logged in. Otherwise the body carries
                // just version, message, os, deviceModel and osVersion.
                if (ParseUser.getCurrentUser() != null) {
                    jsonParam.put("userId", ParseUser.getCurrentUser().getObjectId());
                    jsonParam.put("displayName", ParseUser.getCurrentUser().getUsername());
                    jsonParam.put("email", ParseUser.getCurrentUser().getEmail());
                }

                jsonParam.put("version", version);
                jsonParam.put("message", message);
                jsonParam.put("os", "Android");
                jsonParam.put("deviceModel", deviceModel);
                jsonParam.put("osVersion", osVersion);


                DataOutputStream mOutputStream = new DataOutputStream(urlConnection.getOutputStream());
                // The body is encoded as UTF-8, matching the reader below. Closing the stream
                // finishes the request body before the response code is read.
                mOutputStream.write(jsonParam.toString().getBytes("UTF-8"));
                mOutputStream.flush();
                mOutputStream.close();

                int HttpResult = urlConnection.getResponseCode();
                // Only status 200 counts as success. A 201 or 204 reply, for example, goes to the
                // FAIL log with its status message.
                if(HttpResult == HttpURLConnection.HTTP_OK){
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream(),"UTF-8"));

                    String line = null;
                    while ((line = br.readLine()) != null) {
                        // A newline is appended to each line, so line breaks from the reply are
                        // kept in the logged text.
                        sb.append(line + "\n");
                    }

                    br.close();

                    timber.log.Timber.d("doInBackground(): Server Response OK: %s", sb.toString());

                }
                else{
                    timber.log.Timber.d("doInBackground(): Server Response FAIL: %s", urlConnection.getResponseMessage());
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException s) {
                s.printStackTrace();
            } catch (JSONException j) {
                j.printStackTrace();
            } finally {
                // urlConnection is still null if building the URL or opening the connection
                // failed, which is why it is checked here.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }


            return null;

        }
    }
