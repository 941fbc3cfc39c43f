/*
 * Gathers the non-null ParseUsers from ActivityFeed2's user stream into the shared list; on
 * completion it unsubscribes, builds the feed query from those users and, if a listener is set,
 * passes it the result of fetchCurrentPage.
 */
package co.briviren.shuttapro.feed;

import com.parse.ParseUser;

import java.util.List;

class ProfileCollector extends rx.Subscriber<ParseUser> {
    final ActivityFeed2 owner;
    final List users;

    ProfileCollector(ActivityFeed2 owner, List users) {
        this.owner = owner;
        this.users = users;
    }


    @Override
    public void onCompleted() {
        owner.userSubscription.unsubscribe();
        owner.buildFeedQuery(users);
        if(owner.listener != null) {
            owner.listener.onActivities(owner.fetchCurrentPage());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An error ends the same way, using whatever users arrived before it.
        onCompleted();
    }

    @Override
    public void onNext(ParseUser user) {
        if(user != null) {
            users.add(user);
        }
    }
}
