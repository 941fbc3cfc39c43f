/*
 * Collects the non-null ids from ActivityFeed2's id stream. On completion, or after an error, it
 * unsubscribes, builds the user query from the ids gathered so far, and passes the result of
 * fetchUsers to collectUsers.
 */
package co.briviren.shuttapro.feed;

import java.util.List;

class ToUserIdCollector extends rx.Subscriber<String> {
    final ActivityFeed2 owner;
    final List results;

    ToUserIdCollector(ActivityFeed2 owner, List results) {
        this.owner = owner;
        this.results = results;
    }


    @Override
    public void onCompleted() {
        owner.idSubscription.unsubscribe();
        owner.buildUserQuery(results);
        owner.collectUsers(owner.fetchUsers());
    }


    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onCompleted();
    }

    @Override
    public void onNext(String s) {
        if (s != null) {
            results.add(s);
        }
    }
}
