package co.briviren.shuttapro.callbacks;

import com.parse.ParseUser;

import java.util.List;

/**
 * Hands back the Parse users as one list in a single call.
 */
public interface UserListCallback {
    void onUsers(List<ParseUser> users);
}
