/*
 * Defines each navigation menu entry of the app as an enum constant that bundles a string key, a
 * title, a keyword and a content-description string resource, three availability flags, two icon
 * resources and the Intent that opens its screen. Group constants carry an empty Intent and an
 * array of earlier-declared child constants, stored beside a hasSubMenu flag, so a menu is built
 * by walking each group's array; the constants after the "no parent menu" comment belong to no
 * array. Two static lookups lead back to the constants: getItemNameByTitleID scans values() by
 * title resource and returns a key, and getNavigationItemByName turns a key into a constant by
 * case-insensitive comparison. Every Intent is built once, when the enum class initializes, from
 * whatever AppState.getContext() returns then, and the getters hand out those shared instances.
 */
package com.valvirix.mobilebank.model.enums;

import android.content.Intent;

import app.messages.AppState;
import app.config.AppConfig;
import com.valvirix.mobilebank.ui.about.AboutApplicationActivity;
import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.ChequeBookIssueActivity;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.ChequeBookIssueStatusActivity;
import com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.chequekbook.ChequeBookInfoReceiveActivity;
import com.valvirix.mobilebank.ui.asynMidevex.user.UpdateUserProfileActivity;
import com.valvirix.mobilebank.ui.asynMidevex.user.UserActivationActivity;
import com.valvirix.mobilebank.ui.asynMidevex.user.UserDeactivationActivity;
import com.valvirix.mobilebank.ui.asynMidevex.waitingCartable.WaitingCartableActivity;
import com.valvirix.mobilebank.ui.billpayment.BillPaymentActivity;
import com.valvirix.mobilebank.ui.billsendernumber.GalneRoNumberActivity;
import com.valvirix.mobilebank.ui.branches.BranchesActivity;
import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.mobilebank.ui.charge.ChargePurchaseActivity;
import com.valvirix.mobilebank.ui.cheque.ChequeActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.giveback.ChequeGivebackActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.inquiryNoAuth.ChequeInquiryNoAuthActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.FenteRaConfirmActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.registration.ChequeRegistrationActivity;
import com.valvirix.mobilebank.ui.cheque.quavodex.transfer.CaltaBexActivity;
import com.valvirix.mobilebank.ui.currency.CurrencyRateActivity;
import com.valvirix.mobilebank.ui.giftcardbalance.GiftCardBalanceActivity;
import com.valvirix.mobilebank.ui.history.HistoryActivity;
import com.valvirix.mobilebank.ui.iban.AccountIbanActivity;
import com.valvirix.mobilebank.ui.inbox.InboxActivity;
import com.valvirix.mobilebank.ui.insurance.InsurancePaymentActivity;
import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.mobilebank.ui.login.setting.LoginSettingActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.BatchIbanTransferListActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.BatchTransferListActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.paymentrequest.PaymentRequestActivity;
import com.valvirix.mobilebank.ui.paymentrequest.PaymentRequestQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.mobilebank.ui.totalaccountbalance.TotalAccountBalanceActivity;
import com.valvirix.mobilebank.ui.unpaidbill.UnpaidBillActivity;
import com.valvirix.tosenew.R;

/**
 * All fields are final and set only by the constructor, so each constant's data is fixed at class
 * initialization. A group must be declared after its children, because Java rejects a forward
 * reference to a later enum constant inside an earlier constant's arguments.
 */
public enum NavigationMenuItem {

    /**
     * Leaf entry: hasSubMenu is false and the children are null, so its Intent is the one that
     * opens a screen. TRANSFER_ROOT uses the same title resource, and because MONEY_TRANSFER comes
     * first in values(), getItemNameByTitleID returns "moneyTransfer" for that resource, never
     * "transferRoot".
     */
    MONEY_TRANSFER("moneyTransfer",
            R.string.navigation_title_money_transfer,
            R.string.navigation_keyword_money_transfer,
            R.string.navigation_title_money_transfer,
            false, false, false,
            R.drawable.icon_menu_transfer, 0,
            new Intent(AppState.getContext(), MoneyTransferActivity.class),
            false,
            null),
    /**
     * internetOnly is true here, unlike MONEY_TRANSFER; one title resource fills the title,
     * keyword and content-description slots.
     */
    BATCH_TRANSFER("batchTransfer",
            R.string.navigation_title_batch_transfer,
            R.string.navigation_title_batch_transfer,
            R.string.navigation_title_batch_transfer,
            true, false, false,
            R.drawable.icon_menu_transfer, 0,
            new Intent(AppState.getContext(), BatchTransferListActivity.class),
            false,
            null),
    /**
     * Same shape as BATCH_TRANSFER, with its own title resource and list activity; it is the third
     * child in TRANSFER_ROOT's array.
     */
    BATCH_IBAN_TRANSFER("batchIbanTransfer",
            R.string.navigation_title_batch_iban_transfer,
            R.string.navigation_title_batch_iban_transfer,
            R.string.navigation_title_batch_iban_transfer,
            true, false, false,
            R.drawable.icon_menu_transfer, 0,
            new Intent(AppState.getContext(), BatchIbanTransferListActivity.class),
            false,
            null),
    /**
     * Group entry: its Intent has no component, so the children array, not the Intent, decides
     * what opens. The group's own flags are all false although two of its children are
     * internetOnly, so availability has to be read from each child.
     */
    TRANSFER_ROOT("transferRoot", R.string.navigation_title_money_transfer,
            R.string.navigation_keyword_money_transfer, R.string.navigation_title_bill,
            false, false, false, R.drawable.icon_menu_transfer, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {MONEY_TRANSFER , BATCH_TRANSFER, BATCH_IBAN_TRANSFER}),

