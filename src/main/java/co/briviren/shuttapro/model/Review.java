/*
 * Review record. The seven-argument constructor assigns every field, and there are no setters, so
 * a Review made with the empty constructor keeps null text and date and rating 0. author and
 * rating have no getters here.
 */
package co.briviren.shuttapro.model;

import java.util.Date;

public class Review {

    private String title;

    private String subtitle;

    private String body;

    private String author;

    private int rating;

    private Date date;

    private String source;

    public String getBody(){
        return body;
    }

    public Date getDate() {
        return date;
    }

    public String getSource() {
        return source;
    }

    public String getTitle(){
        return title;
    }


    public String getSubtitle(){
        return subtitle;
    }

    public Review(){
    }

    /**
     * Stores each argument as given, with no null or range checks, so rating may be any int.
     */
    public Review(String title, String subtitle, String body, String author, int rating, Date date, String source) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.author = author;
        this.rating = rating;
        this.date = date;
        this.source = source;
    }
}
