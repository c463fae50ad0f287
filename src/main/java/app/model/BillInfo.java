/*
 * Parcelable bill record passed between Android components. Its fields are filled by setters or by
 * copying from a PaymentRecord. writeToParcel then flattens them, and CREATOR and the Parcel
 * constructor rebuild them, which requires reading the same values in the same order they were
 * written. Enums travel through the parcel as Serializable values and the payload as a nested
 * Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.BillInfoRespParams;

/**
 * 
 * The Bill Information Class
 * 
 * 
 */

public class BillInfo implements Parcelable, IModelConverter<BillInfoRespParams> {

	/**
	 * Creates an empty bill; every field is null and sequence is 0 until set.
	 */
	public BillInfo() {
		super();
	}

	/**
	 * Reads thirteen strings, two enums, the int sequence, code and payload in exactly the order
	 * writeToParcel writes them; a new field must be added at the same position in both places.
	 */
	protected BillInfo(Parcel in) {
		this.billId = in.readString();
		this.billType = in.readString();
		this.amount = in.readString();
		this.dueDate = in.readString();
		this.payerName = in.readString();
		this.payeeName = in.readString();
		this.status = in.readString();
		this.reference = in.readString();
		this.description = in.readString();
		this.branchCode = in.readString();
		this.paidAmount = in.readString();
		this.receiptNo = in.readString();
		this.receiptDate = in.readString();
		this.billStatus = (BillType) in.readSerializable();
		this.unit = (PaymentType) in.readSerializable();
		this.sequence = in.readInt();
		this.code = in.readString();
		// BillInfo's own class loader is used to find the payload's class when unparcelling.
		this.payload = in.readParcelable(BillInfo.class.getClassLoader());
	}

	/**
	 * A null record leaves the bill empty, like the no-argument constructor. Otherwise fifteen
	 * record values are copied into the fields as assigned below, while sequence, code and payload
	 * keep their defaults.
	 */
	public BillInfo(PaymentRecord p) {
		super();
		if (p == null) {
			return;
		}
		this.billId = p.getTransactionId();
		this.billType = p.getAmount();
		this.amount = p.getSourceAccount();
		this.dueDate = p.getDestinationAccount();
		this.payerName = p.getDate();
		this.payeeName = p.getReference();
		this.reference = p.getFee();
		this.description = p.getBankName();
		this.branchCode = p.getOwnerName();
		this.status = p.getMemo();
		this.paidAmount = p.getPhone();
		this.receiptNo = p.getBranch();
		this.receiptDate = p.getSubject();
		this.billStatus = p.getState();
		this.unit = p.getType();
	}

	/**
	 * Required by Parcelable: Android calls it to rebuild single bills and arrays of them from a
	 * parcel.
	 */
	public static final Creator<BillInfo> CREATOR = new Creator<BillInfo>() {
		@Override
		public BillInfo createFromParcel(Parcel in) {
			return new BillInfo(in);
		}

		@Override
		public BillInfo[] newArray(int size) {
			return new BillInfo[size];
		}
	};

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The payload must be null or a Parcelable, because writeToParcel casts it to Parcelable
	 * before writing.
	 */
	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public void setReceiptDate(String receiptDate) {
		this.receiptDate = receiptDate;
	}

	public void setUnit(PaymentType unit) {
		this.unit = unit;
	}

	private String amount;
	private String dueDate;
	private String status;
	private String description;
	private String branchCode;
	private String receiptNo;
	private String receiptDate;
	private String billId;
	private String payerName;
	private BillType billStatus;
	private String code;
	private Object payload;
	private PaymentType unit;
	private String reference;

	public String getAmount() {
		return amount;
	}

	public String getDueDate() {
		return dueDate;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * No file descriptors are written, so no special content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public BillType getBillStatus() {
		return billStatus;
	}

	public String getPaidAmount() {
		return paidAmount;
	}

	public String getBillId() {
		return billId;
	}

	private String payeeName;
	private String paidAmount;
	private String billType;

	public String getPayerName() {
		return payerName;
	}

	public String getCode() {
		return code;
	}

	public Object getPayload() {
		return payload;
	}

	public int getSequence() {
		return sequence;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public String getReceiptDate() {
		return receiptDate;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public void setBillStatus(BillType billStatus) {
		this.billStatus = billStatus;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	private int sequence;

	/**
	 * Writes all eighteen fields in the order the Parcel constructor reads them; flags are passed
	 * on to the nested payload.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.billId);
		dest.writeString(this.billType);
		dest.writeString(this.amount);
		dest.writeString(this.dueDate);
		dest.writeString(this.payerName);
		dest.writeString(this.payeeName);
		dest.writeString(this.status);
		dest.writeString(this.reference);
		dest.writeString(this.description);
		dest.writeString(this.branchCode);
		dest.writeString(this.paidAmount);
		dest.writeString(this.receiptNo);
		dest.writeString(this.receiptDate);
		// Both enums are written as Serializable, so a null value round-trips as null.
		dest.writeSerializable(this.billStatus);
		dest.writeSerializable(this.unit);
		dest.writeInt(this.sequence);
		dest.writeString(this.code);
		// A null payload is written as null and reads back as null.
		dest.writeParcelable((Parcelable) this.payload, flags);
	}

}