    /**
     * First of BILL's three children; all three share the bill icon and set no flags.
     */
    BILL_PAYMENT("billPayment", R.string.navigation_title_bill_payment,
            R.string.navigation_keyword_bill_payment, R.string.navigation_title_bill_payment,
            false, false, false,
            R.drawable.icon_menu_bill, 0,
            new Intent(AppState.getContext(), BillPaymentActivity.class),
            false,
            null),
    /**
     * A leaf that belongs to BILL's array and also resolves on its own through the key
     * "unpaidBill".
     */
    UNPAID_BILL("unpaidBill", R.string.navigation_title_unpaid_bill,
            R.string.navigation_keyword_unpaid_bill,
            R.string.navigation_title_unpaid_bill,
            false, false, false,
            R.drawable.icon_menu_bill, 0,
            new Intent(AppState.getContext(), UnpaidBillActivity.class),
            false,
            null),
    /**
     * The key "galneRoNumber" differs from the constant name, and lookups by key use this string,
     * so getName returns "galneRoNumber".
     */
    BILL_SENDER_NUMBER("galneRoNumber", R.string.navigation_title_bill_sender_number,
            R.string.navigation_keyword_bill_sender_number,
            R.string.navigation_title_bill_sender_number,
            false, false, false,
            R.drawable.icon_menu_bill, 0,
            new Intent(AppState.getContext(), GalneRoNumberActivity.class),
            false,
            null),
    /**
     * Its children appear in the order BILL_PAYMENT, UNPAID_BILL, BILL_SENDER_NUMBER, and a caller
     * that walks getSubMenuItems gets them in that order.
     */
    BILL("bill", R.string.navigation_title_bill,
            R.string.navigation_title_bill, R.string.navigation_title_bill,
            false, false, false, R.drawable.icon_menu_bill, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {BILL_PAYMENT, UNPAID_BILL, BILL_SENDER_NUMBER}),

    /**
     * Standalone leaf: it is in no group's array, sets no flags and resolves through the key
     * "charge".
     */
    CHARGE("charge", R.string.navigation_title_sim_charge,
            R.string.navigation_title_sim_charge,
            R.string.navigation_title_sim_charge,
            false, false, false,
            R.drawable.icon_menu_charge, 0,
            new Intent(AppState.getContext(), ChargePurchaseActivity.class),
            false,
            null),

