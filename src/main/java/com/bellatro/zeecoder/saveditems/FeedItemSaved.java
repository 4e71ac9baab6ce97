/*
 * Plain data holder for one saved listing, made entirely of String fields with getters and setters
 * and no validation or conversion. The fields come in two parallel sets, a plain set and a set
 * whose names end in ss. The ss set has no propertyid counterpart. An instance is either built in
 * one call by the 39-argument constructor or left empty by the no-argument one and filled through
 * setters. AdapterSaved reads the plain fields for display and click extras, and reads the ss
 * title and location only for rows whose catt is Student Accomodation.
 */
package com.bellatro.zeecoder.saveditems;

public class FeedItemSaved {
    /**
     * The plain set; catt selects how AdapterSaved renders and routes a row, and image_1 holds
     * comma-separated image names.
     */
    private String id, location, image_1, title, catt, price, status, description, frequency, roomorbedspace, phone, email,
            rentorsale,  time, date, type, residential, bedrooms, bor, propertyid;

    /**
     * The ss set mirrors the plain set field for field except propertyid, giving 19 fields against
     * 20.
     */
    private String idss,locationss,titless,cattss, image_1ss ,pricess , statusss,descriptionss,frequencyss, phoness, emailss, roomorbedspacess,rentorsaless,  timess, datess,typess, residentialss,borss, bedroomsss;
    /**
     * Leaves every field null, so any getter called before its setter returns null.
     */
    public FeedItemSaved() {}
    /**
     * Arguments are positional and ordered differently from the field declarations, with bor
     * second and propertyid sixth. Callers must pass values in exactly this order; because every
     * parameter is a String, a value in the wrong place lands in the wrong field without any
     * compile error.
     */
    public FeedItemSaved(String id, String bor, String location, String title, String frequency, String propertyid, String email,
                         String bedrooms, String residential,
                         String type, String date,
                         String time, String rentorsale,
                         String image_1, String phone,
                         String catt, String price,
                         String status, String description,
                         String roomorbedspace, String idss,
                         String borss, String locationss, String titless, String frequencyss,
                         String emailss,String bedroomsss,
                         String residentialss, String typess,
                         String datess, String timess, String rentorsaless,
                         String image_1ss, String phoness, String cattss, String pricess,
                         String statusss, String descriptionss, String roomorbedspacess) {
        // Each argument is stored as given, with no trimming or null check.
        this.id = id;
        this.propertyid = propertyid;
        this.location = location;
        this.title = title;
        this.catt = catt;
        this.image_1 = image_1;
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
        this.residential = residential;
        this.bor = bor;
        this.bedrooms = bedrooms;



        // The ss assignments follow a different order than the parameters, but each still goes to
        // its same-named field.
        this.idss = idss;
        this.locationss = locationss;
        this.titless = titless;
        this.cattss = cattss;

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
        this.residentialss = residentialss;
        this.borss = borss;
        this.bedroomsss = bedroomsss;
        this.image_1ss = image_1ss;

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
     * Returns the raw comma-separated value; AdapterSaved splits it to show only the first name,
     * but passes the whole string on as the image_1 extra.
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

    /**
     * AdapterSaved compares this value with Student Accomodation and switches on it against
     * Experiences, student, places and realestate, so its exact spelling decides both the layout
     * and the click target.
     */
    public String getCatt() {
        return catt;
    }

    public void setCatt(String catt) {
        this.catt = catt;
    }

    /**
     * Passed as the price extra in all four click cases.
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

    /**
     * Sent as features for Experiences, places and realestate rows, and as description for student
     * and realestate rows.
     */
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

    /**
     * Sent as bor for student rows and as rooms for realestate rows.
     */
    public String getRoomorbedspace() {
        return roomorbedspace;
    }

    public void setRoomorbedspace(String roomorbedspace) {
        this.roomorbedspace = roomorbedspace;
    }

    /**
     * Passed on as the call extra, not phone, in all four click cases.
     */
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

    /**
     * Date and time are passed on only for places rows.
     */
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
     * Bedrooms are passed on only for realestate rows.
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


    public String getIdss() {
        return idss;
    }

    public void setIdss(String idss) {
        this.idss = idss;
    }
    /**
     * Shown as the boarding address only when catt is Student Accomodation.
     */
    public String getLocationss() {
        return locationss;
    }

    public void setLocationss(String locationss) {
        this.locationss = locationss;
    }

    /**
     * Shown, wrapped in bold black markup, as the boarding title only when catt is Student
     * Accomodation.
     */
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
     * Passed as the propertyid extra in every one of AdapterSaved's four click cases.
     */
    public String getPropertyid() {
        return propertyid;
    }

    public void setPropertyid(String propertyid) {
        this.propertyid = propertyid;
    }
}
