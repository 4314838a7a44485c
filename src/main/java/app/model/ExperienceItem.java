/*
 * Carries one work experience entry between the dashboard's experience section, CvDao and
 * CvViewActivity, which writes lastDate under the EndDate key and jobTitle under JobTittle in the
 * page's ExpData array.
 */
package app.model;

/**
 * One experience entry of the CV named by userId.
 */
public class ExperienceItem {
    /**
     * Holds the cvId of the owning CV; CvDao lists entries by it.
     */
    private String userId;
    private String startDate;
    /**
     * The end of the job, paired with startDate; both are text such as "2020".
     */
    private String lastDate;
    private String organization;
    private String jobTitle;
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

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