    /**
     * internetOnly is true, while its parent CHEQUE is false; the keyword slot uses a separate
     * keyword resource instead of repeating the title.
     */
    CHEQUE_OPERATION("chequeOperation",
            R.string.navigation_title_cheque_operation,
            R.string.navigation_title_cheque_operation_keyword,
            R.string.navigation_title_cheque_operation,
            true, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), ChequeActivity.class),
            false,
            null),
    /**
     * A group with a single child. Its Intent is empty like every group's, so the child's Intent
     * is the only one here that names an activity.
     */
    CHEQUE("cheque", R.string.navigation_title_cheque,
            R.string.navigation_title_cheque,
            R.string.navigation_title_cheque,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {CHEQUE_OPERATION}),

    /******************************************************************/
    // Quavodex Service
    /******************************************************************/
    CHEQUE_REGISTRATION("chequeRegistration",
            R.string.navigation_title_quavodex_cheque_registration,
            R.string.navigation_title_quavodex_cheque_registration_keyword,
            R.string.navigation_title_quavodex_cheque_registration,
            true, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), ChequeRegistrationActivity.class),
            false,
            null),
    /**
     * The key "fenteRaConfirm" differs from the constant name; this entry is reachable through
     * QUAVODEX's array or by referring to the constant directly.
     */
    CHEQUE_RECEIVER_CONFIRM("fenteRaConfirm",
            R.string.navigation_title_quavodex_cheque_receiver_confirm,
            R.string.navigation_title_quavodex_cheque_receiver_confirm_keyword,
            R.string.navigation_title_quavodex_cheque_receiver_confirm,
            true, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), FenteRaConfirmActivity.class),
            false,
            null),
    /**
     * The key "caltaBex" differs from the constant name, and getName returns that key.
     */
    CHEQUE_TRANSFER("caltaBex",
            R.string.navigation_title_quavodex_cheque_transfer,
            R.string.navigation_title_quavodex_cheque_transfer_keyword,
            R.string.navigation_title_quavodex_cheque_transfer,
            true, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), CaltaBexActivity.class),
            false,
            null),
    /**
     * Last Quavodex child. All four Quavodex children are internetOnly and share the cheque icon,
     * while the QUAVODEX group itself sets no flags.
     */
    CHEQUE_GIVEBACK("chequeGiveback",
            R.string.navigation_title_quavodex_cheque_return,
            R.string.navigation_title_quavodex_cheque_return_keyword,
            R.string.navigation_title_quavodex_cheque_return,
            true, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), ChequeGivebackActivity.class),
            false,
            null),
    /**
     * Only the group key "quavodex" resolves through getNavigationItemByName; none of the four
     * sub-items listed here does.
     */
    QUAVODEX("quavodex", R.string.navigation_title_belnotix_cheques,
            R.string.navigation_title_belnotix_cheques, R.string.navigation_title_belnotix_cheques,
            false, false, false, R.drawable.icon_menu_cheque, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {
            CHEQUE_REGISTRATION, CHEQUE_RECEIVER_CONFIRM,
            CHEQUE_TRANSFER, CHEQUE_GIVEBACK
    }),
    // Menu item without sub menu and without an icon; not resolved by getNavigationItemByName.
    CHEQUE_INQUIRY_NO_AUTH("chequeInquiryNoAuth",
            R.string.navigation_title_quavodex_cheque_inquiry_keyword,
            R.string.navigation_title_quavodex_cheque_inquiry_keyword,
            R.string.navigation_title_quavodex_cheque_inquiry,
            true, false, false, 0, 0,
            new Intent(AppState.getContext(), ChequeInquiryNoAuthActivity.class),
            false,
            null),
    /******************************************************************/

    /******************************************************************/
    // Async Midevex
    /******************************************************************/
    MIDEVEX_ACTIVATE_USER("midevexUserActivate",
            R.string.navigation_title_cheque_activation_customer,
            R.string.navigation_title_cheque_activation_customer,
            R.string.navigation_title_cheque_activation_customer,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), UserActivationActivity.class),
            false,
            null),
    /**
     * Unlike the Quavodex children, the Midevex children set no flags, so none of the eight is
     * marked internetOnly.
     */
    MIDEVEX_WAITING_CARTABLE("midevexWaitingCartable",
            R.string.navigation_title_sign_waiting_cartable,
            R.string.navigation_title_sign_waiting_cartable,
            R.string.navigation_title_sign_waiting_cartable,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), WaitingCartableActivity.class),
            false,
            null),
    /**
     * Title, keyword and description all use one midevex menu resource rather than a
     * navigation_title resource.
     */
    MIDEVEX_RECEIVE_CARTABLE("midevexReceiveCartable",
            R.string.midevex_menu_cartable,
            R.string.midevex_menu_cartable,
            R.string.midevex_menu_cartable,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), ReceiveCartableActivity.class),
            false,
            null),
    /**
     * Like each Midevex child, it opens its own activity through a plain Intent that carries no
     * extras.
     */
    MIDEVEX_USER_UPDATE_PROFILE("midevexUserUpdateProfile",
            R.string.midevex_menu_update_user_profile,
            R.string.midevex_menu_update_user_profile,
            R.string.midevex_menu_update_user_profile,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), UpdateUserProfileActivity.class),
            false,
            null),
    /**
     * The title comes from an action-bar string resource. No earlier constant uses that resource,
     * so getItemNameByTitleID returns "midevexChequeBookIssue" for it.
     */
    MIDEVEX_CHEQUE_BOOK_ISSUE("midevexChequeBookIssue",
            R.string.action_bar_title_chequebook_request,
            R.string.action_bar_title_chequebook_request,
            R.string.action_bar_title_chequebook_request,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), ChequeBookIssueActivity.class),
            false,
            null),
    MIDEVEX_CHEQUE_BOOK_ISSUE_STATUS("midevexChequeBookIssueStatus",
            R.string.navigation_title_cheque_book_request_status,
            R.string.navigation_title_cheque_book_request_status,
            R.string.navigation_title_cheque_book_request_status,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), ChequeBookIssueStatusActivity.class),
            false,
            null),
    /**
     * Its key matches no test in getNavigationItemByName, so passing
     * "midevexChequeBookInfoReceive" there returns null.
     */
    MIDEVEX_CHEQUE_BOOK_INFO_RECEIVE("midevexChequeBookInfoReceive",
            R.string.navigation_title_receive_cheque_book_info,
            R.string.navigation_title_receive_cheque_book_info,
            R.string.navigation_title_receive_cheque_book_info,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), ChequeBookInfoReceiveActivity.class),
            false,
            null),
    /**
     * Last of the eight children; ASYNC_MIDEVEX's array lists them in this same declaration order.
     */
    MIDEVEX_USER_DEACTIVATION("midevexUserDeactivation",
            R.string.navigation_title_cheque_deactivation_customer,
            R.string.navigation_title_cheque_deactivation_customer,
            R.string.navigation_title_cheque_deactivation_customer,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(AppState.getContext(), UserDeactivationActivity.class),
            false,
            null),

    /**
     * The key "asynChequeDigital" differs from the constant name ASYNC_MIDEVEX, and lookups go by
     * this key. As with Quavodex, none of the eight sub-items resolves through
     * getNavigationItemByName.
     */
    ASYNC_MIDEVEX("asynChequeDigital", R.string.navigation_title_cheque_digital,
            R.string.navigation_title_cheque_digital,
            R.string.navigation_title_cheque_digital,
            false, false, false,
            R.drawable.icon_menu_cheque, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {
            MIDEVEX_ACTIVATE_USER, MIDEVEX_WAITING_CARTABLE, MIDEVEX_RECEIVE_CARTABLE,
            MIDEVEX_USER_UPDATE_PROFILE, MIDEVEX_CHEQUE_BOOK_ISSUE, MIDEVEX_CHEQUE_BOOK_ISSUE_STATUS,
            MIDEVEX_CHEQUE_BOOK_INFO_RECEIVE, MIDEVEX_USER_DEACTIVATION
    }),
    /******************************************************************/

    CARD_OPERATION("cardOperation", R.string.navigation_title_card_operation,
            R.string.navigation_title_card_keyword,
            R.string.navigation_title_card_operation,
            false, false, false, R.drawable.icon_menu_card_list, 0,
            new Intent(AppState.getContext(), CardActivity.class),
            false,
            null),
    /**
     * Second child of CARD; its key "giftCardBalance" also resolves directly through
     * getNavigationItemByName.
     */
    GIFT_CARD_BALANCE("giftCardBalance", R.string.navigation_title_gift_card_balance,
            R.string.navigation_title_gift_card_balance_keyword,
            R.string.navigation_title_gift_card_balance,
            false, false, false, R.drawable.icon_menu_card_list, 0,
            new Intent(AppState.getContext(), GiftCardBalanceActivity.class),
            false,
            null),
    /**
     * CARD's keyword slot uses the same keyword resource as its child CARD_OPERATION, rather than
     * its own title.
     */
    CARD("card", R.string.navigation_title_card,
            R.string.navigation_title_card_keyword,
            R.string.navigation_title_card,
            false, false, false, R.drawable.icon_menu_card_list, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {CARD_OPERATION, GIFT_CARD_BALANCE}),
    /**
     * Opens LoanActivity with no extra. The two other loan entries reuse that activity and add a
     * "viewToShow" extra, so the three Intents differ only in that extra.
     */
    LOAN_PAYMENT("loanPayment", R.string.action_bar_title_loan_list,
            R.string.navigation_keyword_loan,
            R.string.action_bar_title_loan_list,
            false, false, false, R.drawable.icon_menu_loan, 0,
            new Intent(AppState.getContext(), LoanActivity.class),
            false,
            null),
    /**
     * putExtra returns the same Intent it was called on, so the stored Intent carries "viewToShow"
     * = "interbankLoanPaymentStepOne" from class initialization onward.
     */
    LOAN_INTERBANK("loanInterbank",
            R.string.navigation_title_loan_interbank,
            R.string.navigation_keyword_loan_interbank,
            R.string.navigation_title_loan_interbank,
            false, false, false, R.drawable.icon_menu_loan, 0,
            new Intent(AppState.getContext(), LoanActivity.class)
                    .putExtra("viewToShow", "interbankLoanPaymentStepOne"),
            false,
            null),
    /**
     * Not listed in LOAN's array, which holds only LOAN_PAYMENT and LOAN_INTERBANK, yet
     * getNavigationItemByName resolves its key "loanPaymentOthers".
     */
    LOAN_PAYMENT_OTHERS("loanPaymentOthers", R.string.navigation_title_loan_payment_others,
            R.string.navigation_keyword_loan_others,
            R.string.navigation_title_loan_payment_others,
            false, false, false, R.drawable.icon_menu_loan, 0,
            new Intent(AppState.getContext(), LoanActivity.class)
                    .putExtra("viewToShow", "othersLoanPayment"),
            false,
            null),
    /**
     * The keyword slot shares navigation_keyword_loan with LOAN_PAYMENT, so the group and that
     * child have the same keyword resource.
     */
    LOAN("loan", R.string.navigation_title_loan,
            R.string.navigation_keyword_loan,
            R.string.navigation_title_loan,
            false, false, false, R.drawable.icon_menu_loan, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {LOAN_PAYMENT, LOAN_INTERBANK}),

    /**
     * First child of ACCOUNT; it opens AccountActivity with no extras.
     */
    ACCOUNT_OPERATION("accountOperation", R.string.navigation_title_account_operation,
            R.string.navigation_title_account_operation_keyword,
            R.string.navigation_title_account_operation,
            false, false, false, R.drawable.icon_menu_account_list, 0,
            new Intent(AppState.getContext(), AccountActivity.class),
            false,
            null),
    /**
     * The only ACCOUNT child with internetOnly set.
     */
    ACCOUNT_TOTAL_BALANCE("accountTotalBalance",
            R.string.navigation_title_total_account_balance,
            R.string.navigation_title_total_account_balance_keyword,
            R.string.navigation_title_total_account_balance,
            true, false, false, R.drawable.icon_menu_account_list, 0,
            new Intent(AppState.getContext(), TotalAccountBalanceActivity.class),
            false,
            null),
    /**
     * Uses its own iban icon rather than the account-list icon shared by ACCOUNT and its other two
     * children.
     */
    IBAN("iban", R.string.navigation_title_account_iban,
            R.string.navigation_account_iban_keyword,
            R.string.navigation_title_account_iban,
            false, false, false, R.drawable.icon_menu_iban, 0,
            new Intent(AppState.getContext(), AccountIbanActivity.class),
            false,
            null),
    /**
     * Group whose array order is operation, total balance, then IBAN; each child also resolves
     * separately by its own key.
     */
    ACCOUNT("account", R.string.navigation_title_account,
            R.string.navigation_title_accounts_keyword,
            R.string.navigation_title_account,
            false, false, false, R.drawable.icon_menu_account_list, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {ACCOUNT_OPERATION, ACCOUNT_TOTAL_BALANCE, IBAN}),

    /**
     * Standalone leaf with one title resource in all three text slots.
     */
    HISTORY("history", R.string.navigation_title_history,
            R.string.navigation_title_history,
            R.string.navigation_title_history,
            false, false, false, R.drawable.icon_menu_history, 0,
            new Intent(AppState.getContext(), HistoryActivity.class),
            false,
            null),
    /**
     * The only constant in the enum with smsOnly set to true.
     */
    INBOX("inbox", R.string.navigation_title_inbox,
            R.string.navigation_title_inbox_keyword,
            R.string.navigation_title_inbox,
            false, true, false, R.drawable.inbox, 0,
            new Intent(AppState.getContext(), InboxActivity.class),
            false,
            null),

    /**
     * Opens the QR code scanner activity; internetOnly is true, as it is for PAYMENT_REQUEST.
     */
    ACCEPT_PAYMENT_REQUEST("acceptPaymentRequest",
            R.string.dashboard_accept_request_money_title,
            R.string.dashboard_accept_request_money_keyword,
            R.string.dashboard_accept_request_money_title,
            true, false, false, R.drawable.icon_menu_scan, 0,
            new Intent(AppState.getContext(), PaymentRequestQrCodeScannerActivity.class),
            false,
            null),
    /**
     * Opens PaymentRequestActivity, a different activity from the scanner used by
     * ACCEPT_PAYMENT_REQUEST.
     */
    PAYMENT_REQUEST("paymentRequest", R.string.dashboard_request_money_title,
            R.string.dashboard_request_money_keyword,
            R.string.dashboard_request_money_title,
            true, false, false, R.drawable.icon_menu_qrcode, 0,
            new Intent(AppState.getContext(), PaymentRequestActivity.class),
            false, null),
    /**
     * Third child of SPECIAL_PAYMENTS and the only one of the three without internetOnly; it also
     * resolves by its own key "insurance".
     */
    INSURANCE("insurance", R.string.navigation_title_insurance,
            R.string.navigation_keyword_insurance,
            R.string.navigation_title_insurance,
            false, false, false, R.drawable.icon_menu_insurance, 0,
            new Intent(AppState.getContext(), InsurancePaymentActivity.class),
            false,
            null),
    /**
     * The group's icon is an operation drawable rather than an icon_menu one; its three children
     * are all declared just above it.
     */
    SPECIAL_PAYMENTS("specialPayments", R.string.navigation_title_special_payments,
            R.string.navigation_keyword_special_payments,
            R.string.navigation_title_special_payments,
            false, false, false, R.drawable.icon_operation_transfer, 0,
            new Intent(), //we do not have any action...
            true, new NavigationMenuItem[] {ACCEPT_PAYMENT_REQUEST, PAYMENT_REQUEST, INSURANCE}),

    /**
     * Shares its title resource with LOGIN_SETTING. SETTING comes earlier in values(), so
     * getItemNameByTitleID maps that resource to "setting".
     */
    SETTING("setting", R.string.navigation_title_setting,
            R.string.navigation_title_setting,
            R.string.navigation_title_setting,
            false, false, false, R.drawable.icon_menu_setting, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,
            null),
    /**
     * Has an empty Intent like a group, but hasSubMenu is false and there are no children, so
     * neither its Intent nor an array opens a screen. What happens on selection is up to the
     * caller, which can recognise this entry by the key "logoff".
     */
    LOG_OFF("logoff", R.string.navigation_title_log_off,
            R.string.navigation_title_log_off,
            R.string.navigation_title_log_off,
            false, false, false, R.drawable.icon_menu_exit, 0,
            new Intent(), //we do not have any action...
            false,
            null),
    /**
     * Standalone leaf with its own keyword resource, separate from the title.
     */
    ABOUT("about", R.string.navigation_title_about_application,
            R.string.navigation_about_application_keyword,
            R.string.navigation_title_about_application,
            false, false, false, R.drawable.icon_menu_info, 0,
            new Intent(AppState.getContext(), AboutApplicationActivity.class),
            false,
            null),
    /**
     * Same texts and icon as SETTING but opens LoginSettingActivity; only the key or the constant
     * itself separates the two, not the title resource.
     */
    LOGIN_SETTING("loginSetting", R.string.navigation_title_setting,
            R.string.navigation_title_setting,
            R.string.navigation_title_setting,
            false, false, false, R.drawable.icon_menu_setting, 0,
            new Intent(AppState.getContext(), LoginSettingActivity.class),
            false,
            null),
    /**
     * The key is "currency", not the constant name, so passing "currencyRate" or "CURRENCY_RATE"
     * to getNavigationItemByName returns null.
     */
    CURRENCY_RATE("currency", R.string.navigation_title_currency_rate,
            R.string.navigation_currency_rate_keyword,
            R.string.navigation_title_currency_rate,
            false, false, false, R.drawable.icon_menu_exchange, 0,
            new Intent(AppState.getContext(), CurrencyRateActivity.class),
            false,
            null),
    /**
     * comingSoon is computed once from AppConfig.isLorreRenEnabled() when the class
     * initializes. A later change to that setting is not seen until the class is loaded again in a
     * new process.
     */
    BRANCH("branch", R.string.navigation_title_branch_finder,
            R.string.navigation_branch_finder_keyword,
            R.string.navigation_title_branch_finder,
            false, false, !AppConfig.isLorreRenEnabled(), R.drawable.icon_menu_map, 0,
            new Intent(AppState.getContext(), BranchesActivity.class),
            false,
            null),

    /**
     * These menus do not have a parent menu.
     */
    //Card Details
    TO_SHOW_SERACH_CARDATTACHEDACCOUNTS("card_details_operation_attached_accounts",
            R.string.card_details_operation_attached_accounts,
            R.string.card_details_operation_attached_accounts,
            R.string.card_details_operation_attached_accounts,
            false, false, false, R.drawable.icon_operation_pay, 0,
            new Intent(AppState.getContext(), CardActivity.class),
            false,  null),
    /**
     * These card-detail entries all open CardActivity with a plain Intent, so nothing in the
     * Intent records which operation was chosen; the key, the resources and the icon are the only
     * data that differ.
     */
    TO_SHOW_SERACH_CARDBLOCK("card_details_operation_block",
            R.string.card_details_operation_block,
            R.string.card_details_operation_block,
            R.string.card_details_operation_block,
            false, false, false, R.drawable.icon_operation_lock, 0,
            new Intent(AppState.getContext(), CardActivity.class),
            false,  null),
    TO_SHOW_SERACH_CARDBALANCE("card_details_operation_balance",
            R.string.card_details_operation_balance,
            R.string.card_details_operation_balance,
            R.string.card_details_operation_balance,
            false, false, false, R.drawable.icon_operation_detail, 0,
            new Intent(AppState.getContext(), CardActivity.class),
            false,  null),
    TO_SHOW_SERACH_GARDARA("card_details_operation_invoice",
            R.string.card_details_operation_invoice,
            R.string.card_details_operation_invoice,
            R.string.card_details_operation_invoice,
            false, false, false, R.drawable.icon_operation_transaction, 0,
            new Intent(AppState.getContext(), CardActivity.class),
            false,  null),
    TO_SHOW_SERACH_CARDMONEYTRANSFER("card_details_operation_money_transfer",
            R.string.card_details_operation_money_transfer,
            R.string.card_details_operation_money_transfer,
            R.string.card_details_operation_money_transfer,
            false, false, false, R.drawable.icon_operation_transfer, 0,
            new Intent(AppState.getContext(), CardActivity.class),
            false,  null),
    /**
     * Uses the totp drawable; like every constant, its rightIconResId is 0.
     */
    TO_SHOW_SERACH_ACTIVATECARDOTP("card_otp_activation",
            R.string.card_otp_activation,
            R.string.card_otp_activation,
            R.string.card_otp_activation,
            false, false, false, R.drawable.totp, 0,
            new Intent(AppState.getContext(), CardActivity.class),
            false,  null),
    //Account Details
    TO_SHOW_SERACH_ACCOUNTGETPASSWORD("account_details_operation_get_account_pass",
            R.string.account_details_operation_get_account_pass,
            R.string.account_details_operation_get_account_pass,
            R.string.account_details_operation_get_account_pass,
            false, false, false, R.drawable.icon_operation_lock, 0,
            new Intent(AppState.getContext(), AccountActivity.class),
            false,  null),
    /**
     * Its key "card_details_operation_assign_pin2" is also the key of
     * TO_SHOW_SERACH_LOAN_VIEWSUMMARY, so getName returns the same string for both, although this
     * one opens AccountActivity and the other opens LoanActivity.
     */
    TO_SHOW_SERACH_DORBELOR("card_details_operation_assign_pin2",
            R.string.account_details_operation_invoice,
            R.string.account_details_operation_invoice,
            R.string.account_details_operation_invoice,
            false, false, false, R.drawable.icon_operation_lock, 0,
            new Intent(AppState.getContext(), AccountActivity.class),
            false,  null),
    TO_SHOW_SERACH_ACCOUNTMONEYTRANSFER("account_details_operation_money_transfer",
            R.string.account_details_operation_money_transfer,
            R.string.account_details_operation_money_transfer,
            R.string.account_details_operation_money_transfer,
            false, false, false, R.drawable.icon_operation_transfer, 0,
            new Intent(AppState.getContext(), AccountActivity.class),
            false,  null),
    /**
     * Uses the lock icon, the same drawable as the get-password and block entries.
     */
    TO_SHOW_SERACH_ACCOUNTBALANCE("account_details_operation_balance",
            R.string.account_details_operation_balance,
            R.string.account_details_operation_balance,
            R.string.account_details_operation_balance,
            false, false, false, R.drawable.icon_operation_lock, 0,
            new Intent(AppState.getContext(), AccountActivity.class),
            false,  null),
    //Loan Details
    TO_SHOW_SERACH_LOAN_VIEWSUMMARY("card_details_operation_assign_pin2",
            R.string.loan_summary_operation_label,
            R.string.loan_summary_operation_label,
            R.string.loan_summary_operation_label,
            false, false, false, R.drawable.icon_operation_detail, 0,
            new Intent(AppState.getContext(), LoanActivity.class),
            false,  null),
    /**
     * Opens LoanActivity without the "viewToShow" extra used by LOAN_INTERBANK and
     * LOAN_PAYMENT_OTHERS.
     */
    TO_SHOW_SERACH_LOANTRANSACTION("loan_transaction_operation_label",
            R.string.loan_transaction_operation_label,
            R.string.loan_transaction_operation_label,
            R.string.loan_transaction_operation_label,
            false, false, false, R.drawable.icon_operation_detail, 0,
            new Intent(AppState.getContext(), LoanActivity.class),
            false,  null),
    //Cheque List
    TO_SHOW_SERACH_CHEQUELIST("cheque_book_operation_label",
            R.string.cheque_book_operation_label,
            R.string.cheque_book_operation_label,
            R.string.cheque_book_operation_label,
            false, false, false, R.drawable.icon_cheque_operation, 0,
            new Intent(AppState.getContext(), ChequeActivity.class),
            false,  null),
    //Settings
    TO_SHOW_SERACH_CHANGELANGUAGE("setting_change_app_language",
            R.string.setting_change_app_language,
            R.string.setting_change_app_language,
            R.string.setting_change_app_language,
            false, false, false, R.drawable.globe_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    /**
     * Like every settings entry below, it opens SettingActivity through an Intent whose content is
     * the same as its siblings'; only the Intent instance differs.
     */
    TO_SHOW_SERACH_FREQUENTLYUSED("navigation_title_frequently_used",
            R.string.navigation_title_frequently_used,
            R.string.navigation_title_frequently_used,
            R.string.navigation_title_frequently_used,
            false, false, false, R.drawable.frequently_used_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGEACCOUNTSETTING("setting_change_account_setting",
            R.string.setting_change_account_setting,
            R.string.setting_change_account_setting,
            R.string.setting_change_account_setting,
            false, false, false, R.drawable.checking_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGECARDSETTING("setting_change_card_setting",
            R.string.setting_change_card_setting,
            R.string.setting_change_card_setting,
            R.string.setting_change_card_setting,
            false, false, false, R.drawable.checking_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_MOBILETRANSACTIONPERMISSION("setting_mobile_transfer_permission",
            R.string.setting_mobile_transfer_permission,
            R.string.setting_mobile_transfer_permission,
            R.string.setting_mobile_transfer_permission,
            false, false, false, R.drawable.checking_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGEFONT("setting_change_font",
            R.string.setting_change_font,
            R.string.setting_change_font,
            R.string.setting_change_font,
            false, false, false, R.drawable.font_size_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    /**
     * Shares the key "account_details_operation_get_account_pass" with
     * TO_SHOW_SERACH_ACCOUNTGETPASSWORD and TO_SHOW_SERACH_CHANGESOUND, so three constants report
     * the same getName value.
     */
    TO_SHOW_SERACH_CHANGETHEME("account_details_operation_get_account_pass",
            R.string.setting_change_theme,
            R.string.setting_change_theme,
            R.string.setting_change_theme,
            false, false, false, R.drawable.theme_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGESOUND("account_details_operation_get_account_pass",
            R.string.setting_change_sound,
            R.string.setting_change_sound,
            R.string.setting_change_sound,
            false, false, false, R.drawable.sound_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGELOGINNAME("setting_change_loginName_setting",
            R.string.setting_change_loginName_setting,
            R.string.setting_change_loginName_setting,
            R.string.setting_change_loginName_setting,
            false, false, false, R.drawable.checking_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGEPASSWORD("setting_change_password",
            R.string.setting_change_password,
            R.string.setting_change_password,
            R.string.setting_change_password,
            false, false, false, R.drawable.lock_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGEMOBILENUMBER("setting_change_mobile_number",
            R.string.setting_change_mobile_number,
            R.string.setting_change_mobile_number,
            R.string.setting_change_mobile_number,
            false, false, false, R.drawable.mobile_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    TO_SHOW_SERACH_CHANGEEMAIL("setting_change_email_address",
            R.string.setting_change_email_address,
            R.string.setting_change_email_address,
            R.string.setting_change_email_address,
            false, false, false, R.drawable.email_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null),
    /**
     * Last constant. values() returns the constants in this declaration order, and that order
     * decides which constant getItemNameByTitleID finds first.
     */
    TO_SHOW_SERACH_DISABLEFINANCIAL("setting_disable_financial_services",
            R.string.setting_disable_financial_services,
            R.string.setting_disable_financial_services,
            R.string.setting_disable_financial_services,
            false, false, false, R.drawable.disable_icon, 0,
            new Intent(AppState.getContext(), SettingActivity.class),
            false,  null);

    /**
     * String key used by getNavigationItemByName and returned by getName. It is separate from the
     * Java constant name and is not unique among the detail entries.
     */
    private final String name;
    private final int titleResId;
    /**
     * Holds a string resource id, not text; most constants pass their title id here when they have
     * no separate keyword resource.
     */
    private final int keyword;
    private final int contentDescriptionResId;
    /**
     * internetOnly, smsOnly and comingSoon are stored as given and never derived from children. In
     * the constants here, only INBOX sets smsOnly and only BRANCH can set comingSoon.
     */
    private final boolean internetOnly;
    private final boolean smsOnly;
    private final boolean comingSoon;
    /**
     * Is 0 only for CHEQUE_INQUIRY_NO_AUTH; every other constant passes a drawable id.
     */
    private final int iconResId;
    /**
     * Every constant passes 0 here.
     */
    private final int rightIconResId;
    /**
     * Built once per constant and returned by reference from getIntent, so any extra a caller adds
     * stays on the shared Intent for later uses of the same constant.
     */
    private final Intent intent;
    /**
     * Null for every leaf; for a group it is the array written in that group's declaration.
     */
    private final NavigationMenuItem[] subMenuItems;
    /**
     * Set independently of subMenuItems. In every constant here it is true exactly when
     * subMenuItems is non-null, and keeping that pairing means a true hasSubMenu always comes with
     * a usable array.
     */
    private final boolean hasSubMenu;

    /**
     * Stores every argument as given, with no checks. The assignment order differs from the
     * parameter order, which has no effect because each field is set independently.
     */
    NavigationMenuItem(String name, int titleResId, int keyword, int contentDescriptionResId,
                       boolean internetOnly, boolean smsOnly, boolean comingSoon, int iconResId,
                       int rightIconResId, Intent intent, boolean hasSubMenu,
                       NavigationMenuItem[] subMenuItems) {
        this.name = name;
        this.titleResId = titleResId;
        this.keyword = keyword;
        this.contentDescriptionResId = contentDescriptionResId;
        this.internetOnly = internetOnly;
        this.smsOnly = smsOnly;
        this.comingSoon = comingSoon;
        this.hasSubMenu = hasSubMenu;
        this.subMenuItems = subMenuItems;
        this.iconResId = iconResId;
        this.rightIconResId = rightIconResId;
        this.intent = intent;
    }

    /**
     * Linear scan in declaration order that returns the key of the first constant whose title
     * resource equals id, or null when none matches. For example, navigation_title_money_transfer
     * matches MONEY_TRANSFER before TRANSFER_ROOT and yields "moneyTransfer".
     */
    public static String getItemNameByTitleID(int id) {
        // values() returns a fresh copy of the constants array on each call, so each lookup
        // allocates one array.
        NavigationMenuItem[] items = NavigationMenuItem.values();
        for (int i = 0; i < items.length; i++)
            if (items[i].getTitleResId() == id)
                return items[i].getName();
        // Reached only when no constant has this title resource.
        return null;
    }

    /**
     * Compares the whole string, ignoring case, against a fixed list of keys, so "MoneyTransfer"
     * and "MONEYTRANSFER" both give MONEY_TRANSFER, while "card" never matches "cardOperation". A
     * null name throws NullPointerException at the first test, since equalsIgnoreCase is called on
     * it. Every tested key is distinct, so the order of the checks does not change the result.
     */
    public static NavigationMenuItem getNavigationItemByName(String name) {

        // Each tested string equals the stored key of the constant it returns, so
        // getNavigationItemByName(x.getName()) gives back x for every constant listed here; a new
        // constant is found only once it has its own test.
        if (name.equalsIgnoreCase("moneyTransfer")) {
            return MONEY_TRANSFER;
        }

        if (name.equalsIgnoreCase("batchTransfer")) {
            return BATCH_TRANSFER;
        }

        if (name.equalsIgnoreCase("batchIbanTransfer")) {
            return BATCH_IBAN_TRANSFER;
        }

        if (name.equalsIgnoreCase("transferRoot")) {
            return TRANSFER_ROOT;
        }

        if (name.equalsIgnoreCase("accountTotalBalance")) {
            return ACCOUNT_TOTAL_BALANCE;
        }

        if (name.equalsIgnoreCase("bill")) {
            return BILL;
        }

        if (name.equalsIgnoreCase("billPayment")) {
            return BILL_PAYMENT;
        }

        if (name.equalsIgnoreCase("unpaidBill")) {
            return UNPAID_BILL;
        }

        // Only the key "galneRoNumber" reaches this constant; passing "BILL_SENDER_NUMBER" returns
        // null.
        if (name.equalsIgnoreCase("galneRoNumber")) {
            return BILL_SENDER_NUMBER;
        }

        if (name.equalsIgnoreCase("insurance")) {
            return INSURANCE;
        }

        if (name.equalsIgnoreCase("charge")) {
            return CHARGE;
        }

        if (name.equalsIgnoreCase("chequeOperation")) {
            return CHEQUE_OPERATION;
        }

        if (name.equalsIgnoreCase("cheque")) {
            return CHEQUE;
        }

        if (name.equalsIgnoreCase("cardOperation")) {
            return CARD_OPERATION;
        }
        if (name.equalsIgnoreCase("giftCardBalance")) {
            return GIFT_CARD_BALANCE;
        }

        if (name.equalsIgnoreCase("card")) {
            return CARD;
        }

        if (name.equalsIgnoreCase("loan")) {
            return LOAN;
        }

        if (name.equalsIgnoreCase("loanPayment")) {
            return LOAN_PAYMENT;
        }

        if (name.equalsIgnoreCase("loanInterbank")) {
            return LOAN_INTERBANK;
        }

        // Resolves a constant that no group's array contains, so this lookup is the way to reach
        // it by key.
        if (name.equalsIgnoreCase("loanPaymentOthers")) {
            return LOAN_PAYMENT_OTHERS;
        }

        if (name.equalsIgnoreCase("branch")) {
            return BRANCH;
        }

        if (name.equalsIgnoreCase("account")) {
            return ACCOUNT;
        }

        if (name.equalsIgnoreCase("accountOperation")) {
            return ACCOUNT_OPERATION;
        }

        if (name.equalsIgnoreCase("history")) {
            return HISTORY;
        }

        if (name.equalsIgnoreCase("specialPayments")) {
            return SPECIAL_PAYMENTS;
        }

        if (name.equalsIgnoreCase("acceptPaymentRequest")) {
            return ACCEPT_PAYMENT_REQUEST;
        }

        if (name.equalsIgnoreCase("paymentRequest")) {
            return PAYMENT_REQUEST;
        }

        if (name.equalsIgnoreCase("inbox")) {
            return INBOX;
        }

        if (name.equalsIgnoreCase("iban")) {
            return IBAN;
        }

        // The key "currency" is shorter than the constant name; "currencyRate" falls through to
        // null.
        if (name.equalsIgnoreCase("currency")) {
            return CURRENCY_RATE;
        }

        if (name.equalsIgnoreCase("setting")) {
            return SETTING;
        }

        if (name.equalsIgnoreCase("about")) {
            return ABOUT;
        }

        // "loginSetting" and "setting" are separate keys, so this lookup separates the two
        // constants that getItemNameByTitleID cannot, since they share a title resource.
        if (name.equalsIgnoreCase("loginSetting")) {
            return LOGIN_SETTING;
        }

        if (name.equalsIgnoreCase("logoff")) {
            return LOG_OFF;
        }

        if (name.equalsIgnoreCase("quavodex")){
            return QUAVODEX;
        }

        // Matches the stored key, not the constant name, so passing "ASYNC_MIDEVEX" returns null.
        if (name.equalsIgnoreCase("asynChequeDigital")) {
            return ASYNC_MIDEVEX;
        }

        // Every key not tested above gives null, including the empty string, the Quavodex and Midevex
        // sub-item keys and all search-only keys.
        return null;
    }

    public int getContentDescriptionResId() {
        return contentDescriptionResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Returns the shared Intent built at class initialization; for groups and for LOG_OFF it is an
     * empty Intent with no component.
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * Returns a string resource id, not the keyword text; the text has to be resolved through the
     * app's resources.
     */
    public int getKeyword() {
        return keyword;
    }

    /**
     * This is the string key, not Enum.name(). For example, ASYNC_MIDEVEX gives
     * "asynChequeDigital", and CURRENCY_RATE gives "currency".
     */
    public String getName() {
        return name;
    }

    /**
     * Always 0 for the constants declared here.
     */
    public int getRightIconResId() {
        return rightIconResId;
    }

    /**
     * Returns the internal array itself, or null for a leaf; writing into the returned array
     * changes the group for every later caller.
     */
    public NavigationMenuItem[] getSubMenuItems() {
        return subMenuItems;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * True for exactly nine constants: TRANSFER_ROOT, BILL, CHEQUE, QUAVODEX, ASYNC_MIDEVEX, CARD,
     * LOAN, ACCOUNT and SPECIAL_PAYMENTS.
     */
    public boolean hasSubMenu() {
        return hasSubMenu;
    }

    /**
     * True only for BRANCH, and only when AppConfig.isLorreRenEnabled() returned false at class
     * initialization.
     */
    public boolean isComingSoon() {
        return comingSoon;
    }

    /**
     * Reflects only the flag passed for this constant; a group's value says nothing about its
     * children, as CHEQUE shows with false over a true child.
     */
    public boolean isInternetOnly() {
        return internetOnly;
    }

    /**
     * True only for INBOX.
     */
    public boolean isSmsOnly() {
        return smsOnly;
    }
}
