/*
 * Three signing methods numbered 1 to 3, each with a label resource, and a lookup from number to
 * constant.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum MidevexTokenType {

  SIGNBYSIM(1, R.string.midevex_sign_by_sim),
  SIGNBYWEB(2, R.string.midevex_sign_by_web),
  SIGNBYTOKEN(3, R.string.midevex_sign_by_token);

  private int name;
  private int code;

  /**
   * Takes code first and name second, the reverse of the field declaration order.
   */
  private MidevexTokenType(int code, int name) {
    this.name = name;
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public int getName() {
    return name;
  }

  /**
   * Codes other than 1, 2 or 3 throw IllegalStateException.
   */
  public static MidevexTokenType getMidevexTokenTypeEnumByCode(int code) {
    if (code == 1) {
      return MidevexTokenType.SIGNBYSIM;
    } else if (code == 2) {
      return MidevexTokenType.SIGNBYWEB;
    } else if (code == 3) {
      return MidevexTokenType.SIGNBYTOKEN;
    } else {
      throw new IllegalStateException("There is no such a code.");
    }
  }
}
