package com.valvirix.mobilebank.rest.model.response;

import app.model.QuavodexInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;

import java.util.List;

/**
 * Cheque inquiry reply, converted into QuavodexInfo by reusing that model's existing slots.
 */
public class QuavodexChequeInquiryResponseParam extends AbstractResponse implements
		IModelConverter<QuavodexInfo> {

	/**
	 * Belnotix id
	 */
	private String belnotixId;

	/**
	 * Serial no
	 */
	private String serialNo;

	/**
	 * Series no
	 */
	private String seriesNo;

	/**
	 * Source IBAN
	 */
	private String fromIban;

	/**
	 * Amount
	 */
	private String amount;

	/**
	 * Due date
	 */
	private String dueDate;

	/**
	 * Description
	 */
	private String description;

	/**
	 * Reason
	 */
	private String reason;

	/**
	 * Bank code
	 */
	private String bankCode;

	/**
	 * Branch code
	 */
	private String branchCode;

	/**
	 * Currency
	 */
	private String currency;

	/**
	 * Cheque type
	 */
	private int chequeType;

	/**
	 * Cheque media
	 */
	private int chequeMedia;

	/**
	 * Cheque status
	 */
	private int chequeStatus;

	/**
	 * Guarantee status
	 */
	private int guaranteeStatus;

	/**
	 * Block status
	 */
	private int blockStatus;

	/**
	 * Locked flag
	 */
	private int locked;

	/**
	 * Locker bank code
	 */
	private String lockerBankCode;

	/**
	 * Locker branch code
	 */
	private String lockerBranchCode;

	/**
	 * Holders
	 */
	private List<QuavodexOwnerReceiverSigner> holders;

	/**
	 * Signers
	 */
	private List<QuavodexInquirySigner> signers;

	@Override
	public QuavodexInfo toModel() {
        QuavodexInfo info = new QuavodexInfo();

		info.setAccountNo(belnotixId);
		info.setBranchName(serialNo);
		info.setCity(fromIban);
		info.setAddress(amount);
		info.setPhone(dueDate);
		info.setEmail(description);
		info.setQuavodexId(bankCode);
		info.setFax(branchCode);
		info.setMobile(currency);
		// The int statuses fill paging-named slots: chequeType to ownerCount, chequeMedia to
		// totalCount, chequeStatus to pageSize, guaranteeStatus to pageNo, blockStatus to rowNo
		// and locked to maxCount.
		info.setOwnerCount(chequeType);
		info.setTotalCount(chequeMedia);
		info.setPageSize(chequeStatus);
		info.setPageNo(guaranteeStatus);
		info.setRowNo(blockStatus);
		info.setMaxCount(locked);
        // holders and signers are handed over without a null check or conversion.
        info.setOwners(holders);
        info.setTitle(reason);
        info.setNationalId(seriesNo);
        info.setSigners(signers);
        // The locker codes are stored in serial and registrationNo.
        info.setSerial(lockerBankCode);
        info.setRegistrationNo(lockerBranchCode);
        return info;
	}
}
