/*
 * Clears focus from whatever view holds it and hides the soft keyboard using that view's window
 * token; with no focused view it does nothing. As a Runnable it can be posted to run later.
 */
package co.briviren.shuttalibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTask implements Runnable {
    final Activity activity;

    HideKeyboardTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
