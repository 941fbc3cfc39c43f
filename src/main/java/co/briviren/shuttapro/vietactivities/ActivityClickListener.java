/*
 * Ends editing on the tool activity by calling its finishEditing method each time the view is
 * tapped.
 */
package co.briviren.shuttapro.vietactivities;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final BrivirenToolActivityBase activity;

    ActivityClickListener(BrivirenToolActivityBase activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finishEditing();
    }
}
