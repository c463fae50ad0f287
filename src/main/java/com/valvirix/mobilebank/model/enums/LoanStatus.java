/*
 * Two loan statuses keyed by string code, each with a label resource.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum LoanStatus implements CodedItem {
  RETURN("1", R.string.loan_status_return),
  NORMAL("0", R.string.loan_status_normal);

  private final String code;
  private final int name;

  LoanStatus(String code, int name) {
    this.code = code;
    this.name = name;
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public int getName() {
    return name;
  }

  /**
   * Only "0" gives NORMAL; "1" and every other non-null code, such as "5", give RETURN, so unknown
   * codes never throw.
   */
  public static LoanStatus getStatus(String code) {
    if (code.equalsIgnoreCase("0")) {
      return NORMAL;
    } else if (code.equalsIgnoreCase("1")) {
      return RETURN;
    }
    return RETURN;
  }
}
