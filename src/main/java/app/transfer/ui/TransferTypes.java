/*
 * Static rules that classify account strings by prefix and length and pick a transfer kind.
 * resolveDestType and resolveSourceType map one string to a type, throwing
 * ResourceMessageException for empty or clearly invalid input and returning null where no rule
 * matches. resolveTransferType combines the source's payment type, the destination string and the
 * amount. The account length comes from an integer resource read through AppState.
 */
package app.transfer.ui;

import android.text.TextUtils;

import app.messages.AppState;
import app.config.AppConfig;
import app.model.Account;
import app.model.PaymentSourceBase;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.tosenew.R;

public class TransferTypes {
	/**
	 * Lengths tested are account_length and 24 for account-like prefixes, 16 for cards, and 24 for
	 * other IBANs. Values between rules, such as a 12-character card-prefixed string or a
	 * 20-character non-card string, fall through to null.
	 */
	public static PaymentDestinationType resolveDestType(String accountNo) throws ResourceMessageException {
		if(TextUtils.isEmpty(accountNo))throw new ResourceMessageException(R.string.empty_dest_account_error_message);
		if (AccountType.isPrefixSeemsAnAccount(accountNo)&&accountNo.length()== AppState.getContext().getResources().getInteger(R.integer.account_length)) {
			return PaymentDestinationType.ACCOUNT;
		} else if (AccountType.isPrefixSeemsAnAccount(accountNo)&&accountNo.length()== 24) {
			return PaymentDestinationType.IBAN;
		}else {
			// Inputs shorter than six characters throw ResourceMessageException here.
			if (accountNo.length() < 6) throw new ResourceMessageException(R.string.unknown_payment_dest_error_message);
			if (InputValidator.bankCardPrefixes.contains(accountNo.substring(0,6))) {
				if(accountNo.length()==16){
					return PaymentDestinationType.CARD;
				}
				else if(accountNo.length()>16) {
					throw new ResourceMessageException(R.string.unknown_payment_dest_error_message);
				}
			}else {
				if(accountNo.length()>16) {
					if (accountNo.length() == 24) {
						return PaymentDestinationType.IBAN;
					} else if(accountNo.length()>24) {
						throw new ResourceMessageException(R.string.unknown_payment_dest_error_message);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Account-like strings of any other length return null. Non-account strings that are shorter
	 * than six characters or lack a card prefix throw. Card-prefixed strings give CARD at 16,
	 * throw above 16 and return null below.
	 */
	public static PaymentType resolveSourceType(String accountNo) throws ResourceMessageException {
		if(TextUtils.isEmpty(accountNo))throw new ResourceMessageException(R.string.empty_src_account_error_message);
		if (AccountType.isPrefixSeemsAnAccount(accountNo)) {
			if(accountNo.length()==AppState.getContext().getResources().getInteger(R.integer.account_length)){
				return PaymentType.ACCOUNT;
			}

		} else {
			if (accountNo.length() >= 6 && InputValidator.bankCardPrefixes.contains(accountNo.substring(0,6))) {
				if(accountNo.length()==16){
					return PaymentType.CARD;
				}
				else if(accountNo.length()>16) {
					throw new ResourceMessageException(R.string.unknown_payment_src_error_message);
				}
			}
			else{
				throw new ResourceMessageException(R.string.unknown_payment_src_error_message);
			}
		}
		return null;
	}


	public static TransferType resolveTransferType(String destAccountNo, PaymentSourceBase source,
			String amount) throws ResourceMessageException {
		if (source.getPaymentType().equals(PaymentType.ACCOUNT)) {
			// The mobile check comes first, so an 11-character number starting with 09 is treated
			// as a mobile even if it also passes the account test.
			if(destAccountNo.startsWith("09") && destAccountNo.length()==11)
			{
				return TransferType.ACCOUNT_TO_MOBILE;
			}
			else if (AccountType.isPrefixSeemsAnAccount(destAccountNo)&&destAccountNo.length()==AppState.getContext().getResources().getInteger(R.integer.account_length)) {
				// Dest is an account; check whether it is one of the user's accounts
				boolean isOwn = false;
				for (Account account : AppState.getRepository().getAccountsContainer().getAccounts()) {
					if (account.getAccountNo().equalsIgnoreCase(destAccountNo)) {
						isOwn = true;
						break;
					}
				}
				if (isOwn) {
					return TransferType.SELF;
				} else {
					return TransferType.ACCOUNT_TO_ACCOUNT;
				}
			} else if (destAccountNo.length()==24) {
				// amounts above this limit go through SATNA
				if (Long.valueOf(Long.parseLong(amount)) > 999999999L) {
					return TransferType.SATNA;
				} else {
					return TransferType.PAYA;
				}
			}else if(destAccountNo.length()==16 && InputValidator.bankCardPrefixes.contains(destAccountNo.substring(0,6))){
				if(AppConfig.matchesBankCode(destAccountNo.substring(0, 6))){
					return TransferType.ACCOUNT_TO_CARD;
				}
				else {
					throw new ResourceMessageException(R.string.money_transfer_shetabi_empty_src_card_error_message);
				}
			}else {
				throw new ResourceMessageException(R.string.unknown_payment_dest_error_message);
			}
		} else if (source.getPaymentType().equals(PaymentType.CARD)) {
			if (destAccountNo.length() == 16 && InputValidator.bankCardPrefixes.contains(destAccountNo.substring(0,6))) {
				return TransferType.CARD_TO_CARD;
			}else if(destAccountNo.length()==24 ||destAccountNo.length()==AppState.getContext().getResources().getInteger(R.integer.account_length)
					|| destAccountNo.startsWith("09") && destAccountNo.length()==11){
				throw new ResourceMessageException(R.string.money_transfer_to_account_or_mobile_or_iban_empty_src_account_error_message);
			}
			else {
				throw new ResourceMessageException(R.string.unknown_payment_dest_error_message);
			}
		} else {
			throw new ResourceMessageException(R.string.unknown_payment_src_or_dest_error_message);
		}
	}

	/**
	 * Returns Boolean rather than boolean so that empty input can give null. The result is true
	 * only for a 16-character card-prefixed number whose prefix fails matchesBankCode.
	 */
	public static Boolean isNonShetabiCard(String cardNo) {
		if(TextUtils.isEmpty(cardNo)) {
			return null;
		}
		return cardNo.length() == 16 && InputValidator.bankCardPrefixes.contains(cardNo.substring(0, 6)) &&
				!AppConfig.matchesBankCode(cardNo.substring(0, 6));
	}

	/**
	 * Same test as isNonShetabiCard, but empty input throws instead of returning null.
	 */
	public static boolean requireNonShetabiCard(String cardNo) throws ResourceMessageException {
		if(TextUtils.isEmpty(cardNo)) {
			throw new ResourceMessageException(R.string.money_transfer_empty_dest_error_message);
		}
		return cardNo.length() == 16 && InputValidator.bankCardPrefixes.contains(cardNo.substring(0, 6)) &&
				!AppConfig.matchesBankCode(cardNo.substring(0, 6));
	}
}
