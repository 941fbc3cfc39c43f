/*
 * Seeks the activity's player to videoPosition on a background thread. As in ApplyTask,
 * interaction is turned off and the position clamped on the main thread before the seek, and
 * interaction is restored afterwards. Failures are printed and their cause is logged.
 */
package co.briviren.shuttapro.vietactivities;

import android.os.AsyncTask;

class SeekTask extends AsyncTask<Void, Void, Boolean> {
    final BrivirenToolActivityBase activity;
    Exception error;
    long startTime;
    long endTime;

    SeekTask(BrivirenToolActivityBase activity) {
        this.activity = activity;
    }

    protected Boolean doInBackground(Void... params) {
        // A missing or unready player returns false with no error, so nothing is printed or
        // logged.
        if (this.activity.player != null && this.activity.player.isReady()) {
            try {
                this.activity.player.seekTo(this.activity.videoPosition);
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
            timber.log.Timber.e("onPostExecute(): seek error %s", this.error.getCause());
        }
    }
}
