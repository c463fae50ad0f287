/*
 * Converts an account's transfer-limit response into an AccountTransferLimit. Each limit covers
 * own-account, other-account, Paya, Satna or Pol transfers and comes as a max, remaining or
 * per-transfer string, several with a token-based twin. toModel copies every one to the setter of
 * the same name without parsing. Unlike AccountLimitResponse, no value goes to a differently named
 * property.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.Account;
import app.model.AccountTransferLimit;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class AccountTransferLimitRespParams extends AbstractResponse implements IModelConverter<AccountTransferLimit> {
    /**
     * Optional; only a non-empty value produces an Account on the model.
     */
    private String accountNo;
    private String maxTransferToOwn;
    private String remTransferToOwn;
    private String maxTransferToOther;
    /**
     * Token-based figures are held and copied separately from their plain counterparts; nothing
     * here picks between them.
     */
    private String maxTransferToOtherTokenBase;
    private String remTransferToOther;
    private String remTransferToOtherTokenBase;
    private String perTransferToOther;
    private String perTransferToOtherTokenBase;
    private String maxPayaTransfer;
    private String remPayaTransfer;
    private String perPayaTransfer;
    private String maxSatnaTransfer;
    private String maxSatnaTransferTokenBase;
    private String remSatnaTransfer;
    private String remSatnaTransferTokenBase;
    /**
     * Satna has a per-transfer limit only in its token-based form, and own-account transfers have
     * no per-transfer field at all.
     */
    private String perSatnaTransferTokenBase;
    private String payaSatnaTime;
    private String maxPolTransfer;
    private String perPolTransfer;
    private String remPolTransfer;
    private String maxPolTransferTokenBase;
    private String perPolTransferTokenBase;
    private String remPolTransferTokenBase;

    public AccountTransferLimit toModel() {
        AccountTransferLimit accountTransferLimit = new AccountTransferLimit();
        // Null or empty skips the account, leaving it at whatever the AccountTransferLimit
        // constructor sets. For example, "" gives no account, while "0101" gives new
        // Account("0101").
        if (!TextUtils.isEmpty(this.accountNo)) {
            accountTransferLimit.setAccount(new Account(this.accountNo));
        }
        accountTransferLimit.setMaxTransferToOther(this.maxTransferToOther);
        accountTransferLimit.setMaxTransferToOtherTokenBase(this.maxTransferToOtherTokenBase);
        accountTransferLimit.setMaxPayaTransfer(this.maxPayaTransfer);
        accountTransferLimit.setMaxTransferToOwn(this.maxTransferToOwn);
        accountTransferLimit.setRemTransferToOther(this.remTransferToOther);
        accountTransferLimit.setRemTransferToOtherTokenBase(this.remTransferToOtherTokenBase);
        accountTransferLimit.setRemPayaTransfer(this.remPayaTransfer);
        accountTransferLimit.setRemTransferToOwn(this.remTransferToOwn);
        accountTransferLimit.setMaxSatnaTransfer(this.maxSatnaTransfer);
        accountTransferLimit.setMaxSatnaTransferTokenBase(this.maxSatnaTransferTokenBase);
        accountTransferLimit.setRemSatnaTransfer(this.remSatnaTransfer);
        accountTransferLimit.setRemSatnaTransferTokenBase(this.remSatnaTransferTokenBase);
        accountTransferLimit.setPerPayaTransfer(this.perPayaTransfer);
        accountTransferLimit.setPerSatnaTransferTokenBase(this.perSatnaTransferTokenBase);
        accountTransferLimit.setPerTransferToOther(this.perTransferToOther);
        accountTransferLimit.setPerTransferToOtherTokenBase(this.perTransferToOtherTokenBase);
        accountTransferLimit.setPayaSatnaTime(this.payaSatnaTime);
        // The Pol limits come in both forms: max, per-transfer and remaining, each with a
        // token-based twin.
        accountTransferLimit.setMaxPolTransfer(maxPolTransfer);
        accountTransferLimit.setPerPolTransfer(perPolTransfer);
        accountTransferLimit.setRemPolTransfer(remPolTransfer);
        accountTransferLimit.setMaxPolTransferTokenBase(maxPolTransferTokenBase);
        accountTransferLimit.setPerPolTransferTokenBase(perPolTransferTokenBase);
        accountTransferLimit.setRemPolTransferTokenBase(remPolTransferTokenBase);
        return accountTransferLimit;
    }
}
