/*
 * Shows one photo full screen with overlay menus and actions. createPhotoView binds the views and
 * loads the like state, owner image, size, caption and listeners. onResume fills the like and
 * comment counts either from values passed in through setLikeCount and setCommentCount or from two
 * rx count streams, which onStop ends. Most actions branch on AppState.isOnline: online they call
 * Parse in the background, and offline they change only PhotoStorage on the device. Small listener
 * classes in the package call back into this fragment through its package-private fields and
 * static bridges.
 */
package co.briviren.shuttapro.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.HomeNavigator;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.TagListAdapter;
import co.briviren.shuttapro.feed.ActivityFeed;
import co.briviren.shuttapro.helpers.OnboardingController;
import co.briviren.shuttapro.helpers.QueryHelper;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.model.Venue;
import co.briviren.shuttapro.storage.PhotoStorage;
import co.briviren.shuttapro.widgets.SpaceTokenizer;
import co.briviren.shuttapro.widgets.ToggleTextView;
import co.briviren.shuttalibrary.ui.DateUtils;
import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.util.DateFormatter;
import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Static, so every instance shares one photo. It must be set before the view is created,
     * because createPhotoView fills the photo-specific parts only when it is non-null.
     */
    public static Photo currentPhoto = null;

    /**
     * Starts true, so the first toggleMenu call hides the menus.
     */
    private boolean menuShown = true ;

    protected ProgressBar progressBar;
    boolean isOwner = false;
    private boolean hasCaption = false;
    /**
     * -1 marks a total as not yet known. onResume loads counts from the server only while both
     * totals are still negative.
     */
    int likeTotal = -1;
    int commentTotal = -1;
    private Button closeButton;
    RelativeLayout headerMenu;
    private RelativeLayout photoInfo;
    private RelativeLayout footerMenu;
    TagListAdapter suggestionAdapter;
    private OptionsBottomSheet actionSheet;
    /**
     * While true, showMenuIfReady leaves the menus as they are.
     */
    private boolean frozen ;
    ImageView heartIcon;
    Button likeButton;
    ToggleTextView caption;
    View divider;
    boolean menuHidden;
    private Button shareButton;
    private Button moreButton;
    private Button commentButton;
    private TextView likeCount;
    private TextView commentCount;
    /**
     * Counts the finished steps of an online delete. onPhotoDeleted acts only when this reaches 3.
     */
    int pendingAction;
    private OnboardingController navigator;
    private rx.Subscription likesSubscription;
    private rx.Subscription commentsSubscription;
    ArrayAdapter<String> hashTagAdapter;

    /**
     * Does nothing until pendingAction is 3. It then shows the deleted message, resets the counter
     * to 0 so a later call does not repeat it, and asks the HomeActivity to go back.
     */
    private void onPhotoDeleted() {
        // pending action 3 means the photo has been deleted
        if (pendingAction == 3) {
            DialogHelper builder = new DialogHelper(getContext());
            builder.showSuccess (null, R.string.deleted, false, false);
            pendingAction = 0;
            // The cast throws if the host is not a HomeActivity, and getActivity returns null once
            // the fragment is detached. Both cases are caught and printed, so a late callback does
            // not crash.
            try {
                HomeActivity activity = (HomeActivity) getActivity();
                activity.onBackRequested();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * fetchIfNeeded loads the photo from Parse on the calling thread when its data is not present
     * yet. A ParseException is printed and leaves the string null, so the matching setter is
     * skipped. Text that is not a number makes Float.parseFloat throw NumberFormatException, which
     * is not caught here.
     */
    private void loadPhotoSize() {
        String heightStr = null;
        String widthStr = null;
        try {
            heightStr = currentPhoto.fetchIfNeeded().getString("photoHeight");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (heightStr != null) {
            float photoHeight = Float.parseFloat(heightStr);
            currentPhoto.setZoom(photoHeight);
        }

        try {
            widthStr = currentPhoto.fetchIfNeeded().getString("photoWidth");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (widthStr != null) {
            float photoWidth = Float.parseFloat(widthStr);
            currentPhoto.setRotation(photoWidth);
        }
    }

    /**
     * The user counts as owner when the signed-in user's object id equals currentPhoto.getTag().
     * Owners get a sheet with add or edit caption plus delete, and everyone else gets a single
     * report option. The sheet is shown through HomeNavigator's fragment manager and kept in
     * actionSheet so dismissActionSheet can close it.
     */
    private void showMoreMenu() {
        if (AppState.currentUser != null && AppState.currentUser.getObjectId() != null
                && AppState.currentUser.getObjectId().equals(currentPhoto.getTag())) {
            isOwner = true;
        }

        if (isOwner) {
            if (currentPhoto.getNotes() != null && !currentPhoto.getNotes().trim().isEmpty()) {
                hasCaption = true;
            }
            OptionsBottomSheet.OptionsBottomSheetBuilder builder = new OptionsBottomSheet.OptionsBottomSheetBuilder();
            builder.setOption1(hasCaption ? R.string.edit_caption : R.string.add_caption, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);
            // Inside this branch isOwner is true, so option two is always delete.
            builder.setOption2(isOwner ? R.string.delete : R.string.report, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);
            actionSheet = builder.build();
            actionSheet.setOption1Listener(new EditCaptionClickListener(this));
            actionSheet.setOption2Listener(new DeleteOrReportClickListener(this));
        } else {
            OptionsBottomSheet.OptionsBottomSheetBuilder builder = new OptionsBottomSheet.OptionsBottomSheetBuilder();
            builder.setOption1(R.string.report, OptionsBottomSheet.OptionsBottomSheetBuilder.UNSET);
            actionSheet = builder.build();
            actionSheet.setOption1Listener(new ReportClickListener(this));
        }
        actionSheet.show(HomeNavigator.getInstance().getFragmentManager(), actionSheet.getTag());
    }

    /**
     * Closes the options sheet first, then opens a dialog prefilled with the caption text as
     * currently shown. The editor gets its suggestion adapters and listeners from
     * setupCaptionEditor. The save listener receives both the editor and the dialog.
     */
    private void showEditCaptionDialog() {
        dismissActionSheet();
        final Dialog editCaptionDialog = new Dialog(getContext());
        editCaptionDialog.setContentView(R.layout.dialog_edit_caption);
        MultiAutoCompleteTextView editText = (MultiAutoCompleteTextView) editCaptionDialog.findViewById(R.id.edit_caption);
        Button saveButton = (Button) editCaptionDialog.findViewById(R.id.btn_save_caption);
        Button clearButton = (Button) editCaptionDialog.findViewById(R.id.btn_clear_caption);
        editText.setText(caption.getText());
        setupCaptionEditor(editText);
        saveButton.setOnClickListener(new CaptionSaveClickListener(this, editText, editCaptionDialog));
        clearButton.setOnClickListener(new ClearTextClickListener(this, editText));
        editCaptionDialog.show();
    }

    /**
     * Static bridge that lets other classes in this package call the private
     * showEditCaptionDialog.
     */
    static void openCaptionEditor(PhotoDetailFragment fragment) {
        fragment.showEditCaptionDialog();
    }

    /**
     * Static bridge that lets the three delete callbacks call the private onPhotoDeleted. Each
     * adds one to pendingAction first, so the last of them to finish acts.
     */
    static void onDeleteStepDone(PhotoDetailFragment fragment) {
        fragment.onPhotoDeleted();
    }

    /**
     * A tap on the owner's name or avatar opens the owner's profile.
     */
    final void openOwnerProfile() {
        showOwnerProfile();
    }

    private void showOwnerProfile() {
        // Which profile opens depends on the mode: the owner object when isOnline is set,
        // otherwise the id from getTag().
        if (AppState.isOnline) {
            navigator.showProfileUser(currentPhoto.getOwner());
        } else {
            navigator.showProfileById(currentPhoto.getTag());
        }
    }

    /**
     * Dispatches on the clicked view's id. Comment and like both go through trackAction, which
     * differs only in the flag passed, and more opens the options sheet.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_comment) {
            if (id != R.id.btn_like) {
                if (id == R.id.btn_more) {
                    showMoreMenu();
                }
            } else {
                trackAction(true);
            }
        } else {
            trackAction(false);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The host must be a HomeActivity, or the cast throws. navigator is used later to open the
        // owner's profile.
        navigator = ((HomeActivity) getActivity()).getOnboardingController();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return createPhotoView(inflater, container);
    }

    /**
     * Counts are refreshed on every resume. If either total is known, both are shown as stored.
     * For example, likeTotal 3 with commentTotal -1 shows "3" likes and hides the comment count,
     * because updateCount hides anything not above zero. Counts are loaded only when both are
     * negative.
     */
    public void onResume() {
        super.onResume();
        if (currentPhoto != null) {
            if (likeTotal >= 0 || commentTotal >= 0) {
                updateCount(true, likeTotal);
                updateCount(false, commentTotal);
            } else {
                loadCounts(currentPhoto);
            }
        }
    }

    public void onStop() {
        super.onStop();
        // Ending the subscriptions stops count results from reaching a stopped fragment. The null
        // checks cover the cases where loadCounts never ran or an observable was null.
        if (likesSubscription != null && !likesSubscription.isUnsubscribed()) {
            likesSubscription.unsubscribe();
        }
        if (commentsSubscription != null && !commentsSubscription.isUnsubscribed()) {
            commentsSubscription.unsubscribe();
        }
    }

    /**
     * Views are made visible before they fade to full alpha, because a fade alone would not show a
     * view that is invisible or gone. Hiding only starts the fades, passing makeInvisible as true
     * to AnimateVisibilityListener.
     */
    private void setMenuVisible(boolean makeVisible) {
        if (makeVisible) {
            headerMenu.setVisibility(View.VISIBLE);
            photoInfo.setVisibility(View.VISIBLE);
            footerMenu.setVisibility(View.VISIBLE);
            fadeView(headerMenu, 1f, false);
            fadeView(photoInfo, 1f, false);
            fadeView(footerMenu, 1f, false);
        } else {
            fadeView(headerMenu, 0f, true);
            fadeView(photoInfo, 0f, true);
            fadeView(footerMenu, 0f, true);
        }
    }

    /**
     * The parameter shadows the static field, so the photo passed in is the one reported. With no
     * photo, an error dialog is shown. The online path leaves the progress dialog showing and
     * hands it to ReportPhotoCallback.
     */
    void reportPhoto(Photo currentPhoto) {
        dismissActionSheet();
        if (currentPhoto != null) {
            final ProgressDialog reportDialog = new ProgressDialog(getContext());
            reportDialog.setMessage("Reporting...");
            reportDialog.show();
            if (AppState.isOnline) {
                // The report is stored as an Activity row of type "reported" that points to the
                // photo by id and goes from the current user to the photo's owner.
                ParseObject activity = ParseObject.create("Activity");
                activity.put("type", "reported");
                activity.put("photo", ParseObject.createWithoutData("Photo", currentPhoto.getObjectId()));
                activity.put("fromUser", ParseUser.getCurrentUser());
                activity.put("toUser", currentPhoto.getOwner());
                activity.saveInBackground(new ReportPhotoCallback(this, reportDialog) );
            } else {
                reportDialog.dismiss();
                // Without isOnline nothing is sent to the server: the photo is only
                // unmarked locally and success is reported.
                PhotoStorage.markPhotoPendingDone(getContext(), currentPhoto);
                DialogHelper builder = new DialogHelper(getContext());
                builder.showSuccess (null, R.string.report_photo_message,  false, false);
            }
        } else {
            DialogHelper builder = new DialogHelper(getContext());
            builder.showError(null, R.string.report_failed,  true, false);
        }
    }

    /**
     * Passes false where toggleLike passes true, and passes FavoriteStateListener so the result
     * comes back to this fragment.
     */
    private void loadLikeState(Photo photo) {
        FavoriteStateListener listener = new FavoriteStateListener(this);
        QueryHelper.toggleLike(photo, false, listener);
    }

    /**
     * Grows the centre heart to full scale and opacity over 200 ms, and FadeInAnimatorListener
     * receives the animation events. ViewPropertyAnimator starts on its own on the next frame, so
     * no start call is needed.
     */
    private void animateHeart() {
        ViewPropertyAnimator animator = heartIcon.animate();
        animator.setDuration(200);
        animator.scaleX(1.0f);
        animator.scaleY(1.0f);
        animator.alpha(1.0f);
        animator.setListener(new FadeInAnimatorListener(this));
    }

    protected void dismissActionSheet() {
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
    }

    protected void toggleLike() {
        // Does nothing unless isOnline is set. The icon, the count and the flag change
        // before the server call, and since the listener is null the result never reaches this
        // screen.
        if (AppState.isOnline) {
            // Example: on an unliked photo, likeTotal 4 becomes 5, the flag becomes true and the
            // red heart is shown. On the days that DateUtils.isOctober31OrNovember1 accepts,
            // pumpkin icons replace the hearts.
            if (currentPhoto.isFlagged()) {
                currentPhoto.setFlagged(false);
                likeTotal--;
                if(DateUtils.isOctober31OrNovember1()) {
                    likeButton.setBackgroundResource(R.drawable.ic_pumpkin_empty_black_24dp);
                    heartIcon.setImageResource(R.drawable.ic_pumpkin_empty_24dp);
                } else {
                    likeButton.setBackgroundResource(R.drawable.ic_heart_black_24dp);
                    heartIcon.setImageResource(R.drawable.ic_heart_white_24dp);
                }
            } else {
                likeTotal++;
                currentPhoto.setFlagged(true);
                if(DateUtils.isOctober31OrNovember1()) {
                    likeButton.setBackgroundResource(R.drawable.ic_pumpkin_selected_24dp);
                    heartIcon.setImageResource(R.drawable.ic_pumpkin_selected_24dp);
                } else {
                    likeButton.setBackgroundResource(R.drawable.ic_heart_filled_red_24dp);
                    heartIcon.setImageResource(R.drawable.ic_heart_filled_red_24dp);
                }
            }

            likeCount.setText(String.format(getResources().getString(R.string.count), likeTotal));
            animateHeart();
            QueryHelper.toggleLike(currentPhoto, true, null);
        }
    }

    /**
     * menuShown is the only record of whether the menus are shown, and each call flips it and
     * applies the new value.
     */
    protected void toggleMenu() {
        if (menuShown) {
            menuShown = false;
        } else {
            menuShown = true;
        }
        setMenuVisible(menuShown);
    }

    public void showMenuIfReady() {
        // The null checks cover calls made before createPhotoView has bound the views. frozen
        // keeps the menus from coming back.
        if (!frozen && headerMenu != null && photoInfo != null && caption != null && footerMenu != null) {
            setMenuVisible(true);
        }
    }

    /**
     * As in reportPhoto, the parameter shadows the static field. Online, the delete runs in the
     * background and PhotoDeleteCallback gets the progress dialog. Offline, the photo is marked
     * pending in PhotoStorage and removed from two stored state lists, then success is shown and
     * the screen goes back.
     */
    void deletePhoto(final Photo currentPhoto ) {
        dismissActionSheet();
        if (currentPhoto != null) {
            if (AppState.isOnline) {
                final ProgressDialog reportDialog = new ProgressDialog(getContext());
                reportDialog.setMessage("Deleting...");
                reportDialog.show();
                currentPhoto.deleteInBackground(new PhotoDeleteCallback(this, reportDialog, currentPhoto));
            } else {
                PhotoStorage.markPhotoPending(getContext(), currentPhoto);
                // An offline delete needs AppState.currentUser to be set, because its object id
                // selects which stored lists are read and written.
                List<Venue> photoStates = PhotoStorage.loadPhotoStates(getContext(), AppState.currentUser.getObjectId(), false, false);
                if (photoStates != null && photoStates.size() > 0) {
                    // Looping over a copy lets matching entries be removed from the original
                    // without a ConcurrentModificationException. Entries match by title, and the
                    // list is saved after each removal. Example: three entries, two of them with
                    // the photo's title, leave one entry, and the list is written twice.
                    for (Venue photoState : new ArrayList<>(photoStates)) {
                        if (photoState.getTitle().equals(currentPhoto.getTitle())) {
                            photoStates.remove(photoState);
                            PhotoStorage.updatePhotoStateList(getContext(), photoStates, AppState.currentUser.getObjectId(), false, false);
                        }
                    }
                }

                // The same pass runs again on the list loaded with the third argument true.
                photoStates = PhotoStorage.loadPhotoStates(getContext(), AppState.currentUser.getObjectId(), true, false);
                if (photoStates != null && photoStates.size() > 0) {
                    for (Venue photoState : new ArrayList<>(photoStates)) {
                        if (photoState.getTitle().equals(currentPhoto.getTitle())) {
                            photoStates.remove(photoState);
                            PhotoStorage.updatePhotoStateList(getContext(), photoStates, AppState.currentUser.getObjectId(), true, false);
                        }
                    }
                }

                DialogHelper builder = new DialogHelper(getContext());
                builder.showSuccess (null, R.string.deleted, false, false);

                HomeActivity activity = (HomeActivity) getActivity();
                activity.onBackRequested();
            }
        } else {
            DialogHelper builder = new DialogHelper(getContext());
            builder.showError(null, R.string.delete_failed,  true, false);
        }
    }

    /**
     * getActivity is checked because getResources throws once the fragment is detached, which can
     * happen when a count arrives late. A count of zero or below hides the label with INVISIBLE,
     * which keeps its space in the layout. For example, updateCount(false, 0) hides the comment
     * count.
     */
    void updateCount(boolean isLike, int countT) {
        if (getActivity() != null) {
            if (countT > 0) {
                if (isLike) {
                    likeCount.setText(String.format(getResources().getString(R.string.count), countT));
                    likeCount.setVisibility(View.VISIBLE);
                } else {
                    commentCount.setText(String.format(getResources().getString(R.string.count), countT));
                    commentCount.setVisibility(View.VISIBLE);
                }
            } else if (isLike) {
                likeCount.setVisibility(View.INVISIBLE);
            } else {
                commentCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inflates the detail layout and stores in fields the views that other methods use. The root
     * click listener and the like-state request are set up even without a photo. The profile image
     * and size need both isOnline and a photo, while the date, name, caption and button listeners
     * need only the photo.
     */
    protected View createPhotoView(LayoutInflater inflater, ViewGroup container) {
        View mainView = inflater.inflate(R.layout.fragment_base_detail, container, false);

        this.progressBar = (ProgressBar) mainView.findViewById(R.id.progress_bar);
        divider = mainView.findViewById(R.id.divider_photo_detail);
        caption = (ToggleTextView) mainView.findViewById(R.id.caption);
        closeButton = (Button) mainView.findViewById(R.id.btn_close);
        ImageView photoUserIcon = (ImageView) mainView.findViewById(R.id.img_photo_user);
        heartIcon = (ImageView) mainView.findViewById(R.id.img_heart_center);
        TextView photoUsername = (TextView) mainView.findViewById(R.id.username);
        photoInfo = (RelativeLayout) mainView.findViewById(R.id.photo_info);
        shareButton = (Button) mainView.findViewById(R.id.btn_share);
        moreButton = (Button) mainView.findViewById(R.id.btn_more);
        likeButton = (Button) mainView.findViewById(R.id.btn_like);
        TextView photoDateText = (TextView) mainView.findViewById(R.id.txt_time);
        likeCount = (TextView) mainView.findViewById(R.id.num_like);
        commentCount = (TextView) mainView.findViewById(R.id.num_comment);
        commentButton = (Button) mainView.findViewById(R.id.btn_comment);
        headerMenu = (RelativeLayout) mainView.findViewById(R.id.header_menu);
        footerMenu = (RelativeLayout) mainView.findViewById(R.id.footer_menu);

        mainView.setOnClickListener(new MenuToggleClickListener(this));
        loadLikeState(currentPhoto);
        // The profile image and size are loaded only in isOnline mode.
        if (AppState.isOnline) {
            if (currentPhoto != null) {
                loadProfileImage(photoUserIcon);
                loadPhotoSize();
            }
        }

        if (currentPhoto != null) {
            photoDateText.setText(DateFormatter.formatTime(currentPhoto.getCreatedAt()));
            photoUsername.setText(currentPhoto.getLocation());
            photoUsername.setOnClickListener(new RefreshClickListener2(this));
            photoUserIcon.setOnClickListener(new RetryClickListener(this));
            showCaption(currentPhoto);
            setButtonListeners(this);
        }
        return mainView;
    }

    /**
     * A caption that is null, empty or only whitespace hides both the caption and the divider with
     * GONE, so they take no space. Otherwise both are shown and ExpandCollapseListener is attached
     * to the caption.
     */
    private void showCaption(Photo currentPhoto) {
        String captionT = currentPhoto.getNotes();
        if (captionT != null && !captionT.trim().isEmpty()) {
            divider.setVisibility(View.VISIBLE);
            caption.setText(captionT);
            caption.setVisibility(View.VISIBLE);
            caption.setListener(new ExpandCollapseListener(this));
        } else {
            caption.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the caller supply a known total, so onResume shows it instead of loading counts.
     */
    public void setLikeCount(int likeCount) {
        this.likeTotal = likeCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentTotal = commentCount;
    }

    /**
     * Hides all overlay views at once, without the fade that setMenuVisible uses, then asks
     * HomeNavigator for the "LIKE" or "COMMENT" centre fragment. The IS_LIKE flag in the bundle
     * carries the same choice.
     */
    private void trackAction(boolean isLike) {
        headerMenu.setVisibility(View.GONE);
        photoInfo.setVisibility(View.GONE);
        caption.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        footerMenu.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_LIKE", isLike);
        if (isLike) {
            HomeNavigator.getInstance().showCenterFragment("LIKE", bundle);
        } else {
            HomeNavigator.getInstance().showCenterFragment("COMMENT", bundle);
        }
    }

    /**
     * Glide loads getCategory() when it is present, or else the default profile drawable by
     * resource id, which is why both are cast to Object. RESOURCE disk caching stores the decoded,
     * cropped image rather than the source data. BitmapLoadListener receives the load result.
     */
    private void loadProfileImage(ImageView photoUserIcon) {
        com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(this).asBitmap();
        builder.load(currentPhoto.getCategory() != null ? (Object) currentPhoto.getCategory()
                : (Object) Integer.valueOf(R.drawable.img_default_profile));
        builder.apply(new com.bumptech.glide.request.RequestOptions().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE));
        builder.listener(new BitmapLoadListener(this));
        builder.into(photoUserIcon);
    }

    private void setButtonListeners(View.OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
        shareButton.setOnClickListener(onClickListener);
        moreButton.setOnClickListener(onClickListener);
        likeButton.setOnClickListener(onClickListener);
        commentButton.setOnClickListener(onClickListener);
    }

    /**
     * Pops the top back-stack entry and turns off the activity transition animation. A null
     * activity or a fragment manager error is caught and logged, and the call then does nothing.
     */
    protected void closeView(View mainView, Float fromScaleX, Float fromScaleY, Float toScaleX, Float toScaleY) {
        try {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().overridePendingTransition(0, 0);
        } catch (Exception ex) {
            timber.log.Timber.d("closeDisplayView(): exception %s", ex.getMessage());
        }
    }

    /**
     * Builds two ActivityFeed count streams, one for likes and one for comments. A null observable
     * means no subscription, and its field keeps its earlier value. Work runs on the io scheduler
     * and results arrive on the main thread, so the subscribers can update views. The
     * subscriptions are kept so that onStop can end them.
     */
    private void loadCounts(Photo photo) {

        ActivityFeed likeFeed = new ActivityFeed(true, true, photo);
        rx.Observable<Integer> likesObservable = likeFeed.getCountObservable();
        if (likesObservable != null) {
            likesSubscription = likesObservable.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LikeCountSubscriber(this));
        }

        ActivityFeed commentFeed = new ActivityFeed(false, true, photo);
        rx.Observable<Integer> commentObservable = commentFeed.getCountObservable();
        if (commentObservable != null) {
            commentsSubscription = commentObservable.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CommentCountSubscriber(this));
        }
    }

    /**
     * Both adapters start empty and are stored in fields, where the watcher and click listener
     * built with this fragment can reach them. A threshold of 1 starts suggestions after one typed
     * character, and the tokenizer sets where each suggested word begins and ends.
     */
    private void setupCaptionEditor(MultiAutoCompleteTextView editText) {
        ArrayList<String> hashTags = new ArrayList<>();
        hashTagAdapter = new ArrayAdapter<>(getContext(), R.layout.item_hash_tag, hashTags);
        ArrayList<TagListAdapter.TagItem> nameTags = new ArrayList<>();
        suggestionAdapter = new TagListAdapter(getContext(), nameTags);

        editText.setThreshold(1);
        editText.setTokenizer(new SpaceTokenizer());
        editText.addTextChangedListener(new MentionTextWatcher2(this, editText));
        editText.setOnItemClickListener(new SuggestionClickListener(this, editText));
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Fades to newAlpha over 300 ms, and AnimateVisibilityListener receives the view and the
     * makeInvisible flag.
     */
    private void fadeView(View view, float newAlpha, boolean makeInvisible) {
        view.animate().alpha(newAlpha).setDuration(300).setListener(new AnimateVisibilityListener(this, makeInvisible, view));
    }
}
