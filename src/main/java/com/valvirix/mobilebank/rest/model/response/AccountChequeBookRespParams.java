/*
 * Response carrying cheque-book entries as a package-private ChequeBookInfo list; this class
 * declares no getter or conversion method of its own.
 */
package com.valvirix.mobilebank.rest.model.response;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.ChequeBookInfo;
import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class AccountChequeBookRespParams extends AbstractResponse implements IModelConverter<BatchChequeAmount> {
    List<ChequeBookInfo> chequeBookInfoList;
}
