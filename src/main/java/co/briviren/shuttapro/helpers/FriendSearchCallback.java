/*
 * Converts the users matched by QueryHelper.searchFriends into FollowAdapter items and hands them
 * to a ListingItemsCallback. Each item carries the user, a flag set from the privateAccount field,
 * the display name, and the small profile picture URL as its subtitle. Errors and empty results
 * are only logged, so the listener hears nothing in those cases.
 */
package co.briviren.shuttapro.helpers;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;

import app.logging.Logger;
import co.briviren.shuttapro.adapters.FollowAdapter;
import co.briviren.shuttapro.callbacks.ListingItemsCallback;
import co.briviren.shuttapro.model.AppUser;

import java.util.ArrayList;
import java.util.List;

final class FriendSearchCallback implements FindCallback<AppUser> {
        final ListingItemsCallback listener;

        FriendSearchCallback(ListingItemsCallback listener) {
            this.listener = listener;
        }

        @Override public void done(List<AppUser> list, ParseException e) {
            if (e == null) {
                if (list != null && list.size() > 0) {
                    List<FollowAdapter.FollowItem> items = new ArrayList<>();

                    for (AppUser u : list) {
                        FollowAdapter.FollowItem followItem = new FollowAdapter.FollowItem();
                        followItem.setUser(u);
                        // Only the exact string YES counts as private; a missing field or any
                        // other value, such as yes, gives false.
                        String privateAccount = u.getString("privateAccount");
                        if (privateAccount != null) {
                            followItem.setSelf(privateAccount.equals("YES"));
                        } else {
                            followItem.setSelf(false);
                        }
                        String name = null;

                        try {
                            // fetchIfNeeded is the blocking variant and may go to the network on
                            // the calling thread when the user object has no data yet. A failure
                            // leaves the name unset rather than dropping the item.
                            name = u.fetchIfNeeded().getString("displayName");
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                        if (name != null) {
                            followItem.setName(name);
                        }

                        ParseFile profileImage = u.getParseFile("profilePictureSmall");
                        if (profileImage != null) {
                            followItem.setSubtitle(profileImage.getUrl());
                        }
                        items.add(followItem);
                    }

                    if (listener != null) {
                        listener.onItems(items);
                    }
                } else {
                    Logger.debug("done(): size = 0");
                }
            } else {
                Logger.debug("done(): error search friend");
            }
        }
    }
