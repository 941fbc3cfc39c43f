/*
 * Process-wide singleton that passes fetchItems, saveObject and refresh straight through to the
 * reward repository given on the first getInstance call. That repository must itself implement
 * RemoteDataSource for the constructor's assignment to compile.
 */
package co.briviren.shuttapro.camera.data;

import co.briviren.shuttapro.leaderboard.data.RewardRepositoryImpl;

import com.parse.ParseObject;
import com.parse.SaveCallback;

public class ParseDataSourceImpl implements RemoteDataSource {

    private static ParseDataSourceImpl instance = null;

    private RemoteDataSource source;

    private ParseDataSourceImpl(RewardRepositoryImpl repository) {
        source = repository;
    }

    /**
     * Once the instance exists, later calls ignore their argument and return the first instance.
     */
    public static ParseDataSourceImpl getInstance(RewardRepositoryImpl repository) {
        if (instance == null)
            instance = new ParseDataSourceImpl(repository);
        return instance;
    }

    @Override
    public void fetchItems(ItemCallback callback) {
        source.fetchItems(callback);
    }

    @Override
    public void saveObject(ParseObject p, SaveCallback callback) {
        source.saveObject(p,callback);
    }

    @Override
    public void refresh() {
        source.refresh();
    }
}
