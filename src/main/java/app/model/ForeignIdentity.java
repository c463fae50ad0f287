package app.model;

/**
 * Adds expiry date and issue place to the identity code and type it inherits.
 */
public class ForeignIdentity extends IdentityDocument {

    private String expiryDate;
    private String issuePlace;

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getIssuePlace() {
        return issuePlace;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }
}
