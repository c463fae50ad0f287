package app.model;

import java.io.Serializable;

/**
 * One internet package an operator sells, as the package list reply gives it: id, names, duration
 * in days (0 for none) and price with and without VAT, in rials.
 */
public class InternetPackage implements Serializable {
    private int packageId;
    private String persianName;
    private String englishName;
    private int duration;
    private String priceWithoutVat;
    private String priceWithVat;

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
