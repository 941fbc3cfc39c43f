package co.briviren.shuttapro.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import co.briviren.shuttapro.R;

import com.parse.ParseFile;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter of tags with avatars. It keeps a snapshot of every tag so a later, wider constraint
 * can bring narrowed-out tags back.
 */
public class TagListAdapter extends ArrayAdapter<TagListAdapter.TagItem> {

    List<TagItem> allItems; // All uncensored names.
    List<TagItem> filteredItems; // All of the names that passed the filter.
    private List<TagItem> items; // The current list of names.
    private Filter filter = new ItemFilter(this);

    public TagListAdapter(Context context, ArrayList<TagItem> items) {
        super(context, 0, items);
        this.items = items;
        // The copy is taken before any filtering. The filter's clear/add edit the list handed to
        // super, so allItems must be a separate list to keep every tag.
        this.allItems = (ArrayList<TagItem>) items.clone();
        this.filteredItems = new ArrayList<TagItem>();
    }

    @Override
    public int getCount() {
        // items is the list that clear/add edit, so this count follows the filtered rows.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        TagViewHolder viewHolder; // View lookup cache stored in tag
        // A row view is inflated, and its children looked up, only once. Recycled views carry
        // their holder in the tag.
        if (convertView == null) {
            // If there's no view to re-use, inflate a brand new view for row
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_list, parent, false);
            viewHolder = new TagViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.name);
            viewHolder.avatarView = convertView.findViewById(R.id.img_avatar);
            convertView.setTag(viewHolder);

        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (TagViewHolder) convertView.getTag();
        }

        // This reads items, not allItems, because position refers to the rows currently shown.
        TagItem item = items.get(position);

        if (item != null) {
            // Populate the data into the template view using the data object
            if (item.getName() != null) {
                // A null name leaves the text the recycled row already had.
                viewHolder.nameView.setText(item.getName());
            }

            // The avatar is requested by its file URL. With no avatar, a recycled row's image and
            // any pending load are cleared.
            if (item.getAvatar() != null) {
                com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(viewHolder.avatarView.getContext()).asBitmap();
                builder.load(item.getAvatar().getUrl());
                builder.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform());
                builder.into(viewHolder.avatarView);
            } else {
                com.bumptech.glide.Glide.with(viewHolder.avatarView.getContext()).clear(viewHolder.avatarView);
                viewHolder.avatarView.setImageDrawable(null);
            }
        }
        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * This is the class that describes the item to be displayed in the adapter.
     */
    public static class TagItem {
        private String name;
        private ParseFile avatar;
        /**
         * Neither the filter nor the row view reads category.
         */
        private String category;

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public ParseFile getAvatar() {
            return avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setAvatar(ParseFile avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * This class contains all saved views from a recycled view.
     * The point is to save time when populating with existing views.
     */
    private static class TagViewHolder {
        private TextView nameView;
        private ImageView avatarView;
    }

}
