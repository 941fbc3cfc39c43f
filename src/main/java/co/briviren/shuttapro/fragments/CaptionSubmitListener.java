/*
 * On click, hands the trimmed caption text to the host ShareActivity and then asks that activity
 * to close the caption fragment.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import co.briviren.shuttapro.activities.ShareActivity;

class CaptionSubmitListener implements View.OnClickListener {
    final ComposeCaptionFragment fragment;
    final MultiAutoCompleteTextView captionEditor;
    CaptionSubmitListener(ComposeCaptionFragment fragment, MultiAutoCompleteTextView captionEditor) {
        this.fragment = fragment;
        this.captionEditor = captionEditor;
    }

    /**
     * Requires the fragment to be attached to a ShareActivity. The trimmed text is stored before
     * the close call, so the activity already has the caption when the fragment goes away.
     */
    @Override
    public void onClick(View v) {
        ((ShareActivity) fragment.getActivity()).
                setCaption(captionEditor.
                        getText().toString().trim());
        ((ShareActivity) fragment.getActivity()).closeCaptionFragment();
    }
}
