/*
 * Filters a TagListAdapter by name prefix. performFiltering scans the adapter's full allItems
 * list, not the rows on screen, and keeps each item whose name starts with the constraint.
 * publishResults then swaps the adapter's shown items for those matches. convertResultToString
 * supplies the text used when a result is picked.
 */
package co.briviren.shuttapro.adapters;

import android.widget.Filter;

import java.util.ArrayList;

class ItemFilter extends Filter {

    final TagListAdapter adapter;
    ItemFilter(TagListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        if (constraint != null) {
            String charString = constraint.toString();
            // Each pass builds its own list, so results.values is never changed after it is
            // returned.
            ArrayList<TagListAdapter.TagItem> matches = new ArrayList<>();
            for (TagListAdapter.TagItem item : adapter.allItems) {
                // Both sides are lowercased, so constraint "an" matches "Anna" and "ANT"; an empty
                // constraint matches every item, since any string starts with "".
                if (item.getName().toLowerCase().startsWith(charString.toLowerCase())) {
                    matches.add(item);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        } else {
            return new FilterResults();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        ArrayList<TagListAdapter.TagItem> objects = (ArrayList<TagListAdapter.TagItem>) results.values;
        // Only a non-empty result replaces the rows: a null constraint gives a count of zero, and
        // so does a constraint nothing matches, and in both cases the list shown stays as it was.
        if (results != null && results.count > 0) {
            adapter.clear();
            for(TagListAdapter.TagItem object : objects) {
                adapter.add(object);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String convertResultToString(Object resultValue) {
        return ((TagListAdapter.TagItem) resultValue).getName();
    }
}
