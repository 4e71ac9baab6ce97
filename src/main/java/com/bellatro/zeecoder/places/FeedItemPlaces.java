/*
 * Carries one row of the places feed from PlacesFragment to its adapter. parseJsonFeed fills each
 * field from the feed key of the same name, and nothing here checks, converts or derives a value.
 * A field stays null until its setter runs, and each getter returns exactly what was set.
 */
package com.bellatro.zeecoder.places;

/**
 * One place or event listing, as AdapterPlaces and AdapterHotels show it. Every field is a
 * String.
 */
public class FeedItemPlaces {

    /**
     * Fourteen fields, one per key that PlacesFragment reads, so adding a feed key means adding a
     * field, its getter and setter, and a line in parseJsonFeed.
     */
    private String title, location, eventdate, time, price, features, call, email, image_1, image_2, image_3, image_names, image_names_status, propertyid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Kept as the raw feed string; no date parsing happens here, so its format is whatever the
     * server sends.
     */
    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    /**
     * Filled from the feed key "call", not "phone" as in the home feed.
     */
    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage_1() {
        return image_1;
    }

    public void setImage_1(String image_1) {
        this.image_1 = image_1;
    }

    public String getImage_2() {
        return image_2;
    }

    public void setImage_2(String image_2) {
        this.image_2 = image_2;
    }

    public String getImage_3() {
        return image_3;
    }

    public void setImage_3(String image_3) {
        this.image_3 = image_3;
    }

    public String getImage_names() {
        return image_names;
    }

    public void setImage_names(String image_names) {
        this.image_names = image_names;
    }

    public String getImage_names_status() {
        return image_names_status;
    }

    public void setImage_names_status(String image_names_status) {
        this.image_names_status = image_names_status;
    }

    public String getPropertyid() {
        return propertyid;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }
}
