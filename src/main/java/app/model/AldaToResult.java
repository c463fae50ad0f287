/*
 * Holds a labelled set of limit figures as Serializable strings. Generic values (daily, monthly,
 * minimum, maximum, total, remaining) sit beside more specific max, per and rem amounts. Every
 * value is stored exactly as set and none is derived from another, so any field left unset reads
 * as null.
 */
package app.model;

import java.io.Serializable;

/**
 * It declares no serialVersionUID, so Java computes one from the class's shape. Adding or removing
 * fields changes that number, and bytes written before the change then fail to deserialize.
 */
public class AldaToResult implements Serializable {
    private String label;
    /**
     * Stored as given rather than computed from total, maximum or any other field.
     */
    private String remaining;
    private String daily;
    private String minimum;
    private String monthly;
    private String maximum;
    private String total;
    /**
     * The max and rem amounts for the customer are separate values; the remainder is never worked
     * out from the maximum here.
     */
    private String maxFtAmountOfCustomer;
    /**
     * The max and per amounts come in pairs for the BeyneBanki and Local variants, and each of the
     * four is an independent string.
     */
    private String maxTashilatBeyneBankiAmount;
    private String maxTashilatLocalAmount;
    private String perTashilatBeyneBankiAmount;
    private String perTashilatLocalAmount;
    private String remFtAmountOfCustomer;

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

    public String getMaxFtAmountOfCustomer() {
        return maxFtAmountOfCustomer;
    }

    public void setMaxFtAmountOfCustomer(String maxFtAmountOfCustomer) {
        this.maxFtAmountOfCustomer = maxFtAmountOfCustomer;
    }

    public String getMaxTashilatBeyneBankiAmount() {
        return maxTashilatBeyneBankiAmount;
    }

    public void setMaxTashilatBeyneBankiAmount(String maxTashilatBeyneBankiAmount) {
        this.maxTashilatBeyneBankiAmount = maxTashilatBeyneBankiAmount;
    }

    public String getMaxTashilatLocalAmount() {
        return maxTashilatLocalAmount;
    }

    public void setMaxTashilatLocalAmount(String maxTashilatLocalAmount) {
        this.maxTashilatLocalAmount = maxTashilatLocalAmount;
    }

    public String getPerTashilatBeyneBankiAmount() {
        return perTashilatBeyneBankiAmount;
    }

    public void setPerTashilatBeyneBankiAmount(String perTashilatBeyneBankiAmount) {
        this.perTashilatBeyneBankiAmount = perTashilatBeyneBankiAmount;
    }

    public String getPerTashilatLocalAmount() {
        return perTashilatLocalAmount;
    }

    public void setPerTashilatLocalAmount(String perTashilatLocalAmount) {
        this.perTashilatLocalAmount = perTashilatLocalAmount;
    }

    public String getRemFtAmountOfCustomer() {
        return remFtAmountOfCustomer;
    }

    public void setRemFtAmountOfCustomer(String remFtAmountOfCustomer) {
        this.remFtAmountOfCustomer = remFtAmountOfCustomer;
    }
}
