/*
 * Row model for transfer lists that can cross Android component boundaries as a Parcelable.
 * writeToParcel writes title, subtitle, value, label, note, kind and code in that order. CREATOR
 * reads them back in the same order into the seven-argument constructor. Primary, secondary,
 * tertiary, count, extra and payload are not part of that round trip, so an item rebuilt from a
 * parcel holds null or zero for them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvirix.mobilebank.model.enums.TransferType;

public class TransferItem implements Parcelable {

    private String primary;
    private String secondary;
    private String tertiary;
    private String title;
    private String subtitle;
    private String value;
    private String label;
    private String note;
    /**
     * Travels through the parcel with writeSerializable, which works because Java enums are
     * Serializable, and is read back with a cast.
     */
    private TransferType kind;
    private String code;

    private int count;
    private String extra;
    /**
     * Can hold any object; the class never inspects it.
     */
    private Object payload;


    public TransferItem() {
        super();
    }

    /**
     * Here kind comes before code, while the longer constructor below takes code first and kind
     * last, so the two signatures are not interchangeable position by position.
     */
    public TransferItem(String title, String subtitle, String value, String label, String note, TransferType kind,
                        String code) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
        this.note = note;
        this.kind = kind;
        this.code = code;
    }

    public TransferItem(String title, String subtitle, String value, String label, String note, String code,
                        int count, String extra, Object payload,
                        TransferType kind) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
        this.note = note;
        this.code = code;

        this.count = count;
        this.extra = extra;
        this.payload = payload;

        this.kind = kind;
    }


    public String getLabel() {
        return this.label;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getTertiary() {
        return tertiary;
    }

    public String getNote() {
        return this.note;
    }

    public String getValue() {
        return this.value;
    }

    public String getTitle() {
        return this.title;
    }

    public String getExtra() {
        return extra;
    }

    public Object getPayload() {
        return payload;
    }

    public String getCode() {
        return this.code;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in createFromParcel exactly; adding, removing
        // or reordering a field on one side only shifts every later value into the wrong field.
        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeString(this.value);
        out.writeString(this.label);
        out.writeString(this.note);
        // Written as a Serializable rather than a string, so the read side must call
        // readSerializable at this same position.
        out.writeSerializable(this.kind);
        out.writeString(this.code);

    }

    public void setKind(TransferType kind) {
        this.kind = kind;
    }

    public static final Parcelable.Creator<TransferItem> CREATOR = new Parcelable.Creator<TransferItem>() {
        @Override
        public TransferItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five readString calls fill title,
            // subtitle, value, label and note in turn before kind and code, mirroring
            // writeToParcel.
            return new TransferItem(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), (TransferType) in.readSerializable(), in.readString());
        }

        @Override
        public TransferItem[] newArray(int size) {
            // Used by the framework to size arrays of parcelled items; every entry starts null.
            return new TransferItem[size];
        }
    };


}
