/*
 * LinearLayoutManager whose child layout pass catches any Exception thrown by the standard layout
 * and logs it through Timber.
 */
package co.briviren.shuttapro.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Layout errors are logged instead of crashing the list
        try {
            // Only Exception subclasses are caught; an Error still propagates out of the layout
            // pass.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Logs only the message and the cause, without a stack trace.
            timber.log.Timber.e("onLayoutChildren(): error %s cause %s", e.getMessage(), e.getCause());
        }
    }
}
