/*
 * Maps the numeric cheque status codes 1 to 6 to enum constants that each carry a string resource
 * id for their display label; getChequeStatusbyCode turns a received code into a constant and
 * getName gives the label to show.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeStatus4 {
  //01	صادر شده
  Issued(1, R.string.midevex_cheque_issued_status),
  //02	وصول شده
  Cashed(2, R.string.cheque_cashed_status),
  //03	ابطال شده
  Invalid(3, R.string.cheque_invalid_status),
  //04	برگشت شده
  Returned(4, R.string.cheque_returned_status),
  //05	برگشت بخشی شده
  PartiallyReturned(5, R.string.cheque_partially_returned_status),
  //06	در انتظار امضا
  WaitingForSign(6, R.string.cheque_waiting_for_sign_status);

  private final int code;
  /**
   * String resource id of the label, not the text itself; resolve it through Android resources.
   */
  private final int name;

  ChequeStatus4(int code, int name) {
    this.code = code;
    this.name = name;
  }

  public int getCode() {
    return code;
  }

  public int getName() {
    return name;
  }

  public static List<ChequeStatus4> getList() {
    return Arrays.asList(ChequeStatus4.values());
  }

  /**
   * Codes outside 1 to 6, such as 0 or 7, throw IllegalStateException instead of returning null.
   */
  public static ChequeStatus4 getChequeStatusbyCode(int code) {
    if (code == 1) {
      return Issued;
    } else if (code == 2) {
      return Cashed;
    } else if (code == 3) {
      return Invalid;
    } else if (code == 4) {
      return Returned;
    } else if (code == 5) {
      return PartiallyReturned;
    } else if (code == 6) {
      return WaitingForSign;
    } else {
      throw new IllegalStateException("There is no such a status.");
    }
  }
}
