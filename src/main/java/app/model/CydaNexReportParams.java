/*
 * Holds the filter for a CydaNex report: a date range, an account number, a report type and an
 * amount range. The two amount setters are the only methods with logic. They replace null, empty
 * or non-positive input with "0" and keep any positive value as the original text.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.CydaNexReportType;

public class CydaNexReportParams {
    /**
     * The two dates are unparsed strings; no order between fromDate and toDate is enforced.
     */
    private String fromDate;
    private String toDate;
    private String accountNo;
    private String minAmount;
    private CydaNexReportType reportType;
    private String maxAmount;

    public String getFromDate() {
        return fromDate;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public CydaNexReportType getReportType() {
        return reportType;
    }


    public String getMaxAmount() {
        return maxAmount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToDate() {
        return toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Null is tested first, so it never reaches parseLong. For example, "-5" becomes "0", "0"
     * stays "0", "250" and "+250" are kept as written. Text that parseLong rejects, such as "
     * 250", "2.5" or a value beyond the long range, throws NumberFormatException, and the field
     * keeps its previous value.
     */
    public void setMinAmount(String value) {
        this.minAmount = (value == null || value.isEmpty() || Long.parseLong(value) <= 0) ? "0" : value;
    }

    /**
     * Follows the same rules as setMinAmount. There is no check that the maximum is at least the
     * minimum, and a "0" produced here cannot be told apart from an explicit zero.
     */
    public void setMaxAmount(String value) {
        this.maxAmount = (value == null || value.isEmpty() || Long.parseLong(value) <= 0) ? "0" : value;

    }

    public void setReportType(CydaNexReportType reportType) {
        this.reportType = reportType;
    }
}
