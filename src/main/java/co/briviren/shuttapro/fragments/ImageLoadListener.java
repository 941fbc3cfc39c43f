package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements d.a.a.g.d_2<Bitmap> {
    final EditProfileFragment owner;

    ImageLoadListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public boolean a(d.a.a.c.b.z e1, Object model,
            d.a.a.g.a.h_2<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    public boolean a(Bitmap resource, Object model,
            d.a.a.g.a.h_2<Bitmap> target, d.a.a.c.a_2 dataSource,
            boolean isFirstResource) {
        owner.progressBar.setVisibility(View.GONE);
        owner.editLabel.setVisibility(View.VISIBLE);
        return false;
    }
}
