/*
 * Shows a rewards screen in a RecyclerView: a header with level, progress and points, then one row
 * per reward, from a caller-owned list of Reward entries kept by reference. Each reward's getIndex
 * value is its view type: 2 for the header and 0 for a reward row. Binding the header while online
 * starts background Parse queries whose callbacks write its views. PointsCallback handles points,
 * and RankCountCallback followed by RankFindCallback handles the level. Reward rows send taps by
 * adapter position to a RewardActionListener, and the rate button goes to a RewardHeaderListener.
 */
package co.briviren.shuttapro.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.leaderboard.model.Reward;
import co.briviren.shuttapro.widgets.CircleLevelProgressBar;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

import timber.log.Timber;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Reward> rewards;
    private RewardActionListener actionListener;
    private RewardHeaderListener headerListener;

    public RewardAdapter(List<Reward> rewardList, RewardActionListener actionListener, RewardHeaderListener headerListener) {
        this.rewards = rewardList;
        this.actionListener = actionListener;
        this.headerListener = headerListener;
        // Stable ids are taken from each Reward's hashCode in getItemId.
        setHasStableIds(true);
    }

    private void insertReward(int position, Reward reward) {
        rewards.add(position, reward);
        notifyItemInserted(position);
    }

    private void removeReward(int position) {
        rewards.remove(position);
        notifyItemRemoved(position);
    }

    public ParseObject getRewardObject(int position) {
        return rewards.get(position).getParseObject();
    }

    /**
     * Flags the reward as redeemed, then moves it to the end of the list. Example with five items
     * and position 1: the removal leaves four, and the reward is reinserted at index 4, the last
     * slot. Separate removed and inserted notifications let RecyclerView animate the move and
     * rebind the row in its redeemed state.
     */
    public void markRedeemed(int position) {
        Reward rEntity = rewards.get(position);
        rEntity.setRedeemed(true);
        removeReward(position);
        insertReward(rewards.size(), rEntity);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public long getItemId(int position) {
        return rewards.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // getIndex doubles as the view type; onCreateViewHolder handles only 0 and 2.
        return rewards.get(position).getIndex();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Reward rewardItem = rewards.get(position);

        if (rewardItem != null) {

            switch (rewardItem.getIndex()) {
                case 2:

                    final RewardHeaderViewHolder headerViewHolder = (RewardHeaderViewHolder) holder;
                    Context context = headerViewHolder.getLevelProgressBar().getRootView().getContext();
                    // Offline, the header keeps whatever text its views already hold. Online,
                    // every bind starts fresh points and mission-count queries, whose results
                    // arrive later through the callbacks.
                    if (AppState.isOnline) {
                        headerViewHolder.loadPoints();
                        // RankCountCallback receives the count, queries the ranks, and
                        // RankFindCallback then sets the level texts and the progress bar.
                        headerViewHolder.countMissionsCompleted(context);
                        headerViewHolder.bindCurrentLevel();
                        headerViewHolder.bindMissionsCompleted();
                        headerViewHolder.bindNextLevel();
                    }
                    break;
                case 0:
                    final RewardViewHolder rewardHolder =
                            (RewardViewHolder) holder;
                    context = rewardHolder.getTitleText().getContext();
                    rewardHolder.getTitleText().setText(rewardItem.getTitle());

                    // A null rewardId skips the load, so the image view stays as onViewRecycled
                    // left it. Any exception while building or starting the Glide request is
                    // logged, and the rest of the row still binds.
                    if (rewardItem.getRewardId() != null) {
                        try {
                            com.bumptech.glide.RequestBuilder<Drawable> glide = com.bumptech.glide.Glide.with(context).load(rewardItem.getRewardId());
                            glide.apply(new com.bumptech.glide.request.RequestOptions()
                                    .placeholder(R.color.black_5).dontAnimate());
                            glide.into(rewardHolder.getRewardImage());

                        } catch (Exception e) {
                            Timber.e("loadData(): exception %s", e.getMessage());
                        }
                    }

                    // Type 1 rows hide the expiry, title and redeem button and show the
                    // video-effect and camera-access texts; every other type does the reverse.
                    // Both branches set all five views, so a recycled holder does not carry over
                    // the previous row's choice.
                    if (rewardItem.getType() == 1) {

                        Timber.d("onBindViewHolder(): this should only be VideoFX wtf title %s rewardType %s missionId %s",
                                rewardItem.getTitle(), rewardItem.getType(), rewardItem.getImageUrl());

                        Timber.d("onBindViewHolder(): get reward exp %s", rewardItem.getExpiryDate());
                        rewardHolder.getExpiryText().setVisibility(View.GONE);
                        rewardHolder.getTitleText().setVisibility(View.GONE);
                        rewardHolder.getRedeemButton().setVisibility(View.GONE);
                        rewardHolder.getCameraAccessText().setVisibility(View.VISIBLE);
                        rewardHolder.getVideoFxText().setVisibility(View.VISIBLE);

                    } else {

                        rewardHolder.getExpiryText().setVisibility(View.VISIBLE);
                        rewardHolder.getTitleText().setVisibility(View.VISIBLE);
                        rewardHolder.getRedeemButton().setVisibility(View.VISIBLE);
                        rewardHolder.getCameraAccessText().setVisibility(View.GONE);
                        rewardHolder.getVideoFxText().setVisibility(View.GONE);

                    }

                    Timber.d("onBindViewHolder(): expData %s", rewardItem.getExpiryDate());

                    String dateExpires = "Expires: " + rewardItem.getExpiryDate();
                    rewardHolder.getExpiryText().setText(dateExpires);
                    rewardHolder.getBrandText().setText(rewardItem.getCode());

                    // Locked and redeemed are checked separately. A locked row gets "expired", and
                    // a redeemed row gets the redeemed text; a row that is both ends with the
                    // redeemed text because that check runs second. Only a row that is neither
                    // becomes redeemable. The else-if is skipped for locked rows, so their
                    // disabled state stands.
                    if (rewardItem.isLocked()) {
                        Timber.d("onBindViewHolder(): debug_expire_button isExpired %s", rewardItem.getCode());
                        rewardHolder.setRedeemable(false);
                        rewardHolder.getRedeemButton().setEnabled(false);
                        rewardHolder.getRedeemButton().setText("expired");
                        rewardHolder.getRedeemButton().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_tint_7));
                        rewardHolder.getTitleText().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));

                    }

                    if (rewardItem.isRedeemed()) {
                        Timber.d("onBindViewHolder(): debug_expire_button isNotExpired isRedeemed %s", rewardItem.getCode());
                        rewardHolder.setRedeemable(false);
                        rewardHolder.getRedeemButton().setEnabled(false);
                        rewardHolder.getRedeemButton().setText(context.getText(R.string.text_redeemed));
                        rewardHolder.getRedeemButton().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_tint_7));
                        rewardHolder.getTitleText().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));

                    } else if (!rewardItem.isLocked()) {
                        Timber.d("onBindViewHolder(): debug_expire_button isNotExpired && isNotReemed %s", rewardItem.getCode());
                        rewardHolder.setRedeemable(true);
                        rewardHolder.getRedeemButton().setEnabled(true);
                        rewardHolder.getRedeemButton().setText(context.getText(R.string.text_redeem));
                        rewardHolder.getRedeemButton().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_tint_3));
                        rewardHolder.getTitleText().setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                    }

                    Timber.d("onBindViewHolder(): rewardList size %s", rewards.size());

                    // Runs last so it overrides the visibility set above: without a ParseObject,
                    // the expiry, title and redeem button are hidden whatever the type.
                    if (rewardItem.getParseObject() == null) {

                        Timber.d("onBindViewHolder(): this works");
                        rewardHolder.getExpiryText().setVisibility(View.GONE);
                        rewardHolder.getTitleText().setVisibility(View.GONE);
                        rewardHolder.getRedeemButton().setVisibility(View.GONE);
                    }

                    break;


            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Timber.d("onCreateViewHolder(): viewType %s", viewType);
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_reward, parent, false);
                return new RewardViewHolder(view, actionListener);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_header_reward, parent, false);
                return new RewardHeaderViewHolder(view, headerListener);
        }

        // Any view type other than 0 or 2 returns null.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof RewardViewHolder) {
            final RewardViewHolder rewardHolder = (RewardViewHolder) holder;
            // Cancels any pending Glide load into this view and empties it, so the next reward
            // does not briefly show the old image. clearMemory then empties Glide's memory cache
            // on every reward-row recycle.
            com.bumptech.glide.Glide.with(rewardHolder.getRewardImage().getContext()).clear(rewardHolder.getRewardImage());
            rewardHolder.getRewardImage().setImageBitmap(null);
            com.bumptech.glide.Glide.get(rewardHolder.getRewardImage().getContext()).clearMemory();
        } else if (holder instanceof RewardHeaderViewHolder) {
        }
    }

    public String getRedeemUrl(int position) {
        return rewards.get(position).getRedeemUrl();
    }

    /**
     * Static holder for one reward row. It keeps its own listener and a redeemable flag set during
     * binding, and routes clicks on the wrapper and on the redeem button through a single onClick.
     */
    protected static class RewardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView rewardImage;
        private TextView titleText;
        private TextView brandText;
        private TextView expiryText;
        private TextView videoFxText;
        private TextView cameraAccessText;
        private AppCompatButton redeemButton;
        /**
         * Set in onBindViewHolder; while false, redeem clicks are ignored here, in addition to the
         * button being disabled in those branches.
         */
        private boolean redeemable;
        private View wrapperView;

        public TextView getCameraAccessText() {
            return cameraAccessText;
        }

        public AppCompatButton getRedeemButton() {
            return redeemButton;
        }

        public TextView getBrandText() {
            return brandText;
        }

        public TextView getExpiryText() {
            return expiryText;
        }

        public ImageView getRewardImage() {
            return rewardImage;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getVideoFxText() {
            return videoFxText;
        }

        private RewardActionListener actionListener;

        public RewardViewHolder(View itemView, RewardActionListener actionListener) {
            super(itemView);
            wrapperView = itemView.findViewById(R.id.item_reward_wrapper);
            rewardImage = (ImageView) itemView.findViewById(R.id.item_reward_image);
            titleText = (TextView) itemView.findViewById(R.id.item_reward_text_title);
            brandText = (TextView) itemView.findViewById(R.id.item_brand_text_title);
            videoFxText = (TextView) itemView.findViewById(R.id.item_reward_text_video_fx);
            cameraAccessText = (TextView) itemView.findViewById(R.id.item_reward_text_access_from_camera);
            expiryText = (TextView) itemView.findViewById(R.id.item_reward_text_expiry_date);
            redeemButton = (AppCompatButton) itemView.findViewById(R.id.item_reward_redeem_button);
            redeemButton.setOnClickListener(this);
            wrapperView.setOnClickListener(this);
            this.actionListener = actionListener;
        }

        @Override
        public void onClick(View v) {
            // Positions come from getAdapterPosition, which is RecyclerView.NO_POSITION when the
            // holder has no adapter position; listeners receive the value unchanged. Any view
            // other than the two registered in the constructor throws AssertionError.
            switch (v.getId()) {
                case R.id.item_reward_wrapper:
                    if (actionListener != null) {
                        actionListener.onRewardClick(getAdapterPosition());
                    }
                    break;
                case R.id.item_reward_redeem_button:
                    if (redeemable && actionListener != null) {
                        actionListener.onRedeemClick(getAdapterPosition());
                    }
                    break;
                default:
                    throw new AssertionError("unreachable state: " + v.getId());
            }
        }

        public void setRedeemable(boolean redeemable) {
            this.redeemable = redeemable;
        }
    }

    /**
     * Header holder. Its level fields are package-private and final so RankFindCallback can write
     * them through RankCountCallback; PointsCallback also receives this holder.
     */
    class RewardHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RewardHeaderListener listener;

        CircleLevelProgressBar getLevelProgressBar() {
            return levelProgressBar;
        }

        final CircleLevelProgressBar levelProgressBar;
        final ImageView rateButton;
        final TextView currentLevelText;
        final TextView nextLevelText;
        final TextView missionsCompletedText;
        final TextView brivirenPointsText;

        private RewardHeaderViewHolder(View itemView, RewardHeaderListener listener) {
            super(itemView);
            levelProgressBar = (CircleLevelProgressBar) itemView.findViewById(R.id.custom_progressBar);
            currentLevelText = (TextView) itemView.findViewById(R.id.textViewCurrentLevel);
            missionsCompletedText = (TextView) itemView.findViewById(R.id.textViewMissionsCompleted);
            nextLevelText = (TextView) itemView.findViewById(R.id.textViewNextLevel);
            brivirenPointsText = (TextView) itemView.findViewById(R.id.textViewBrivirenPointsNumber);
            // A stroke width of 12 and a white colour are applied once here, not on every bind.
            levelProgressBar.setStrokeWidth(12);
            levelProgressBar.setColor(Color.WHITE);
            rateButton = (ImageView) itemView.findViewById(R.id.imageViewRateButton);
            rateButton.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * Fetches the current user's _User row by the object id of AppState.currentUser, so that
         * field must be set before the header binds while online. PointsCallback handles the
         * result.
         */
        void loadPoints() {
            ParseQuery<ParseObject> pointsQuery = ParseQuery.getQuery("_User");
            pointsQuery.getInBackground(AppState.currentUser.getObjectId(),
                    new PointsCallback(this));
        }

        public void countMissionsCompleted(Context context) {
            ParseQuery query = new ParseQuery("userMissionsCompleted");
            // Counts userMissionsCompleted rows whose userId equals ParseUser.getCurrentUser();
            // the count then drives the rank lookup.
            query.whereEqualTo("userId", ParseUser.getCurrentUser());
            query.countInBackground(new RankCountCallback(this));
        }

        public void bindMissionsCompleted() {

        }

        public void bindNextLevel() {

        }

        public void bindCurrentLevel() {

        }

        @Override
        public void onClick(View v) {
            // Only the rate button registers this listener; any other id throws AssertionError.
            switch (v.getId()) {
                case R.id.imageViewRateButton:
                    if (listener != null) {
                        Timber.d("onClick(): called");
                        listener.onRankClick();
                    }
                    break;
                default:
                    throw new AssertionError("unreachable state: " + v.getId());
            }
        }
    }

    /**
     * Both methods receive the tapped row's adapter position, which callers can pass to
     * getRewardObject, getRedeemUrl or markRedeemed.
     */
    public interface RewardActionListener {
        void onRedeemClick(int position);
        void onRewardClick(int position);
    }

    public interface RewardHeaderListener {
        void onRankClick();
    }
}
