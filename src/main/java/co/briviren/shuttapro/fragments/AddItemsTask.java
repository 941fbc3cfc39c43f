package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

import java.util.List;

/**
 * Deletes on the server the photos that the user deleted while offline, which
 * PhotoDetailFragment.deletePhoto stored as pending.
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
