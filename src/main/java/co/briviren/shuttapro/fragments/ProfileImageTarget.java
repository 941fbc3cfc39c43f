package co.briviren.shuttapro.fragments;

import android.graphics.Bitmap;

import co.briviren.shuttalibrary.util.ImageUtils;

class ProfileImageTarget extends d.a.a.g.a.f_2<Bitmap> {

    final CheckpointDetailFragment fragment;

    ProfileImageTarget(CheckpointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bitmap bitmap, d.a.a.g.b.d_2<? super Bitmap> transition) {
        try {
            bitmap = ImageUtils.prepareBitmap(bitmap);
            fragment.headerImage.setImageBitmap(bitmap);
        } catch (Exception ex) {
            n.a.b_2.b("onResourceReady(): Exception %s", ex.getMessage());
        }
    }
}
