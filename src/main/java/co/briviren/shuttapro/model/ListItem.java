/*
 * Mutable row model for lists. It holds an int type fixed at construction, plus a date, text
 * fields, an image, an owning ParseObject, and active and selected flags. Callers fill it through
 * setters after construction. The getters return whatever was last set, or null, 0 or false for
 * fields never assigned. sortOrder is the exception: it starts at -1.
 */
package co.briviren.shuttapro.model;

import android.graphics.Bitmap;

import com.parse.ParseObject;

import java.util.Date;

public class ListItem {
    private Date date;
    /**
     * Assigned only in the constructor and has no setter, so a row that needs another type must be
     * a new ListItem.
     */
    private int type;
    /**
     * -1 marks a row that setSortOrder has not yet touched, so valid positions can start at 0.
     */
    private int sortOrder = -1;
    private Bitmap image;
    private String title;
    private String subtitle;
    private String description;
    private String address;
    private String category;
    private String time;
    private String notes;
    private String phone;
    private String email;
    private String venue;
    /**
     * Read through getWebsiteUrl but written through setWebsite.
     */
    private String website;
    private ParseObject owner;
    private boolean active;
    private boolean selected;

    /**
     * Sets only the type; every other field keeps its default until a setter runs.
     */
    public ListItem(int type) {
        this.type = type;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public ParseObject getOwner() {
        return owner;
    }

    public void setOwner(ParseObject owner) {
        this.owner = owner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getVenue() {
        return venue;
    }

    public String getWebsiteUrl() {
        return website;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isActive() {
        return active;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTime() {
        return time;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Overwrites the -1 initial value; any int is accepted, including negatives.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Selection state defaults to false and changes only through this setter.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
