/*
 * Posted to the UI thread by TwitterShareTask to hand the tweet's success flag to the task's
 * ShareCallback.
 */
package co.briviren.shuttapro.widgets;

class ShareResultRunnable implements Runnable {

    final TwitterShareTask task;
    final boolean success;

    ShareResultRunnable(final TwitterShareTask task, final boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        task.callback.onResult(success);
    }
}
