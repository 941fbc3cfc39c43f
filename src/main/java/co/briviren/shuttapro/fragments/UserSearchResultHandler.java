/*
 * Puts user search results into the fragment's mention TagListAdapter and makes it the caption
 * editor's adapter, so MentionItemClickListener will report picks.
 */
package co.briviren.shuttapro.fragments;

import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.adapters.TagListAdapter;
import co.briviren.shuttapro.callbacks.ListUpdateCallback;

class UserSearchResultHandler implements ListUpdateCallback {
    final MentionTextWatcher watcher;
    UserSearchResultHandler(MentionTextWatcher watcher) {
        this.watcher = watcher;
    }
    @Override
    public void onListUpdated(List<?> results) {
        // A null or empty result returns early, keeping the previous adapter and items.
        if (results == null || results.size() <= 0) {
            return;
        }
        // Clearing before addAll replaces old results rather than appending. The cast requires an
        // ArrayList of TagListAdapter.TagItem.
        watcher.captionEditor.setAdapter(watcher.fragment.mentionAdapter);
        watcher.fragment.mentionAdapter.clear();
        //noinspection unchecked
        watcher.fragment.mentionAdapter.addAll((ArrayList<TagListAdapter.TagItem>) results);
        watcher.fragment.mentionAdapter.notifyDataSetChanged();
    }
}
