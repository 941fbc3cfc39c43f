package co.briviren.shuttapro.storage;

import android.content.Context;

import co.briviren.shuttapro.activities.BaseActivity;
import co.briviren.shuttapro.model.ListItem;
import co.briviren.shuttapro.model.Review;

import java.util.ArrayList;
import java.util.List;

final class ListConverter implements Runnable {

    final Context context;
    final List<ListItem> items;

    ListConverter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void run() {
        // Runs only for a non-null BaseActivity that is not finishing. Any other non-null Context
        // makes the cast throw ClassCastException.
        if (context == null || ((BaseActivity) context).isFinishing()) {
            return;
        }

        List<Review> list = new ArrayList<>();
        for (ListItem item : items) {
            Review itemClass = new Review(item.getTitle(), item.getSubtitle(), item.getDescription(),
                    item.getPhone(), item.getVenue(), item.getDate(), item.getNotes());
            list.add(itemClass);
        }
    }
}
