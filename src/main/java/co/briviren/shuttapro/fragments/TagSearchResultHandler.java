/*
 * Puts hashtag search results into the fragment's hashtag adapter and makes it the caption
 * editor's adapter.
 */
package co.briviren.shuttapro.fragments;

import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.callbacks.ListCallback;

class TagSearchResultHandler implements ListCallback {
    final MentionTextWatcher watcher;

    TagSearchResultHandler(MentionTextWatcher watcher) {
        this.watcher = watcher;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onListLoaded(List<?> results) {
        // A null or empty result returns early, leaving the current adapter and its earlier
        // suggestions in place.
        if (results == null || results.size() <= 0) {
            return;
        }
        // Setting this adapter makes the hashtag list replace any mention list. The cast below
        // requires the results to be an ArrayList of strings.
        watcher.captionEditor.setAdapter(watcher.fragment.hashtagAdapter);
        watcher.fragment.hashtagAdapter.clear();
        //noinspection unchecked
        watcher.fragment.hashtagAdapter.addAll((ArrayList<String>) results);
        // Tells the editor's dropdown that the list was cleared and refilled.
        watcher.fragment.hashtagAdapter.notifyDataSetChanged();
    }
}
