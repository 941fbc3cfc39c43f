/*
 * Declares remote reward access: fetchItems reports each Reward through ItemCallback, and
 * saveObject hands a Parse object and Parse's SaveCallback to the store.
 */
package co.briviren.shuttapro.camera.data;

import co.briviren.shuttapro.leaderboard.model.Reward;

import com.parse.ParseObject;
import com.parse.SaveCallback;

public interface RemoteDataSource {

    interface SingleCallback {

        void onItemLoaded(Reward anItem);
    }

    public interface ItemCallback {

        void onItem(Reward rewards);

    }

    void fetchItems(ItemCallback callback);

    void saveObject(ParseObject p, SaveCallback callback);

    void refresh();
}
