/*
 * Runs when the user picks a suggestion from the input's dropdown. If the input's adapter is a
 * TagListAdapter, the chosen item's category and name are added as a Pair to PhotoStorage's
 * mention pair collection. With any other adapter the click does nothing. The adapter is read from
 * the input view, not from the parent argument.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.util.Pair;

import co.briviren.shuttapro.adapters.TagListAdapter;
import co.briviren.shuttapro.adapters.TagListAdapter.TagItem;
import co.briviren.shuttapro.storage.PhotoStorage;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

    final PhotoDetailFragment owner;
    final MultiAutoCompleteTextView inputView;

    SuggestionClickListener(PhotoDetailFragment owner, MultiAutoCompleteTextView inputView) {
        this.owner = owner;
        this.inputView = inputView;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (inputView.getAdapter() instanceof TagListAdapter) {

            // Get selected tag.
            TagItem suggestedItem = ((TagListAdapter) inputView.getAdapter()).getItem(position);

            // Pair the item's category with its name.
            Pair mapping = new Pair<>(suggestedItem.getCategory(), suggestedItem.getName());

            // Add the pair to the stored collection.
            PhotoStorage.getMentionPairs().add(mapping);
        }
    }
}
