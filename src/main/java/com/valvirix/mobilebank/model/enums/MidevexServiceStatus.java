/*
 * Five service result statuses numbered 0 to 4, each with a label resource, with a list of all of
 * them and a code lookup.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum MidevexServiceStatus {
  /**
   * Shares its label resource with TransactionStatus.SUCCESS.
   */
  Success(0, R.string.transaction_status_success),
  SignError(1, R.string.midevex_sign_error),
  MidevexError(2, R.string.midevex_system_error),
  WaitingForSign(3, R.string.midevex_waiting_for_sign_error),
  SuccessVisible(4, R.string.midevex_success_and_visible);

  private final int code;
  private final int name;

  MidevexServiceStatus(int code, int name) {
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
   * Fixed-size list in declaration order.
   */
  public static List<MidevexServiceStatus> getList() {
    return Arrays.asList(MidevexServiceStatus.values());
  }

  /**
   * Codes 0 to 4 map to constants in declaration order; any other code, e.g. 5, throws
   * IllegalStateException.
   */
  public static MidevexServiceStatus getServiceStatusByCode(int code) {
    if (code == 0) {
      return Success;
    } else if (code == 1) {
      return SignError;
    } else if (code == 2) {
      return MidevexError;
    } else if (code == 3) {
      return WaitingForSign;
    } else if (code == 4) {
      return SuccessVisible;
    } else {
      throw new IllegalStateException("There is no such a status.");
    }
  }
}
