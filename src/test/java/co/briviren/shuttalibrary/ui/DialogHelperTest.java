/*
 * Robolectric tests of DialogHelper. Each test launches the app's activity and builds a helper
 * whose dismiss callback appends "dismissed" to events, so a test can check by one list comparison
 * whether and how often each callback ran. The tests advance the paused main looper with idleFor
 * to time dialogs that close themselves, click the option views, and check whether the activity is
 * finishing. After each test the Parse user is logged out, so no session carries over into the
 * next test.
 */
package co.briviren.shuttalibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.R;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private AppCompatActivity activity;
    /**
     * Holds callback names in the order they fired; comparing the whole list also catches a call
     * that was doubled or made in the wrong order.
     */
    private final List<String> events = new ArrayList<>();
    private DialogHelper helper;

    @Before
    public void setUp() throws Exception {
        // The cast throws ClassCastException if the launched activity is not an AppCompatActivity.
        activity = (AppCompatActivity) AppLauncher.launch(RuntimeEnvironment.getApplication()); // the app's screen
        helper = new DialogHelper(activity, () -> events.add("dismissed"));
    }

    @After
    public void tearDown() {
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * findViewById returns null for an id absent from the dialog, which makes this throw and fails
     * the test.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A buttonless dialog shows the default title and the message, then closes itself after 700 ms. */
    private void assertClosesItselfAfter700ms(String title, String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, text(dialog, ViewIds.dialogV2_briviren_title));
        assertEquals(message, text(dialog, ViewIds.dialogV2_briviren_message));
        // A GONE first option is what marks the dialog as having no buttons.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.dialogV2_briviren_option_1).getVisibility());

        // Idling 690 ms and then 20 more brackets the delay: the dialog is still up at 690 ms and
        // gone by 710 ms, so a delay outside that window fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(690));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("dismissed"), events);
    }

    @Test
    public void showErrorWithoutOkButtonClosesItself() {
        // A null title falls back to the error string, and the first false asks for no OK button.
        helper.showError(null, R.string.title_warning, false, false);
        assertClosesItselfAfter700ms(activity.getString(R.string.error), activity.getString(R.string.title_warning));
    }

    @Test
    public void showSuccessWithoutOkButtonClosesItself() {
        helper.showSuccess(null, R.string.title_warning, false, false);
        assertClosesItselfAfter700ms(activity.getString(R.string.success), activity.getString(R.string.title_warning));
    }

    @Test
    public void showMessageOkClosesNotifiesAndFinishesTheActivity() {
        helper.showMessage(R.string.title_warning, "Try again", true, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_warning), text(dialog, ViewIds.dialogV2_briviren_title));
        assertEquals("Try again", text(dialog, ViewIds.dialogV2_briviren_message));
        TextView ok = dialog.findViewById(ViewIds.dialogV2_briviren_option_1);
        assertEquals(activity.getString(R.string.ok), ok.getText().toString());

        // Two seconds is well past 700 ms, so a dialog with an OK button must not close by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isShowing());
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("dismissed"), events);
        // With the last argument true, the OK click also finishes the activity; the test below
        // passes false and expects the activity to stay.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showSuccessOkClosesAndKeepsTheActivity() {
        helper.showSuccess(null, R.string.title_warning, true, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.success), text(dialog, ViewIds.dialogV2_briviren_title));
        dialog.findViewById(ViewIds.dialogV2_briviren_option_1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("dismissed"), events);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void warningDialogYesConfirmsAndNoCancels() {
        DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {
            @Override public void onConfirm() { events.add("confirm"); }
            @Override public void onCancel() { events.add("cancel"); }
        };
        // The dialog is only built here, not shown, so show must be called before its views are
        // checked.
        Dialog yesDialog = helper.buildWarningDialog(R.string.title_warning, R.string.title_warning, callback);
        assertFalse(yesDialog.isShowing());
        yesDialog.show();
        assertEquals(activity.getString(R.string.title_warning), text(yesDialog, ViewIds.dialogV2_briviren_title));
        TextView yes = yesDialog.findViewById(ViewIds.dialogV2_briviren_option_1);
        assertEquals(activity.getString(R.string.yes), yes.getText().toString());
        yes.performClick();
        assertFalse(yesDialog.isShowing());

        // A null title gives the error title here too.
        Dialog noDialog = helper.buildWarningDialog(null, R.string.title_warning, callback);
        noDialog.show();
        assertEquals(activity.getString(R.string.error), text(noDialog, ViewIds.dialogV2_briviren_title));
        TextView no = noDialog.findViewById(ViewIds.dialogV2_briviren_option_2);
        assertEquals(activity.getString(R.string.no), no.getText().toString());
        no.performClick();
        assertFalse(noDialog.isShowing());
        // One shared callback shows that Yes called onConfirm and No called onCancel, each exactly
        // once.
        assertEquals(List.of("confirm", "cancel"), events);
    }

    @Test
    public void finishingActivityGetsNoDialog() {
        activity.finish();
        helper.showError(null, R.string.title_warning, true, false);
        helper.showSuccess(null, R.string.title_warning, true, false);
        assertNull(ShadowDialog.getLatestDialog());
        // Once the activity is finishing, the helper returns null without building a dialog, so
        // the null callback is never reached.
        assertNull(helper.buildWarningDialog(null, R.string.title_warning, null));
    }
}
