/*
 * Map step for FollowListLoader's user query: each ParseUser becomes a FollowItem through
 * toUserItem, or null for a null user.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.adapters.FollowAdapter.FollowItem;

import com.parse.ParseUser;

import rx.functions.Func1;

class UserRelationMapper implements Func1<ParseUser, FollowItem> {

    final FollowListLoader owner;

    UserRelationMapper(FollowListLoader owner) {
        this.owner = owner;
    }

    @Override
    public FollowItem call(ParseUser user) {
        return owner.toUserItem(user);
    }
}
