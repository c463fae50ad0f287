/*
 * Turns one charity entry into a TreeNode: the name becomes the node label, and the card and
 * account numbers are copied across.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.TreeNode;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CharityInfoRespParams extends AbstractResponse implements IModelConverter<TreeNode> {
    private String name;
    private String cardNo;
    private String accountNo;

    /**
     * Called once per entry by CharityListRespParams.toModelList.
     */
    public TreeNode toModel() {
        TreeNode model = new TreeNode();
        model.setLabel(name);
        model.setCardNo(cardNo);
        model.setAccountNo(accountNo);
        return model;
    }
}
