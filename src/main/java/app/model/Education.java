/*
 * Carries one education entry between the dashboard's education section, CvDao and CvViewActivity,
 * which turns its fields into the StartDate, EndDate, Institute, DegreeTittle and Description keys
 * of the page's EduData array.
 */
package app.model;

/**
 * One education entry of the CV named by userId.
 */
public class Education {
    /**
     * Holds the cvId of the CV this entry belongs to; CvDao lists entries by it.
     */
    private String userId;
    /**
     * Years are kept as text, as the year picker fills them, e.g. "2015".
     */
    private String startDate;
    private String endDate;
    private String instituteName;
    private String degree;
    private String description;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
