package co.briviren.shuttapro.util;

import android.os.Bundle;
import android.view.View;

/**
 * Reads a view's on-screen bounds into a Bundle under the keys "L" and "T" (left and top, in
 * screen pixels) and "W" and "H" (width and height).
 */
public class ViewBoundsUtils {

    public static Bundle getBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Bundle bounds = new Bundle();
        bounds.putInt("L", location[0]);
        bounds.putInt("T", location[1]);
        bounds.putInt("W", view.getWidth());
        bounds.putInt("H", view.getHeight());
        return bounds;
    }
}
