/*
 * Shows one mission: banner, title, author, submission count, days left, description, prize, terms
 * and example photos, above a child PhotoFragment feed of type MISSION. Its data comes from the
 * static mission item, which must be set before the view is built. The mission's object id drives
 * a background RxJava load handled by MissionCallback and, online, a Parse query for example
 * images whose results come back through loadExamples. The subscription is cancelled in onStop.
 * Unless the mission has expired, a timer task runs 750 ms after the view is built.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.feed.SingleMissionLoader;
import co.briviren.shuttapro.helpers.IntercomHelper;
import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.widgets.MyCollapsingToolbar;
import co.briviren.shuttalibrary.util.ImageUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressWarnings("FieldCanBeLocal")
public class MissionDetailFragment extends Fragment {

    private ImageView bannerImage;
    ImageView prizeImage;
    private AppBarLayout appBar;

    /**
     * Static and read on each view build. Title comes from subtitle and author from description.
     * Sort order is the submission count, with -1 meaning unknown. Category is the days-left text
     * and title is the object id. Address is the banner URL and image is the offline banner.
     */
    public static ListItem mission;
    private Toolbar toolbar;
    private MyCollapsingToolbar collapsingToolbar;
    private PhotoFragment fragment;
    /**
     * Taken from the sort order when known; otherwise CountCallbackView receives this fragment
     * along with the count view.
     */
    int submissionCount;
    /**
     * Kept so onStop can cancel the mission load.
     */
    private rx.Subscription subscription;
    private Button getInBtn;
    /**
     * Shared by the banner load and the example image loads; buildView sets its placeholder color.
     */
    final com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();

    /**
     * Setup the slide enter and return transitions
     */
    private void setupSharedElementTransition() {
        // Slide enter and return transitions are set only on API 21 and up; the status bar
        // background is excluded from the slide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            getActivity().getWindow().setEnterTransition(slide);
            getActivity().getWindow().setReturnTransition(slide);
        }
    }

    /**
     * Returns the PhotoFragment chosen in buildView, or null before the view has been built.
     */
    public PhotoFragment getChildFragment() {
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSharedElementTransition();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return buildView(inflater, container);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing stops MissionCallback from running after the fragment stops; the field is
        // cleared so a later check skips it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * A static bridge that lets callbacks in this package reach the private loadExampleImages with
     * the query result list.
     */
    static void loadExamples(MissionDetailFragment fragment, View view, List list) {
        fragment.loadExampleImages(view, list);
    }

    private View buildView(LayoutInflater inflater, ViewGroup container) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_mission_detail, container, false);

        appBar = view.findViewById(R.id.appbar);
        toolbar = view.findViewById(R.id.toolbar);

        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(null);
        }

        TextView submissionCountTxt = view.findViewById(R.id.submission_count);
        TextView submissionTxt = view.findViewById(R.id.submission);
        TextView titleTxt = view.findViewById(R.id.title_mission_detail);
        TextView authorTxt = view.findViewById(R.id.author_mission_detail);
        TextView dayCountTxt = view.findViewById(R.id.day_left_count);
        TextView dayTxt = view.findViewById(R.id.day_left);
        TextView descTxt = view.findViewById(R.id.desc_mission_detail);
        descTxt.setMovementMethod(LinkMovementMethod.getInstance());
        TextView prizeTxt = view.findViewById(R.id.prize_mission_detail);
        prizeTxt.setMovementMethod(LinkMovementMethod.getInstance());
        TextView prizeBtnTxt = view.findViewById(R.id.prize_title_mission_detail);
        TextView termsDescTxt = view.findViewById(R.id.terms_mission_descrition);
        TextView termsBtnTxt = view.findViewById(R.id.terms_mission_link);

        getInBtn = view.findViewById(R.id.btn_more_mission_detail);
        bannerImage = view.findViewById(R.id.img_mission_detail);
        ImageUtils.prepareImageView(bannerImage);
        prizeImage = view.findViewById(R.id.img_prize_mission_detail);
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);

        if (getContext() != null) {
            int colorId = android.R.color.transparent;
            // A transparent expanded title hides the collapsing toolbar's title while the app bar
            // is fully open.
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(getContext(), colorId));
        }

        Drawable placeHolder = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.white_tint_2));
        requestOptions.placeholder(placeHolder);

        if (mission != null) {
            titleTxt.setText(mission.getSubtitle());
            authorTxt.setText(String.format(getString(R.string.by_), mission.getDescription()));
            // With a known count such as 12, the number and the plural label for 12 are shown at
            // once. With -1, Photo rows pointing at this mission are counted in the background.
            if (mission.getSortOrder() != -1) {
                submissionCountTxt.setText("" + mission.getSortOrder());
                submissionTxt.setText(getResources().getQuantityString(R.plurals.num_submission, mission.getSortOrder(), mission.getSortOrder()));
                submissionCount = mission.getSortOrder();
            } else {
                ParseQuery<ParseObject> photoQuery = new ParseQuery<>("Photo");
                photoQuery.whereEqualTo("MissionObject", mission.getOwner());
                photoQuery.countInBackground(new CountCallbackView(this, submissionCountTxt));
            }

            // Expired and Today are shown as the label with an empty count. Any other value splits
            // at the first space, so "5 days left" gives count 5 and label "days left", while a
            // lone "5" leaves the label empty.
            if (mission.getCategory().equals("Expired") || mission.getCategory().equals("Today")) {
                dayTxt.setText(mission.getCategory());
                dayCountTxt.setText("");
            } else {
                String dayCountStr = mission.getCategory();

                String[] tokens = dayCountStr.split(" ", 2);
                String dayCount = tokens[0];
                String dayVal = tokens.length > 1 ? tokens[1] : "";

                dayCountTxt.setText(dayCount);
                dayTxt.setText(dayVal);
            }

            // The mission loads on the io scheduler and MissionCallback runs on the main thread
            // with the description, terms, prize title and prize views.
            subscription = new SingleMissionLoader(mission.getTitle())
                    .getMissionObservable().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MissionCallback(this, descTxt, termsBtnTxt, prizeBtnTxt, prizeTxt));

            if (AppState.isOnline) {
                // Online, the banner loads through Glide with the shared placeholder. The examples
                // are queried by a Missions pointer built from the mission's object id.
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this)
                        .load(mission.getAddress());

                requestBuilder.apply(requestOptions);
                requestBuilder.into(bannerImage);

                ParseQuery<ParseObject> query = new ParseQuery<>("MissionExamples");
                query.whereEqualTo("MissionId",
                        ParseObject.createWithoutData("Missions", mission.getTitle()));

                query.findInBackground(new MissionExamplesCallback(this, view));
            } else {
                // Offline, the banner is the bitmap already held on the mission item.
                bannerImage.setImageBitmap(mission.getImage());
            }

            // Shows the same title in the collapsing toolbar once the app bar collapses.
            collapsingToolbar.setTitle(titleTxt.getText().toString());

            Map<String, Object> params = new HashMap<>();
            params.put("Mission Name", titleTxt.getText().toString());
            params.put("ObjectId", mission.getTitle());
            // Logs the page view with the mission name and object id.
            IntercomHelper.logPageViewMissionDetails(params);

            // Names the app bar as the shared element and postpones the activity's enter
            // transition.
            ViewCompat.setTransitionName(view.findViewById(R.id.appbar), "TRANS_IMAGE_NAME");
            getActivity().supportPostponeEnterTransition();

            if (!mission.getCategory().equals("Expired")) {
                // The timer task gets this fragment, the view and the timer itself.
                Timer t = new Timer();
                t.schedule(new ButtonTimerTask(this, view, t), 750L);
            }
        }

        // A PhotoFragment with feed type MISSION is reused if one is already held, otherwise
        // created on view build, even when mission is null.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.frame_current_entry);
        if (existing instanceof PhotoFragment
                && ((PhotoFragment) existing).feedType == PhotoFragment.FeedType.MISSION) {
            fragment = (PhotoFragment) existing;
        } else {
            fragment = new PhotoFragment();
            fragment.setFeedType(PhotoFragment.FeedType.MISSION);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.frame_current_entry, fragment);
            // The child feed is added to the child back stack.
            transaction.addToBackStack(null);
            transaction.commit();
        }

        return view;
    }

    private void loadExampleImages(View view, List<ParseObject> missions) {
        ImageView imageView1 = view.findViewById(R.id.imageView1);
        ImageView imageView2 = view.findViewById(R.id.imageView2);
        ImageView imageView3 = view.findViewById(R.id.imageView3);
        ImageView imageView4 = view.findViewById(R.id.imageView4);
        ImageView imageView5 = view.findViewById(R.id.imageView5);
        ImageView imageView6 = view.findViewById(R.id.imageView6);

        // Each example with an Image file is fetched in the background. ImageLoadCallback gets the
        // list index and all six views, so a skipped example still uses up its index.
        for (int i = 0; i < missions.size(); i++) {
            ParseObject exampleMission = missions.get(i);
            ParseFile imageFile = exampleMission.getParseFile("Image");

            // Sets the shared placeholder options as the default for Glide requests made with this
            // context.
            com.bumptech.glide.Glide.with(getContext()).applyDefaultRequestOptions(requestOptions);

            if (imageFile != null) {
                ImageLoadCallback getDataCallback =
                        new ImageLoadCallback(this, imageFile, i,
                                imageView1, imageView2,
                                imageView3, imageView4,
                                imageView5, imageView6);

                imageFile.getFileInBackground(getDataCallback);
            }
        }
    }
}
