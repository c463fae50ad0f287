/*
 * Holds one transfer's outcome: a reference, a date, a time, an amount and a currency, all as
 * text, plus a status token. Everything is stored exactly as given; the date and time stay
 * separate strings, and nothing combines or parses them.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;

public class TransferStatus implements Serializable {
    private String reference;
    private String date;
    private String time;
    private String amount;
    private String currency;
    private TokenType statusCode;

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public TokenType getStatusCode() {
        return statusCode;
    }

    public String getReference() {
        return reference;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
