/*
 * RxJava subscriber for share work. It ignores each emitted value, prints errors, and unsubscribes
 * when the stream completes.
 */
package co.briviren.shuttapro.activities;

final class ShareSubscriber extends rx.Subscriber<Void> {
    final ShareActivity activity;

    ShareSubscriber(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Void aVoid) {

    }
}
