package co.briviren.shuttapro.feed;

import java.util.Date;

import l.e_2;

public class DateStringSource {

    private e_2<String> dateString;

    public DateStringSource(Date date) {
        loadDateString(date);
    }

    private void loadDateString(Date date) {
        // Formatting is deferred to the callable, so construction does no formatting.
        dateString = e_2.a(new DateStringCallable(this, date));
    }


    public e_2<String> getDateString() {
        return dateString;
    }
}
