package com.valvirix.mobilebank.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.IdentityDocument;

/**
 * Data Model for NahabQuavodexReceivers Registration, that contains the info related to a Nahab receiver registration.
 */

public class QuavodexReceiversForNahab extends IdentityDocument {
    private String receiverName;
    private String inquiryResult;

    public QuavodexReceiversForNahab() {

    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // receiverName must be written before inquiryResult to match the read order in the Parcel
        // constructor.
        dest.writeString(receiverName);
        dest.writeString(inquiryResult);
    }

    /**
     * The parent constructor reads first, then these two strings are read in the order
     * writeToParcel writes them.
     */
    protected QuavodexReceiversForNahab(Parcel parcel) {
        super(parcel);
        this.receiverName = parcel.readString();
        this.inquiryResult = parcel.readString();
    }

    /**
     * An object implementing the Parcelable.Creator interface must also have a static field called CREATOR.
     */
    public static final Parcelable.Creator<QuavodexReceiversForNahab> CREATOR = new Parcelable.Creator<QuavodexReceiversForNahab>() {
        public QuavodexReceiversForNahab createFromParcel(Parcel parcel) {
            return new QuavodexReceiversForNahab(parcel);
        }

        @Override
        public QuavodexReceiversForNahab[] newArray(int size) {
            return new QuavodexReceiversForNahab[size];
        }
    };
}
