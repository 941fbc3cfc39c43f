package co.briviren.shuttapro.vietactivities;

class ItemSaveFunction implements rx.functions.Func1<String, String> {
    final MediaPickerFragment fragment;

    ItemSaveFunction(MediaPickerFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public String call(String str) {
        MediaPickerFragment.MediaItem mediaItem = new MediaPickerFragment.MediaItem();
        String title;
        // On a metadata failure no item is added and "FAILURE" is returned.
        try {
            title = fragment.helper.extractDuration(str, true);
        } catch (Exception e) {
            e.printStackTrace();
            return "FAILURE";
        }
        mediaItem.setTitle(title);
        mediaItem.setPath(str);
        // The grid reads the list on the main thread, so the item is added there, ahead of the
        // refresh that this result posts.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> fragment.items.add(mediaItem));
        // This exact string is what ItemResultSubscriber checks before refreshing the adapter.
        return "SUCCESS";
    }
}
