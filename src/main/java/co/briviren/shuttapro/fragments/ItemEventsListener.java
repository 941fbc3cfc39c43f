package co.briviren.shuttapro.fragments;

/**
 * Forwards picker events to the camera fragment; a pause sets its recording flag.
 */
class ItemEventsListener implements CameraFragment.PickerListener {
    final CameraFragment owner;

    ItemEventsListener(CameraFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onDone() {
        owner.openMediaPicker();
    }

    @Override
    public void onPaused() {
        owner.recording = true;
    }
}
