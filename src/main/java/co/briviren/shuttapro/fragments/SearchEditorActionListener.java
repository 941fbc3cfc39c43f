/*
 * Keyboard action handler for the search field. The Search action logs a search event and is
 * consumed; any other action returns false so default handling continues.
 */
package co.briviren.shuttapro.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment owner;

    SearchEditorActionListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.logSearchEvent();
            return true;
        }

        return false;
    }
}
