/*
 * Turns the miniGameResults rows found by LeaderboardLoader into LeaderEntry objects and hands
 * them to a MediaListCallback. For each row it reads the included userObj user and stores its
 * object id as description, the score as text in photoUrl, the display name as name and the small
 * profile picture URL as subtitle. It then keeps one entry per user id before calling
 * onListLoaded; no rows or a query error give an empty list.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.camera.data.MediaRepository;
import co.briviren.shuttapro.leaderboard.model.LeaderEntry;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import timber.log.Timber;

class LeaderboardCallback implements FindCallback<ParseObject> {
    final LeaderboardLoader loader;
    final MediaRepository.MediaListCallback callback;

    LeaderboardCallback(LeaderboardLoader loader, MediaRepository.MediaListCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        List<LeaderEntry> entries = new ArrayList<>();

        if (e == null) {
            if (objects != null && objects.size() > 0) {

                for (ParseObject miniGameUserResult : objects) {

                    LeaderEntry entry = new LeaderEntry(0);

                    // The user comes from the userObj pointer that the query includes, so
                    // displayName and profilePictureSmall are read here without a separate fetch.
                    ParseObject owner = miniGameUserResult.getParseUser("userObj");

                    String userObj = owner.getObjectId();
                    if (userObj != null) {
                        Timber.d("done(): userObectId %s", userObj);
                        entry.setDescription(userObj);
                    }

                    // The number is stored in its string form, so a score of 1250 becomes "1250".
                    String score = miniGameUserResult.getNumber("score").toString();
                    if (score != null) {
                        entry.setPhotoUrl(score);
                    }

                    String userName = owner.getString("displayName");
                    if (userName != null) {
                        entry.setName(userName);
                    }

                    ParseFile userImage = owner.getParseFile("profilePictureSmall");
                    if (userImage != null) {
                        entry.setSubtitle(userImage.getUrl());
                    }
                    entries.add(entry);
                }

//                *** REMOVE DUPLICATES ***
                List<String> allTheNames = new ArrayList<>();
                List<LeaderEntry> onlyTheNamesIWant = new ArrayList<>();
                for (int k = 0; k < entries.size(); k++) {
                    allTheNames.add(entries.get(k).getDescription());
                }
                // LinkedHashSet drops repeated user ids but keeps first-seen order, which is the
                // query's descending score order.
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(allTheNames);
                ArrayList<String> listWithoutDuplicates = new ArrayList<>(hashSet);
                int runs = 0;

                // Example: ids [a, b, a] give the unique list [a, b]; the loop appends a's first
                // row and then b's, and after the second pass the two-entry list is delivered.
                for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                    Timber.d("done(): onlyTheNamesIWant %s", listWithoutDuplicates.get(i));
                    String currentName = listWithoutDuplicates.get(i);
                    for (int j = 0; j < entries.size(); j++) {

                        String description = entries.get(j).getDescription();

                        // matches treats currentName as a regular expression; Parse object ids are
                        // letters and digits, so they match only themselves, and break keeps the
                        // first, highest-scoring row.
                        if (description.matches(currentName)) {
                            onlyTheNamesIWant.add(entries.get(j));
                            break;
                        }
                    }
                    runs++;
                    // The callback is invoked once, after the last unique id. With no rows, or
                    // with an error, it receives an empty list.
                    if (runs == listWithoutDuplicates.size()) {
                        callback.onListLoaded(onlyTheNamesIWant);
                    }
                }

            } else if (objects != null) {
                Timber.d("done(): DEBUG_LEADERBOARD objects not null %s", objects.size());
                callback.onListLoaded(entries);
            } else {
                Timber.d("done(): DEBUG_LEADERBOARD objects are null ");
                callback.onListLoaded(entries);
            }
        } else {
            Timber.e("done(): DEBUG_LEADERBOARD miniGameleader error %s", e.getMessage());
            callback.onListLoaded(entries);
        }

    }
}
