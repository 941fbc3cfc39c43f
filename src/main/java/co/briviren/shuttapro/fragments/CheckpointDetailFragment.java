/*
 * Shows the details of one mission, taking every value from its argument bundle. onCreateView
 * inflates the layout and caches its views in fields; onViewCreated then binds the title, prize
 * texts and images, and for mission type 2 also the distance, duration and checkpoint counts. The
 * counts come from background Parse queries whose callback objects receive this fragment, and the
 * total-count callback writes into the public totalText field. Images are loaded with Glide: the
 * prize image goes straight into its view, the header through a bitmap target.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.briviren.shuttapro.R;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class CheckpointDetailFragment extends Fragment {

    private TextView titleText;
    private TextView distanceText;
    private TextView durationText;
    public TextView completedText;
    /**
     * Public so that package callbacks can set the total checkpoint count when the background
     * count finishes.
     */
    public TextView totalText;
    private TextView prizeDescriptionText;
    private TextView prizeTitleText;

    private ImageView missionTypeIcon;
    private ImageView prizeImage;

    private ImageView distanceBg;
    private ImageView durationBg;
    private ImageView balloonsBg;
    private ImageView distanceIcon;
    private ImageView durationIcon;
    private ImageView balloonIcon;

    private TextView durationLabel;
    private TextView distanceLabel;
    private TextView balloonsLabel;

    ImageView headerImage;

    /**
     * Looks up the current user's completion rows for this mission in userMissionsCompleted and
     * hands the results to RatioCallback. Nothing happens without arguments, and a missing mission
     * id is only logged.
     */
    private void loadCompletedCount() {
        if (getArguments() != null) {
            String missionId = getArguments().getString("mission_object_id");
            if (missionId != null) {
                // An unsaved ParseObject with only its object id set serves as a pointer to the
                // mission row, which is what the missionId column is compared against.
                ParseObject checkpoint = new ParseObject("Missions");
                checkpoint.setObjectId(missionId);
                ParseQuery<ParseObject> query = new ParseQuery<>("userMissionsCompleted");
                query.whereEqualTo("userId", ParseUser.getCurrentUser());
                query.whereEqualTo("missionId", checkpoint);
                // include makes the query return the pointed-to user and mission objects fetched,
                // not just their ids.
                query.include("userId");
                query.include("missionId");
                query.findInBackground(new RatioCallback(this));
            } else {
                timber.log.Timber.e("countCheckpointsTotal(): mission Id is null");
            }
        }
    }

    /**
     * Counts the balloonLocations rows for this mission in the background, and
     * CheckpointCountCallback then writes the number into totalText. Missing arguments skip the
     * query silently; a missing mission id skips it with a log line.
     */
    private void loadTotalCount() {
        if (getArguments() != null) {
            String missionId = getArguments().getString("mission_object_id");
            if (missionId != null) {
                ParseQuery<ParseObject> query = new ParseQuery<>("balloonLocations");
                // whereMatches treats the id as a regular expression matched against the missionId
                // column.
                query.whereMatches("missionId", missionId);
                query.countInBackground(new CheckpointCountCallback(this));
            } else {
                timber.log.Timber.e("countCheckpointsTotal(): mission Id is null");
            }
        }
    }

    /**
     * getInt returns 0 for a missing mission_type, which matches no case, so then only the title,
     * prize and image values are applied. Types 1, 3 and 4 only swap the type icon, while type 2
     * reveals the stat views and starts both count queries. Each string value is applied only when
     * present, so a missing key keeps whatever the layout shows.
     */
    private void bindMissionData() {
        if (getArguments() != null) {
            int missionType = getArguments().getInt("mission_type");
            switch (missionType) {
                case 1:
                    missionTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mini_game));
                    break;
                case 2:
                    // this mission type shows distance, duration and checkpoint counts
                    distanceBg.setVisibility(View.VISIBLE);
                    durationBg.setVisibility(View.VISIBLE);
                    balloonsBg.setVisibility(View.VISIBLE);
                    distanceIcon.setVisibility(View.VISIBLE);
                    durationIcon.setVisibility(View.VISIBLE);
                    balloonIcon.setVisibility(View.VISIBLE);
                    durationLabel.setVisibility(View.VISIBLE);
                    distanceLabel.setVisibility(View.VISIBLE);
                    balloonsLabel.setVisibility(View.VISIBLE);
                    missionTypeIcon.setVisibility(View.VISIBLE);
                    distanceText.setVisibility(View.VISIBLE);
                    durationText.setVisibility(View.VISIBLE);
                    completedText.setVisibility(View.VISIBLE);
                    totalText.setVisibility(View.VISIBLE);
                    prizeDescriptionText.setVisibility(View.VISIBLE);
                    prizeTitleText.setVisibility(View.VISIBLE);
                    // A missing mission_distance reads as 0f. Locale.US fixes the decimal point,
                    // so 12.34f becomes "12.3" before it is passed as the argument of the km
                    // string resource.
                    float distance = getArguments().getFloat("mission_distance");
                    String km = getString(R.string.km, String.format(Locale.US, "%.1f",
                            distance));
                    distanceText.setText(km);
                    // The duration is shown as whole units followed by ".00": 45 gives "45.00",
                    // and the width of 1 adds no padding.
                    int duration = getArguments().getInt("mission_duration");
                    String time = getString(R.string.time_foramt_easy_minutes, String.format(Locale.getDefault(),
                            "%01d.00", duration));
                    durationText.setText(time);
                    // Both counts are requested only for this mission type, after the stat views
                    // have been made visible.
                    loadCompletedCount();
                    loadTotalCount();
                    break;
                case 3:
                    missionTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mini_quiz));
                    break;
                case 4:
                    missionTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_photo_mission));
                    break;
            }
            String title = getArguments().getString("mission_title");
            if (title != null) {
                titleText.setText(title);
            }
            String prizeTitle = getArguments().getString("prize_title");
            if (prizeTitle != null) {
                prizeTitleText.setText(prizeTitle);
            }
            String prizeDescription = getArguments().getString("prize_description");
            if (prizeDescription != null) {
                prizeDescriptionText.setText(prizeDescription);
            }
            String prizeImageUrl = getArguments().getString("prize_image_url");
            if (prizeImageUrl != null) {
                timber.log.Timber.d("loadData(): prizeImageUrl %s", prizeImageUrl);
                try {
                    // Any exception thrown while starting the load is logged and leaves the prize
                    // image unchanged.
                    com.bumptech.glide.Glide.with(getContext()).load(prizeImageUrl).into(prizeImage);
                } catch (Exception e) {
                    timber.log.Timber.e("loadData(): exception %s", e.getMessage());
                }
            }
            String imageUrl = getArguments().getString("image_url");
            if (imageUrl != null) {
                try {
                    // The header image is requested as a Bitmap and delivered to
                    // ProfileImageTarget, which receives this fragment. Glide.with(this) scopes
                    // the request to the fragment's lifecycle.
                    com.bumptech.glide.RequestBuilder<Bitmap> imageRequest = com.bumptech.glide.Glide.with(this).asBitmap();
                    imageRequest.load(imageUrl);
                    imageRequest.into(new ProfileImageTarget(this));
                } catch (Exception e) {
                    timber.log.Timber.e("loadData(): exception %s", e.getMessage());
                }
            }
        }
    }

    /**
     * Android recreates fragments through this no-argument constructor, so all input must come
     * from the argument bundle.
     */
    public CheckpointDetailFragment() {
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        createView(inflater, container);
        // createView reassigns every view field on each call, so after this second call the fields
        // point at views inside the hierarchy that is actually returned.
        return createView(inflater, container);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding runs here because the view fields are set by now. It also starts the Parse
        // queries whose callbacks write into those views.
        bindMissionData();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Inflates the detail layout without attaching it to the container, since the fragment manager
     * attaches it. It stores each view that the binding and the callbacks need.
     */
    private View createView(final LayoutInflater inflater, final ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_checkpoint_detail, container, false);

        titleText = (TextView) view.findViewById(R.id.location_mission_detail_title);
        headerImage = (ImageView) view.findViewById(R.id.img_location_detail_header);

        completedText = (TextView) view.findViewById(R.id.txt_checkpoints_completed);
        totalText = (TextView) view.findViewById(R.id.txt_checkpoints_total);

        distanceText = (TextView) view.findViewById(R.id.txt_distance_number);
        durationText = (TextView) view.findViewById(R.id.txt_duration_est_time);

        missionTypeIcon = (ImageView) view.findViewById(R.id.ic_mission_type);

        prizeDescriptionText = (TextView) view.findViewById(R.id.txt_prize_description);
        prizeTitleText = (TextView) view.findViewById(R.id.txt_prize_title);

        prizeImage = (ImageView) view.findViewById(R.id.img_prize);

        distanceBg = (ImageView) view.findViewById(R.id.bg_shape_distance);
        durationBg = (ImageView) view.findViewById(R.id.bg_shape_duration);
        balloonsBg = (ImageView) view.findViewById(R.id.bg_shape_balloons_completed_ratio);

        distanceIcon = (ImageView) view.findViewById(R.id.ic_feet_distance);
        durationIcon = (ImageView) view.findViewById(R.id.ic_clock_duration);
        balloonIcon = (ImageView) view.findViewById(R.id.ic_balloon);

        durationLabel = (TextView) view.findViewById(R.id.txt_duration);
        distanceLabel = (TextView) view.findViewById(R.id.txt_distance_title);
        balloonsLabel = (TextView) view.findViewById(R.id.txt_balloons);

        return view;
    }

}
