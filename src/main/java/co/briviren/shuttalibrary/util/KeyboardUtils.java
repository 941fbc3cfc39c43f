package co.briviren.shuttalibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keyboard, window and screen helpers shared by the activities and fragments.
 */
public class KeyboardUtils {

    private static final String PREFS_NAME = "briviren_prefs";

    /**
     * Hides the keyboard of whatever view has focus once the current message has run, so it also
     * works from onCreate before any view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        new Handler().post(new HideKeyboardTask(activity));
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the field and asks for the keyboard; the window state also opens it when the field
     * is not attached yet, as from onCreateView.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * true resizes the window above the keyboard, false pans it instead.
     */
    public static void setAdjustResize(Activity activity, boolean adjustResize) {
        activity.getWindow().setSoftInputMode(adjustResize
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Full screen with the screen kept on while the camera is shown.
     */
    public static void enterCameraMode(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void exitCameraMode(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Rounds to the nearest pixel, e.g. 300 dp at density 3 gives 900 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The inverse of dpToPx: a pixel size in dp, e.g. 24 px at density 3 gives 8.
     */
    public static int scaleSize(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen width split into equal columns; integer division drops the remainder.
     */
    public static int getColumnWidth(Context context, int columns) {
        return getScreenWidth(context) / columns;
    }

    /**
     * One of the Surface.ROTATION_ values: 0, 1 (90), 2 (180) or 3 (270).
     */
    public static int getScreenRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }

    /**
     * 0 when the system declares no navigation bar height.
     */
    public static int getNavBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Left edge on screen plus half the width; the view must be laid out.
     */
    public static int getCenterXOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }

    /**
     * Saved counters; 0 until a value is stored.
     */
    public static int loadPageCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt("page_count", 0);
    }

    public static int loadErrorCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt("error_count", 0);
    }
}
