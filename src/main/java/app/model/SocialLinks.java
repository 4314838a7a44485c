/*
 * Carries a CV's three profile links; CvDao keeps one row per CV, so saving again updates it, and
 * CvViewActivity passes them on under the Facebook, LinkedIn and Twitter keys.
 */
package app.model;

/**
 * The social links of the CV named by userId.
 */
public class SocialLinks {
    /**
     * The cvId of the owning CV.
     */
    private String userId;
    private String facebook;
    private String linkedIn;
    private String twitter;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
