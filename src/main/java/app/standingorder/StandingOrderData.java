/*
 * Serializable bean of a standing order's form values, so it can travel in a Bundle or Intent
 * extra; each field has a plain getter and setter with no checks.
 */
package app.standingorder;

import java.io.Serializable;

public class StandingOrderData implements Serializable
{
    private String sourceAccount;
    private String destinationAccount;
    private String memo;
    /**
     * Dates are kept as strings in whatever format the caller sets; nothing here parses or
     * compares them.
     */
    private String toDate;
    /**
     * Numeric frequency code; nothing here limits its range.
     */
    private int frequency;
    /**
     * description and fromDate start as empty strings; the other String fields stay null, and the
     * int fields 0, until their setters run.
     */
    private String description = "";
    private String amount;
    private int count;
    private String fromDate = "";

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public void setToDate(String toDate)
    {
        this.toDate = toDate;
    }

    public void setFrequency(int frequency)
    {
        this.frequency = frequency;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setSourceAccount(String sourceAccount)
    {
        this.sourceAccount = sourceAccount;
    }

    public void setDestinationAccount(String destinationAccount)
    {
        this.destinationAccount = destinationAccount;
    }

    public void setFromDate(String fromDate)
    {
        this.fromDate = fromDate;
    }


    public String getMemo()
    {
        return memo;
    }

    public String getToDate()
    {
        return toDate;
    }

    public int getFrequency()
    {
        return frequency;
    }

    public String getDescription()
    {
        return description;
    }

    public String getAmount()
    {
        return amount;
    }

    public int getCount()
    {
        return count;
    }

    public String getSourceAccount()
    {
        return sourceAccount;
    }

    public String getDestinationAccount()
    {
        return destinationAccount;
    }

    public String getFromDate()
    {
        return fromDate;
    }
}
