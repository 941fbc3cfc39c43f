package co.briviren.shuttapro.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.utils.AppPreferences;
import co.briviren.shuttapro.utils.AppUtils;
import co.briviren.shuttapro.widgets.RoundedImageView;
import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.util.ImageUtils;
import co.briviren.shuttalibrary.util.MediaUriUtils;
import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * saveProfile reads this view's drawable back as the bitmap to store, so whatever is displayed
     * here is what gets saved.
     */
    private RoundedImageView profileImage;
    private EditText firstNameTxt, lastNameTxt, displayNameTxt, byLineTxt,
            emailTxt;
    private LinearLayout privateAccountLayout;
    /**
     * Entries are in the fixed order male, female, other. Positions 0, 1 and 2 match the stored
     * values Male, Female and Other in both populateProfile and saveProfile.
     */
    private List<String> genderList;
    private Spinner genderSpinner;
    private ArrayAdapter<String> genderAdapter;
    /**
     * While the online photo loads, the progress bar shows and this label is hidden;
     * ImageLoadListener is handed this fragment.
     */
    TextView editLabel;
    Switch privateAccountBtn;
    ProgressBar progressBar;

    /**
     * Built on first use in showImageSourceDialog and reused on later taps.
     */
    OptionsBottomSheet imageSourceDialog;

    /**
     * Fills every form field from AppState.currentUser; with no user held, the form keeps its
     * layout defaults.
     */
    private void populateProfile() {

        ParseUser currentUser = AppState.currentUser;

        if (currentUser != null) {

            // Online, the photo comes from the user's medium picture file. Offline, it comes from
            // a map of locally stored medium profile paths keyed by user object id.
            if (AppState.isOnline) {
                ParseFile imageFile = currentUser.getParseFile("profilePictureMedium");

                if (imageFile != null) {

                    progressBar.setVisibility(View.VISIBLE);
                    editLabel.setVisibility(View.GONE);

                    com.bumptech.glide.RequestBuilder<Bitmap> thumbnailRequest =
                            com.bumptech.glide.Glide.with(this).asBitmap();

                    thumbnailRequest.load(imageFile.getUrl());

                    // The default circle shows until Glide delivers the bitmap into profileImage.
                    thumbnailRequest.apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.img_default_profile_circle));
                    thumbnailRequest.listener(new ImageLoadListener(this));
                    thumbnailRequest.into(profileImage);

                }
            } else {
                HashMap<String, String> paths = PhotoStorage.loadMediumProfilePaths(getContext());

                if (paths != null) {
                    // Looks up this user's stored path by object id and decodes that file into the
                    // image view.
                    String bitmapPath = paths.get(AppState.currentUser.getObjectId());
                    Bitmap bitmap = PhotoStorage.decodeBitmap(bitmapPath);
                    profileImage.setImageBitmap(bitmap);
                }
            }

            emailTxt.setText(currentUser.getString("email"));

            firstNameTxt.setText(currentUser.getString("firstName"));
            lastNameTxt.setText(currentUser.getString("lastName"));

            // fetchIfNeeded is a synchronous Parse call that fetches the user only if its data is
            // not loaded yet. On failure, the display name field keeps its layout text.
            try {
                String displayName =
                        currentUser.fetchIfNeeded().getString("displayName");

                if (displayName != null) {
                    displayNameTxt.setText(displayName);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            byLineTxt.setText(currentUser.getString("byLine"));

            String gender = currentUser
                    .getString("gender");

            // Male selects 0, Female selects 1, and any other non-null string selects 2. A missing
            // gender selects 0, so such a user shows as male.
            if (gender != null) {
                if ("Male".equals(gender))
                    genderSpinner.setSelection(0);
                else if ("Female".equals(gender))
                    genderSpinner.setSelection(1);
                else
                    genderSpinner.setSelection(2);
            } else {
                genderSpinner.setSelection(0);
            }

            String privateAccount = currentUser
                    .getString("privateAccount");
            // Only the exact string YES checks the switch and other values uncheck it; null leaves
            // the switch as laid out.
            if (privateAccount != null) {
                if (privateAccount.equals("YES")) {
                    privateAccountBtn.setChecked(true);
                } else {
                    privateAccountBtn.setChecked(false);
                }
            }
        }

    }

    /**
     * Choose a photo from the devices galley
     */
    private void pickImageFromGallery() {
        // Request code 3 routes the picked image to loadImageFromUri in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
    }

    /**
     * Initialise the gender dropdown list
     */
    private void setupGenderSpinner() {
        // The order added here fixes the position-to-gender mapping used when loading and saving.
        genderList = new ArrayList<>();
        genderList.add(getString(R.string.male));
        genderList.add(getString(R.string.female));
        genderList.add(getString(R.string.other));

        if (getContext() != null) {
            genderAdapter = new ArrayAdapter<>(
                    getContext(),
                    android.R.layout.simple_spinner_item, genderList);
        }

        genderAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The text fields share this fragment's onClick, which only shows the cursor. The photo and
     * the private-account row get their own listeners.
     */
    private void setupClickListeners() {
        emailTxt.setOnClickListener(this);
        byLineTxt.setOnClickListener(this);
        displayNameTxt.setOnClickListener(this);
        lastNameTxt.setOnClickListener(this);
        firstNameTxt.setOnClickListener(this);

        profileImage.setOnClickListener(new ProfileImageClickListener(this));
        privateAccountLayout.setOnClickListener(new CheckBoxToggleListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            // Gallery result: the returned content URI is resolved to a file path, decoded and
            // shown.
            if (requestCode == 3 && getActivity() != null && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    loadImageFromUri(data.getData());
                }
            }

            // Camera result: with no output file requested, the capture intent returns only a
            // small thumbnail bitmap in the data extra, and that is what gets shown.
            if (requestCode == 2 && getActivity() != null && resultCode == Activity.RESULT_OK
                    && data != null && data.getExtras() != null) {
                Bitmap captureImg = (Bitmap) data.getExtras().get("data");
                profileImage.setImageBitmap(captureImg);
            }
        }
    }

    /**
     * Only the text fields registered in setupClickListeners use this listener; the cast needs the
     * view to be an EditText.
     */
    @Override
    public void onClick(View view) {
        ((EditText) view).setCursorVisible(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // Keeps the soft keyboard hidden when the screen opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // The adapter is created here so it exists when onCreateView attaches it to the spinner.
        setupGenderSpinner();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Shown because buildView calls setHasOptionsMenu(true); the save item is handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return buildView(inflater, container);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.action_save) {
            // A checked switch is saved as YES and an unchecked one as NO, the values
            // populateProfile reads back.
            saveProfile(firstNameTxt.getText().toString(),
                    lastNameTxt.getText().toString(),
                    displayNameTxt.getText().toString(), emailTxt
                            .getText().toString(),
                    byLineTxt.getText().toString(), genderSpinner
                            .getSelectedItemPosition(),
                    privateAccountBtn.isChecked() ? "YES" : "NO");
        }

        // Always falls through to super, so the save item does not report itself as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is read. Code 2 resumes the camera and code 3 the gallery. A
        // denial for any code shows an error dialog with SettingsDismissListener.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 2:

                    takePhoto();

                    break;
                case 3:

                    pickImageFromGallery();

                    break;
            }
        } else {
            new DialogHelper(getContext(), new SettingsDismissListener(this)).showError(null,
                    R.string.facebook_missing_permissions, true, false);
        }
    }

    /**
     * A static bridge that lets other classes in this package reach the private camera check.
     */
    static void requestCameraPermission(EditProfileFragment fragment, Activity activity) {
        fragment.checkCameraPermission(activity);
    }

    /**
     * Inflates the layout, installs the toolbar, binds every view, then attaches listeners and
     * data. The listeners and data come last because they write to the fields found here.
     */
    private View buildView(LayoutInflater inflater, ViewGroup container) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        // All five text fields share the sans-serif typeface.
        Typeface typeFace = Typeface.SANS_SERIF;

        // The toolbar replaces the action bar only when the activity already has one. It then gets
        // an up arrow and the edit-profile title.
        if (getActivity() != null && ((AppCompatActivity) getActivity())
                .getSupportActionBar() != null) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity())
                    .setSupportActionBar(toolbar);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle(getString(R.string.edit_profile));
        }

        firstNameTxt = view.findViewById(R.id.et_first_name_profile);
        firstNameTxt.setTypeface(typeFace);

        lastNameTxt = view.findViewById(R.id.et_last_name_profile);
        lastNameTxt.setTypeface(typeFace);

        displayNameTxt = view.findViewById(R.id.et_full_name_profile);
        displayNameTxt.setTypeface(typeFace);

        byLineTxt = view.findViewById(R.id.et_status_profile);
        byLineTxt.setTypeface(typeFace);

        emailTxt = view.findViewById(R.id.et_email_profile);
        emailTxt.setTypeface(typeFace);

        progressBar = view.findViewById(R.id.progress_bar);
        editLabel = view.findViewById(R.id.edit);

        profileImage = view.findViewById(R.id.img_edit_profile);
        profileImage.setBGColor(R.color.dark_gray);

        privateAccountBtn = view.findViewById(R.id.btn_private_account);
        privateAccountLayout = view.findViewById(R.id.linear_private_account_profile);

        genderSpinner = view.findViewById(R.id.sp_gender_profile);

        genderSpinner.clearFocus();
        // The adapter built in onCreate supplies the three gender entries.
        genderSpinner.setAdapter(genderAdapter);

        setupClickListeners();

        populateProfile();

        return view;
    }

    /**
     * Show the dialog to take or choose a profile photo
     */
    final void showImageSourceDialog() {

        // Built once; later calls reshow the same sheet with the same two listeners.
        if (imageSourceDialog == null) {
            OptionsBottomSheet.OptionsBottomSheetBuilder optionsDialogBuilder =
                    new OptionsBottomSheet.OptionsBottomSheetBuilder();

            // Option 1 takes a photo and option 2 chooses one; UNSET is passed as the builder's
            // second argument for both.
            optionsDialogBuilder.setOption1(R.string.action_take_photo, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);
            optionsDialogBuilder.setOption2(R.string.action_choose_photo, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);

            imageSourceDialog = optionsDialogBuilder.build();
            imageSourceDialog.setOption1Listener(new TakePhotoClickListener(this));
            imageSourceDialog.setOption2Listener(new ChoosePhotoClickListener(this));

        }

        // Shown through HomeNavigator's fragment manager, not this fragment's child manager.
        imageSourceDialog.show(HomeNavigator.getInstance().getFragmentManager(), imageSourceDialog.getTag());
    }

    /**
     * Check if the write to external storage permission is enabled
     */
    final void checkStoragePermission(Activity activity) {

        // With the permission held, the gallery opens at once. Otherwise the rationale dialog
        // appears, also after an earlier denial, and its OK asks for the permission.
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (getActivity() != null) {

                showRationaleDialog("You need to allow access to External Storage",
                        new StoragePermissionListener(this));

            }
        } else {
            pickImageFromGallery();
        }
    }

    /**
     * Check if the use crema permission is enabled
     *
     * @param activity The current activity instance
     */
    private void checkCameraPermission(Activity activity) {

        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        // Follows the same flow as the storage check. Without the permission, the rationale
        // dialog's OK goes to CameraPermissionListener; with it, the camera opens at once.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (getActivity() != null) {

                showRationaleDialog("You need to allow access to Camera",
                        new CameraPermissionListener(this));

            }
        } else {

            takePhoto();

        }
    }

    /**
     * Show a rationale dialog if the user hasn't accepted the permission
     *
     * @param message       The message to show
     * @param clickListener The click listener
     */
    private void showRationaleDialog(String message, DialogInterface.OnClickListener clickListener) {
        // Without a context no dialog appears, so the listener passed in never runs.
        if (getContext() != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setMessage(
                    message).setPositiveButton("OK", clickListener);

            dialog.create().show();
        }
    }

    /**
     * Open the camera to take a photo
     */
    private void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Starts only when an app can handle the capture intent; otherwise the request silently
        // does nothing.
        if (getActivity() != null && cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(cameraIntent, 2);
        }
    }

    /**
     * Load the chosen image into the profile UI
     *
     * @param uri The uri pointing to the image to load
     */
    private void loadImageFromUri(Uri uri) {
        // A null URI or a detached fragment leaves the current image unchanged.
        if (uri != null) {

            if (getActivity() != null) {

                // The MediaStore DATA column holds the file path behind the content URI, which
                // BitmapFactory needs to decode the file.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);

                if (cursor != null) {
                    // Move to first row; with none, or no path column, there is no path to read.
                    if (!cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0) {
                        cursor.close();
                        return;
                    }

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgDecode = cursor.getString(columnIndex);
                    // The cursor is closed once the path is read and before the slower decode.
                    cursor.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(imgDecode);

                    // Rotates the decoded bitmap by the rotation MediaUriUtils reports for the URI
                    // before showing it.
                    bitmap = ImageUtils.rotateBitmap(bitmap, MediaUriUtils.getImageRotation(getContext(), uri));

                    if (this.profileImage != null) {
                        this.profileImage.setImageBitmap(bitmap);
                    }
                }
            }

        }
    }

    /**
     * Writes every field onto AppState.currentUser first. The shown bitmap then decides between an
     * online save with pictures, an offline local image, or a plain online save.
     */
    private void saveProfile(String userFirstName, String userLastName,
                             String userDisplayName, String userEmail, String userSummary,
                             int gender,
                             String privateAccount) {
        AppState.currentUser.put("firstName", userFirstName);
        AppState.currentUser.put("lastName", userLastName);

        // Only an exactly empty display name falls back to first and last name joined by a space,
        // so first X and last Y give X Y.
        AppState.currentUser
                .put("displayName", userDisplayName.isEmpty() ? userFirstName + " " + userLastName : userDisplayName);

        // Set email and make sure it is not null
        if (userEmail != null && !userEmail.trim().isEmpty()) {
            try {
                // If either write throws, the message is shown in a dialog and the rest of the
                // save still goes ahead.
                AppState.currentUser.put("email", userEmail);
                AppState.currentUser.setEmail(userEmail);
            } catch (Exception e) {
                DialogHelper dialogHelper = new DialogHelper(getContext());
                dialogHelper.showMessage(null, e.getMessage(),
                        true, false);
            }
        }

        // emailAddress is written even when the text is blank, unlike email above.
        if (userEmail != null) {
            AppState.currentUser.put("emailAddress", userEmail);
        }

        AppState.currentUser.put("byLine", userSummary);

        // The spinner position maps back to the stored value: 0 to Male, 1 to Female, anything
        // else to Other.
        if (gender == 0) {
            AppState.currentUser.put("gender", "Male");
        } else if (gender == 1) {
            AppState.currentUser.put("gender", "Female");
        } else {
            AppState.currentUser.put("gender", "Other");
        }

        AppState.currentUser.put("privateAccount",
                privateAccount);

        Bitmap profileBitmap = null;

        try {
            // Anything other than a BitmapDrawable throws here and is caught. profileBitmap stays
            // null, and online only the fields above are saved.
            profileBitmap = ((BitmapDrawable) profileImage
                    .getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (profileBitmap != null) {
            // The bitmap is scaled through ImageUtils.scaleToSize with target 300 before any
            // upload or local store.
            Bitmap profileBitmapScaled = ImageUtils.scaleToSize(profileBitmap, 300, true);

            // Marks the profile as having a custom image, both online and offline.
            AppState.currentUser.put("customProfileImage", "1");

            if (AppState.isOnline) {
                final ProgressDialog dialog = new ProgressDialog(getContext());
                dialog.setMessage("Saving...");
                dialog.show();

                if (profileBitmapScaled != null) {
                    ParseFile file = AppUtils.toParseFile(profileBitmapScaled, "profile_medium.jpg");

                    // The small picture is half the scaled size in each dimension with integer
                    // division, so 300 by 201 becomes 150 by 100.
                    Bitmap smallProfile =
                            ImageUtils.resize(profileBitmapScaled, profileBitmapScaled.getWidth() / 2,
                                    profileBitmapScaled.getHeight() / 2);

                    ParseFile smallImage = AppUtils.toParseFile(smallProfile, "profile_small.jpg");

                    // The medium and small files go into the fields that populateProfile and other
                    // readers use.
                    AppState.currentUser.put("profilePictureMedium", file);
                    AppState.currentUser.put("profilePictureSmall", smallImage);
                }

                // One background save sends the fields and picture fields together; SavedCallback
                // gets this fragment and the progress dialog.
                AppState.currentUser.saveInBackground(new SavedCallback(this, dialog));
            } else {
                // Offline, the scaled image is stored locally under the user's object id, and a
                // preference records that the profile needs updating.
                PhotoStorage.postDelayedImage(getContext(), profileBitmapScaled, AppState.currentUser.getObjectId());
                AppPreferences.setNeedUpdateProfile(getContext(), true);
            }
        } else if (AppState.isOnline) {
            // Online with no usable bitmap, only the fields written above are saved.
            final ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setMessage("Saving...");
            dialog.show();
            AppState.currentUser.saveInBackground(new SavedCallback(this, dialog));
        } else {
            // Offline with no bitmap, the changed fields stay only on the in-memory user, with no
            // save and no update flag.
            timber.log.Timber.e("Bitmap is null");
        }
    }
}
