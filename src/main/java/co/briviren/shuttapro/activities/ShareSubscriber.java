package co.briviren.shuttapro.activities;

/**
 * Completion unsubscribes, errors are only printed, and emitted values are ignored.
 */
final class ShareSubscriber extends l.j_2<Void> {
    final ShareActivity activity;

    ShareSubscriber(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        unsubscribe();
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void a(Void aVoid) {

    }
}
