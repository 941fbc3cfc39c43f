/*
 * Shows a leaderboard in a RecyclerView from a list of LeaderEntry supplied by the caller. Each
 * entry's type picks the row: 0 is a user row built from item_leaderboard, and 2 is a header built
 * from item_header_leader. Binding a user row fills two labels and loads a circular avatar through
 * Glide, falling back to the default profile drawable. Binding a header loads a fixed drawable
 * into the header image.
 */
package co.briviren.shuttapro.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.leaderboard.model.LeaderEntry;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean showHeader = false;
    private List<LeaderEntry> leaders;

    public LeaderboardAdapter (List<LeaderEntry> leaders){
        this.leaders = leaders;
        // With stable ids off, RecyclerView tells rows apart by position alone.
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        return leaders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The codes returned here must be 0 or 2, the only ones onCreateViewHolder builds a holder
        // for.
        timber.log.Timber.d("getItemViewType(): called");

        return leaders.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LeaderEntry leaderboard = leaders.get(position);

        timber.log.Timber.d("onBindViewHolder(): leaderboard.getViewType() %s", Integer.valueOf(leaderboard.getType()));

        LeaderboardViewHolder leaderboardViewHolder;
        HeaderViewHolder headerViewHolder;

        if (leaderboard != null) {
            switch (leaderboard.getType()) {

                case 0:
                    // User row: two labels, then the avatar.
                    leaderboardViewHolder = (LeaderboardViewHolder) holder;

                    Context avatarContext = leaderboardViewHolder.getAvatar().getContext();

                    final TextView scoreView = leaderboardViewHolder.getScoreView();
                    // The score label takes the entry's getPhotoUrl() text, and the name label
                    // takes getName().
                    scoreView.setText(leaderboard.getPhotoUrl());

                    final TextView usernameView = leaderboardViewHolder.getUsernameView();
                    usernameView.setText(leaderboard.getName());

                    // getSubtitle() is the avatar source. A non-null value is loaded with a
                    // white-tint placeholder and black shown on error. A null value falls back to
                    // the default profile circle.
                    if (leaderboard.getSubtitle() != null) {
                        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(avatarContext)
                                .load(leaderboard.getSubtitle());

                        requestBuilder.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .circleCrop()
                                .error(R.color.black)
                                .dontAnimate()
                                .placeholder(R.color.white_tint_2));

                        requestBuilder.into(leaderboardViewHolder.getAvatar());
                    }
                    else {
                        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(avatarContext)
                                .load(Integer.valueOf(R.drawable.img_default_profile_circle));

                        // The fallback uses the same circular crop and black error color, with no
                        // placeholder.
                        requestBuilder.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .circleCrop()
                                .error(R.color.black)
                                .dontAnimate());

                        requestBuilder.into(leaderboardViewHolder.getAvatar());
                    }

                    break;

                case 2:
                    headerViewHolder = (HeaderViewHolder) holder;

                    // The header image's root view supplies the context for the Glide request.
                    headerViewHolder.loadHeaderImage(headerViewHolder.getHeaderImage().getRootView().getContext());

                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        timber.log.Timber.d("onCreateViewHolder(): viewType %s", Integer.valueOf(viewType));

        // Any view type other than 0 or 2 returns a null holder.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false);

                viewHolder = new LeaderboardViewHolder(view);

                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_leader, parent, false);

                viewHolder = new HeaderViewHolder(view);

                break;
        }

        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof LeaderboardViewHolder) {
        }

    }

    /**
     * Static nested class, so it holds no reference to the adapter. It only caches the three views
     * that binding fills.
     */
    protected static class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView scoreView;
        private TextView usernameView;

        public ImageView getAvatar() {
            return avatar;
        }

        public TextView getUsernameView() {
            return usernameView;
        }

        public TextView getScoreView() {
            return scoreView;
        }

        private LeaderboardViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.img_avatar);
            scoreView = itemView.findViewById(R.id.txt_score);
            usernameView = itemView.findViewById(R.id.txt_username);
        }
    }

    /**
     * Static holder for the single header image view.
     */
    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView headerImage;

        public ImageView getHeaderImage() {
            return headerImage;
        }

        private HeaderViewHolder(View itemView) {
            super(itemView);

            headerImage = itemView.findViewById(R.id.ic_leader_header);
        }

        /**
         * Loads the bundled leaderboard header drawable with center-crop, a black_5 placeholder
         * and no animation. This runs again on every header bind.
         */
        public void loadHeaderImage(Context context) {

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context)
                    .load(Integer.valueOf(R.drawable.ic_leaderboard_header));

            requestBuilder.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                    .placeholder(R.color.black_5)
                    .dontAnimate());

            requestBuilder.into(headerImage);
        }

    }
}
