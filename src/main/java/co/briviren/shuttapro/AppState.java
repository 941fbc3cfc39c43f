package co.briviren.shuttapro;

import com.parse.ParseUser;

/**
 * Static state shared across the app. compareByObjectId chooses which values
 * HomeNavigator.refreshFragment compares.
 */
public class AppState
{
    public static ParseUser currentUser;
    public static ParseUser currentUserRecord;
    public static String currentUsername;

    public static boolean compareByObjectId;
    public static boolean notificationsEnabled = true;
}
