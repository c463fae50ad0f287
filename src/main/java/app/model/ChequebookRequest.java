package app.model;

import java.io.Serializable;

/**
 * Inquiry of a cheque book request's status: the account and the request's trace number.
 */
public class ChequebookRequest implements Serializable {
    private String accountNo;
    private String chequebookRequestTraceNo;

    public String getAccountNo() {
        return accountNo;
    }

    public String getChequebookRequestTraceNo() {
        return chequebookRequestTraceNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setChequebookRequestTraceNo(String chequebookRequestTraceNo) {
        this.chequebookRequestTraceNo = chequebookRequestTraceNo;
    }
}
