package co.briviren.shuttapro.helpers;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Receives the "/{facebookId}/friends" answer and sends the friend count to Intercom as the
 * "Facebook Friend Count" attribute. The count is the summary's total_count, or the number of
 * friends listed when there is no summary; a failed request sends nothing.
 */
final class LikeCountCallback implements GraphRequest.Callback {

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject result = response.getJSONObject();
        if (result == null) {
            return;
        }
        JSONObject summary = result.optJSONObject("summary");
        int count;
        if (summary != null) {
            count = summary.optInt("total_count");
        } else {
            count = result.optJSONArray("data") == null ? 0 : result.optJSONArray("data").length();
        }
        IntercomHelper.updateFacebookFriendCount(String.valueOf(count));
    }
}
