/*
 * Shows missions in one of two modes, chosen by the IS_PICKER argument. Browse mode uses
 * MissionAdapter with scroll paging. Picker mode uses MissionPickerAdapter and records choices in
 * ShareActivity's selected missions. createMissionView builds the view, then loadMissions fills it
 * either online through MissionListLoader and MissionLoadSubscriber or offline from stored
 * reviews. Fields are package-private because the listener, runnable and subscriber classes read
 * and write them directly.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.adapters.MissionAdapter;
import co.briviren.shuttapro.adapters.MissionPickerAdapter;
import co.briviren.shuttapro.callbacks.ListItemCallback;
import co.briviren.shuttapro.callbacks.ObjectCallback;
import co.briviren.shuttapro.feed.MissionListLoader;
import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.model.Review;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttalibrary.util.DateFormatter;
import co.briviren.shuttalibrary.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mission Fragment
 * Display list of missions.
 *
 */

public class MissionFragment extends androidx.fragment.app.Fragment implements ObjectCallback, ListItemCallback {

    private RecyclerView recyclerView;
    /**
     * Created only outside picker mode; pickerAdapter is created only in picker mode, so the other
     * one stays null.
     */
    MissionAdapter missionAdapter;
    MissionPickerAdapter pickerAdapter;
    /**
     * One list shared by the active adapter, the subscribers and the offline load; paging also
     * appends a ListItem(1) placeholder to it.
     */
    List<ListItem> missions;
    private ProgressBar progressBar;
    private Button addMissionButton;
    /**
     * Kept so DelayedLoadRunnable can request later pages from the same loader; it stays null on
     * the offline path.
     */
    MissionListLoader missionLoader;
    private rx.Subscription loadSubscription;
    rx.Subscription refreshSubscription;
    boolean isPicker;
    /**
     * List returned by ShareActivity.getSelectedMissions; onItem adds entries to it and removes
     * entries from it.
     */
    List<ListItem> selectedMissions;

    int totalItemCount;
    int lastVisibleItem;

    /**
     * PageLoadSubscriber clears this once a page brings fewer than 5 items, and after that no more
     * placeholders are added.
     */
    boolean canLoadMore = true;
    boolean ignoreScroll = true;

