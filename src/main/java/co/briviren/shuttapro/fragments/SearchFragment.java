/*
 * Search screen with an input field over a two-tab ViewPager, people first and hashtags second.
 * onCreate makes empty result lists. onCreateView then inflates the layout, builds both tab
 * fragments, wires the input, cancel and page listeners, and starts loading favourite users behind
 * the host's loader overlay. Keyboard tracking is attached only when pageObserver was set before
 * the view is created, and it is removed in onStop. logSearchEvent reports the current searchTerm
 * to Answers.
 */
package co.briviren.shuttapro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.briviren.shuttalibrary.listeners.KeyboardListener;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.adapters.HashTagSearchAdapter;
import co.briviren.shuttapro.adapters.TabPagerAdapter;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.notifications.ParseInitializer;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SearchFragment extends Fragment {

    public MultiAutoCompleteTextView searchInput;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView cancelButton;
    private TabPagerAdapter pagerAdapter;

    FollowListFragment peopleFragment;
    HashtagFragment tagsFragment;

    List<FollowAdapter.FollowItem> peopleResults;
    List<HashTagSearchAdapter.HashTagItem> tagResults;

    String searchTerm;

    boolean hashtagTabSelected;

    /**
     * Receives the keyboard shown and hidden events from KeyboardVisibilityListener; it must be
     * set before onCreateView for tracking to start there.
     */
    KeyboardListener pageObserver;

    /**
     * The activity's android.R.id.content view, whose height the keyboard listener compares
     * between layouts; set by attachKeyboardListener.
     */
    View contentView;
    /**
     * Null until attachKeyboardListener runs, which onStop checks before removing it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SearchFragment() {
        // Required empty public constructor
    }

    private void initLists() {
        tagResults = new ArrayList<>();
        peopleResults = new ArrayList<>();
    }

    private void loadTrending() {
        // Requires the host to be a HomeActivity; any other activity fails this cast.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.getLoaderOverlay().show();
        QueryHelper.loadFavouriteUsers(new UserLoadCallback(this));
    }

    /**
     * Needs an attached activity; each call adds a new listener, and only the latest one is kept
     * for removal.
     */
    public void attachKeyboardListener() {
        final View activityRootView = ((ViewGroup) getActivity()
                .findViewById(android.R.id.content)).getChildAt(0);
        contentView = getActivity().findViewById(android.R.id.content);
        layoutListener = new KeyboardVisibilityListener(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    protected void logSearchEvent() {

        // Null or empty terms are not logged.
        if (searchTerm != null && !searchTerm.isEmpty()) {
            timber.log.Timber.i("savePhotoFabricEvent (): triggered");
            Answers.getInstance().logCustom(new CustomEvent("Search Terms")
                    .putCustomAttribute("Search Term", searchTerm));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ParseInitializer.finishIfNotConfigured(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.d("onCreate(): SearchFragmentCalled");
        initLists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return createContentView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is only added while the view is being created, so after a stop it stays
        // detached until onCreateView runs again.
        if (layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchInput = (MultiAutoCompleteTextView) view.findViewById(R.id.multiAutoCompleteTextView);
        searchInput.requestFocus();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_search);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        // With only two pages, a limit of 2 keeps both tab fragments alive while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        peopleFragment = new FollowListFragment();
        // The people tab defers its load and gets IS_FOLLOWER set to true through its arguments.
        peopleFragment.setDeferLoad(true);
        Bundle args = new Bundle();
        args.putBoolean("IS_FOLLOWER", true);
        peopleFragment.setArguments(args);
        pagerAdapter.addFragment(peopleFragment, getString(R.string.people));
        tagsFragment = new HashtagFragment();
        pagerAdapter.addFragment(tagsFragment, getString(R.string.tags));
        viewPager.setAdapter(pagerAdapter);
        cancelButton.setOnClickListener(new BackClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // Runs after setAdapter, so the tabs are built from the adapter's page titles, people then
        // tags.
        tabLayout.setupWithViewPager(viewPager);
        if (pageObserver != null) {
            attachKeyboardListener();
        }
        // Runs on every view creation, so the trending load repeats whenever the view is rebuilt.
        loadTrending();
        return view;
    }
}
