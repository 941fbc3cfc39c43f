package co.briviren.shuttapro.fragments;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final PhotoDetailFragment owner;

    ShowDialogClickListener(PhotoDetailFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.reportPhoto(PhotoDetailFragment.currentPhoto);
    }
}
