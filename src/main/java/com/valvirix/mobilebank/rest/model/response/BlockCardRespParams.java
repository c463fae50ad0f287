/*
 * Card block reply: AbstractResponse plus a card number, with no accessors.
 */
package com.valvirix.mobilebank.rest.model.response;

public class BlockCardRespParams extends AbstractResponse {

    private String cardNo;

    public BlockCardRespParams() {
    }

}
