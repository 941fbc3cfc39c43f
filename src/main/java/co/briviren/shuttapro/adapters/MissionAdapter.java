/*
 * Binds a list of ListItem rows into a RecyclerView that shows two row kinds, chosen by each
 * item's type: 0 is a mission card and 1 is a loading spinner. Each bind copies the item and the
 * adapter's current ObjectCallback into the MissionViewHolder, fills the author, title and
 * category texts, and either blanks the image for an active item or loads its cover with Glide. An
 * item whose sort order is -1 has its photo count queried from Parse, and MissionCountCallback
 * writes the count back into that sort order. The loading flag set by startLoading and cleared by
 * stopLoading is what canLoadMore reports.
 */
package co.briviren.shuttapro.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks.ObjectCallback;
import co.briviren.shuttapro.fragments.MissionDetailFragment;
import co.briviren.shuttapro.model.ListItem;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

public class MissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final com.bumptech.glide.RequestManager glideRequests;
    /**
     * Zero until the first mission holder is created; onCreateViewHolder uses it as the signal to
     * compute the pixel heights and screen width only once.
     */
    private float screenWidth = 0f;
    /**
     * Changed only by startLoading and stopLoading; canLoadMore returns its inverse.
     */
    private boolean loading = false;

    private ObjectCallback listener;
    private List<ListItem> missions;
    private int tallImageHeight, shortImageHeight, wideImageHeight, smallImageHeight, mediumImageHeight;

    public MissionAdapter(com.bumptech.glide.RequestManager glideRequests, List<ListItem> mission_results) {
        this.missions = mission_results;
        this.glideRequests = glideRequests;
        // Stable IDs let RecyclerView match rows across notifyDataSetChanged; each ID comes from
        // the item's hashCode in getItemId.
        setHasStableIds(true);
    }

    public boolean canLoadMore() {
        return !this.loading;
    }

    /**
     * Drops the last item, so the loading row is expected to sit at the end of the list, then
     * redraws every row.
     */
    public void removeLoadingItem() {
        if (missions != null) {
            missions.remove(missions.size() - 1);
            notifyDataSetChanged();
        }
    }

    public void stopLoading() {
        this.loading = false;
    }

    public void startLoading() {
        this.loading = true;
    }

    public void clearListener(){
        this.listener = null;
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    @Override
    public long getItemId(int position) {
        return missions.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here is the viewType handed to onCreateViewHolder: 0 builds a
        // MissionViewHolder and 1 a ProgressViewHolder.
        return missions.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem mission = missions.get(position);
        if (mission != null) {
            switch (mission.getType()) {
                case 0: { // Mission.
                    // The cast holds because a type 0 item is always given a holder built for
                    // viewType 0.
                    MissionViewHolder missionHolder = (MissionViewHolder) holder;

                    if (missionHolder != null) {
                        missionHolder.setMission(mission);
                        // The listener is copied on every bind, so a listener set or cleared on
                        // the adapter reaches each row the next time it is bound.
                        missionHolder.setListener(listener);

                        // -1 marks a count not yet loaded; MissionCountCallback overwrites it with
                        // a count of zero or more, so later binds of the same item skip the query.
                        if (mission.getSortOrder() == -1) {
                            missionHolder.loadPhotoCount(mission.getOwner());
                        }

                        if (mission.getDescription() != null) {
                            // The description fills the by_ format string as the author line;
                            // setting empty text when it is null keeps a recycled row from showing
                            // the previous item's author.
                            missionHolder.getAuthorView().setText(String.format(missionHolder.getAuthorView().getContext().getString(R.string.by_), mission.getDescription()));
                        } else {
                            missionHolder.getAuthorView().setText("");
                        }

                        if (mission.getSubtitle() != null) {
                            missionHolder.getTitleView().setText(mission.getSubtitle());
                        } else {
                            missionHolder.getTitleView().setText("");
                        }

                        missionHolder.getExpiredView().setText(mission.getCategory());

                        // An active item gets no cover: any pending Glide load into the view is
                        // cancelled and the bitmap cleared, so a recycled image cannot reappear,
                        // then the view is relaid out and painted light blue.
                        if (mission.isActive()) {
                            com.bumptech.glide.Glide.with(missionHolder.getImageView().getContext()).clear(missionHolder.getImageView());
                            missionHolder.setImageBitmap(null);
                            missionHolder.getImageView().requestLayout();
                            missionHolder.getImageView().setBackgroundColor(
                                    androidx.core.content.ContextCompat.getColor(
                                            missionHolder.getImageView().getContext(),
                                            R.color.briviren_blue_light
                                    )
                            );
                        } else {
                            // When isOnline is false, no cover is loaded and the recycled
                            // image stays.
                            if (AppState.isOnline) {
                                if (mission.getAddress() != null) {
                                    com.bumptech.glide.RequestBuilder<Drawable> missionCoverRequest = com.bumptech.glide.Glide.with(missionHolder.getImageView().getContext())
                                            .load(mission.getAddress());
                                    // Black shows while the cover downloads, replacing the
                                    // recycled row's old image at once.
                                    missionCoverRequest.apply(
                                            new com.bumptech.glide.request.RequestOptions().placeholder(R.color.black));
                                    missionCoverRequest.into(missionHolder.getImageView());
                                } else {
                                    missionHolder.setImageBitmap(null);
                                }
                            }
                        }
                    }
                    break;
                }
                case 1: { // Progress bar
                    ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
                    // The spinner has no progress value to show, so it is always put in
                    // indeterminate mode.
                    progressHolder.getProgressBar().setIndeterminate(true);
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: { // Mission.
                if (screenWidth == 0f) { // Initialize all of th is.
                    tallImageHeight = KeyboardUtils.dpToPx(parent.getContext(), 360);
                    shortImageHeight = KeyboardUtils.dpToPx(parent.getContext(), 210);
                    wideImageHeight = KeyboardUtils.dpToPx(parent.getContext(), 480);
                    smallImageHeight = KeyboardUtils.dpToPx(parent.getContext(), 180);
                    mediumImageHeight = KeyboardUtils.dpToPx(parent.getContext(), 300);
                    // getScreenWidth takes an Activity, so the parent's context has to be an
                    // Activity or this cast throws ClassCastException.
                    screenWidth = KeyboardUtils.getScreenWidth((Activity) parent.getContext());
                }
                return new MissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission, parent, false));
            }
            case 1: { // Progress bar
                return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false));
            }
            default:
                // Only types 0 and 1 have layouts here; any other type gets no holder.
                return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof MissionViewHolder) {
        }
        super.onViewRecycled(holder);
    }

    /**
     * Do this to re-attach listener to viewHolder when necessary.
     *
     * @param listener The listener in question.
     */
    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressBar getProgressBar() {
            return progressBar;
        }

        private ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_bar);
        }
    }

    /**
     * Holds one mission card's views plus the item and listener from its latest bind; the click
     * listener and the photo-count callback both read these fields.
     */
    static class MissionViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;
        TextView authorView;
        TextView expiredView;

        ListItem mission;
        ObjectCallback listener;

        /**
         * Counts the photos of the given mission and stores the count on the bound item.
         */
        void loadPhotoCount(ParseObject mission) {
            if (mission != null) {
                ParseQuery<ParseObject> query = new ParseQuery<>("Photo");
                query.whereEqualTo("MissionObject", mission);
                // The count arrives later in MissionCountCallback, which writes it to whatever
                // item this holder is bound to when the callback runs.
                query.countInBackground(new MissionCountCallback(this));
            }
        }

        TextView getExpiredView() {
            return expiredView;
        }

        ImageView getImageView() {
            return imageView;
        }

        TextView getTitleView() {
            return titleView;
        }

        /**
         * Stores the bound item in the static MissionDetailFragment.mission before calling the
         * listener, so that field is set even when no listener is attached.
         */
        void onItemClicked() {

            /* Set the current mission. */
            MissionDetailFragment.mission = mission;

            if (listener != null) {
                listener.onObject(MissionDetailFragment.mission);
            }
        }

        private MissionViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.item_mission_img_mission);
            titleView = v.findViewById(R.id.item_mission_text_title);
            authorView = v.findViewById(R.id.item_mission_text_author);
            expiredView = v.findViewById(R.id.item_mission_text_expired);
            // One click listener per holder is enough, because it reads the holder's current
            // mission at click time rather than capturing an item.
            v.setOnClickListener(new MissionClickListener(this));
        }

        void setMission(ListItem mission) {
            this.mission = mission;
        }

        void setListener(ObjectCallback listener) {
            this.listener = listener;
        }

        void setImageBitmap(Bitmap bmp) {
            imageView.setImageBitmap(bmp);
        }

        TextView getAuthorView() {
            return authorView;
        }
    }
}
