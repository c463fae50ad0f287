/*
 * Two ways a user can authenticate: with a password or with a token.
 */
package com.valvirix.mobilebank.model.enums;

public enum AuthenticationType2 {
    PASSWORD,
    TOKEN
}
