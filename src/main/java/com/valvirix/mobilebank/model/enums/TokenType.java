/*
 * Token types keyed by two-digit string codes, each with a label resource, with a list of all
 * types and a code lookup.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum TokenType {
  SMS("08", R.string.token_type_sms),
  DIGIRAL_SIGNATURE ("09", R.string.token_type_digital_sign),
  USSD("05", R.string.token_type_ussd),
  PIN("11", R.string.token_type_pin),
  HARWARE_TOKEN("12", R.string.token_type_hardware);

  private final String code;
  private final int name;

  TokenType(String code, int name) {
    this.code = code;
    this.name = name;
  }

  public static List<TokenType> getList() {
    return Arrays.asList(TokenType.values());
  }

  public String getCode() {
    return code;
  }

  public int getName() {
    return name;
  }

  /**
   * Codes must match exactly apart from case, leading zero included, so "8" is not SMS; unmatched
   * codes return null rather than throwing, so callers must check the result.
   */
  public static TokenType getTypeByCode(String code) {
    if (code.equalsIgnoreCase("11")) {
      return PIN;
    } else if (code.equalsIgnoreCase("08")) {
      return SMS;
    } else if (code.equalsIgnoreCase("09")) {
      return DIGIRAL_SIGNATURE;
    } else if (code.equalsIgnoreCase("05")) {
      return USSD;
    } else if (code.equalsIgnoreCase("12")) {
      return HARWARE_TOKEN;
    }
    return null;
  }
}
