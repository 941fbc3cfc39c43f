/*
 * Stores each comment count emitted by an Rx stream in owner.commentTotal and passes the last one
 * to updateCount on completion; an error only prints its stack trace.
 */
package co.briviren.shuttapro.fragments;

class CommentCountSubscriber extends rx.Subscriber<Integer> {
    final PhotoDetailFragment owner;

    CommentCountSubscriber(PhotoDetailFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onCompleted() {
        owner.updateCount(false, owner.commentTotal);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Integer value) {
        owner.commentTotal = value;
    }
}
