/*
 * Starts the heart icon's fade-out, animating alpha to 0 and scale to half size over 200 ms.
 * HideAfterFadeListener then hides the icon if it ended fully transparent.
 */
package co.briviren.shuttapro.fragments;

class FadeOutRunnable implements Runnable{

    final FadeInAnimatorListener owner;

    FadeOutRunnable(FadeInAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.heartIcon.animate()
                .setDuration(200)
                .alpha(0.f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setListener(new HideAfterFadeListener(this));
    }
}
