/*
 * Shows a mini game's leaderboard in a RecyclerView. initUI builds the presenter over a
 * MediaRepositoryImpl singleton that wraps the leaderboard repository, reads the mini game id from
 * the arguments and gives the adapter the presenter's own list; getLeaders also stores that id for
 * loading. onResume starts the presenter, which loads only while its list is empty, and each row
 * it appends comes back through onItemInserted to notify the adapter.
 */
package co.briviren.shuttapro.leaderboard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.LeaderboardAdapter;
import co.briviren.shuttapro.camera.data.MediaRepositoryImpl;
import co.briviren.shuttapro.leaderboard.data.LeaderboardRepositoryImpl;

public class LeaderboardFragment extends Fragment implements LeaderboardView {
    private LeaderboardPresenter presenter;
    private LeaderboardAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        timber.log.Timber.d("onCreateView(): called");
        return initUI(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set in initUI, so this relies on onCreateView having run.
        presenter.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private View initUI(LayoutInflater inflater, ViewGroup container) {
        timber.log.Timber.d("initUI(): called");
        View root = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        MediaRepositoryImpl repository = MediaRepositoryImpl.getInstance(
                LeaderboardRepositoryImpl.getInstance(getContext()));
        presenter = new LeaderboardPresenterImpl(repository, this);
        recyclerView = (RecyclerView) root.findViewById(R.id.fragment_leaderboard_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Arguments must be set. A missing MINI_GAME_OBJECT_ID key gives a null id, and the
        // presenter then loads with that null id.
        String miniGameId = getArguments().getString("MINI_GAME_OBJECT_ID");
        adapter = new LeaderboardAdapter(presenter.getLeaders(miniGameId));
        // A second getLeaders call with the same id, which returns the same list.
        timber.log.Timber.d("initUI(): data %s", presenter.getLeaders(miniGameId).size());
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onItemInserted(int index) {
        adapter.notifyItemInserted(index);
    }

    @Override
    public void onResult(LeaderboardPresenter presenter) {

    }
}
