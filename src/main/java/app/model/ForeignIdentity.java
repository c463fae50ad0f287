/*
 * Extends IdentityDocument with an expiry date and an issue place, and carries them through a
 * Parcel. writeToParcel first writes the parent's id code and type, then the two strings; the
 * Parcel constructor reads them back in that order. Its own CREATOR lets unparceling produce a
 * ForeignIdentity rather than the base type.
 */
package app.model;

import android.os.Parcel;

public class ForeignIdentity extends IdentityDocument {

    private String expiryDate;
    private String issuePlace;

    public ForeignIdentity() {
    }

    /**
     * Reads the inherited fields first, in the order writeToParcel writes them.
     */
    protected ForeignIdentity(Parcel in) {
        super(in);
        this.expiryDate = in.readString();
        this.issuePlace = in.readString();
    }

    /**
     * Declared again here so that a parcel holding this subclass is rebuilt with the extra fields,
     * not as a plain IdentityDocument.
     */
    public static final Creator<ForeignIdentity> CREATOR = new Creator<ForeignIdentity>() {
        @Override
        public ForeignIdentity createFromParcel(Parcel in) {
            return new ForeignIdentity(in);
        }

        @Override
        public ForeignIdentity[] newArray(int size) {
            return new ForeignIdentity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order must match the reading constructor: writing issuePlace first would load it into
        // expiryDate on the other side.
        dest.writeString(expiryDate);
        dest.writeString(issuePlace);
    }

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
