/*
 * Serializable tree node carrying a label, a code, its parent's code, a description, an icon, card
 * and account numbers, an amount and a list of child nodes. A node is tied to its parent both by
 * the parentCode string and by sitting in the parent's children list, and nothing here keeps the
 * two in step.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class TreeNode implements Serializable {

    private String label;
    private String code;
    private String parentCode;
    private String description;
    private String icon;
    /**
     * Null until setChildren is called, so a leaf may have a null list rather than an empty one.
     * The getter returns the stored list itself.
     */
    private List<TreeNode> children;
    private String cardNo;
    private String accountNo;
    /**
     * The constructor does not initialise the amount, so it starts null while the other strings
     * start empty.
     */
    private String amount;

    /**
     * Sets seven string fields to "" so their getters return a non-null value. Only amount and
     * children stay null.
     */
    public TreeNode() {
        label = "";
        code = "";
        parentCode = "";
        description = "";
        icon = "";
        cardNo = "";
        accountNo = "";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
