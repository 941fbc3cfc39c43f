package co.briviren.shuttalibrary.fade;

import android.view.View;

public class ViewActions {

    /**
     * Always passes 0 as the visibility argument; the fade actions here ignore it.
     */
    public static <T extends View> void apply(T view, ViewAction<? super T> action) {
        action.perform(view, 0);
    }

    public interface ViewAction<T extends View> {

        /**
         * Performs this operation on the given view.
         *
         * @param view The view to change.
         */
        void perform(T view, int visibility);
    }
}
