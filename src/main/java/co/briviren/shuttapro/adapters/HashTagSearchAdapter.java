/*
 * Lists hashtag search results in a RecyclerView, backed by a caller-owned list of HashTagItem
 * entries stored by reference. Each item's viewType picks its row. Type 0 inflates a title row
 * whose holder keeps the bound item for HashTagClickListener, and type 1 inflates an indeterminate
 * progress row. Binding only sets text or the spinner; no network work or subscriptions happen
 * here.
 */
package co.briviren.shuttapro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;

import java.util.List;

public class HashTagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row model: tag is the text shown in the row and sent on click. viewType 0 is a tag row and 1
     * a progress row; the no-argument constructor leaves viewType at 0.
     */
    public static class HashTagItem {

        String tag;
        int viewType;

        String getTag() {
            return tag;
        }

        int getViewType() {
            return viewType;
        }

        public HashTagItem() {
        }

        public HashTagItem (int viewType) {
            this.viewType = viewType;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    private List<HashTagItem> hashTags;

    public HashTagSearchAdapter(List<HashTagItem> items) {
        this.hashTags = items;
        // Stable ids come from getItemId, so RecyclerView can follow each item object across data
        // changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return hashTags.size();
    }

    @Override
    public long getItemId(int position) {
        // HashTagItem does not override hashCode, so the stable id is the identity hash of each
        // item object.
        return hashTags.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return hashTags.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashTagItem hashTagItem = hashTags.get(position);

        // A null entry leaves the holder as it was last bound.
        if (hashTagItem != null) {

            switch (hashTagItem.getViewType()) {
                case 0:

                    HashTagViewHolder hashTagViewHolder = (HashTagViewHolder) holder;
                    // Stored on the holder before the text, so a click reads the same item the row
                    // shows.
                    hashTagViewHolder.setHashTag(hashTagItem);

                    hashTagViewHolder.getTitleView().setText(hashTagItem.getTag());
                    break;
                case 1:
                    ((HashTagProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_hash_tag_search, parent, false);
                return new HashTagViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_progress_bar, parent, false);
                return new HashTagProgressViewHolder(view);
        }
        // Any view type other than 0 or 1 returns null.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    class HashTagViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        /**
         * Set on each bind and read by HashTagClickListener when the row is tapped.
         */
        HashTagItem hashTag;

        private HashTagViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.hash_title);

            // The listener holds this holder rather than a tag, so a recycled row sends whatever
            // tag it is bound to at click time.
            view.setOnClickListener(new HashTagClickListener(this, HashTagSearchAdapter.this));
        }

        private TextView getTitleView() {
            return titleView;
        }

        public void setHashTag(HashTagItem hashTag) {
            this.hashTag = hashTag;
        }
    }

    private static class HashTagProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        ProgressBar getProgressBar() {
            return progressBar;
        }

        private HashTagProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }
    }
}
