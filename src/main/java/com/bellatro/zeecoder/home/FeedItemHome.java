/*
 * Holds one feed entry as a set of String values. The full constructor fills every field at once,
 * and the empty constructor leaves them all null for the setters to fill one at a time. Each field
 * has a matching getter and setter that read or replace only that field, with no checks or
 * parsing. The fields form two sets: a plain set, and a second set whose names end in ss. The two
 * sets are stored and changed independently of each other.
 */
package com.bellatro.zeecoder.home;

public class FeedItemHome {

    /**
     * All values are kept as raw Strings, including price, bedrooms, date and time, and nothing
     * here parses or validates them. A caller that needs a number or a date must convert the value
     * and handle bad or null input itself.
     */
    private String id, location, image_1, title, catt, price, status, description, frequency, roomorbedspace, phone, email, rentorsale, time, date, type;
    private String residential, bor, propertyid;
    private String bedrooms;
    private String image_names, image_names_status;
    /**
     * Each field here matches one in the plain set above by name, but no code links the two. A
     * setter on one side never updates the other, and the constructor fills each side from its own
     * parameter.
     */
    private String idss, locationss, residentialss, titless,cattss, image_1ss, pricess, statusss, descriptionss, frequencyss, phoness, emailss, roomorbedspacess, rentorsaless, timess, datess, typess,bedroomsss, borss;


    /**
     * Leaves every field null, so any getter called before its setter returns null. A caller that
     * builds an item this way must set each value it later reads.
     */
    public FeedItemHome() {
    }

    /**
     * The parameters come in a different order from the field declarations, so callers must match
     * them by position with care. image_names_status closes the plain group after roomorbedspace,
     * and image_names sits inside the ss group between frequencyss and emailss. All parameters are
     * Strings, so swapping two of them still compiles and silently stores the values in the wrong
     * fields.
     */
    public FeedItemHome(String id, String bor, String location, String title, String frequency, String propertyid, String email, String bedrooms, String residential, String type, String date, String time, String rentorsale, String image_1, String phone, String catt, String price, String status, String description, String roomorbedspace, String image_names_status, String idss, String borss, String locationss, String titless, String frequencyss, String image_names, String emailss, String bedroomsss, String residentialss, String typess, String datess, String timess, String rentorsaless, String image_1ss, String phoness, String cattss, String pricess, String statusss, String descriptionss, String roomorbedspacess) {
        // Each field is assigned from the parameter of the same name. The order of these
        // assignments has no effect, because no step reads another field.
        this.propertyid = propertyid;
        this.image_names= image_names;
        this.image_names_status= image_names_status;
        this.image_1 = image_1;
        this.id = id;
        this.location = location;
        this.residential = residential;
        this.bedrooms = bedrooms;
        this.bor = bor;
        this.title = title;
        this.catt = catt;
        this.price = price;
        this.status = status;
        this.description = description;
        this.frequency = frequency;
        this.roomorbedspace = roomorbedspace;
        this.phone = phone;
        this.email = email;
        this.rentorsale = rentorsale;
        this.time = time;
        this.date = date;
        this.type = type;
        this.idss = idss;
        this.locationss = locationss;
        this.residentialss = residentialss;
        this.titless = titless;
        this.cattss = cattss;
        this.image_1ss = image_1ss;
        this.pricess = pricess;
        this.statusss = statusss;
        this.descriptionss = descriptionss;
        this.frequencyss = frequencyss;
        this.phoness = phoness;
        this.emailss = emailss;
        this.roomorbedspacess = roomorbedspacess;
        this.rentorsaless = rentorsaless;
        this.timess = timess;
        this.datess = datess;
        this.typess = typess;
        this.bedroomsss = bedroomsss;
        this.borss = borss;
    }

    /**
     * id is a String like every other field. Comparing two items by id therefore needs equals
     * rather than ==, and the value implies no numeric order.
     */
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
     * Returns the price text exactly as stored, so any currency symbol, separator or empty value
     * reaches the caller unchanged.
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    /**
     * bedrooms is text, not a count. A caller that sums or compares it must parse it first and
     * decide what to do with null or non-numeric input.
     */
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

    /**
     * The accessors for the ss fields work the same way as the plain ones, each reading or
     * replacing only its own field.
     */
    public String getIdss() {
        return idss;
    }

    public void setIdss(String idss) {
        this.idss = idss;
    }

    public String getLocationss() {
        return locationss;
    }

    public void setLocationss(String locationss) {
        this.locationss = locationss;
    }

    public String getTitless() {
        return titless;
    }

    public void setTitless(String titless) {
        this.titless = titless;
    }

    public String getBorss() {
        return borss;
    }

    public void setBorss(String borss) {
        this.borss = borss;
    }

    public String getBedroomsss() {
        return bedroomsss;
    }

    public void setBedroomsss(String bedroomsss) {
        this.bedroomsss = bedroomsss;
    }

    public String getEmailss() {
        return emailss;
    }

    public void setEmailss(String emailss) {
        this.emailss = emailss;
    }

    public String getResidentialss() {
        return residentialss;
    }

    public void setResidentialss(String residentialss) {
        this.residentialss = residentialss;
    }

    public String getTypess() {
        return typess;
    }

    public void setTypess(String typess) {
        this.typess = typess;
    }

    public String getDatess() {
        return datess;
    }

    public void setDatess(String datess) {
        this.datess = datess;
    }

    public String getTimess() {
        return timess;
    }

    public void setTimess(String timess) {
        this.timess = timess;
    }

    public String getRentorsaless() {
        return rentorsaless;
    }

    public void setRentorsaless(String rentorsaless) {
        this.rentorsaless = rentorsaless;
    }

    public String getCattss() {
        return cattss;
    }

    public void setCattss(String cattss) {
        this.cattss = cattss;
    }

    public String getPhoness() {
        return phoness;
    }

    public void setPhoness(String phoness) {
        this.phoness = phoness;
    }

    public String getImage_1ss() {
        return image_1ss;
    }

    public void setImage_1ss(String image_1ss) {
        this.image_1ss = image_1ss;
    }

    public String getPricess() {
        return pricess;
    }

    public void setPricess(String pricess) {
        this.pricess = pricess;
    }

    public String getStatusss() {
        return statusss;
    }

    public void setStatusss(String statusss) {
        this.statusss = statusss;
    }

    public String getDescriptionss() {
        return descriptionss;
    }

    public void setDescriptionss(String descriptionss) {
        this.descriptionss = descriptionss;
    }

    public String getFrequencyss() {
        return frequencyss;
    }

    public void setFrequencyss(String frequencyss) {
        this.frequencyss = frequencyss;
    }

    public String getRoomorbedspacess() {
        return roomorbedspacess;
    }

    public void setRoomorbedspacess(String roomorbedspacess) {
        this.roomorbedspacess = roomorbedspacess;
    }

    /**
     * propertyid is set only through the full constructor or this setter, so an item made with the
     * empty constructor keeps it null until this is called.
     */
    public String getPropertyid() {
        return propertyid;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }

    /**
     * image_names and image_names_status are each stored as one String, and any splitting into
     * separate names is left to the caller.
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

    /**
     * This setter, like every other, replaces the reference outright. The item therefore stays
     * mutable after construction, and every holder of a shared instance sees the change.
     */
    public void setImage_names_status(String image_names_status) {
        this.image_names_status = image_names_status;
    }
}
