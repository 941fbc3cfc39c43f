/*
 * RxJava observer that fills MissionDetailFragment's mission details from a loaded ListItem.
 * onNext copies notes, website, email, phone and venue into owner.mission. onCompleted reads them
 * back into the four text views and loads the venue image into prizeImage with Glide. The views
 * therefore change only when the stream completes. Errors are only logged, which leaves the views
 * untouched.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import co.briviren.shuttapro.model.ListItem;

class MissionCallback implements rx.Observer<ListItem> {
    final MissionDetailFragment owner;
    final TextView notesView;
    final TextView termsView;
    final TextView emailView;
    final TextView phoneView;

    MissionCallback(MissionDetailFragment owner, TextView notesView, TextView termsView,
            TextView emailView, TextView phoneView) {
        this.owner = owner;
        this.notesView = notesView;
        this.termsView = termsView;
        this.emailView = emailView;
        this.phoneView = phoneView;
    }

    public void onCompleted() {
        // Each field is shown only when non-null, so a missing value keeps whatever the view
        // already had.
        if (owner.mission.getNotes() != null)
            notesView.setText(Html.fromHtml(owner.mission.getNotes()));
        if (owner.mission.getWebsiteUrl() != null) {
            String termsUrl = owner.mission.getWebsiteUrl();
            // The website URL is wrapped in an anchor, and LinkMovementMethod makes the rendered
            // link tappable.
            String fullLink = "<a href=\"" + termsUrl + "\">visit our terms of service</a>";
            termsView.setText(Html.fromHtml(fullLink));
            termsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (owner.mission.getEmail() != null)
            emailView.setText(owner.mission.getEmail());
        if (owner.mission.getPhone() != null)
            phoneView.setText(Html.fromHtml(owner.mission.getPhone()));

        // Glide.with needs a context, which is null once the fragment is detached; the image load
        // is then skipped.
        if (owner.getContext() != null) {
            com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide
                    .with(owner.getContext())
                    .load(owner.mission.getVenue());
            builder.apply(owner.requestOptions);
            builder.into(owner.prizeImage);
        }
    }

    // Copies the loaded values into the mission.
    public void onNext(ListItem item) {
        // Several onNext calls overwrite the same fields, so the last item's values are the ones
        // shown.
        owner.mission.setNotes(item.getNotes());
        owner.mission.setWebsite(item.getWebsiteUrl());
        owner.mission.setEmail(item.getEmail());
        owner.mission.setPhone(item.getPhone());
        owner.mission.setVenue(item.getVenue());
    }

    public void onError(Throwable error) {
        timber.log.Timber.d("onError(): mission %s", error.getMessage());
    }
}
