/*
 * Turns a Parse user query result into mention suggestions. Each user becomes a TagItem named "@"
 * plus the display name, categorized by object id and carrying the small profile picture. Only
 * users with both a name and an avatar are kept. The shared users list is cleared and refilled,
 * and a copy without duplicates goes to the listener. Errors are logged, and a null or empty
 * result changes nothing.
 */
package co.briviren.shuttapro.helpers;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;

import co.briviren.shuttapro.adapters.TagListAdapter;
import co.briviren.shuttapro.callbacks.ListUpdateCallback;
import co.briviren.shuttapro.model.AppUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

final class UserListCallback implements FindCallback<AppUser>{
    final ArrayList users;
    final ListUpdateCallback listener;

    UserListCallback(ArrayList users, ListUpdateCallback listener){
        this.users = users;
        this.listener = listener;

    }


    public void done(List<AppUser> list, ParseException exception) {
        if(exception != null){
            timber.log.Timber.d("done(): exception: %s",exception.getMessage());
            return;
        }

        if(list != null && list.size() > 0) {
            users.clear();
            for (AppUser user : list) {

                TagListAdapter.TagItem item = new TagListAdapter.TagItem();


                String name = null;
                try {
                    // fetchIfNeeded runs synchronously and may hit the network when the user is
                    // not loaded; if it fails, name stays null and the user is dropped below.
                    name = user.fetchIfNeeded().getString("displayName");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(name != null) {
                    // Spaces become underscores, e.g. "Ann Lee" becomes "@Ann_Lee".
                    item.setName("@"+ name.replaceAll(" ","_"));
                    item.setCategory(user.getObjectId());
                }


                ParseFile avatar = user.getParseFile("profilePictureSmall");

                if(avatar != null)
                    item.setAvatar(avatar);

                // A user missing either the name or the avatar is left out, though the TagItem was
                // already built.
                if(item.getName() != null && item.getAvatar() != null) {
                    users.add(item);
                }

            }

            // This cleans up the duplicates from the list
            LinkedHashSet<TagListAdapter.TagItem> hashSet= new LinkedHashSet<>(users);
            // LinkedHashSet keeps first-seen order and drops items that are equal under TagItem's
            // equals; the users list itself keeps any duplicates.
            ArrayList<TagListAdapter.TagItem> distinctList = new ArrayList<>(hashSet);

            if (listener != null)
                listener.onListUpdated(distinctList);
        }
    }
}
