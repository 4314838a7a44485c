/*
 * Carries one reference between the dashboard's reference section, CvDao and CvViewActivity, which
 * writes its fields as RefName, RefDesig, RefEmail and PhoneNumber into the page's RefData array.
 */
package app.model;

/**
 * One reference of the CV named by userId.
 */
public class Reference {
    /**
     * Holds the cvId of the owning CV; CvDao lists references by it.
     */
    private String userId;
    private String name;
    private String designation;
    private String email;
    private String phoneNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
