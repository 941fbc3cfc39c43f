/*
 * ParseUser subclass registered under Parse's built-in _User class; it adds no members.
 */
package co.briviren.shuttapro.model;

import com.parse.ParseClassName;
import com.parse.ParseUser;

@ParseClassName("_User")
public class AppUser extends ParseUser {

    public AppUser() {
    }

}
