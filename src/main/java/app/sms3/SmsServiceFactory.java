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

public class SmsServiceFactory {

	public static SmsServiceHandler createHandler(SmsServiceType smsFtServiceType) {

		if( smsFtServiceType.equals( SmsServiceType.REGISTER ) )
			return LoginSmsController.getInstance().new RegisterHandler();
		else if( smsFtServiceType.equals( SmsServiceType.LOGIN ) )
			return LoginSmsController.getInstance().new LoginHandler();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_SUMMARY ) )
			return AccountSmsController.getInstance().new AccountSummaryHandler();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_INVOICE ) )
			return AccountSmsController.getInstance().new DorbeLorHandler();
		else if( smsFtServiceType.equals( SmsServiceType.GET_ACCOUNT_PIN ) )
			return AccountSmsController.getInstance().new AccountPinHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CHANGE_ACCOUNT_PIN ) )
			return AccountSmsController.getInstance().new ChangeAccountPinHandler();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_MOBILE_TRANSFER_PERMISSION ) )
			return AccountSmsController.getInstance().new MobileTransferPermissionHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_ONE ) )
			return TransferSmsHandler.getInstance().new AccountToMobileStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_TWO ) )
			return TransferSmsHandler.getInstance().new AccountToMobileStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CHANGE_ACCOUNT_SETTING ) )
			return AccountSmsController.getInstance().new ChangeAccountSettingHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CHANGE_CARD_SETTING ) )
			return CardSmsHandler.getInstance().new ChangeCardSettingHandler();
		else if( smsFtServiceType.equals( SmsServiceType.GET_ACCOUNT_IBAN ) )
			return AccountSmsController.getInstance().new AccountIbanHandler();
		else if( smsFtServiceType.equals( SmsServiceType.GET_CARD_IBAN ) )
			return CardSmsHandler.getInstance().new CardIbanHandler();
		else if( smsFtServiceType.equals( SmsServiceType.ACCOUNT_BALANCE ) )
			return AccountSmsController.getInstance().new AccountBalanceHandler();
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
			return CardSmsHandler.getInstance().new CardSummaryHandler();
		else if(smsFtServiceType.equals(SmsServiceType.CARD_BALANCE) || smsFtServiceType.equals(SmsServiceType.GIFT_CARD_BALANCE))
			return CardSmsHandler.getInstance().new CardBalanceHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_INVOICE ) )
			return CardSmsHandler.getInstance().new GardaRaHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_BLOCK ) )
			return CardSmsHandler.getInstance().new CardBlockHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_ATTACHED_ACCOUNTS ) )
			return CardSmsHandler.getInstance().new AttachedAccountsHandler();
		else if( smsFtServiceType.equals( SmsServiceType.ATM_WITHDRAWAL_PERMISSION ) )
			return CardSmsHandler.getInstance().new AtmWithdrawalHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_ATM_TICKETLIST ) )
			return CardSmsHandler.getInstance().new ElraTixListHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CARD_ATM_TICKETLIST_Resend ) )
			return CardSmsHandler.getInstance().new ElraTixListResendHandler();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_CARD_STEP_ONE ) )
			return BillPaymentSmsController.getInstance().new BillPaymentCardStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_ONE ) )
			return BillPaymentSmsController.getInstance().new BillPaymentAccountStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_CARD_STEP_TWO ) )
			return BillPaymentSmsController.getInstance().new BillPaymentCardStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_TWO ) )
			return BillPaymentSmsController.getInstance().new BillPaymentAccountStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_ONE ) )
			return BillPaymentSmsController.getInstance().new SpecialBillPaymentStepOneHandler();
		else if( smsFtServiceType.equals( SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_TWO ) )
			return BillPaymentSmsController.getInstance().new SpecialBillPaymentStepTwoHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CHARGE_PURCHASE_TOPUP ) )
			return ChargePurchaseSmsHandler.getInstance().new ChargeTopupHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CHARGE_PURCHASE_CARD ) )
			return ChargePurchaseSmsHandler.getInstance().new ChargeCardHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CHARGE_PURCHASE_ACCOUNT ) )
			return ChargePurchaseSmsHandler.getInstance().new ChargeAccountHandler();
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
			return InsuranceSmsCommands.getInstance().new InsuranceListHandler();
		else if( smsFtServiceType.equals( SmsServiceType.INSURANCE_PAYMENT ) )
			return InsuranceSmsCommands.getInstance().new InsurancePaymentHandler();
		else if( smsFtServiceType.equals( SmsServiceType.CURRENCY_RATE ) )
			return FinancialSmsCommands.getInstance().new CurrencyRateHandler();
		else if( smsFtServiceType.equals( SmsServiceType.DISABLE_FINANCIAL_SERVICES ) )
			return FinancialSmsCommands.getInstance().new DisableFinancialServicesHandler();
		else if( smsFtServiceType.equals( SmsServiceType.EXCHANGE ) )
			return FinancialSmsCommands.getInstance().new ExchangeHandler();
		else if( smsFtServiceType.equals( SmsServiceType.HARIM ) )
			return FinancialSmsCommands.getInstance().new HarimHandler();
		else if( smsFtServiceType.equals( SmsServiceType.FAMILY_CARD_AMOUNTS ) )
			return CardSmsHandler.getInstance().new FamilyCardAmountsHandler();
		else if( smsFtServiceType.equals( SmsServiceType.TRANSFER_LIMIT ) )
			return FinancialSmsCommands.getInstance().new TransferLimitHandler();
		else
			return FinancialSmsCommands.getInstance().new DefaultFinancialHandler();
	}

}
