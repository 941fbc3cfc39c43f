/*
 * Robolectric tests that drive the settings screen, the profile tab and the edit-profile fragment
 * against a Parse backend, asserting started intents, stored user fields and permission requests.
 * Each test signs users up through Social and launches HomeActivity through AppLauncher. It then
 * reaches fragments by the tags HomeNavigator keeps them under ("SETTING", "PROFILE",
 * "EDIT_PROFILE"). The main looper is idled after every navigation or click, so that queued
 * fragment transactions have run before views are looked up. tearDown clears the static AppState
 * user fields and the Parse session so that no signed-in user carries into the next test.
 */
package co.briviren.shuttapro.fragments;

import static co.briviren.shuttapro.helpers.Social.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttalibrary.WebViewActivity;
import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;
import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.helpers.Social;

/** The settings menu, the terms/FAQ pages and editing my profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndProfileTest {

    /**
     * AppState.currentUser and currentUserRecord are static, so without this reset a user from one
     * test would still be set when the next test launches the app.
     */
    @After
    public void tearDown() {
        AppState.currentUser = null;
        AppState.currentUserRecord = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * The cast throws ClassCastException if the launcher returns any activity other than
     * HomeActivity.
     */
    private static HomeActivity home() throws Exception {
        return (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the first row whose title_child_settings text equals the given string resource, and
     * throws AssertionError naming that text if none does. Measure and layout must come first
     * because a RecyclerView attaches child views only when laid out. Only rows that fit inside
     * the 1080 by 4000 pixel bounds become children, so a row below that height would not be
     * found. Rows without a title view are skipped.
     */
    public static View settingsRow(RecyclerView rows, int title) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.title_child_settings);
            if (text != null && text.getText().toString().equals(rows.getContext().getString(title))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no settings row " + rows.getContext().getString(title));
    }

    /** The settings rows open Edit profile, the store, and the web pages with their URL extra. */
    @Test
    public void settingsRowsOpenTheirTargets() throws Exception {
        Social.signUp("settings");
        HomeActivity home = home();
        // This ProfileFragment is never attached to an activity, yet the settings fragment is then
        // looked up through HomeNavigator, so the test relies on openSettings reaching the shared
        // navigator.
        new ProfileFragment().openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = HomeNavigator.getInstance().findFragment("SETTING").getView().findViewById(R.id.recycler_settings);

        // pages and urls are parallel arrays: index i pairs a row title with the URL expected both
        // in the "webAdd" extra and in the WebView.
        int[] pages = {R.string.terms_of_service, R.string.faq, R.string.mission_tc};
        String[] urls = {"http://photos.example/tos.html", "http://photos.example/faq", "http://photos.example/#missions-section"};
        for (int i = 0; i < pages.length; i++) {
            settingsRow(rows, pages[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is
            // consumed before the next row is clicked.
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("webAdd"));
            // Building WebViewActivity from the captured intent and running setup checks that the
            // activity itself reads "webAdd" and loads that URL into its WebView.
            Activity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(ViewIds.web_view)).getLastLoadedUrl());
        }

        settingsRow(rows, R.string.rate_briviren).performClick();
        assertEquals("market://details?id=co.briviren.shuttapro", shadowOf(home).getNextStartedActivity().getDataString());

        settingsRow(rows, R.string.edit_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeNavigator.getInstance().findFragment("EDIT_PROFILE") instanceof EditProfileFragment);
    }

    /** After another user's profile, the Profile tab shows one's own, whose "more" opens Settings; Log out signs out. */
    @Test
    public void ownProfileMoreOpensSettingsWhoseLogOutSignsOut() throws Exception {
        ParseUser other = Social.signUp("other");
        Social.signUp("own");
        HomeActivity home = home();
        // Opening another user's profile first sets up the case under test: the Profile tab must
        // then show the signed-in user again, not keep the other record.
        home.getOnboardingController().showProfileUser(other); // as a tap on a name in the feed
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.navigation_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View more = HomeNavigator.getInstance().findFragment("PROFILE").getView().findViewById(R.id.fragment_profile_more_button_wrapper);
        // The "more" wrapper is expected to be visible here because the profile shown is one's
        // own.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = HomeNavigator.getInstance().findFragment("SETTING").getView().findViewById(R.id.recycler_settings);
        settingsRow(rows, R.string.log_out).performClick();
        // Logging out completes asynchronously, so await polls until the current user is one with
        // no object id, unlike the signed-up account.
        assertTrue(await(() -> ParseUser.getCurrentUser().getObjectId() == null));
    }

    /** Save stores the edited fields, alone while there is no picture, then with the camera photo as medium and small profile pictures. */
    @Test
    public void savingTheProfileStoresFieldsAndPictures() throws Exception {
        ParseUser me = Social.signUp("editor");
        home();
        // Navigates straight to the edit fragment by tag, with no arguments.
        HomeNavigator.getInstance().showCenterFragment("EDIT_PROFILE", null);
        shadowOf(Looper.getMainLooper()).idle();
        EditProfileFragment edit = (EditProfileFragment) HomeNavigator.getInstance().findFragment("EDIT_PROFILE");
        View view = edit.getView();
        // The name field is filled from the signed-in user's displayName.
        assertEquals(me.getString("displayName"), ((TextView) view.findViewById(R.id.et_full_name_profile)).getText().toString());

        ((TextView) view.findViewById(R.id.et_full_name_profile)).setText("New Name");
        ((TextView) view.findViewById(R.id.et_status_profile)).setText("Out taking photos");
        ((Spinner) view.findViewById(R.id.sp_gender_profile)).setSelection(1);
        ((Switch) view.findViewById(R.id.btn_private_account)).setChecked(true);
        // The query is built once and reused inside the await lambdas; each get fetches the user
        // from the server again.
        ParseQuery<ParseUser> query = ParseQuery.getQuery(ParseUser.class);
        // The first save happens while no picture is set, so only the text fields, gender and
        // privacy are expected on the server.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)); // no picture yet: the fields alone
        assertTrue(await(() -> "New Name".equals(query.get(me.getObjectId()).getString("displayName"))));

        // A capture result carries its thumbnail as a Bitmap under the "data" extra; here that is
        // a blank 80 by 80 bitmap.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        // Request code 2 is taken as a camera result, which the stored pictures checked below
        // confirm.
        edit.onActivityResult(2, Activity.RESULT_OK, shot); // the camera's thumbnail
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        // The wait is on the small picture, because the fields were already saved by the first
        // save; the full user is then read once.
        assertTrue(await(() -> query.get(me.getObjectId()).getParseFile("profilePictureSmall") != null));
        ParseUser saved = query.get(me.getObjectId());
        assertEquals("New Name", saved.getString("displayName"));
        assertEquals("Out taking photos", saved.getString("byLine"));
        // Spinner position 1 is stored as "Female", and the checked switch as the string "YES"
        // rather than a boolean.
        assertEquals("Female", saved.getString("gender"));
        assertEquals("YES", saved.getString("privateAccount"));
        assertNotNull(saved.getParseFile("profilePictureMedium").getUrl());
    }

    /** Taps the profile picture and then the sheet's "Choose photo". */
    private static void choosePhoto(HomeActivity home, EditProfileFragment edit) {
        // Each click is followed by idling so that the bottom sheet, and then the option's action,
        // have run before the next step.
        edit.getView().findViewById(R.id.img_edit_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by type among the activity's fragments; findFirst().get() throws
        // NoSuchElementException if it never opened.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OptionsBottomSheet).findFirst().get();
        sheet.getDialog().findViewById(ViewIds.option_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture provider that, like many document providers, has no file path column. */
    public static class PathlessPictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"picked.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** After a denial the gallery asks for its permission again; a picked picture without a file path changes nothing. */
    @Test
    public void deniedPictureSourcesAskAgainAndAPathlessPickIsSkipped() throws Exception {
        Social.signUp("picker");
        HomeActivity home = home();
        HomeNavigator.getInstance().showCenterFragment("EDIT_PROFILE", null);
        shadowOf(Looper.getMainLooper()).idle();
        EditProfileFragment edit = (EditProfileFragment) HomeNavigator.getInstance().findFragment("EDIT_PROFILE");
        // With the shadow set to show a rationale for storage permission, choosing a photo shows
        // an explanation dialog; its positive button must then request the permission again with
        // request code 3.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true); // denied once
        choosePhoto(home, edit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);

        // Once the permission is granted, choosing a photo starts the picker activity directly,
        // without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choosePhoto(home, edit);
        Robolectric.setupContentProvider(PathlessPictures.class, "pathless");
        ImageView picture = edit.getView().findViewById(R.id.img_edit_profile);
        Drawable before = picture.getDrawable();
        // Sends the picked Uri back as the result of the intent the picker was started with for a
        // result.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://pathless/1")));
        // assertSame checks object identity, so any newly set drawable, even an equal-looking one,
        // fails the test.
        assertSame(before, picture.getDrawable());
    }
}
