/*
 * Builds the settings screen. onCreate turns the title resources into a list of rows and an
 * adapter. onCreateView inflates the layout, installs its toolbar as the activity's support action
 * bar with an up arrow, and attaches that prebuilt adapter to a vertical RecyclerView. The order
 * matters, because createContentView reads the adapter field that buildItems fills.
 */
package co.briviren.shuttapro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.SettingsAdapter;
import co.briviren.shuttapro.helpers.IntercomHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for the Settings screen
 */
public class SettingsFragment extends Fragment {

    private RecyclerView recyclerView;
    private List<SettingsAdapter.SettingsItem> items;
    private SettingsAdapter adapter;
    /**
     * Row titles in display order; the dummy_spacer entries sit at indices 0, 2, 8 and 10, which
     * buildItems hard-codes, so the array and those indices must change together.
     */
    private static int[] settingTitles = {R.string.dummy_spacer, R.string.edit_profile,
            R.string.dummy_spacer, R.string.rate_briviren, R.string.contact_us,
            R.string.terms_of_service, R.string.faq, R.string.mission_tc, R.string.dummy_spacer, R.string.log_out, R.string.dummy_spacer};

    public SettingsFragment() {
        // Required empty public constructor
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Logs a settings page view with an empty attribute map each time the view is created.
        IntercomHelper.logPageViewSettings(new HashMap<>());
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Requires the host to be an AppCompatActivity; getSupportActionBar returns a bar here
        // because the toolbar was just installed.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setTitle(getString(R.string.settings));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_settings);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void buildItems() {
        items = new ArrayList<>();

        for (int r = 0; r < settingTitles.length; r++) {
            // Spacer rows use view type 3, regular rows view type 0
            if (r == 0 || r == 2 || r == 8 || r == 10) {
                items.add(new SettingsAdapter.SettingsItem(3, getString(settingTitles[r])));
            } else {
                items.add(new SettingsAdapter.SettingsItem(0, getString(settingTitles[r])));
            }
        }
        adapter = new SettingsAdapter(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }
}
