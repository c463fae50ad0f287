package app.model;

import java.io.Serializable;

/**
 * Serializable holder for loan payment limit figures. Every value is a string stored as given,
 * with no parsing or checks, so the format, units and empty or null values pass through unchanged
 * to readers.
 */
public class AldaToResult implements Serializable {
    private String label;
    private String remaining;
    private String daily;
    private String minimum;
    private String monthly;
    private String maximum;
    private String total;

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public void setMonthly(String monthly) {
        this.monthly = monthly;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLabel() {
        return label;
    }

    public String getRemaining() {
        return remaining;
    }

    public String getDaily() {
        return daily;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMonthly() {
        return monthly;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getTotal() {
        return total;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }
}
