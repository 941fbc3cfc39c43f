/*
 * Mutable venue record combining text, location parts, capacity, rank, open state, a date, a price
 * and a rating. It can be filled by the twelve-argument constructor, or field by field after the
 * empty constructor. price and rating have no setters, so only the full constructor sets them.
 */
package co.briviren.shuttapro.model;

import java.util.Date;

public class Venue {

    private String title;

    private String subtitle;

    private int capacity;

    private int rank;

    private boolean open;

    private String address;

    private String city;

    /**
     * The venue name is read through getVenueName but written through setVenue or the
     * constructor's venue argument.
     */
    private String venue;

    private String country;

    private float price;

    private float rating;

    private Date date;

    /**
     * Leaves strings and date null, numbers 0 and open false.
     */
    public Venue(){
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTitle(){
        return title;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getVenueName() {
        return venue;
    }

    public String getCountry(){
        return country;
    }

    public String getAddress() {
        return address;
    }

    public String getCity(){
        return city;
    }

    public float getPrice() {
        return price;
    }

    public boolean isOpen() {
        return open;
    }

    public float getRating() {
        return rating;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setOpen(boolean open){
        this.open = open;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setVenue(String venue){
        this.venue = venue;
    }

    /**
     * The parameter order differs from the field order: date comes before price and rating. For
     * example, (..., country, date, 9.5f, 4.2f) sets price to 9.5 and rating to 4.2.
     */
    public Venue(String title, String subtitle, int capacity, int rank, boolean open, String address, String city, String venue, String country, Date date, float price, float rating) {
        this.title = title;
        this.subtitle = subtitle;
        this.capacity = capacity;
        this.rank = rank;
        this.open = open;
        this.address = address;
        this.city = city;
        this.venue = venue;
        this.country = country;
        this.date = date;
        this.price = price;
        this.rating = rating;
    }
}
