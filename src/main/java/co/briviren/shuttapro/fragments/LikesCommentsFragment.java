/*
 * Shows either the likes or the comments of the photo held in PhotoDetailFragment.currentPhoto,
 * chosen by the IS_LIKE argument, and lets the user post a comment. onCreate reads the arguments
 * and builds the list and adapter, then buildView binds the views, starts the load and wires the
 * listeners. The feed's observable runs on the io scheduler and delivers items on the main thread
 * to an ImageLoadSubscriber, and onStop drops that subscription. Posting builds a Parse Activity
 * object and waits for the save when AppState.isOnline is set, or else shows a local item at once
 * and saves later.
 */
package co.briviren.shuttapro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.adapters.CommentsAdapter;
import co.briviren.shuttapro.adapters.TagListAdapter;
import co.briviren.shuttapro.feed.ActivityFeed;
import co.briviren.shuttapro.model.Photo;
import co.briviren.shuttapro.widgets.SpaceTokenizer;

import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LikesCommentsFragment extends Fragment implements View.OnClickListener {
    boolean showLikes; // if true, then only show likes and no comments

    /**
     * This backing list is shared with commentsAdapter, and refreshComments clears it in place so
     * the adapter keeps the same list.
     */
    List<CommentsAdapter.CommentItem> commentItems;
    CommentsAdapter commentsAdapter;

    ArrayAdapter<String> hashTagAdapter;
    TagListAdapter userSuggestionAdapter;
    MultiAutoCompleteTextView commentInput;

    Button sendButton;
    private ProgressBar progressBar;
    private TextView titleView;
    private Button closeButton;
    private RelativeLayout headerLayout;
    private RelativeLayout leaveCommentWrapper;
    private FrameLayout footerLayout;
    private View dividerView;
    private Button leaveCommentButton;

    // Owner of the photo being commented on
    private ParseUser targetUser;

    /**
     * Set by loadComments, this stays null until an online load finds both a photo and an
     * observable.
     */
    private rx.Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep the soft keyboard hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The list and adapter are created here, before onCreateView, so buildView can attach the
        // adapter to the RecyclerView.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return buildView(inflater, container);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing stops feed items from reaching the fragment once it is stopped; a
        // subscription that has already ended is left alone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private View buildView(LayoutInflater inflater, ViewGroup container) {
        final View v = inflater.inflate(R.layout.fragment_like_comment, container, false);

        // Loading
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        // Setup list
        final RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler_like_comment);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);

        recycler.setAdapter(commentsAdapter);

        titleView = (TextView) v.findViewById(R.id.title);
        titleView.setText(getString(showLikes ? R.string.likes : R.string.comments));

        closeButton = (Button) v.findViewById(R.id.btn_close);

        headerLayout = (RelativeLayout) v.findViewById(R.id.header_comment);
        footerLayout = (FrameLayout) v.findViewById(R.id.footer_comment);

        dividerView = (View) v.findViewById(R.id.divider_comment);
        leaveCommentButton = (Button) v.findViewById(R.id.btn_leave_comment);
        leaveCommentWrapper = (RelativeLayout) v.findViewById(R.id.leave_comment_wrapper);
        sendButton = (Button) v.findViewById(R.id.btn_send);
        commentInput = (MultiAutoCompleteTextView) v.findViewById(R.id.comment);

        // In a MultiAutoCompleteTextView the tokenizer decides which part of the text is
        // completed, and a threshold of 1 lets suggestions appear after one typed character.
        commentInput.setTokenizer(new SpaceTokenizer());
        commentInput.setThreshold(1);

        // progressBar must be bound before this call, because when isOnline is false the
        // spinner is hidden at once.
        refreshComments();

        updateFooterVisibility();

        // Listeners are attached after the load starts; setupAdapters gives the input a text
        // watcher and an item click listener, each built with this fragment.
        bindClickListeners();
        setupAdapters();

        return v;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A non-null arguments bundle is needed here; a missing IS_LIKE key reads as false, which
        // selects comments.
        showLikes = args.getBoolean("IS_LIKE");
        commentItems = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(commentItems);
    }

    private void loadComments() {
        // The feed is only queried when AppState.isOnline is set. If there is no current
        // photo, or no observable comes back, the spinner stays visible.
        if (AppState.isOnline) {
            // The photo comes from a static field of PhotoDetailFragment, so that field must be
            // set before this fragment loads.
            Photo photo = PhotoDetailFragment.currentPhoto;
            if (photo != null) {
                rx.Observable<CommentsAdapter.CommentItem> o = new ActivityFeed(showLikes, false, photo).getItemsObservable();
                if (o != null) {
                    // Items are fetched on the io scheduler and handed to ImageLoadSubscriber on
                    // the main thread, and the subscription is kept so onStop can end it.
                    subscription = o
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ImageLoadSubscriber(this));
                }
            }
        } else {
            // Offline there is nothing to wait for, so the spinner is hidden at once.
            hideProgress();
        }
    }

    private void setupAdapters() {
        List<String> hashTags = new ArrayList<>();
        hashTagAdapter = new ArrayAdapter<>(getContext(), R.layout.item_hash_tag, hashTags);

        ArrayList<TagListAdapter.TagItem> userNames = new ArrayList<>();
        userSuggestionAdapter = new TagListAdapter(getContext(), userNames);


        commentInput.addTextChangedListener(new SearchTextWatcher2(this));
        commentInput.setOnItemClickListener(new SearchItemClickListener(this));
    }

    final void hideProgress() {
        // Only a visible spinner is switched to GONE, so repeat calls change nothing.
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }

    final void refreshComments() {
        // Clearing in place keeps commentsAdapter bound to the same list before the reload; the
        // adapter is not notified here.
        if (commentItems != null)
            commentItems.clear();
        loadComments();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        leaveCommentButton.setOnClickListener(this);
    }

    private void updateFooterVisibility() {

        if (showLikes) {
            dividerView.setVisibility(View.GONE);
            // Likes mode has no comment box, so the divider and the footer are hidden.
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.bringToFront();
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_leave_comment: {
                // Swaps the leave-comment button for the input area and shows the divider above
                // it.
                leaveCommentButton.setVisibility(View.GONE);
                leaveCommentWrapper.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.btn_send: {
                Photo photo = PhotoDetailFragment.currentPhoto;
                if (photo != null) {
                    String comment = commentInput.getText().toString().trim();
                    // If the input is empty after trimming, nothing is posted and the input area
                    // stays open.
                    if (comment.isEmpty())
                        break;
                    postComment(comment, photo);

                    leaveCommentButton.setVisibility(View.VISIBLE);
                    leaveCommentWrapper.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.btn_close: {
                getActivity().onBackPressed();
                break;
            }
        }
    }

    private void postComment (final String caption, final Photo photo) {
        progressBar.setVisibility(View.VISIBLE);

        KeyboardUtils.hideKeyboard(getActivity());

        final ParseUser user = ParseUser.getCurrentUser();

        final ParseObject commentActivity = new ParseObject("Activity");

        commentActivity.put("type", "comment");
        commentActivity.put("content", caption.trim());
        // The photo is referenced only by its object id, through a pointer made with
        // createWithoutData, so no Photo data is fetched.
        commentActivity.put("photo", ParseObject.createWithoutData("Photo", photo.getObjectId()));
        commentActivity.put("fromUserId", user.getObjectId());

        commentActivity.put("fromUser", user);

        // Anyone may read the comment, but write access goes only to its author and, when known,
        // to the photo owner.
        ParseACL acl = new ParseACL();
        acl.setPublicReadAccess(true);

        // Set the toUser to the photo's owner
        targetUser = PhotoDetailFragment.currentPhoto.getOwner();
        if (targetUser != null) {
            commentActivity.put("toUser", targetUser);
            commentActivity.put("toUserId", targetUser.getObjectId());
            acl.setWriteAccess(targetUser, true);
        }

        acl.setWriteAccess(user, true);
        commentActivity.setACL(acl);

        // With isOnline set, the list waits for the save to finish. Otherwise a local
        // item is added at once and the save is queued with saveEventually.
        if (AppState.isOnline) {
            commentActivity.saveInBackground(new SaveDoneCallback(this, caption, commentActivity, photo));
        } else { // don't wait for server
            // The local item is built from the current user's displayName field and the caption,
            // dated now, and is shown before any reply from the server.
            CommentsAdapter.CommentItem item = new CommentsAdapter.CommentItem(1);
            item.setUsername(AppState.currentUser.getString("displayName"));
            item.setDisplayName(caption);
            item.setDate(new Date());
            commentItems.add(item);
            commentsAdapter.notifyDataSetChanged();

            // saveEventually queues the save until the server can be reached, and
            // SimpleSaveCallback receives the result.
            commentActivity.saveEventually(new SimpleSaveCallback(this, caption, commentActivity, photo));
        }

        // The input is cleared right away in both branches, without waiting for the save to
        // finish.
        commentInput.setText("");
    }
}
