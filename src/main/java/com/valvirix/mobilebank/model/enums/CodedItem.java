/*
 * Contract for values that expose a string code and a label resource id.
 */
package com.valvirix.mobilebank.model.enums;

public interface CodedItem {

    String getCode();

    int getName();

}
