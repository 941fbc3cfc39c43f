package co.briviren.shuttapro.vietactivities;

class ItemResultSubscriber extends l.j_2<String> {
    final MediaPickerFragment fragment;

    ItemResultSubscriber(MediaPickerFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public void a() {
        // Releases the helper at most once and nulls it, so repeated calls are harmless.
        if (fragment.helper != null) {
            fragment.helper.release();
            fragment.helper = null;
        }
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void a(String s) {
        // Only "SUCCESS" refreshes the adapter; "FAILURE" results add nothing to show.
        if (s.equals("SUCCESS")) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
