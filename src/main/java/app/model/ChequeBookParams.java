/*
 * Serializable description of one cheque book: the owning Account, branch, book id, series, page
 * count, issue date, status, the ChequeData entries and the first and last cheque numbers. Every
 * value is stored as given, with no check that the numbers, page count and cheque list agree.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ChequeBookParams implements Serializable {
    private Account account;
    private String branchCode;
    private String bookId;
    private String seriesNo;
    /**
     * A string rather than a number, so it is never compared with the size of the cheques list.
     */
    private String pageCount;
    private String issueDate;
    private String status;
    /**
     * Keeps whatever list reference setCheques receives, including null.
     */
    private List<ChequeData> cheques;
    /**
     * The first and last cheque numbers are independent strings. Nothing checks that they bracket
     * the cheques held or match pageCount.
     */
    private String firstChequeNo;
    private String lastChequeNo;


    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCheques(List<ChequeData> cheques) {
        this.cheques = cheques;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBookId() {
        return bookId;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getStatus() {
        return status;
    }

    public String getFirstChequeNo() {
        return firstChequeNo;
    }

    public void setFirstChequeNo(String firstChequeNo) {
        this.firstChequeNo = firstChequeNo;
    }

    public String getLastChequeNo() {
        return lastChequeNo;
    }

    public void setLastChequeNo(String lastChequeNo) {
        this.lastChequeNo = lastChequeNo;
    }
}
