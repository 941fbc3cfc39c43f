/*
 * Holds one shared instance each of the stateless fade-out and fade-in actions.
 */
package co.briviren.shuttalibrary.fade;

import android.view.View;

public class Fades {
    public static final ViewActions.ViewAction<View> fadeOut = new FadeOut();
    public static final ViewActions.ViewAction<View> fadeIn = new FadeIn();
}
