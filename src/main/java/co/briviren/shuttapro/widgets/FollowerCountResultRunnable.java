/*
 * Delivers a follower-count outcome on the UI thread, where FollowerCountTask posts it, by passing
 * the success flag to that task's callback.
 */
package co.briviren.shuttapro.widgets;

class FollowerCountResultRunnable implements Runnable {

    final FollowerCountTask task;
    final boolean success;

    FollowerCountResultRunnable(final FollowerCountTask task, final boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        task.callback.onResult(success);
    }
}
