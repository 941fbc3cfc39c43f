/*
 * Lets the user drag the onboarding swipe button sideways inside the fragment's bounds and snaps
 * it home on release. All drag state lives in fields of the owning OnboardingFragment, which this
 * listener reads and writes. ACTION_DOWN records the start, ACTION_MOVE fixes the drag direction
 * and moves the view, and ACTION_UP or ACTION_CANCEL resets the state. Releasing after any move
 * whose target left the bounds starts the camera hint.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import co.briviren.shuttapro.callbacks.SwipeDetector;

class MissionDragTouchListener extends SwipeDetector {

    final OnboardingFragment owner;

    MissionDragTouchListener(OnboardingFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Offset between the view's left edge and the finger, which lets the view keep its
                // grip point. Example: a view at x 100 touched at raw x 160 gives -60, and a
                // finger later at 220 puts the view at 160.
                owner.dragOffsetX = view.getX() - motionEvent.getRawX();
                owner.dragOffsetY = view.getY() - motionEvent.getRawY();
                owner.downRawX = motionEvent.getRawX();
                owner.downRawY = motionEvent.getRawY();
                owner.targetX = owner.homeX;
                owner.targetY = owner.homeY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is fixed once, when movement first exceeds the touch slop on
                // either axis. A mostly vertical start sets dragStarted without horizontalDrag, so
                // the target stays at home for the rest of the gesture.
                if (!owner.dragStarted) {
                    final float diffX = Math.abs(motionEvent.getRawX() - owner.downRawX);
                    final float diffY = Math.abs(motionEvent.getRawY() - owner.downRawY);
                    if (diffY > owner.touchSlop || diffX > owner.touchSlop) {
                        if (diffX > diffY) {
                            owner.horizontalDrag = true;
                        }
                        owner.dragStarted = true;
                    }
                }
                // update drag target x and y
                if (owner.horizontalDrag) {
                    owner.targetX = motionEvent.getRawX() + owner.dragOffsetX;
                    owner.targetY = owner.homeY;
                }
                // check if new position is in bounds
                if (!owner.bounds.contains(owner.targetX, owner.targetY)) {
                    // reset drag target to last valid position
                    owner.targetX = owner.lastX;
                    owner.targetY = owner.lastY;
                    owner.outOfBounds = true;
                }
                // check if current position is in bounds
                if (owner.bounds.contains(view.getX(), view.getY())) {
                    view.animate().setDuration(0).x(owner.targetX).y(owner.targetY);
                    owner.lastX = owner.targetX;
                    owner.lastY = owner.targetY;
                }
                break;
            case MotionEvent.ACTION_UP:
                view.animate().setDuration(0).x(owner.homeX).y(owner.homeY);
                owner.horizontalDrag = false;
                owner.dragStarted = false;
                if (this.owner.outOfBounds) {
                    this.owner.startCameraHint();
                }
                owner.outOfBounds = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps the view home and clears the drag state without the
                // camera hint.
                view.animate().setDuration(0).x(owner.homeX).y(owner.homeY);
                owner.horizontalDrag = false;
                owner.dragStarted = false;
                owner.outOfBounds = false;
                break;
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // listener.
        return true;
    }

}
