/*
 * Bundles forty independent text, number and list fields into one serializable bean with no logic
 * linking them: each setter stores its argument and each getter returns it. Text fields start as
 * null and int fields as 0, and nothing checks, converts or derives one field from another.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class PaymentDetails2 implements Serializable {
    private String code;
    private String description;
    private String hint;
    private String keyName;
    private String label;
    private String note;
    private String name;
    private String tooltip;
    private String value;
    /**
     * Held by the reference that was passed in; nothing copies the list or turns null into an
     * empty list.
     */
    private List<PersonalIdInfo> personalIdInfos;
    private String subtitle;
    /**
     * Int fields default to 0, so a 0 read back cannot tell an unset value from an explicit zero.
     */
    private int columns;
    private String footer;
    private String sourceUrl;
    private String title;
    /**
     * type and flags are raw ints; nothing here decodes them into bits or enum values.
     */
    private int type;
    private int flags;
    private int order;
    /**
     * maxCount and minCount are stored separately, with no check that the minimum is at most the
     * maximum.
     */
    private int maxCount;
    private int minCount;
    private int priority;
    private String belnotixId;
    private String serialNo;
    private String seriesNo;
    private String fromIban;
    /**
     * amount and dueDate stay as text; no number or date parsing happens here.
     */
    private String amount;
    private String dueDate;
    private String reason;
    private String bankCode;
    private String branchCode;
    private String currency;
    /**
     * Cheque, guarantee and block states are raw int codes stored as given.
     */
    private int chequeType;
    private int chequeMedia;
    private int chequeStatus;
    private int guaranteeStatus;
    private int blockStatus;
    /**
     * locked and giveBack are ints rather than booleans, so any value, not only 0 or 1, is
     * accepted.
     */
    private int locked;
    private int giveBack;
    private String curTransferDescription;
    private String curTransferReason;

    /**
     * Like every setter here, it overwrites without comparing to the old value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public int getFlags() {
        return flags;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getHint() {
        return hint;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The caller's list becomes the stored list itself, so later changes to it are seen through
     * getPersonalIdInfos.
     */
    public void setPersonalIdInfos(List<PersonalIdInfo> personalIdInfos) {
        this.personalIdInfos = personalIdInfos;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * No range check is done here; a negative count or a max below minCount is kept as is.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getLabel() {
        return label;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<PersonalIdInfo> getPersonalIdInfos() {
        return personalIdInfos;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixId = belnotixId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public String getFromIban() {
        return fromIban;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getChequeType() {
        return chequeType;
    }

    public void setChequeType(int chequeType) {
        this.chequeType = chequeType;
    }

    public int getChequeMedia() {
        return chequeMedia;
    }

    public void setChequeMedia(int chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public int getChequeStatus() {
        return chequeStatus;
    }

    public void setChequeStatus(int chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public int getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public void setGuaranteeStatus(int guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public void setGiveBack(int giveBack) {
        this.giveBack = giveBack;
    }

    public void setCurTransferDescription(String curTransferDescription) {
        this.curTransferDescription = curTransferDescription;
    }

    public void setCurTransferReason(String curTransferReason) {
        this.curTransferReason = curTransferReason;
    }

    public int getGiveBack() {
        return giveBack;
    }

    public String getCurTransferDescription() {
        return curTransferDescription;
    }

    public String getCurTransferReason() {
        return curTransferReason;
    }
}
