/*
 * Starts the app as a new install, with the walkthrough not marked done, and writes a snapshot of
 * the screen it reaches. The decor view is drawn into an ARGB_8888 bitmap under native graphics
 * and saved as screen.png. texts.txt gets the activity's class name, then the visible texts in
 * tree order. writeTexts walks the view tree depth-first, one line per view.
 */
package co.briviren.shuttapro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The README's start command: launches the app under Robolectric against the local backend, as a fresh
 * install (the walkthrough), and writes what the screen shows to target/start/ (screen.png, texts.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // false keeps the stored preferences as they are, so the app shows the walkthrough.
        Activity activity = AppLauncher.launch(RuntimeEnvironment.getApplication(), false); // a fresh install
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() in AppLauncher has
        // already measured.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File dir = new File("target/start");
        // mkdirs returns false when the directory already exists; the result is not needed.
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"));
             PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
            texts.println(activity.getClass().getName());
            writeTexts(root, texts);
        }
        System.out.println("screen of " + activity.getClass().getSimpleName() + " written to " + dir.getAbsolutePath());
    }

    private static void writeTexts(View view, PrintWriter out) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text falls through to its content description, so an icon-only
        // button still gets a line if it has one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            out.println(view.getContentDescription());
        }
        // A group's own line comes first, then its children in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
