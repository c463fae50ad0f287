package app.model;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.response.QuavodexInquirySigner;

import java.io.Serializable;
import java.util.List;

/**
 * String fields start as empty strings, so their getters return them rather than null until set.
 * quavodexId, owners and signers start null, and the counters and paging values start at 0.
 */
public class QuavodexInfo implements Serializable {

	private String accountNo = "";
	private String branchName = "";
	private String city = "";
	private String address = "";
	private String phone = "";
	private String email = "";
	private String fax = "";
	private String mobile = "";
	private String title = "";
	private String nationalId = "";
	private String serial = "";
	private String registrationNo = "";
	private String quavodexId;
	/**
	 * owners and signers are kept by reference: the setters store the caller's list and the
	 * getters return that same list, so changes on either side show through.
	 */
	private List<QuavodexOwnerReceiverSigner> owners;
	private List<QuavodexInquirySigner> signers;
	/**
	 * Paging values are stored as given; nothing here checks that pageNo, pageSize or maxCount are
	 * positive or that rowNo falls within totalCount.
	 */
	private int rowNo;
	private int ownerCount;
	private int totalCount;
	private int pageSize;
	private int maxCount;
	private int pageNo;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getRegistrationNo() {
		return registrationNo;
	}

	public void setOwners(List<QuavodexOwnerReceiverSigner> owners) {
		this.owners = owners;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public String getTitle() {
		return title;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getNationalId() {
		return nationalId;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	public List<QuavodexInquirySigner> getSigners() {
		return signers;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setQuavodexId(String quavodexId) {
		this.quavodexId = quavodexId;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setNationalId(String nationalId) {
		this.nationalId = nationalId;
	}

	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}

	public void setSigners(List<QuavodexInquirySigner> signers) {
		this.signers = signers;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getAddress() {
		return address;
	}

	public void setOwnerCount(int ownerCount) {
		this.ownerCount = ownerCount;
	}

	public int getRowNo() {
		return rowNo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getOwnerCount() {
		return ownerCount;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPhone() {
		return phone;
	}

	public List<QuavodexOwnerReceiverSigner> getOwners() {
		return owners;
	}

	public String getSerial() {
		return serial;
	}
}
