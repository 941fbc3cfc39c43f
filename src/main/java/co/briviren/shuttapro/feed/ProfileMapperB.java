package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.adapters.NotificationAdapter;

import com.parse.ParseObject;

import l.d.o;

/**
 * Hands each row to ActivityFeed2.convertActivity. This is the same body as ProfileMapperA and
 * ProfileMapperC.
 */
class ProfileMapperB implements o<ParseObject, NotificationAdapter.NotificationItem> {
    final ActivityFeed2 owner;

    ProfileMapperB(ActivityFeed2 owner) {
        this.owner = owner;
    }

    @Override
    public NotificationAdapter.NotificationItem a(ParseObject object) {
        return owner.convertActivity(object);
    }
}
