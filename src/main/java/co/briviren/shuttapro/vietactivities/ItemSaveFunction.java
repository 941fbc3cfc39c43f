package co.briviren.shuttapro.vietactivities;

class ItemSaveFunction implements l.d.o<String, String> {
    final MediaPickerFragment fragment;

    ItemSaveFunction(MediaPickerFragment captureFragment) {
        this.fragment = captureFragment;
    }

    @Override
    public String a(String str) {
        MediaPickerFragment.MediaItem mediaItem = new MediaPickerFragment.MediaItem();
        String title;
        // On a metadata failure no item is added and "FAILURE" is returned.
        try {
            title = fragment.helper.extractMetadata(str, true);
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
