/*
 * Collects a like count from an rx stream. Each onNext overwrites owner.likeTotal, so the last
 * value wins. onCompleted passes that value to updateCount(true, ...), and errors are only
 * printed.
 */
package co.briviren.shuttapro.fragments;

class LikeCountSubscriber extends rx.Subscriber<Integer> {
    final PhotoDetailFragment owner;

    LikeCountSubscriber(PhotoDetailFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onCompleted() {
        owner.updateCount(true, owner.likeTotal);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

    }

    @Override
    public void onNext(Integer value) {
        owner.likeTotal = value;
    }
}
