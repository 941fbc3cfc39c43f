/*
 * Formats a fixed date as a relative time string when called; DateStringSource wraps it in
 * Observable.fromCallable, so formatting waits for a subscription.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttalibrary.util.DateFormatter;

import java.util.Date;
import java.util.concurrent.Callable;

class DateStringCallable implements Callable<String> {

    final DateStringSource owner;
    private final Date date;

    DateStringCallable(DateStringSource owner, Date date) {
        this.owner = owner;
        this.date = date;
    }

    @Override
    public String call() throws Exception {
        return DateFormatter.timeAgo(date);
    }
}
