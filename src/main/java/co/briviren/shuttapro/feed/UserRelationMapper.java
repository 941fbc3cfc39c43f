package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.adapters.FollowItem;

import com.parse.ParseUser;

import l.d.o;

/**
 * Converts each matched user; null users map to null items.
 */
class UserRelationMapper implements o<ParseUser, FollowItem> {

    final FollowListLoader owner;

    UserRelationMapper(FollowListLoader owner) {
        this.owner = owner;
    }

    @Override
    public FollowItem a(ParseUser user) {
        return owner.toUserItem(user);
    }
}
