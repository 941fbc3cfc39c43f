/*
 * Story entry holding text fields, two bitmaps and a start and end date. There are no setters, so
 * only the ten-argument constructor fills it. Getters cover the text fields and dates but not the
 * bitmaps.
 */
package co.briviren.shuttapro.model;

import android.graphics.Bitmap;

import java.util.Date;

public class Story {

    private String title;
    private String summary;
    private String description;
    private String headline;
    private String category;
    private String tag;
    private Bitmap thumbnail;
    private Bitmap image;
    private Date startDate;
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public String getDescription(){
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSummary(){
        return summary;
    }

    public String getTitle(){
        return title;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Story(){ }

    /**
     * Stores arguments in parameter order without checks. Nothing ensures that startDate precedes
     * endDate or that any value is non-null.
     */
    public Story(String title, String summary, String description, String headline, String category, String tag, Bitmap thumbnail, Bitmap image, Date startDate, Date endDate) {
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.headline = headline;
        this.category = category;
        this.tag = tag;
        this.thumbnail = thumbnail;
        this.image = image;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
