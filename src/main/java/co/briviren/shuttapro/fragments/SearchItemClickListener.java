/*
 * Records a mention when a suggestion in the comment input is clicked. Only while the input's
 * adapter is a TagListAdapter, the clicked item's category and name are added as a Pair to
 * PhotoStorage's shared mention list, with no duplicate check.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.util.Pair;

import co.briviren.shuttapro.adapters.TagListAdapter;
import co.briviren.shuttapro.storage.PhotoStorage;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final LikesCommentsFragment owner;

    SearchItemClickListener(LikesCommentsFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.commentInput.getAdapter() instanceof TagListAdapter) {
            TagListAdapter.TagItem item = ((TagListAdapter) owner.commentInput.getAdapter()).getItem(position);
            Pair mention = new Pair<>(item.getCategory(), item.getName());
            PhotoStorage.getMentionPairs().add(mention);
        }
    }


}
