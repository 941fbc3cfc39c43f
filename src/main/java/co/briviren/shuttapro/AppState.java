package co.briviren.shuttapro;

import com.parse.ParseUser;

/**
 * Static state shared across the app. isOnline is the network state read at start and on each
 * connectivity change; HomeNavigator.refreshFragment also chooses by it which values it compares.
 */
public class AppState
{
    public static ParseUser currentUser;
    public static ParseUser currentUserRecord;
    public static String currentUsername;

    public static boolean isOnline;
    public static boolean notificationsEnabled = true;
}
