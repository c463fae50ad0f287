/*
 * Serializable, read-only view of a standing order: order id, message, start and end dates,
 * installment and paid counts, amount, owner name and pay frequency. It has no setters or
 * constructors, so strings read null and ints read 0 unless the fields are written by other means.
 */
package app.model;

import java.io.Serializable;

public class LoanStandingOrderResponse implements Serializable {
    private String orderId;
    private String message;
    private String startDate;
    private String endDate;
    /**
     * The installment count and paid count are independent ints; nothing keeps paidCount at or
     * below installmentCount.
     */
    private int installmentCount;
    private int paidCount;
    private String amount;
    private String ownerName;
    private int payFrequency;

    public String getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getPayFrequency() {
        return payFrequency;
    }
}
