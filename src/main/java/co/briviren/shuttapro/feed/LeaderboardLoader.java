/*
 * Starts a background Parse query for the ten highest-scoring miniGameResults rows of one mini
 * game, with each row's user included, and hands the result to LeaderboardCallback.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.camera.data.MediaRepository;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public class LeaderboardLoader {
    private ParseQuery<ParseObject> query;


    public void loadLeaderboard(String miniGameId, MediaRepository.MediaListCallback callback) {
        //Get requested miniGame
        ParseObject miniGame = new ParseObject("miniGames");
        // An object carrying only the id is enough for whereEqualTo to match the pointer.
        miniGame.setObjectId(miniGameId);

        //Get leaderboard
        query = new ParseQuery<>("miniGameResults");
        query.whereEqualTo("miniGameObj", miniGame);
        query.include("userObj");
        query.orderByDescending("score");
        query.setLimit(10);
        query.findInBackground(new LeaderboardCallback(this, callback));
    }

}
