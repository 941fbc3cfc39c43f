/*
 * ParseObject subclass for photos, mapped to the Parse class named Photo. Only getFullSizeImage
 * and getPostedDate read the object's Parse data. Every other property is a plain Java field
 * changed through setters, and such fields are not part of what Parse saves or loads. index and
 * rank start at -1, while the other numbers start at 0 and the references at null.
 */
package co.briviren.shuttapro.model;

import android.graphics.Bitmap;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Date;

/**
 * Parse requires a public constructor with no arguments for subclasses; the empty constructor
 * below supplies it.
 */
@ParseClassName("Photo")
public class Photo extends ParseObject {
    private String title;
    private String subtitle;
    private String caption;
    private String description;
    private String category;
    private String filter;
    private String notes;
    private String tag;
    private String location;
    private String label;
    private Bitmap thumbnail;
    private Bitmap image;
    private int viewCount;
    private float rotation;
    /**
     * index and rank start at -1 so that 0 can be a real position. They change only through
     * setIndex and setRank.
     */
    private int index = -1;
    private int rank = -1;
    private float zoom;
    private boolean flagged;
    private ParseUser owner;
    private ParseUser uploader;
    private int count;
    private Date takenAt;

    /**
     * Parse creates instances through this constructor when it turns query results into Photo
     * objects.
     */
    public Photo() {

    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }
    public void setTitle(String title){
        this.title = title;
    }

    public void setCount(int count){
        this.count = count;
    }

    /**
     * Reads the imageFullSize key from the object's Parse data. It returns null when the key is
     * absent or does not hold a ParseFile.
     */
    public ParseFile getFullSizeImage() {
        return getParseFile("imageFullSize");
    }

    public float getZoom() {
        return zoom;
    }

    public String getTitle(){
        return title;
    }

    public String getDescription(){
        return description;
    }

    public int getRank() {
        return rank;
    }

    public int getIndex(){
        return index;
    }

    public ParseUser getUploader() {
        return uploader;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public String getCaption() {
        return caption;
    }

    public ParseUser getOwner() {
        return owner;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTag() {
        return tag;
    }

    public String getLocation() {
        return location;
    }

    public String getCategory() {
        return category;
    }

    public String getFilter() {
        return filter;
    }

    public int getViewCount() {
        return viewCount;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Returns the server-assigned creation time, which is null until the object has been saved.
     */
    public Date getPostedDate() {
        return getCreatedAt();
    }

    public void setLabel(String label){
        this.label = label;
    }

    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets only viewCount; index and rank still start at -1 and other fields at their defaults.
     */
    public Photo(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setUploader(ParseUser uploader) {
        this.uploader = uploader;
    }

    public void setOwner(ParseUser owner) {
        this.owner = owner;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setTakenAt(Date takenAt) {
        this.takenAt = takenAt;
    }
}
