/*
 * Builds each BrivirenDialog type by number with its builder: 1 is a message dialog, 2 a rating
 * dialog, 3 an input dialog and 4 a web dialog. The builder's getters must hand back the same view
 * instances the shown dialog holds. Option listeners come from record, which checks that the
 * dialog passed to onClick is the one that was shown and logs the option name followed by its
 * which value into the shared clicks list. The message dialog uses the dialogV2_ ids, while the
 * rating and input dialogs use the dialog_briviren_ ids. The last test attaches LoaderOverlay to
 * the activity's content view and follows it from hidden, to showing, to faded out.
 */
package co.briviren.shuttalibrary.views.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttalibrary.views.blurview.BlurView;
import co.briviren.shuttapro.AppLauncher;

/** Each dialog type and the loader, built by their own code in the app's screen, found by the pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class BrivirenDialogTest {

    private AppCompatActivity activity;
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = (AppCompatActivity) AppLauncher.launch(RuntimeEnvironment.getApplication()); // the app's screen
    }

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * The listener is built before the dialog exists, so it reads expected[0] only when clicked;
     * by then the test has stored the created dialog there.
     */
    private DialogInterface.OnClickListener record(String name, BrivirenDialog[] expected) {
        return (dialog, which) -> {
            assertSame(expected[0], dialog);
            // Option 1 passes which = -1 (DialogInterface.BUTTON_POSITIVE) and option 2 passes -2
            // (BUTTON_NEGATIVE), so "yes" + -1 gives "yes-1".
            clicks.add(name + which);
        };
    }

    private static String text(BrivirenDialog d, int id) {
        // This throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void messageDialogShowsTextsOptionsRunListenersAndTypesMessage() {
        BrivirenDialog[] shown = new BrivirenDialog[1];
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(activity)
                .setTitle("Title").setMessage("Message")
                .setOption1("Yes", record("yes", shown)).setOption2("No", record("no", shown));
        // The assignment fills the array the listeners captured, so it must happen before any
        // click.
        BrivirenDialog dialog = shown[0] = builder.createDialog(1);
        dialog.show();

        assertEquals("Title", text(dialog, ViewIds.dialogV2_briviren_title));
        assertEquals("Message", text(dialog, ViewIds.dialogV2_briviren_message));
        // The message view handed back by the builder is the very view inside the dialog, not a
        // copy.
        assertSame(builder.getMessageView(), dialog.findViewById(ViewIds.dialogV2_briviren_message));
        assertNotNull(dialog.findViewById(ViewIds.imageViewMessageBG));
        View yes = dialog.findViewById(ViewIds.dialogV2_briviren_option_1);
        View no = dialog.findViewById(ViewIds.dialogV2_briviren_option_2);
        assertEquals("Yes", ((TextView) yes).getText().toString());
        assertEquals(View.VISIBLE, no.getVisibility());
        yes.performClick();
        no.performClick();
        // The order in the list shows that each option ran its own listener once, in the order
        // clicked.
        assertEquals(List.of("yes-1", "no-2"), clicks);

        // showMessage types the text out at 40 ms a character: "", "H", "Hi".
        dialog.showMessage("Hi");
        // idleFor advances the looper's clock and runs only the posts due within that window, so
        // the text is checked partway through typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        assertEquals("H", text(dialog, ViewIds.dialogV2_briviren_message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals("Hi", text(dialog, ViewIds.dialogV2_briviren_message));
    }

    @Test
    public void messageDialogWithOneOptionHidesTheSecond() {
        BrivirenDialog dialog = new BrivirenDialog.BrivirenDialogBuilder(activity)
                .setTitle("T").setMessage("M").setOption1("OK", null).createDialog(1);
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.dialogV2_briviren_option_1).getVisibility());
        // isShown is false when the view or any of its parents is not visible, so this passes
        // whether the button itself or its container is hidden.
        assertFalse(dialog.findViewById(ViewIds.dialogV2_briviren_option_2).isShown());
    }

    @Test
    public void ratingDialogHandsBackItsRatingBarAndRunsTheOption() {
        BrivirenDialog[] shown = new BrivirenDialog[1];
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(activity)
                .setOption1("Rate", record("rate", shown));
        BrivirenDialog dialog = shown[0] = builder.createDialog(2);
        dialog.show();

        // findViewById's generic return type lets the result be assigned straight to
        // AppCompatRatingBar.
        AppCompatRatingBar bar = dialog.findViewById(ViewIds.rating_bar);
        assertNotNull(bar);
        assertSame(bar, builder.getRatingBar());
        // The rating dialog's button uses the dialog_briviren_ id, not the dialogV2_ id the
        // message dialog uses.
        dialog.findViewById(ViewIds.dialog_briviren_option_1).performClick();
        assertEquals(List.of("rate-1"), clicks);
    }

    @Test
    public void inputDialogShowsTextsHandsBackItsFieldAndRunsTheOption() {
        BrivirenDialog[] shown = new BrivirenDialog[1];
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(activity)
                .setTitle("Feedback").setMessage("Tell us").setOption1("Send", record("send", shown));
        BrivirenDialog dialog = shown[0] = builder.createDialog(3);
        dialog.show();

        assertEquals("Feedback", text(dialog, ViewIds.dialog_briviren_title));
        assertEquals("Tell us", text(dialog, ViewIds.dialog_briviren_message));
        EditText input = dialog.findViewById(ViewIds.input_field);
        assertNotNull(input);
        // The input dialog exposes its field through the builder, which is how a caller reads what
        // was typed.
        assertSame(input, builder.getInputField());
        TextView send = dialog.findViewById(ViewIds.dialog_briviren_option_1);
        assertEquals("Send", send.getText().toString());
        send.performClick();
        assertEquals(List.of("send-1"), clicks);
    }

    @Test
    public void webDialogHandsBackItsWebViewAndTextView() {
        BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(activity);
        // No texts or options are set; type 4 builds its views from the number alone.
        BrivirenDialog dialog = builder.createDialog(4);
        dialog.show();

        WebView web = dialog.findViewById(ViewIds.dialog_briviren_web_view);
        assertNotNull(web);
        assertSame(web, builder.getWebView());
        TextView textView = dialog.findViewById(ViewIds.dialog_briviren_text_view);
        assertNotNull(textView);
        // For type 4, getMessageView returns the web dialog's text view, so what this getter
        // returns depends on the dialog type.
        assertSame(textView, builder.getMessageView());
    }

    @Test
    public void loaderOverlayShowsSpinsAndFadesOut() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The constructor adds the loader's views into content straight away, which is why they
        // can be found below before show() is called.
        LoaderOverlay loader = new LoaderOverlay(activity, content, 1000, Color.BLACK);

        BlurView background = content.findViewById(ViewIds.briviren_loader_background);
        ImageView spinnerView = content.findViewById(ViewIds.briviren_loader);
        assertNotNull(background);
        // The spinner's layout width is pinned at 600 for these constructor arguments.
        assertEquals(600, spinnerView.getLayoutParams().width);
        AnimationDrawable spinner = (AnimationDrawable) spinnerView.getDrawable();
        // Building the overlay does not show it.
        assertFalse(loader.isShowing());

        loader.show();
        assertTrue(loader.isShowing());
        assertTrue(spinner.isRunning());

        loader.hide();
        // hide() fades out over time: only after 400 ms of looper time are the background gone and
        // the animation stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(loader.isShowing());
        assertEquals(View.GONE, background.getVisibility());
        assertFalse(spinner.isRunning());
    }
}
