/*
 * Holds a reference to the given activity and finishes it when run, for use wherever a Runnable is
 * expected.
 */
package co.briviren.shuttapro.activities;

/**
 * Finishes the given {@link FixInputMethodMemoryLeakActivity} when run.
 */
class FinishActivityRunnable implements Runnable {
    final FixInputMethodMemoryLeakActivity activity;

    FinishActivityRunnable(FixInputMethodMemoryLeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
