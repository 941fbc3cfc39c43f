/*
 * Parse delete callback that shows a success dialog with the deleted message when a delete
 * finishes without an exception.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

import co.briviren.shuttapro.R;
import co.briviren.shuttalibrary.ui.DialogHelper;

import com.parse.DeleteCallback;
import com.parse.ParseException;

class DeleteDoneListener implements DeleteCallback {
    final PhotoFeedAdapter.PhotoViewHolder holder;
    final View view;
    DeleteDoneListener(PhotoFeedAdapter.PhotoViewHolder holder, View view) {
        super();
        this.holder = holder;
        this.view = view;
    }
    @Override
    public void done(ParseException e) {
        // A non-null ParseException gets no dialog or other feedback here.
        if (e == null) {
            new DialogHelper(view.getContext()).showSuccess(null, R.string.deleted, false, false);
        }
    }
}
