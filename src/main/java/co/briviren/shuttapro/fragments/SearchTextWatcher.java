/*
 * Runs a search as the user types. Each change stores the text as the search term. If the text is
 * not empty, it queries hashtags or people depending on which tab is selected. An empty field
 * starts no query.
 */
package co.briviren.shuttapro.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import co.briviren.shuttapro.helpers.QueryHelper;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment owner;

    SearchTextWatcher(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.searchTerm = s.toString();

        if (!owner.searchTerm.isEmpty()) {
            // The flag is read on every change, so switching tabs changes which search the next
            // keystroke runs.
            if (owner.hashtagTabSelected) {
                //hashtag search
                owner.tagResults.clear();
                // tagResults is cleared just before because TagSearchCallback appends to it
                // instead of replacing it.
                QueryHelper.searchHashTags(owner.searchTerm, new TagSearchCallback(this));
            } else {
                //people search
                QueryHelper.searchFriends(owner.searchTerm, new SearchResultCallback(this));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
