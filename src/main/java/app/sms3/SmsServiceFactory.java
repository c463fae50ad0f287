/*
 * Maps a response type to a new handler object. Each handler is an inner-class instance created on
 * a shared controller obtained through getInstance(). SmsResponseHandler.dispatch calls this with
 * the type resolved from the parsed ftType and then calls isReady and process on the result. A
 * type not matched by any branch falls through to UnsupportedSmsCommand, so a new enum value needs
 * its own branch or its responses go to that fallback.
 */
package app.sms3;

import com.valvirix.mobilebank.model.enums.SmsServiceType;

import app.sms.AccountSmsController;
import app.sms.BillPaymentSmsController;
import app.sms.CardSmsHandler;
import app.sms.ChargePurchaseSmsHandler;
import app.sms.FinancialSmsCommands;
import app.sms.InsuranceSmsCommands;
import app.sms.LoanSmsSender;
import app.sms.LoginSmsController;
import app.sms.TransferSmsHandler;

/**
 * Has no fields and only a static method, so calls carry no state here. Any state lives in the
 * controller singletons the handlers are bound to.
 */
public class SmsServiceFactory {

	/**
	 * A new handler is built on every call, so nothing is kept between two messages inside the
	 * handler object itself. State kept in the outer singleton is shared by all handlers created
	 * from it. A null argument throws NullPointerException at the first equals call, because the
	 * method is invoked on the argument.
	 */
	public static SmsServiceHandler createHandler(SmsServiceType smsFtServiceType) {

		// Every branch tests a different constant, so the branch order does not change the result.
		// CARD_BALANCE and GIFT_CARD_BALANCE are the only pair that share a handler class.
		// Step-one, step-two and QR variants of each transfer, bill and loan type each map to
		// their own class. Some mappings do not follow the constant name: EXCHANGE gives
		// PaymentKeysSmsCommand, ACCOUNT_INVOICE gives DorbeLorSms, CARD_INVOICE gives
		// GardaRaCallback, and GET_ACCOUNT_PIN gives AccountPinWithHeaderSms while
		// CHANGE_ACCOUNT_PIN gives AccountPinSms.
		if( smsFtServiceType.equals( SmsServiceType.REGISTER ) )
			return LoginSmsController.getInstance().new RegisterSms();
		else if( smsFtServiceType.equals( SmsServiceType.LOGIN ) )
			return LoginSmsController.getInstance().new LoginSms();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_SUMMARY ) )
			return AccountSmsController.getInstance().new AccountSummarySms();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_INVOICE ) )
			return AccountSmsController.getInstance().new DorbeLorSms();
		else if( smsFtServiceType.equals( SmsServiceType.GET_ACCOUNT_PIN ) )
			return AccountSmsController.getInstance().new AccountPinWithHeaderSms();
		else if( smsFtServiceType.equals( SmsServiceType.CHANGE_ACCOUNT_PIN ) )
			return AccountSmsController.getInstance().new AccountPinSms();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_MOBILE_TRANSFER_PERMISSION ) )
			return AccountSmsController.getInstance().new MobileTransferPermissionSms();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new AccountToMobileStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new AccountToMobileStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CHANGE_ACCOUNT_SETTING ) )
			return AccountSmsController.getInstance().new ChangeAccountSettingSms();
		else if( smsFtServiceType.equals( SmsServiceType.CHANGE_CARD_SETTING ) )
			return CardSmsHandler.getInstance().new ChangeCardSettingCallback();
		else if( smsFtServiceType.equals( SmsServiceType.GET_ACCOUNT_IBAN ) )
			return AccountSmsController.getInstance().new AccountIbanSms();
		else if( smsFtServiceType.equals( SmsServiceType.GET_CARD_IBAN ) )
			return CardSmsHandler.getInstance().new CardIbanCallback();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_BALANCE ) )
			return AccountSmsController.getInstance().new AccountBalanceSms();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_ONE) )
			return TransferSmsHandler.getInstance().new AccountToAccountQrStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new AccountToAccountStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new AccountToCardStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_QR_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new AccountToCardQrStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new CardToCardStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_CARD_TO_CARD_QR_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new CardToCardQrStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_PAYA_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new PayaStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_PAYA_QR_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new PayaQrStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_SELF ) )
			return TransferSmsHandler.getInstance().new SelfTransferHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new AccountToAccountStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new AccountToAccountQrStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new AccountToCardStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_QR_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new AccountToCardQrStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_MOBILE ) )
			return TransferSmsHandler.getInstance().new MobileTransferHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new CardToCardStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_CARD_TO_CARD_QR_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new CardToCardQrStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_PAYA_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new PayaStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_PAYA_QR_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new PayaQrStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_SUMMARY ) )
			return CardSmsHandler.getInstance().new CardSummaryCallback();
		else if(smsFtServiceType.equals(SmsServiceType.CARD_BALANCE) || smsFtServiceType.equals(SmsServiceType.GIFT_CARD_BALANCE))
			return CardSmsHandler.getInstance().new CardBalanceCallback();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_INVOICE ) )
			return CardSmsHandler.getInstance().new GardaRaCallback();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_BLOCK ) )
			return CardSmsHandler.getInstance().new CardBlockCallback();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_ATTACHED_ACCOUNTS ) )
			return CardSmsHandler.getInstance().new AttachedAccountsCallback();
		else if( smsFtServiceType.equals( SmsServiceType.ATM_WITHDRAWAL_PERMISSION ) )
			return CardSmsHandler.getInstance().new AtmWithdrawalCallback();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_ATM_TICKETLIST ) )
			return CardSmsHandler.getInstance().new ElraTixListCallback();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_ATM_TICKETLIST_Resend ) )
			return CardSmsHandler.getInstance().new AtmResendCodeCallback();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_CARD_STEP_ONE ) )
			return BillPaymentSmsController.getInstance().new CardBillPaymentStepOneSms();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_ONE ) )
			return BillPaymentSmsController.getInstance().new AccountBillPaymentStepOneSms();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_CARD_STEP_TWO ) )
			return BillPaymentSmsController.getInstance().new CardBillPaymentStepTwoSms();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_TWO ) )
			return BillPaymentSmsController.getInstance().new AccountBillPaymentStepTwoSms();
		else if( smsFtServiceType.equals( SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_ONE ) )
			return BillPaymentSmsController.getInstance().new SpecialBillPaymentStepOneSms();
		else if( smsFtServiceType.equals( SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_TWO ) )
			return BillPaymentSmsController.getInstance().new SpecialBillPaymentStepTwoSms();
		else if( smsFtServiceType.equals( SmsServiceType.CHARGE_PURCHASE_TOPUP ) )
			return ChargePurchaseSmsHandler.getInstance().new TopUpChargeCallback();
		else if( smsFtServiceType.equals( SmsServiceType.CHARGE_PURCHASE_CARD ) )
			return ChargePurchaseSmsHandler.getInstance().new CardChargeCallback();
		else if( smsFtServiceType.equals( SmsServiceType.CHARGE_PURCHASE_ACCOUNT ) )
			return ChargePurchaseSmsHandler.getInstance().new AccountChargeCallback();
		else if( smsFtServiceType.equals( SmsServiceType.LOAN_SUMMARY ) )
			return LoanSmsSender.getInstance().new LoanSummaryHandler();
		else if( smsFtServiceType.equals( SmsServiceType.LOAN_DETAILS ) )
			return LoanSmsSender.getInstance().new LoanDetailsHandler();
		else if( smsFtServiceType.equals( SmsServiceType.LOAN_PAYMENT ) )
			return LoanSmsSender.getInstance().new LoanPaymentHandler();
		else if( smsFtServiceType.equals( SmsServiceType.INTERBANK_LOAN_PAYMENT_STEP_ONE ) )
			return LoanSmsSender.getInstance().new InterbankPaymentStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.INTERBANK_LOAN_PAYMENT_STEP_TWO ) )
			return LoanSmsSender.getInstance().new InterbankPaymentStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.INSURANCE_LIST ) )
			return InsuranceSmsCommands.getInstance().new InsuranceListSmsCommand();
		else if( smsFtServiceType.equals( SmsServiceType.INSURANCE_PAYMENT ) )
			return InsuranceSmsCommands.getInstance().new InsurancePaymentSmsCommand();
		else if( smsFtServiceType.equals( SmsServiceType.CURRENCY_RATE ) )
			return FinancialSmsCommands.getInstance().new CurrencyRateSmsCommand();
		else if( smsFtServiceType.equals( SmsServiceType.DISABLE_FINANCIAL_SERVICES ) )
			return FinancialSmsCommands.getInstance().new DisableServicesSmsCommand();
		else if( smsFtServiceType.equals( SmsServiceType.EXCHANGE ) )
			return FinancialSmsCommands.getInstance().new PaymentKeysSmsCommand();
		else if( smsFtServiceType.equals( SmsServiceType.HARIM ) )
			return FinancialSmsCommands.getInstance().new HarimServicesSmsCommand();
		else if( smsFtServiceType.equals( SmsServiceType.FAMILY_CARD_AMOUNTS ) )
			return CardSmsHandler.getInstance().new FamilyCardAmountCallback();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_LIMIT ) )
			return FinancialSmsCommands.getInstance().new TransferLimitSmsCommand();
		else
			return FinancialSmsCommands.getInstance().new UnsupportedSmsCommand();
	}

}
