/*
 * Adapts ActivityFeed2.convertActivity to an rx Func1, so each Parse activity row maps to a
 * NotificationItem.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.adapters.NotificationAdapter;

import com.parse.ParseObject;

import rx.functions.Func1;

class ProfileMapperA implements Func1<ParseObject, NotificationAdapter.NotificationItem> {
    final ActivityFeed2 owner;

    ProfileMapperA(ActivityFeed2 owner) {
        this.owner = owner;
    }

    @Override
    public NotificationAdapter.NotificationItem call(ParseObject object) {
        return owner.convertActivity(object);
    }
}
