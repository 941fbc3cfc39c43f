/*
 * Watches caption edits. Each change scans back to the nearest '@' or '#' and starts a user or
 * hashtag search, and the result handlers fill the fragment's adapters. After every change the
 * submit button is recolored by whether the trimmed text is empty.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.content.ContextCompat;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.QueryHelper;

class MentionTextWatcher implements TextWatcher {
    final ComposeCaptionFragment fragment;
    final MultiAutoCompleteTextView captionEditor;
    MentionTextWatcher(ComposeCaptionFragment fragment, MultiAutoCompleteTextView captionEditor) {
        this.fragment = fragment;
        this.captionEditor = captionEditor;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The editor's threshold, set to 1 by ComposeCaptionFragment, is used as the minimum text
        // length.
        final int minWindowSize = captionEditor.getThreshold();

        // E.g. after all text is deleted, a length of 0 is below 1, so no search starts.
        if (s.length() < minWindowSize) {
            return;
        }

        // Scans from the end, and only the last '@' or '#' starts a search. An '@' query is the
        // text after it up to the end, e.g. "hi @jo" gives "jo"; a '#' sends the tag from the '#'
        // on.
        for (int i = s.length() - 1; i >= 0; i--) {

            // When neither character appears anywhere, the loop ends without a search.
            if (s.charAt(i) == '@') {
                QueryHelper.searchUsersByName(s.toString().
                        substring(i + 1, s.length()), new UserSearchResultHandler(this));
                break;
            } else if (s.charAt(i) == '#') {
                // Unlike the user query, this one keeps the '#', e.g. "nice #sun" sends "#sun".
                QueryHelper.searchHashTags(s.toString().substring(i, s.length()), new TagSearchResultHandler(this));
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty and gets the dim black_40 background with white
        // text. Otherwise the button becomes white with black text, the same as the initial
        // coloring in ComposeCaptionFragment.
        if (s.toString().trim().isEmpty()) {
            fragment.submitButton.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.black_40));
            fragment.submitButton.setTextColor(Color.WHITE);
        } else {
            fragment.submitButton.setBackgroundColor(Color.WHITE);
            fragment.submitButton.setTextColor(Color.BLACK);
        }
    }
}
