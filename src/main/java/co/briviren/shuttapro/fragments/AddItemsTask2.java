/*
 * Runnable that reads the photos PhotoStorage.fetchOtherPendingPhotos returns for the owner's
 * context and hands each one to owner.addPhoto, in list order. An empty list adds nothing.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.storage.PhotoStorage;

import java.util.List;

/**
 * Adds the stored pending photos to the fragment.
 */
class AddItemsTask2 implements Runnable {
    final PhotoFragment owner;

    AddItemsTask2(PhotoFragment owner) {
        this.owner = owner;
    }

    public void run() {
        List<Photo> retrieveList = PhotoStorage.fetchOtherPendingPhotos(owner.getContext());

        if (retrieveList.size() > 0) {
            for (Photo aRetrieveList : retrieveList) {
                owner.addPhoto(aRetrieveList);
            }
        }
    }
}
