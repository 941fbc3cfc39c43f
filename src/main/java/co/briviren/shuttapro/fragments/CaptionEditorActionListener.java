/*
 * Hides the soft keyboard when the caption editor's IME Done action fires, using the host activity
 * of the given ComposeCaptionFragment.
 */
package co.briviren.shuttapro.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import co.briviren.shuttalibrary.util.KeyboardUtils;

class CaptionEditorActionListener implements TextView.OnEditorActionListener {
    final ComposeCaptionFragment fragment;
    CaptionEditorActionListener(ComposeCaptionFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // Done button on Keyboard was pressed.
            KeyboardUtils.hideKeyboard(fragment.getActivity());
        }
        // Returning false leaves the event unconsumed, so the editor's own Done handling still
        // runs after the keyboard is hidden.
        return false;
    }
}
