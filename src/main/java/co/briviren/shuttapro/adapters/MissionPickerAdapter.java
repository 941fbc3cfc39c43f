/*
 * Lists missions as selectable rows. Binding loads each image with Glide from getAddress, puts
 * getSubtitle in both title views and getDescription, formatted through R.string.by_, in both
 * author views, and renders getNotes as HTML. Selection lives on each ListItem; selectedCount is
 * one adapter field shared by every holder, moved by one in toggleChosen and recounted from the
 * whole list when a selected row binds, and the listener gets that count with the mission. The
 * adapter's listener is copied into each holder at bind time, so setting or clearing it reaches a
 * row only when that row is bound again.
 */
package co.briviren.shuttapro.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.ListItemCallback;
import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.widgets.MyImageView;

import java.util.List;

public class MissionPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ListItemCallback selectionListener;
    /**
     * Between recounts it reflects only toggles made since; a markSelected call changes flags but
     * not this value until a selected row rebinds.
     */
    int selectedCount;
    private List<ListItem> missions;

    public MissionPickerAdapter(List<ListItem> missions)
    {
        this.missions = missions;
    }

    @Override
    public int getItemCount()
    {
        return missions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p)
    {
        ListItem item = missions.get(p);

        if (item != null)
        {
            MissionViewHolder holder = (MissionViewHolder) h;

            if (holder != null)
            {
                holder.setMission(item);
                holder.setSelectionListener(selectionListener);

                com.bumptech.glide.Glide
                        .with(holder.getImageView().getContext())
                        .load(item.getAddress())
                        .into(holder.getImageView());

                holder.getTitleView().setText(item.getSubtitle());
                holder.getTitleMoreView().setText(item.getSubtitle());
                holder.getAuthorView().setText(String.format(holder.getImageView().getContext().getString(R.string.by_), item.getDescription()));
                holder.getAuthorMoreView().setText(String.format(holder.getImageView().getContext().getString(R.string.by_), item.getDescription()));
                holder.getDescView().setText(Html.fromHtml(item.getNotes()));
                // Must run after setMission, since it reads the holder's mission.
                holder.applySelectedState();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mission_picker, parent, false);
        return new MissionViewHolder(v);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        super.onViewRecycled(holder);

        if (holder instanceof MissionViewHolder)
        {
            MissionViewHolder h = (MissionViewHolder) holder;
            com.bumptech.glide.Glide
                    .with(h.getImageView().getContext())
                    .clear(h.getImageView());

            // Clearing the Glide request and the bitmap keeps a reused holder from showing the
            // previous mission's image.
            h.getImageView().setImageBitmap(null);

            // This empties Glide's whole memory cache, for every image, each time any row is
            // recycled.
            com.bumptech.glide.Glide.get(h.getImageView().getContext()).clearMemory();
        }
    }

    public void setSelectionListener(ListItemCallback selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    public void markSelected(ListItem mission)
    {
        // Flags every item whose title equals the given mission's title and never clears other
        // flags; a null mission only rebinds. Items need non-null titles. The rebind lets
        // applySelectedState recount selectedCount and notify for each selected row.
        if (mission != null)
        {
            for (ListItem item : missions)
            {
                if (item.getTitle().equals(mission.getTitle()))
                {
                    item.setSelected(true);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void clearSelectionListener()
    {
        this.selectionListener = null;
    }

    class MissionViewHolder extends RecyclerView.ViewHolder
    {
        ListItem mission;
        MyImageView imageView;
        TextView titleView;
        TextView authorView;
        TextView titleMoreView;
        TextView authorMoreView;
        TextView descView;
        Button toggleDescButton;
        ImageView chosenIcon;
        ImageView chosenIconCenter;
        ListItemCallback selectionListener;
        boolean expanded;

        void setMission(ListItem mission)
        {
            this.mission = mission;
        }

        void setSelectionListener(ListItemCallback selectionListener)
        {
            this.selectionListener = selectionListener;
        }

        TextView getAuthorView()
        {
            return authorView;
        }

        TextView getAuthorMoreView()
        {
            return authorMoreView;
        }

        TextView getDescView()
        {
            return descView;
        }

        MyImageView getImageView()
        {
            return imageView;
        }

        TextView getTitleView()
        {
            return titleView;
        }

        TextView getTitleMoreView()
        {
            return titleMoreView;
        }

        void toggleChosen()
        {
            // Example: with selectedCount 2, tapping an unselected row sets its flag, makes the
            // count 3, shows the filled icon, plays the centre pop-in and calls the listener with
            // (3, mission); tapping it again returns to 2 with the plain icon and no animation.
            if (mission.isSelected())
            {
                mission.setSelected(false);
                selectedCount--;
                chosenIcon.setBackgroundResource(R.drawable.ic_mission_white_24dp);

                if (selectionListener != null)
                {
                    selectionListener.onItem(selectedCount, mission);
                }
            }
            else
            {
                mission.setSelected(true);
                selectedCount++;
                chosenIcon.setBackgroundResource(R.drawable.ic_mission_filled_24dp);

                // Grows the centre tick to full size and opacity in 200 ms; ScaleOutListener makes
                // it visible at the start and schedules its fade-out.
                chosenIconCenter.animate()
                        .setDuration(200)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setListener(new ScaleOutListener(this));

                if (selectionListener != null)
                {
                    selectionListener.onItem(selectedCount, mission);
                }
            }
        }

        void toggleDescription()
        {
            // The animation is chosen from expanded before it flips: an expanded row plays
            // rotate_180_0 and a collapsed one rotate_0_180.
            toggleDescButton.startAnimation(
                    AnimationUtils.loadAnimation(
                            toggleDescButton.getContext(),
                            expanded ? R.anim.rotate_180_0 : R.anim.rotate_0_180));

            if (expanded)
            {
                titleView.setVisibility(View.VISIBLE);
                authorView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.GONE);
                titleMoreView.setVisibility(View.GONE);
                authorMoreView.setVisibility(View.GONE);
                chosenIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                // When expanding, the short title and author use INVISIBLE rather than GONE, so
                // they keep their layout space; the chosen icon is removed entirely.
                titleView.setVisibility(View.INVISIBLE);
                authorView.setVisibility(View.INVISIBLE);
                descView.setVisibility(View.VISIBLE);
                titleMoreView.setVisibility(View.VISIBLE);
                authorMoreView.setVisibility(View.VISIBLE);
                chosenIcon.setVisibility(View.GONE);
            }

            // Flipped last so the animation and both branches above read the state from before the
            // tap.
            expanded = !isExpanded();
        }

        boolean isExpanded()
        {
            return expanded;
        }

        /**
         * Unselected items get the plain icon; the filled icon is set only when the row is
         * collapsed, matching toggleDescription.
         */
        void applySelectedState()
        {
            if (mission.isSelected())
            {
                // Recounting over the whole list corrects selectedCount after markSelected or a
                // data change; five items with two flagged give 2 on any selected row's bind.
                // Unselected rows neither recount nor call the listener.
                selectedCount = 0;

                for (ListItem item : missions)
                {
                    if (item != null && item.isSelected())
                    {
                        selectedCount++;
                    }
                }

                // In an expanded row the icon is left as toggleDescription set it.
                if (!isExpanded())
                {
                    chosenIcon.setVisibility(View.VISIBLE);
                    chosenIcon.setBackgroundResource(R.drawable.ic_mission_filled_24dp);
                }

                if (selectionListener != null)
                {
                    selectionListener.onItem(selectedCount, mission);
                }
            }
            else
            {
                chosenIcon.setBackgroundResource(R.drawable.ic_mission_white_24dp);
            }
        }

        private MissionViewHolder(View v)
        {
            super(v);
            // The layout's img_mission must be a MyImageView or this cast fails.
            imageView = (MyImageView) v.findViewById(R.id.img_mission);
            titleView = (TextView) v.findViewById(R.id.title);
            authorView = (TextView) v.findViewById(R.id.author);
            titleMoreView = (TextView) v.findViewById(R.id.title_more);
            authorMoreView = (TextView) v.findViewById(R.id.author_more);
            descView = (TextView) v.findViewById(R.id.desc);
            toggleDescButton = (Button) v.findViewById(R.id.btn_toggle_desc);
            chosenIcon = (ImageView) v.findViewById(R.id.img_chosen_mission);
            chosenIconCenter = (ImageView) v.findViewById(R.id.img_chosen_mission_center);
            // Click and image listeners are created once per holder, not per bind, and each
            // receives the holder and the adapter.
            imageView.setImageViewListener(new ImageViewListener(this, MissionPickerAdapter.this));
            chosenIcon.setOnClickListener(new MissionToggleListener(this, MissionPickerAdapter.this));
            toggleDescButton.setOnClickListener(new DescriptionToggleClickListener(this, MissionPickerAdapter.this));
        }
    }
}
