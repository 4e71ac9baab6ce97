/*
 * Carries one property listing as plain strings, with a getter and setter per field and no checks
 * or conversion. It is filled either through the 25-argument constructor or through the
 * no-argument constructor and setters. AdapterRealestate then reads price, frequency, location and
 * image_1 to draw a row, and copies sixteen of the fields into the extras that open Details. Any
 * field never set stays null.
 */
package com.bellatro.zeecoder.realestate;

public class FeedItemRent {


    /**
     * Every field is a String, numeric-looking ones such as price and bedrooms included, so values
     * reach the views and intent extras exactly as stored.
     */
    private String id,propertyid,image_names_status,location, image_names,  title, catt, image_1, image_2, image_3, price, status,
            description, frequency,
            roomorbedspace, call, email, rentorsale, time,date, type,residential, bedrooms, bor, searchkey;

    /**
     * Leaves every field null; the adapter copes with a null image_1 by skipping the image load
     * and with a null frequency by taking the rent branch.
     */
    public FeedItemRent() {
    }

    /**
     * The parameter order differs from the field order, starting id, bor, location, title,
     * frequency, and puts image_3 before image_2. Since all 25 parameters are Strings, a caller
     * that swaps two arguments still compiles and stores values in the wrong fields, so callers
     * must follow this exact order.
     */
    public FeedItemRent(String id, String bor, String location, String title, String frequency, String propertyid,
                        String email, String bedrooms, String residential,
                        String type, String date, String time, String rentorsale,
                        String image_1, String call, String catt, String price, String status,
                        String description, String roomorbedspace, String image_names_status, String image_names,
                        String image_3, String image_2, String searchkey) {
        this.id = id;
        this.propertyid = propertyid;
       this.image_names_status = image_names_status;
        this.location = location;
       this.image_names = image_names;
        this.title = title;
        this.catt = catt;
        this.image_1= image_1;
        this.image_2 = image_2;
        this.image_3 = image_3;
        this.price = price;
        this.status = status;
        this.description = description;
        this.frequency = frequency;
        this.roomorbedspace = roomorbedspace;
        this.call = call;
        this.email = email;
        this.rentorsale = rentorsale;
        this.time = time;
        this.date = date;
        this.type = type;
        this.residential = residential;
        this.bor = bor;
        this.bedrooms = bedrooms;
        this.searchkey = searchkey;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Null or a comma-separated list of image names; for "a.jpg,b.jpg" the adapter loads "a.jpg"
     * as the thumbnail and passes the whole string on to Details.
     */
    public String getImage_1() {
        return image_1;
    }

    public void setImage_1(String image_1) {
        this.image_1 = image_1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatt() {
        return catt;
    }

    public void setCatt(String catt) {
        this.catt = catt;
    }

    /**
     * The adapter inserts this value straight into the HTML headline text.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Only the exact value "sale" gives a For Sale headline; any other value, null included, is
     * shown as a rent frequency.
     */
    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getRoomorbedspace() {
        return roomorbedspace;
    }

    public void setRoomorbedspace(String roomorbedspace) {
        this.roomorbedspace = roomorbedspace;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The row headline is chosen from frequency, not from this value, which only travels to
     * Details as "rentorsale".
     */
    public String getRentorsale() {
        return rentorsale;
    }

    public void setRentorsale(String rentorsale) {
        this.rentorsale = rentorsale;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResidential() {
        return residential;
    }

    public void setResidential(String residential) {
        this.residential = residential;
    }

    public String getBedrooms() {
        return bedrooms;
    }

    public void setBedrooms(String bedrooms) {
        this.bedrooms = bedrooms;
    }

    public String getBor() {
        return bor;
    }

    public void setBor(String bor) {
        this.bor = bor;
    }

    public String getPropertyid() {
        return propertyid;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getImage_3() {
        return image_3;
    }

    public void setImage_3(String image_3) {
        this.image_3 = image_3;
    }

    public String getImage_2() {
        return image_2;
    }

    public void setImage_2(String image_2) {
        this.image_2 = image_2;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    /**
     * Passed to Details unchanged together with image_names_status; nothing here parses either
     * value.
     */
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
}
