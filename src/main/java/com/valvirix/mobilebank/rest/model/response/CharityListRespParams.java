/*
 * Converts the charity list into TreeNodes, one per entry in the same order, by calling each
 * entry's toModel.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.TreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CharityListRespParams implements Serializable {
    private List<CharityInfoRespParams> charities;

    public List<TreeNode> toModelList() {
        List<TreeNode> resultList = new ArrayList<>();
        // A null or empty charities list yields an empty, non-null result list, so callers can
        // iterate without a null check.
        if(charities != null && !charities.isEmpty()) {
            for (CharityInfoRespParams param : charities) {
                resultList.add(param.toModel());
            }
        }
        return resultList;
    }
}
