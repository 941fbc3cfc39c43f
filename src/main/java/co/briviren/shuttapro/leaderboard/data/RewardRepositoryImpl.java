/*
 * Singleton remote data source for the current Parse user's rewards. fetchItems starts a
 * RewardsLoader whose result reaches the caller through RewardLoadCallback, and saveObject redeems
 * a Parse object with a background save. refresh unsubscribes subscription if it is still live.
 */
package co.briviren.shuttapro.leaderboard.data;

import android.content.Context;

import co.briviren.shuttapro.camera.data.RemoteDataSource;
import co.briviren.shuttapro.feed.RewardsLoader;

import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.lang.ref.WeakReference;
import java.util.Date;

import rx.Subscription;

public class RewardRepositoryImpl implements RemoteDataSource {
    private final WeakReference<Context> context;
    private static RewardRepositoryImpl instance;
    private Subscription subscription;

    private RewardRepositoryImpl(Context context) {
        this.context = new WeakReference<>(context.getApplicationContext());
    }

    public static RewardRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            instance = new RewardRepositoryImpl(context);
        }
        return instance;
    }

    @Override
    public void fetchItems(ItemCallback callback) {
        RewardsLoader postLoader = new RewardsLoader(ParseUser.getCurrentUser(), null);
        postLoader.loadRewards(ParseUser.getCurrentUser(), new RewardLoadCallback(this, callback));
    }

    @Override
    public void saveObject(ParseObject object, SaveCallback callback) {
        // Sets isRedeemed and stamps expiryDate with the time of the call; both go up in one
        // background save, and its outcome reaches callback.
        object.put("isRedeemed", true);
        object.put("expiryDate", new Date());
        object.saveInBackground(callback);
    }

    @Override
    public void refresh() {
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
