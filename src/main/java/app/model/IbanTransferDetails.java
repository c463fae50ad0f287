package app.model;

import com.valvirix.mobilebank.rest.model.requests.IbanTransfer;

import java.util.List;

/**
 * Adds bank name, sheba, comment, count, tags and owner name to IbanTransfer; only getters are
 * declared, so unset values read null or 0.
 */
public class IbanTransferDetails extends IbanTransfer {
	private String bankName;
	private String sheba;
	private String comment;
	private int count;
	private List<String> tags;

	private String ownerName;

	public String getOwnerName() {
		return ownerName;
	}

	public List<String> getTags() {
		return tags;
	}

	public int getCount() {
		return count;
	}

	public String getComment() {
		return comment;
	}

	public String getBankName() {
		return bankName;
	}

	public String getSheba() {
		return sheba;
	}
}
