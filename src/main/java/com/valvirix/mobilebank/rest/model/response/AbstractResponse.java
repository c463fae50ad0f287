/*
 * Empty abstract base that response classes such as AccountPinRespParams extend.
 */
package com.valvirix.mobilebank.rest.model.response;

public abstract class AbstractResponse {
}
