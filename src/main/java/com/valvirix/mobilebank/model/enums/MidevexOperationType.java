/*
 * Six operation kinds numbered 0 to 5, each with a label resource; getList returns them in
 * declaration order and getServiceTypeByCode maps a code back.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum MidevexOperationType {

  /**
   * Codes match declaration order, so each constant's code equals its ordinal; keep that when
   * adding or reordering constants.
   */
  Activation(0, R.string.midevex_activation_operation),
  UpdatingProfile(1, R.string.midevex_update_profile_operation),
  Cartable(2, R.string.midevex_cartable_operation),
  CaltaBex(3, R.string.midevex_cheque_transfer_operation),
  ChequeGiveback(4, R.string.cheque_giveback_desc),
  NorviRa(5, R.string.navigation_title_cheque_issue);

  private final int code;
  private final int name;

  MidevexOperationType(int code, int name) {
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
   * Each call wraps a fresh values() array in a fixed-size list, so add and remove throw.
   */
  public static List<MidevexOperationType> getList() {
    return Arrays.asList(MidevexOperationType.values());
  }

  /**
   * Any code outside 0 to 5, such as -1 or 6, throws IllegalStateException.
   */
  public static MidevexOperationType getServiceTypeByCode(int code) {
    if (code == 0) {
      return Activation;
    } else if (code == 1) {
      return UpdatingProfile;
    } else if (code == 2) {
      return Cartable;
    } else if (code == 3) {
      return CaltaBex;
    } else if (code == 4) {
      return ChequeGiveback;
    } else if (code == 5) {
      return NorviRa;
    } else {
      throw new IllegalStateException("There is no such a status.");
    }
  }
}
