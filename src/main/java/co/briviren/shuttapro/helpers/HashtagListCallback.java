/*
 * Receives hashtag rows from a Parse find, copies their hashTagText values into the shared tags
 * list, and hands the listener a sorted copy without duplicates. Errors are logged and end the
 * call early. A null or empty result leaves tags untouched and does not call the listener.
 */
package co.briviren.shuttapro.helpers;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import co.briviren.shuttapro.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

final class HashtagListCallback implements FindCallback<ParseObject>{
    final List tags;
    final ListCallback listener;

    HashtagListCallback(List tags, ListCallback listener){
        this.tags = tags;
        this.listener = listener;

    }


    public void done(List<ParseObject> list, ParseException exception) {
        if(exception != null){
            timber.log.Timber.d("done(): exception: %s",exception.getMessage());
            return;
        }

        if(list != null && list.size() > 0) {
            // tags is replaced rather than appended to, and only when rows came back; rows without
            // hashTagText are skipped.
            tags.clear();
            for (ParseObject tag : list) {
                String name = tag.getString("hashTagText");
                if(name != null)
                tags.add(name);
            }
                // This cleans up the duplicates from the list
                LinkedHashSet<String> hashSet= new LinkedHashSet<>(tags);
                ArrayList<String> distinctList = new ArrayList<>(hashSet);

                // The order comes from StringComparator, which is built with this callback. The
                // listener gets the sorted copy, while tags keeps the unsorted names, duplicates
                // included.
                Collections.sort(distinctList, new StringComparator(this));

                if (listener != null){
                    listener.onListLoaded(distinctList);
                    timber.log.Timber.d("distinctList %s",distinctList);
                }


        }
    }
}
