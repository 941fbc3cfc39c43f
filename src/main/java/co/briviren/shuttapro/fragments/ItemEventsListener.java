package co.briviren.shuttapro.fragments;

/**
 * Forwards picker events to the camera fragment; selecting Photo sets its recording flag.
 */
class ItemEventsListener implements CameraFragment.PickerListener {
    final CameraFragment owner;

    ItemEventsListener(CameraFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onLibrarySelected() {
        owner.openMediaPicker();
    }

    @Override
    public void onPhotoSelected() {
        owner.recording = true;
    }
}
