package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

import java.util.List;

/**
 * Adds the user's stored pending photos to the fragment.
 */
class AddItemsTask implements Runnable {
    final PhotoFragment owner;

    AddItemsTask(PhotoFragment owner) {
        this.owner = owner;
    }

    public void run() {
        List<Photo> retrieveMyList = PhotoStorage.fetchMyPendingPhotos(owner.getContext());

        if (retrieveMyList.size() > 0) {
            for (Photo aRetrieveMyList : retrieveMyList) {
                owner.deletePhoto(aRetrieveMyList);
            }
        }
    }
}
