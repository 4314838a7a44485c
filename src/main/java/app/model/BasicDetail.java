/*
 * Holds the basic details of one CV as plain fields with getters and setters. CvViewActivity reads
 * one back through CvDao by its cvId and copies its fields into the string map it renders, and
 * CvDaoTest saves one, saves it again after a change and expects a single stored row carrying the
 * new values.
 */
package app.model;

/**
 * Basic details of one CV. A new instance holds the time it is made, so a new CV is dated on
 * creation; CvDao sets the stored date on one it reads.
 */
public class BasicDetail {
    /**
     * The CV's key; the other section objects of the same CV carry this value in their userId
     * field.
     */
    private String cvId;
    private String image;
    private String name;
    private String profession;
    private String phoneOne;
    private String phoneTwo;
    private String address;
    private String email;
    private String website;
    /**
     * Milliseconds since the epoch; CvDaoTest expects the value read back to equal the one this
     * field held when saved.
     */
    private long date = System.currentTimeMillis();

    public String getCvId() {
        return cvId;
    }

    public void setCvId(String cvId) {
        this.cvId = cvId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPhoneOne() {
        return phoneOne;
    }

    public void setPhoneOne(String phoneOne) {
        this.phoneOne = phoneOne;
    }

    public String getPhoneTwo() {
        return phoneTwo;
    }

    public void setPhoneTwo(String phoneTwo) {
        this.phoneTwo = phoneTwo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
