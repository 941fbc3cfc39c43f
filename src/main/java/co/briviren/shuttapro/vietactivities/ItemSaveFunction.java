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
        fragment.items.add(mediaItem);
        // This exact string is what ItemResultSubscriber checks before refreshing the adapter.
        return "SUCCESS";
    }
}
