/*
 * Maps an activity row to the object id of its toUser. If that user is missing or reading it
 * throws, the trace is printed and null is returned, which ToUserIdCollector skips.
 */
package co.briviren.shuttapro.feed;

import com.parse.ParseObject;
import com.parse.ParseUser;

import rx.functions.Func1;

class ToUserIdMapper implements Func1<ParseObject, String> {
    final ActivityFeed2 owner;

    ToUserIdMapper(ActivityFeed2 owner) {
        this.owner = owner;
    }

    @Override
    public String call(ParseObject activity) {
        try {
            ParseUser toUser = activity.getParseUser("toUser");
            return toUser.getObjectId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
