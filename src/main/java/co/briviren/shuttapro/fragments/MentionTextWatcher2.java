/*
 * Watches a comment input and, on each change, scans back from the end of the text to the nearest
 * '@' or '#' to start a search. An '@' starts a user-name search through QueryHelper, and a '#'
 * starts a hashtag search. Results go to callbacks bound to this watcher. Text shorter than the
 * view's threshold, or text with neither symbol, starts no search.
 */
package co.briviren.shuttapro.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.MultiAutoCompleteTextView;

import co.briviren.shuttapro.helpers.QueryHelper;

class MentionTextWatcher2 implements TextWatcher {

    final PhotoDetailFragment owner;
    final MultiAutoCompleteTextView inputView;

    MentionTextWatcher2(PhotoDetailFragment owner, MultiAutoCompleteTextView inputView) {
        this.owner = owner;
        this.inputView = inputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Too short to search.
        if (s.length() < inputView.getThreshold()) {
            return;
        }
        // Only the last marker counts, because the loop stops at the first one it finds. Example:
        // "hi @an" searches users for "an", without the '@'. "#sun" searches tags for "#sun", with
        // the '#' kept.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (s.charAt(i) == '@') {

                // Search with the text after '@'.
                QueryHelper.searchUsersByName(s.toString().substring(i + 1, s.length()),
                        new ItemsLoadedCallback(this));
                break;
            } else if (s.charAt(i) == '#') {

                // Search with the tag from the '#' on.
                QueryHelper.searchHashTags(s.toString().substring(i, s.length()), new ItemsReplacedCallback(this));
                break;
            }
        }
    }

    @Override public void afterTextChanged(Editable s) {
    }
}
