/*
 * Gesture handler for PhotoDetailFragment's caption that acts only when the caption spans more
 * than two lines, switching between an expanded caption and a collapsed preview; owner.menuHidden
 * records the state last chosen, true after expand and false after collapse.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttalibrary.util.ViewAnimations;
import co.briviren.shuttapro.widgets.ToggleTextView;

class ExpandCollapseListener implements ToggleTextView.SwipeListener {
    final PhotoDetailFragment owner;

    ExpandCollapseListener(PhotoDetailFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onSingleTap() {
        if (owner.caption.getLineCount() > 2) {
            if (owner.menuHidden) {
                owner.menuHidden = false;
                ViewAnimations.collapseToPreview(owner.caption, owner.headerMenu);
            } else {
                owner.menuHidden = true;
                ViewAnimations.expand(owner.caption, owner.headerMenu);
            }
        }
    }

    @Override
    public void onSwipeDown(float dist) {
        // Swipe down only collapses and does nothing when the caption is already collapsed.
        if (owner.caption.getLineCount() > 2) {
            if (owner.menuHidden) {
                owner.menuHidden = false;
                ViewAnimations.collapseToPreview(owner.caption, owner.headerMenu);
            }
        }
    }

    @Override
    public void onSwipeUp(float dist) {
        if (owner.caption.getLineCount() > 2) {
            // Swipe up only expands, and then sets the header menu invisible directly after
            // starting the expand call.
            if (!owner.menuHidden) {
                owner.menuHidden = true;
                ViewAnimations.expand(owner.caption, owner.headerMenu);
                owner.headerMenu.setVisibility(View.INVISIBLE);

            }
        }
    }
}
