package model;

import java.io.Serializable;

/**
 * The account that MidevexNavigator.showBankAccountOverview takes; no screen passes one in this
 * version, so it holds nothing yet.
 */
public class BankAccount implements Serializable {
}
