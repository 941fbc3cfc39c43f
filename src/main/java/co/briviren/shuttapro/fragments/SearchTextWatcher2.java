package co.briviren.shuttapro.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import co.briviren.shuttapro.helpers.QueryHelper;

class SearchTextWatcher2 implements TextWatcher {
    final LikesCommentsFragment owner;

    SearchTextWatcher2(LikesCommentsFragment owner1) {
        owner = owner1;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Together with beforeTextChanged, the send button is hidden only while the text is empty.
        if (s.length() == 0) {
            owner.sendButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A length is never negative, so the button is shown before every edit.
        if (s.length() >= 0) {
            owner.sendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() < owner.commentInput.getThreshold()) {
            return;
        } else {
            // Loop through the comment and decide which operation to perform.
            for (int r = s.length() - 1; r >= 0; r--) {
                // Scans from the end, and only the last '@' or '#' found starts a query. '@' sends
                // the text after it; '#' sends the tag from the marker on, as tags are stored.
                if (s.charAt(r) == '@') {
                    String name = s.toString().substring(r + 1, s.length());


                    QueryHelper.searchUsersByName(name, new ListAdapterCallback(this));
                    break;
                } else if (s.charAt(r) == '#') {
                    QueryHelper.searchHashTags(s.toString().substring(r, s.length()), new SearchResultsCallback(this));
                    break;
                }
            }
        }
    }
}
