/*
 * When a suggestion is picked in the caption editor, reports it to the fragment's captionListener.
 * This happens only if the editor's current adapter is the mention TagListAdapter.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.util.Pair;

import co.briviren.shuttapro.adapters.TagListAdapter;

class MentionItemClickListener implements AdapterView.OnItemClickListener {
    final ComposeCaptionFragment fragment;
    final MultiAutoCompleteTextView captionEditor;
    MentionItemClickListener(ComposeCaptionFragment fragment, MultiAutoCompleteTextView captionEditor) {
        this.fragment = fragment;
        this.captionEditor = captionEditor;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // The search handlers swap the editor's adapter, so this check separates mention picks
        // from hashtag picks. A hashtag picked from the ArrayAdapter reports nothing.
        if (captionEditor.getAdapter() instanceof TagListAdapter) {
            TagListAdapter.TagItem selected = ((TagListAdapter) captionEditor.
                    getAdapter()).getItem(position);
            // The pair's first value is the item's category and the second is its name.
            Pair<String, String> caption = new Pair<>(selected.getCategory(),
                    selected.getName());
            // Nothing is reported if setCaptionListener was never called.
            if (fragment.captionListener != null) {
                fragment.captionListener.onResult(caption);
            }
        }
    }
}
