/*
 * Exposes a date as an Observable of its relative time text; the constructor only builds the
 * observable, and each subscription formats the date again.
 */
package co.briviren.shuttapro.feed;

import java.util.Date;

import rx.Observable;

public class DateStringSource {

    private Observable<String> dateString;

    public DateStringSource(Date date) {
        loadDateString(date);
    }

    private void loadDateString(Date date) {
        dateString = Observable.fromCallable(new DateStringCallable(this, date));
    }


    public Observable<String> getDateString() {
        return dateString;
    }
}
