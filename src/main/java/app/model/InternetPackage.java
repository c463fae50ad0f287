package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One internet package an operator sells, as the package list reply gives it: id, names, duration
 * in days (0 for none) and price with and without VAT, in rials. The purchase screens hand it on
 * as a Parcelable.
 */
public class InternetPackage implements Serializable, Parcelable {
    private int packageId;
    private String persianName;
    private String englishName;
    private int duration;
    private String priceWithoutVat;
    private String priceWithVat;

    public static final Creator<InternetPackage> CREATOR = new Creator<InternetPackage>() {
        @Override
        public InternetPackage createFromParcel(Parcel in) {
            return new InternetPackage(in);
        }

        @Override
        public InternetPackage[] newArray(int size) {
            return new InternetPackage[size];
        }
    };

    public InternetPackage() {
    }

    protected InternetPackage(Parcel in) {
        packageId = in.readInt();
        persianName = in.readString();
        englishName = in.readString();
        duration = in.readInt();
        priceWithoutVat = in.readString();
        priceWithVat = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packageId);
        dest.writeString(persianName);
        dest.writeString(englishName);
        dest.writeInt(duration);
        dest.writeString(priceWithoutVat);
        dest.writeString(priceWithVat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPersianName() {
        return persianName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getDuration() {
        return duration;
    }

    public String getPriceWithoutVat() {
        return priceWithoutVat;
    }

    public String getPriceWithVat() {
        return priceWithVat;
    }
}
