/*
 * Handles per-item results for the picker. Each "SUCCESS" refreshes the grid adapter and other
 * values are ignored. On completion the fragment's metadata helper is released and cleared, and
 * errors only print a stack trace.
 */
package co.briviren.shuttapro.vietactivities;

class ItemResultSubscriber extends rx.Subscriber<String> {
    final MediaPickerFragment fragment;

    ItemResultSubscriber(MediaPickerFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public void onCompleted() {
        if (fragment.helper != null) {
            fragment.helper.releaseMediaRetriever();
            fragment.helper = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(String s) {
        if (s.equals("SUCCESS")) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