    int prefetchThreshold = 3;
    int loadedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments, isPicker stays false and selectedMissions stays null.
        if (getArguments() != null) {

            isPicker = getArguments().getBoolean("IS_PICKER", false);

            selectedMissions = ((ShareActivity)getActivity()).getSelectedMissions();

            try {
                selectedMissions = ((ShareActivity)getActivity()).getSelectedMissions();
            }
            catch (Exception e) {
                timber.log.Timber.e("onCreate(): exception %s", e.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        timber.log.Timber.d("debug_http_location onCreateView(): called");

        return createMissionView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter unhooks it from the RecyclerView before the view goes away, since
        // the adapters live in fields that outlast the view.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The callback is set again on every resume, after onStop has cleared it on the
        // adapters.
        if(isPicker) {
            pickerAdapter.setSelectionListener(this);
        }
        else {
            missionAdapter.setListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Each subscription is unsubscribed only when present and isUnsubscribed() returns false.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed())
            loadSubscription.unsubscribe();

        if(refreshSubscription != null && !refreshSubscription.isUnsubscribed())
            refreshSubscription.unsubscribe();

        // Clearing listeners keeps item clicks from reaching the fragment while it is stopped.
        if(missionAdapter != null) {
            missionAdapter.clearListener();
        }

        if(pickerAdapter != null) {
            pickerAdapter.clearSelectionListener();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(isPicker) {
            recyclerView.setAdapter(pickerAdapter);
        }
        else {
            recyclerView.setAdapter(missionAdapter);
        }

        loadMissions();
    }

    /*
     * Hide progress when done loading.
     */

    final void hideProgress() {

        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }

    /*
     * Fetch latest missions.
     */

    private void loadMissions() {

        // isOnline selects a load through MissionListLoader; otherwise missions are
        // rebuilt from stored reviews.
        if (AppState.isOnline) {
            progressBar.setVisibility(View.VISIBLE);
            missionLoader = new MissionListLoader(isPicker);
            // Loading runs on the io scheduler and results arrive on the main thread, where
            // MissionLoadSubscriber adds them to missions.
            loadSubscription = missionLoader.getListObservable()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MissionLoadSubscriber(this));
        }
        else {
            progressBar.setVisibility(View.VISIBLE);
            List<Review> reviews = PhotoStorage.loadMissionStates(getContext());

            // A null result from storage adds no items, but the progress bar is still hidden
            // below.
            if (reviews != null) {

                // Each review becomes a ListItem(0): title, subtitle and body carry over, the
                // category shows the time left until the review's date, and the notes hold its
                // source.
                for (Review review : reviews) {
                    PhotoStorage.loadMissionPaths(getContext());
                    ListItem listItem = new ListItem(0);
                    listItem.setTitle(review.getTitle());
                    listItem.setSubtitle(review.getSubtitle());
                    listItem.setDescription(review.getBody());
                    listItem.setCategory(DateFormatter.timeLeft(review.getDate()));
                    listItem.setNotes(review.getSource());
                    missions.add(listItem);
                }
                if (isPicker) {
                    pickerAdapter.notifyDataSetChanged();
                }
                else {
                    missionAdapter.notifyDataSetChanged();
                }
            }
            hideProgress();
        }
    }

    /*
     * addLoadingPlaceholder
     * Add a loading item placeholder for paging load.
     */

    final void addLoadingPlaceholder() {
        // The adapter enters its loading state before the placeholder is appended and the list is
        // refreshed.
        missionAdapter.startLoading();
        missions.add(new ListItem(1));
        missionAdapter.notifyDataSetChanged();
        // After one second, DelayedLoadRunnable swaps the placeholder for the next page. The
        // no-argument Handler binds to the calling thread's looper, so this needs the main thread,
        // where scroll callbacks run.
        new Handler().postDelayed(new DelayedLoadRunnable(this), 1000);
    }

    /*
     * Opens the detail view for the clicked item.
     */

    @Override
    public void onObject(Object object) {
        // Hands the clicked object to HomeNavigator under the MISSION_DETAIL key.
        HomeNavigator.getInstance().showCenterFragment(
                "MISSION_DETAIL", object);
    }

    private View createMissionView(LayoutInflater inflater, ViewGroup container) {

        timber.log.Timber.d("debug_http_location onCreateView(): called");

        /* Inflate the layout for this fragment */
        View rootView = inflater.inflate(R.layout.fragment_mission, container, false);

        TextView titleText = (TextView) rootView.findViewById(R.id.fragment_mission_text_mission);

        addMissionButton = (Button) rootView.findViewById(R.id.fragment_mission_button_add_mission);

        // Picker mode hides the title, shows the add button and sends its clicks to
        // CameraClickListener2; browse mode hides the button.
        if(isPicker) {
            titleText.setVisibility(View.GONE);
            addMissionButton.setVisibility(View.VISIBLE);

            ConstraintLayout container2 = (ConstraintLayout) rootView.findViewById(R.id.fragment_mission_root);

            // getContext() is null when the fragment is not attached, so the colour and padding
            // are applied only when a context is present.
            if(getContext() != null) {
                container2.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black));
            }

            addMissionButton.setOnClickListener(new CameraClickListener2(this));
        }
        else {
            addMissionButton.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_mission_recyclerView);

        if(isPicker && getContext() != null) {
            // 48 dp is converted to pixels for the screen density before it is used as bottom
            // padding.
            recyclerView.setPadding(
                    0,
                    0,
                    0,
                    KeyboardUtils.dpToPx(getContext(), 48)
            );
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            recyclerView.setItemViewCacheSize(10);
        else
            recyclerView.setItemViewCacheSize(5);

        progressBar = (ProgressBar) rootView.findViewById(R.id.fragment_mission_progress_bar);

        rootView.setOnTouchListener(new ConsumeTouchListener(this));

        // The list is created before the adapters, so the adapters and all subscribers share this
        // one instance.
        missions = new ArrayList<>();

        if(isPicker) {
            pickerAdapter = new MissionPickerAdapter(missions);
            pickerAdapter.setSelectionListener(this);
            recyclerView.setAdapter(pickerAdapter);
        }
        else {
            missionAdapter = new MissionAdapter(com.bumptech.glide.Glide.with(this), missions);
            missionAdapter.setListener(this);
            recyclerView.setAdapter(missionAdapter);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        // This layout manager replaces the one set earlier and is the one FragmentScrollListener
        // reads positions from.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new FragmentScrollListener(this, linearLayoutManager));

        return rootView;
    }

    @Override
    public void onItem(int position, ListItem object) {

        if(object != null) {

            if(!object.isSelected()) {
                // Deselecting removes the first selected entry with the same title, so entries
                // match by title, not by identity.
                for(int ind = 0; ind < selectedMissions.size(); ind++) {
                    if(selectedMissions.get(ind).getTitle().equals(object.getTitle())) {
                        selectedMissions.remove(ind);
                        break;
                    }
                }
            }
            else {
                selectedMissions.add(object);
            }
        }

        // A position above 0 makes the button white, black-texted, fully opaque and clickable; 0
        // or below makes it black, 80 percent opaque and unclickable.
        if(position > 0) {
            addMissionButton.setBackgroundColor(Color.WHITE);
            addMissionButton.setTextColor(Color.BLACK);
            addMissionButton.setAlpha(1.0f);
            addMissionButton.setClickable(true);
        }
        else {
            addMissionButton.setBackgroundColor(Color.BLACK);
            addMissionButton.setTextColor(Color.WHITE);
            addMissionButton.setAlpha(0.8f);
            addMissionButton.setClickable(false);
        }
    }
}
