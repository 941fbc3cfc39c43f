/*
 * Fades the holder's centre tick to transparent and half size over 200 ms, with
 * HideAnimatorListener attached; ScaleOutListener posts it 300 ms after the pop-in ends.
 */
package co.briviren.shuttapro.adapters;

class DelayedHideRunnable implements Runnable
{
    final ScaleOutListener owner;

    DelayedHideRunnable(ScaleOutListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.holder.chosenIconCenter.animate()
                .setDuration(200)
                .alpha(0.0f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setListener(new HideAnimatorListener(this));
    }
}
