/*
 * Lets ReceiveSmsCodeFragment ask its host to request a new SMS code.
 */
package app.payment;

public interface SmsCodeListener
{
    void requestResend();
}
