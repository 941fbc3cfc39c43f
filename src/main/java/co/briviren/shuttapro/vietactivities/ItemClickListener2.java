/*
 * Handles a tap on a media picker cell. It plays the tap animation and starts the preview of that
 * cell's video. It then makes that item the only selected one and asks the adapter to redraw.
 */
package co.briviren.shuttapro.vietactivities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.briviren.shuttapro.R;

import java.util.ArrayList;
import java.util.Iterator;

class ItemClickListener2 implements View.OnClickListener {
    final co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaViewHolder holder;
    final MediaPickerFragment fragment;

    ItemClickListener2(co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaViewHolder holder, MediaPickerFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Animation item_gallery_clicked = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_gallery_clicked);
        view.startAnimation(item_gallery_clicked);
        MediaPickerFragment.previewVideo(this.fragment, this.holder.item.getPath());
        if (this.fragment.items != null) {
            // The copy holds the same item objects, so clearing the flags through it changes the
            // fragment's own items.
            ArrayList itemsCopy = new ArrayList(this.fragment.items);
            Iterator iterator = itemsCopy.iterator();

            while(iterator.hasNext()) {
                co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaItem mediaItem = (co.briviren.shuttapro.vietactivities.MediaPickerFragment.MediaItem)iterator.next();
                mediaItem.setSelected(false);
            }
        }

        this.holder.item.setSelected(true);
        // A full refresh rebinds every cell, which moves the check mark from the old selection to
        // the new one.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
