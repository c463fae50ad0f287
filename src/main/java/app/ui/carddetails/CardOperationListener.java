/*
 * Callbacks the card list raises when the user taps an operation on a card row; most take the card
 * number, and some also take the card type.
 */
package app.ui.carddetails;

import app.expandlist.ItemListener;

import com.valvirix.mobilebank.model.enums.CardType;

public interface CardOperationListener extends ItemListener {

    void onAtmWithdrawal(String cardNumber);
    /**
     * The adapter passes the card number as this argument.
     */
    void onTicketList(String ticketList);
    void onOperationBlock(String cardNumber, CardType cardType);
    void onBalance(String cardNumber, CardType cardType);
    void onInvoice(String cardNumber, CardType cardType);
    /**
     * Takes the card type first and the card number second, the reverse of onOperationBlock,
     * onBalance and onInvoice.
     */
    void onAttachedAccounts(CardType cardType, String cardNumber);
    void onGetIban(String cardNumber);
    void onMoneyTransfer(String cardNumber);
    void onDeactivatePin(String cardNumber);
    void onOtp(String cardNumber);
    void onChangePin(String cardNumber);
}
