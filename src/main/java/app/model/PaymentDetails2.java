package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder with no logic. Int fields read 0 and the others null until set. No check
 * ties minCount to maxCount, and the personal id list is held by reference, so later changes to
 * the caller's list show here. Setters accept any value, including null or negative numbers.
 */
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
    private List<PersonalIdInfo> personalIdInfos;
    private String subtitle;
    private int columns;
    private String footer;
    private String sourceUrl;
    private String title;
    private int type;
    private int flags;
    private int order;
    private int maxCount;
    private int minCount;
    private int priority;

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
}
