/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments unchanged to
 * CollapsingToolbarLayout, so this view lays out and collapses exactly as that class does.
 */
package co.briviren.shuttapro.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Collapsing toolbar of the mission detail screen.
 */
public class MyCollapsingToolbar extends CollapsingToolbarLayout {

    public MyCollapsingToolbar(Context context) {
        super(context);
    }

    /**
     * Used when inflated from a layout; attrs carries the layout's attributes.
     */
    public MyCollapsingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCollapsingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
