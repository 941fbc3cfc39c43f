/*
 * Converts a list of Parse users into FollowItems for the search screen's people list, then hides
 * the loader overlay and shows the collected results. Each item takes the user's object id as its
 * username, the user itself, a flag from "privateAccount", the display name, and the small profile
 * picture URL as its subtitle.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.callbacks.UserListCallback;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.util.List;

class UserLoadCallback implements UserListCallback {

    final SearchFragment owner;

    UserLoadCallback(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUsers(List<ParseUser> users) {
        // Results are dropped once the fragment has no activity.
        if (owner.getActivity() != null) {
            for (ParseUser user : users) {
                FollowAdapter.FollowItem item = new FollowAdapter.FollowItem(0);
                item.setUsername(user.getObjectId());
                item.setUser(user); //user set
                String isPrivate = user.getString("privateAccount");
                if (isPrivate != null) {
                    // Only the exact string "YES" sets the flag; a missing value or any other text
                    // clears it.
                    item.setSelf(isPrivate.equals("YES"));
                } else {
                    item.setSelf(false);
                }
                String displayName = null;
                try {
                    // fetchIfNeeded is a synchronous Parse call that may go to the network; on
                    // failure the error is printed and the name stays unset.
                    displayName = user.fetchIfNeeded().getString("displayName");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (displayName != null) {
                    item.setName(displayName);
                }

                ParseFile profileImage = user.getParseFile("profilePictureSmall");
                if (profileImage != null) {
                    item.setSubtitle(profileImage.getUrl());
                }

                // Items are appended to peopleResults, which this method never clears.
                owner.peopleResults.add(item);
            }

            ((HomeActivity) (owner.getActivity())).getLoaderOverlay().hide();
            owner.peopleFragment.setUsers(owner.peopleResults);
        }
    }
}
