/*
 * Runs the edit processor on the current playback position in a background thread. When the
 * processor produces an output path, it is stored on the activity and the video is shared. The
 * capture button is disabled before the work and re-enabled afterwards whatever the result.
 */
package co.briviren.shuttapro.vietactivities;

import android.os.AsyncTask;

import co.briviren.shuttapro.editor.EditSettings;

class ProcessTask extends AsyncTask<Void, Void, Boolean> {
    Throwable error;
    final BrivirenToolActivityBase activity;
    final EditSettings processor;

    ProcessTask(BrivirenToolActivityBase activity, EditSettings processor) {
        this.activity = activity;
        this.processor = processor;
    }

    protected Boolean doInBackground(Void... params) {
        try {
            // With no player or a negative position, processing is skipped but true is still
            // returned. onPostExecute then shares only if getOutputPath is non-null.
            if (this.activity.player != null && this.activity.player.getCurrentPosition() >= 0L) {
                long startTime = System.currentTimeMillis();
                this.processor.process(this.activity, this.activity.videoPath, this.activity.player.getCurrentPosition(), this.activity.videoOrientation);
                long endTime = System.currentTimeMillis();
            }

            return true;
        } catch (Throwable throwable) {
            // Catching Throwable also covers Errors raised during processing; onPostExecute hands
            // them to logCodecError.
            this.error = throwable;
            return false;
        }
    }

    protected void onPreExecute() {
        this.activity.disableCaptureButton();
    }

    protected void onPostExecute(Boolean success) {
        if (success && this.processor.getOutputPath() != null) {
            this.activity.outputPath = this.processor.getOutputPath();
            this.activity.shareCurrentVideo();
        }

        if (!success && this.error != null) {
            this.activity.logCodecError(this.error);
        }

        this.activity.enableCaptureButton();
    }
}
