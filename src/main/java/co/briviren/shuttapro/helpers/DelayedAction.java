/*
 * Runnable that OnboardingController.postStep schedules 300 ms ahead; it opens the step for the
 * stored state code: 0 camera, 2 mission, 3 profile, 4 notification.
 */
package co.briviren.shuttapro.helpers;

class DelayedAction implements Runnable {

    final OnboardingController owner;
    final int action;
    final boolean animate;

    DelayedAction(OnboardingController owner, int action, boolean animate) {
        this.owner = owner;
        this.action = action;
        this.animate = animate;
    }

    @Override
    public void run() {
        // Any other code, including 1, runs nothing.
        if (action == 0) {
            owner.showCamera(animate);
        }
        if (action == 2) {
            owner.showMissionStep(animate);
        }
        if (action == 3) {
            owner.showProfileStep(animate);
        }
        if (action == 4) {
            owner.showNotificationStep(animate);
        }
    }
}
