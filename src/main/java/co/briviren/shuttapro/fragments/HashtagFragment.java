/*
 * Shows a scrolling list of hashtags. onCreate builds the backing list and adapter and starts a
 * hashtag query with "#". HashtagLoadCallback turns the results into items and passes them to
 * showHashtags. showHashtags refills the same list in place, so the adapter already attached to
 * the RecyclerView shows them. buildView sets up the RecyclerView with dividers, a vertical layout
 * and HashtagScrollListener, plus a floating button that scrolls back to the top.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.HashTagSearchAdapter;
import co.briviren.shuttapro.helpers.QueryHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class HashtagFragment extends Fragment {

    /**
     * Package-private so FabClickListener can scroll it.
     */
    RecyclerView recyclerView;
    private HashTagSearchAdapter adapter;
    private List<HashTagSearchAdapter.HashTagItem> hashtags;
    /**
     * Written by HashtagLoadCallback, which builds a fresh list on each load.
     */
    List<HashTagSearchAdapter.HashTagItem> searchResults;
    /**
     * Saved in onAttach and used to build the divider and layout manager.
     */
    private Context context;
    FloatingActionButton fab;
    /**
     * HashtagScrollListener ignores the first onScrolled callback while this is true, then clears
     * it.
     */
    boolean skipNextScroll = true;
    /**
     * scrollY saved by HashtagScrollListener when scrolling settles; later scroll deltas are
     * compared with it.
     */
    int scrollOffset;

    public HashtagFragment() {
    }

    private void loadHashtags() {
        hashtags = new ArrayList<HashTagSearchAdapter.HashTagItem>();
        // The adapter is created before the query starts, so the callback always has a list and
        // adapter to fill.
        adapter = new HashTagSearchAdapter(hashtags);
        QueryHelper.searchHashTags("#", new HashtagLoadCallback(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading in onCreate runs one query per fragment instance, not one per recreated view.
        loadHashtags();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return buildView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter lives as long as the fragment, so it is detached here to release the
        // destroyed RecyclerView.
        recyclerView.setAdapter(null);
    }

    public void showHashtags(List<HashTagSearchAdapter.HashTagItem> items) {
        // Null input leaves the list unchanged. Clearing and refilling the same list object keeps
        // the adapter pointing at live data.
        if (items != null) {
            hashtags.clear();
            hashtags.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    private View buildView(@NonNull LayoutInflater inflater, ViewGroup container) {

        final View rootView = inflater.inflate(R.layout.fragment_hashtag, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_hashtag);
        recyclerView.setHasFixedSize(true);
        // The offscreen view cache holds 10 items on Lollipop and later, 5 on older versions.
        recyclerView.setItemViewCacheSize(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 10 : 5);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(null);
        // If the query has already finished, the adapter arrives here already holding its items.
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HashtagScrollListener(this));
        fab = rootView.findViewById(R.id.btn_fab);
        fab.setOnClickListener(new FabClickListener(this));

        return rootView;
    }

}
