package co.briviren.shuttapro.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list that always comes to rest with one item, the current item, centred. A fling
 * moves one item on. The first and last items get half the free width beside them, so they can be
 * centred too. Scroll start, progress and end, and each change of the current item, go to the
 * added listeners.
 */
public class DiscreteScrollView extends RecyclerView {

    private final List<ScrollStateListener> scrollStateListeners = new ArrayList<>();
    private final List<ItemChangedListener> itemChangedListeners = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private int currentPosition;
    private int transitionTimeMillis = 150;
    private boolean scrolling;

    public DiscreteScrollView(Context context) {
        super(context);
        init(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new EdgeItemDecoration());
        new CenterSnapHelper().attachToRecyclerView(this);
        // Added after the snap helper's own listener, which starts the settle scroll.
        addOnScrollListener(new ScrollStateHandler());
    }

    /**
     * Makes position the current item without animation. It is centred and reported to the
     * ItemChangedListeners after the next layout.
     */
    public void setCurrentItem(int position) {
        currentPosition = position;
        scrollToPosition(position);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutStateListener(this));
    }

    /**
     * Duration of each settle scroll, from a fling, a release or smoothScrollToPosition.
     */
    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void addScrollStateListener(@NonNull ScrollStateListener<?> scrollStateListener) {
        scrollStateListeners.add(scrollStateListener);
    }

    public void addItemChangedListener(@NonNull ItemChangedListener<?> itemChangedListener) {
        itemChangedListeners.add(itemChangedListener);
    }

    /**
     * Scrolls until the item at position is centred.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        CenterScroller scroller = new CenterScroller(getContext());
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        smoothScrollBy(dx, dy, null, transitionTimeMillis);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The edge insets depend on the width.
        if (w != oldw) {
            invalidateItemDecorations();
        }
    }

    /**
     * Centres the current item if it is laid out, then reports it to the ItemChangedListeners.
     */
    void notifyCurrentItemChanged() {
        View view = layoutManager.findViewByPosition(currentPosition);
        if (view != null) {
            scrollBy(distanceToCenter(view), 0);
        }
        notifyItemChanged(findViewHolderForAdapterPosition(currentPosition));
    }

    /**
     * Pixels from the list's centre to the child's centre; positive when the child is right of it.
     */
    private int distanceToCenter(View child) {
        int listCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        return child.getLeft() + child.getWidth() / 2 - listCenter;
    }

    @Nullable
    private View findCenterView() {
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(distanceToCenter(child));
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @SuppressWarnings("unchecked")
    private void notifyItemChanged(@Nullable ViewHolder holder) {
        for (ItemChangedListener listener : itemChangedListeners) {
            listener.onItemChanged(holder, currentPosition);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyScrollStart() {
        ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
        if (holder == null) return;
        for (ScrollStateListener listener : scrollStateListeners) {
            listener.onScrollStart(holder, currentPosition);
        }
    }

    /**
     * The centred item becomes the current item; the end is reported before the change.
     */
    @SuppressWarnings("unchecked")
    private void notifyScrollEnd() {
        View view = findCenterView();
        if (view == null) return;
        int position = getChildAdapterPosition(view);
        if (position == NO_POSITION) return;
        ViewHolder holder = getChildViewHolder(view);
        boolean changed = position != currentPosition;
        currentPosition = position;
        for (ScrollStateListener listener : scrollStateListeners) {
            listener.onScrollEnd(holder, position);
        }
        if (changed) {
            notifyItemChanged(holder);
        }
    }

    /**
     * Reports how far the current item has moved towards its neighbour: the fraction runs from 0
     * (centred) to 1 towards the next item, or to -1 towards the previous one.
     */
    @SuppressWarnings("unchecked")
    private void notifyScroll() {
        View current = layoutManager.findViewByPosition(currentPosition);
        if (current == null || current.getWidth() == 0) return;
        float position = -distanceToCenter(current) / (float) current.getWidth();
        position = Math.max(-1f, Math.min(1f, position));
        int newIndex = position > 0 ? currentPosition + 1 : currentPosition - 1;
        if (position == 0 || newIndex < 0 || newIndex >= layoutManager.getItemCount()) return;
        ViewHolder currentHolder = getChildViewHolder(current);
        ViewHolder newHolder = findViewHolderForAdapterPosition(newIndex);
        for (ScrollStateListener listener : scrollStateListeners) {
            listener.onScroll(position, currentPosition, newIndex, currentHolder, newHolder);
        }
    }

    /**
     * Waits once for the layout that setCurrentItem asks for, then posts ScrollRunnable, so the
     * centring scroll runs outside the layout pass.
     */
    static class LayoutStateListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final DiscreteScrollView scrollView;

        LayoutStateListener(DiscreteScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onGlobalLayout() {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            scrollView.post(new ScrollRunnable(this));
        }
    }

    private class ScrollStateHandler extends OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // A release starts the settle scroll while this IDLE is still being delivered; the
            // stale IDLE is skipped so the end is reported when the settle finishes.
            if (newState != getScrollState()) return;
            if (newState == SCROLL_STATE_IDLE) {
                if (scrolling) {
                    scrolling = false;
                    notifyScrollEnd();
                }
            } else if (!scrolling) {
                scrolling = true;
                notifyScrollStart();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (scrolling) {
                notifyScroll();
            }
        }
    }

    private class CenterSnapHelper extends SnapHelper {

        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull LayoutManager layoutManager, @NonNull View targetView) {
            return new int[]{distanceToCenter(targetView), 0};
        }

        @Override
        public View findSnapView(LayoutManager layoutManager) {
            return findCenterView();
        }

        /**
         * The item nearest the centre, or, when that is still the current item, its neighbour
         * in the fling's direction.
         */
        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            View view = findCenterView();
            if (view == null) return NO_POSITION;
            int position = getChildAdapterPosition(view);
            if (position == currentPosition) {
                position += velocityX > 0 ? 1 : -1;
            }
            return Math.max(0, Math.min(layoutManager.getItemCount() - 1, position));
        }

        @Override
        protected SmoothScroller createScroller(LayoutManager layoutManager) {
            return new CenterScroller(getContext());
        }
    }

    /**
     * Ends with the target item centred, in the transition time.
     */
    private class CenterScroller extends LinearSmoothScroller {

        CenterScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            return -distanceToCenter(view);
        }

        @Override
        protected int calculateTimeForDeceleration(int dx) {
            return transitionTimeMillis;
        }
    }

    /**
     * Gives the first item half the free width on its left and the last item on its right.
     */
    private static class EdgeItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);
            int last = state.getItemCount() - 1;
            if (position != 0 && position != last) return;
            // Offsets are asked for before the child is measured, so it is measured here.
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            view.measure(
                    LayoutManager.getChildMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY, 0, lp.width, true),
                    LayoutManager.getChildMeasureSpec(parent.getHeight(), MeasureSpec.EXACTLY, 0, lp.height, false));
            int inset = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
            if (position == 0) outRect.left = inset;
            if (position == last) outRect.right = inset;
        }
    }

    public interface ScrollStateListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface ItemChangedListener<T extends ViewHolder> {
        void onItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
