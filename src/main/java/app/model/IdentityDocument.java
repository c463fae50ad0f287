/*
 * Identity document with an id code and an integer id type. It can be passed both by Java
 * serialization and by Android Parcel. writeToParcel writes idCode then idType, and the protected
 * constructor reads them in the same order. ForeignIdentity calls both and appends its own fields
 * after them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IdentityDocument implements Serializable, Parcelable {

    private String idCode;
    /**
     * Defaults to 0 when not set or unparceled.
     */
    private int idType;

    /**
     * Protected so subclasses can chain to it; the read order must mirror writeToParcel exactly.
     */
    protected IdentityDocument(Parcel in) {
        this.idCode = in.readString();
        this.idType = in.readInt();
    }

    public IdentityDocument() {

    }

    public static final Creator<IdentityDocument> CREATOR = new Creator<IdentityDocument>() {
        @Override
        public IdentityDocument createFromParcel(Parcel in) {
            return new IdentityDocument(in);
        }

        @Override
        public IdentityDocument[] newArray(int size) {
            return new IdentityDocument[size];
        }
    };

    public String getIdCode() {
        return idCode;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idCode);
        dest.writeInt(idType);
    }
}
