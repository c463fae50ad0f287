/*
 * Four identity types numbered 1 to 4, each with a label resource, and a lookup from the number
 * back to the constant.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum MidevexIdType {

  REALCUSTOMER(1, R.string.midevex_real_customer),
  LEGALCUSTOMER(2, R.string.midevex_legal_customer),
  REALALIANS(3, R.string.midevex_real_alians),
  LEGALALIANS(4, R.string.midevex_legal_alians);

  private int code;
  private int name;

  private MidevexIdType(int code, int name) {
    this.code = code;
    this.name = name;
  }

  public int getCode() {
    return code;
  }

  public int getName() {
    return name;
  }

  /**
   * Codes outside 1 to 4 throw IllegalStateException, so a caller with an unchecked code must
   * validate it first or catch the exception.
   */
  public static MidevexIdType getMidevexIdTypeEnumByCode(int code) {
    if (code == 1) {
      return MidevexIdType.REALCUSTOMER;
    } else if (code == 2) {
      return MidevexIdType.LEGALCUSTOMER;
    } else if (code == 3) {
      return MidevexIdType.REALALIANS;
    } else if (code == 4) {
      return MidevexIdType.LEGALALIANS;
    } else {
      throw new IllegalStateException("There is no such code.");
    }
  }
}
