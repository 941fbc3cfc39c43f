/*
 * Applies the activity's current video position to its player on a background thread. Before the
 * work starts, the main thread turns interaction off and clamps the position. The worker then
 * reads that position. Afterwards the main thread turns interaction back on and prints any
 * failure.
 */
package co.briviren.shuttapro.vietactivities;

import android.os.AsyncTask;

class ApplyTask extends AsyncTask<Void, Void, Boolean> {
    Exception error;
    long startTime;
    long endTime;
    final BrivirenToolActivityBase activity;

    ApplyTask(BrivirenToolActivityBase activity) {
        this.activity = activity;
    }

    /**
     * Returns false with no stored error when the player is missing or not ready, so onPostExecute
     * prints nothing in that case.
     */
    protected Boolean doInBackground(Void... params) {
        if (this.activity.player != null && this.activity.player.isReady()) {
            try {
                this.activity.player.applyPosition(this.activity.videoPosition);
                return true;
            } catch (Exception exception) {
                this.error = exception;
            }
        }

        return false;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.interactive = false;
        this.startTime = System.currentTimeMillis();
        this.activity.clampPosition();
    }

    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        this.activity.interactive = true;
        this.endTime = System.currentTimeMillis();
        if (!success && this.error != null) {
            this.error.printStackTrace();
        }
    }
}
