/*
 * Provides helpers for account numbers, IBANs and amount strings. It checks card prefixes and a
 * weighted account checksum against the bank selected in AppConfig, and splits fixed-width account
 * record strings into Account objects. It builds "IR" IBANs: each account is checksum-validated,
 * padded to 18 digits by bank-code rules, and given two mod-97 check digits. Both record parsers
 * call buildIban with getBankCode() and store the result through setStatus, which
 * buildAccountNameMap and getBankName later read back. The public formatAmount* methods fix flag
 * combinations for formatAmountInWords or formatPlainAmount, which place the sign before or after
 * the number depending on the app language.
 */
package app.messages;

import android.app.Activity;
import android.text.TextUtils;

import app.config.AppConfig;
import app.model.Account;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.model.enums.AccountStatus;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The Class BankAccountUtils.
 */
public class BankAccountUtils {
	/**
	 * Checks if the card number belongs to the configured bank.
	 * 
	 * @param cardNumber
	 *            the card number
	 * @return true, if the first six digits match the configured bank's card prefix
	 */
	public static boolean isOwnBankCard(String cardNumber) {
		// Only the first six characters are compared, so a card number shorter than six characters
		// throws StringIndexOutOfBoundsException before any bank flag is checked.
		String cardPrefix = cardNumber.substring(0, 6);
		String bankPrefix;
		// The flags are tested in this order and the first true one decides the prefix.
		if (AppConfig.isBank017()) {
			bankPrefix = "603799";
		} else if (AppConfig.isBank019()) {
			bankPrefix = "603769";
		} else if (AppConfig.isBank011()) {
			bankPrefix = "627961";
		} else if (AppConfig.isBank062()) {
			// This bank accepts either of two prefixes, so it returns directly instead of setting
			// bankPrefix.
			return cardPrefix.equals("636214") || cardPrefix.equals("186214");
		} else if (AppConfig.isBank020()) {
			bankPrefix = "627648";
		} else if (AppConfig.isBank010()) {
			bankPrefix = "636795";
		} else if (AppConfig.isBank080()) {
			bankPrefix = "507677";
		} else {
			// When no known bank flag is set, the result depends only on configuration and the
			// card digits are ignored.
			return AppConfig.acceptsAnyCard();
		}
		return cardPrefix.equals(bankPrefix);
	}

	/**
	 * Checks if is valid account checksum.
	 * 
	 * @param accountNumber
	 *            the account number
	 * @return true, if is valid account checksum
	 */
	public static boolean isValidAccountChecksum(String accountNumber, boolean alsoTypeB) {
		// Null or empty input is rejected before any substring call; for bank 010 every non-empty
		// string passes without a digit check.
		if (TextUtils.isEmpty(accountNumber)) {
			return false;
		}
		if (AppConfig.isBank010()) {
			return true;
		}
		// Each of the first twelve digits is multiplied by its own fixed weight and the products
		// are summed; the thirteenth character (index 12) is the check digit compared below.
		// Strings shorter than 13 characters or with non-digits here throw.
		long r = 47 * Integer.valueOf(accountNumber.substring(0, 1)) + 43 * Integer.valueOf(accountNumber.substring(1, 2))
				+ 41 * Integer.valueOf(accountNumber.substring(2, 3)) + 37 * Integer.valueOf(accountNumber.substring(3, 4))
				+ 31 * Integer.valueOf(accountNumber.substring(4, 5)) + 29 * Integer.valueOf(accountNumber.substring(5, 6))
				+ 23 * Integer.valueOf(accountNumber.substring(6, 7)) + 19 * Integer.valueOf(accountNumber.substring(7, 8))
				+ 17 * Integer.valueOf(accountNumber.substring(8, 9)) + 13 * Integer.valueOf(accountNumber.substring(9, 10))
				+ 7 * Integer.valueOf(accountNumber.substring(10, 11)) + 5 * Integer.valueOf(accountNumber.substring(11, 12));

		r = r % 11;

		// Remainders 0 and 1 cannot be turned into a single check digit by 11 - r, so they get
		// their own rules.
		if (r < 2) {

			int checksum = 0;
			// Remainder 1 is accepted only for type B accounts: digits 2 to 9 read as a number
			// must be below 6000 and the check character must be '9'.
			if (r == 1) {
				if (alsoTypeB) {
					int prefix = Integer.parseInt(accountNumber.substring(2, 10));

					return (prefix < 6000 && accountNumber.charAt(12) == '9');
				} else {
					return false;
				}
			}

			// Remainder 0 requires a check digit of 0.
			return Integer.valueOf(accountNumber.substring(12, 13)) == checksum;
		} else {
			// For remainders 2 to 10 the check digit is 11 - r, e.g. r = 3 gives 8, and r = 10
			// gives 1.
			int checksum = 11 - (int) r;

			return Integer.valueOf(accountNumber.substring(12, 13)) == checksum;
		}

	}

	/** The Constant BANK_PREFIXES. */
	private static final String[][] BANK_PREFIXES = { { "1", "j" }, { "2", "k" }, { "3", "p" }, { "4", "b" }, { "8", "g" } };

	/**
	 * Parses the account records.
	 * 
	 * @param records
	 *            the records
	 * @return the account[]
	 */
	public static Account[] parseAccountRecords(String records) {
		// Each record is 19 characters: 13 for the account number, 1 for the type character, 1
		// primary flag, 1 selected flag, 2 for the status code and 1 joint flag.
		int recordLength = 19;
		if (!TextUtils.isEmpty(records)) {
			Vector<Account> result = new Vector<Account>();
			// Trailing characters shorter than a full record are ignored.
			while (records.length() >= recordLength) {
				String t = records.substring(0, recordLength);
				records = records.substring(recordLength);

				Account account = new Account(t.substring(0, 13));
				// The name is the bank letter chosen from the account's first two digits followed
				// by the record's type character.
				String accType = getAccountTypePrefix(account.getAccountNo(), t.substring(13, 14));
				account.setName(accType);
				account.setPrimary(t.substring(14, 15).equalsIgnoreCase("1"));
				account.setSelected(t.substring(15, 16).equalsIgnoreCase("1"));
				account.setGroup(AccountStatus.getAccountStatusByCode(t.substring(16, 18)));
				account.setJoint(t.substring(18, 19).equals("1"));
				try {
					// The IBAN is stored in the account's status field; getBankName later reads it
					// back through buildAccountNameMap.
					String iban = buildIban(account.getAccountNo(), getBankCode());
					account.setStatus(iban);
				} catch (Exception e) {
					e.printStackTrace();
				}

				result.add(account);
			}
			// Null is returned both for empty input and for input with no complete record, never
			// an empty array.
			if (result.size() > 0) {
				Account[] accountsList = new Account[result.size()];
				for (int i = 0; i < result.size(); i++) {
					accountsList[i] = result.get(i);
				}
				return accountsList;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * computes IBAN two check digits.
	 *
	 * @param unsignedBackAccount the account digits without the check digits
	 * @return string
	 */
	private static String computeIbanCheckDigits(String unsignedBackAccount) {
		// A fixed six-digit suffix is appended to the digits before taking the remainder modulo
		// 97.
		BigInteger number = new BigInteger(unsignedBackAccount + "182700");
		BigInteger result[] = number.divideAndRemainder(new BigInteger((97 + "")));
		// The remainder is 0 to 96, so the check value lies between 2 and 98; e.g. remainder 90
		// gives 8, padded to "08".
		int checkSum = 98 - result[1].intValue();
		String checkSumDigit = String.valueOf(checkSum);
		return StringHelper.padLeft(checkSumDigit, '0', 2);
	}

	/**
	 * Parses the account records lenient.
	 * 
	 * @param records
	 *            the records
	 * @return the account[]
	 */
	public static Account[] parseAccountRecordsLenient(String records) {
		// Same record layout as parseAccountRecords, but the joint flag is read from the last
		// character and IBAN failures are dropped without a trace.
		int recordLength = 19;
		if (!TextUtils.isEmpty(records)) {
			Vector<Account> result = new Vector<Account>();
			while (records.length() >= recordLength) {
				String t = records.substring(0, recordLength);
				records = records.substring(recordLength);

				Account account = new Account(t.substring(0, 13));
				String accType = getAccountTypePrefix(account.getAccountNo(), t.substring(13, 14));
				account.setName(accType);
				account.setPrimary(t.substring(14, 15).equalsIgnoreCase("1"));
				account.setSelected(t.substring(15, 16).equalsIgnoreCase("1"));
				account.setGroup(AccountStatus.getAccountStatusByCode(t.substring(16, 18)));
				// Because t is always 19 characters here, the last character is the same index 18
				// used by the strict parser, and the comparison ignores case.
				account.setJoint(t.substring(t.length() - 1).equalsIgnoreCase("1"));

				try {
					String iban = buildIban(account.getAccountNo(), getBankCode());
					account.setStatus(iban);
				} catch (Exception e) {

				}
				result.add(account);
			}
			if (result.size() > 0) {
				Account[] accountsList = new Account[result.size()];
				for (int i = 0; i < result.size(); i++) {
					accountsList[i] = result.get(i);
				}
				return accountsList;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Gets the account type digit.
	 * 
	 * @param accountNumber
	 *            the account number
	 * @return the account type digit
	 */
	public static String getAccountTypeDigit(String accountNumber) {

		// The type digit is the eighth character (index 7); isAllowedAccountTypeA and
		// isAllowedAccountTypeB decide by this one digit.
		return accountNumber.substring(7, 8);

	}

	/**
	 * Format amount.
	 * 
	 * @param activity
	 *            the activity
	 * @param cur
	 *            the cur
	 * @param amount
	 *            the amount
	 * @param fraction
	 *            the fraction
	 * @param grouped
	 *            the grouped
	 * @return the string
	 */
	private static String formatAmountInWords(Activity activity, Currency cur, String amount, boolean fraction, boolean grouped, boolean separateCurrencyUnit, boolean sign_at_end) {
		// Empty input gives null; grouping commas are removed first so the string can be parsed as
		// a long.
		if (TextUtils.isEmpty(amount)) {
			return null;
		}

		amount = amount.replaceAll(",", "");

		String integralPart;
		String sign;

		String currencyName = activity.getString(cur.getName());
		// The sign is taken from the first character, and every '+' or '-' in the string is then
		// removed.
		sign = getAmountSign(amount);

		if (sign.equalsIgnoreCase("+")) {
			amount = amount.replaceAll("[+]", "");
		} else if (sign.equalsIgnoreCase("-")) {
			amount = amount.replaceAll("[-]", "");
		}


		// A zero amount returns the digits and the currency name without any sign; non-numeric
		// input throws NumberFormatException here.
		if (Long.parseLong(amount) == 0) {
			return amount + " " + currencyName;
		}

		// IRR amounts and calls with fraction disabled skip the fractional split and use
		// formatPlainAmount, which always names IRR.
		if (!fraction || cur.equals(Currency.IRR)) {
			return formatPlainAmount(activity, amount, grouped, sign, sign_at_end);

		} else {

			int fractionDigitCount = cur.getFractionalUnitDigit();
			// A fractional digit count of -1 marks a currency without a fractional unit.
			if (fractionDigitCount == -1 || amount == null) {
				return formatPlainAmount(activity, amount, grouped, sign, sign_at_end);
			}

			String fractionalPart;
			// Unless bank 019 is configured, separateCurrencyUnit treats the whole string as
			// integral units with a zero fraction, so only the whole-unit form is returned.
			if (AppConfig.isBank019() == false && separateCurrencyUnit) {
				fractionDigitCount = 0;
				fractionalPart = "0";
			} else {
				// Left-padding ensures the amount has at least as many digits as the fraction
				// needs, so "5" with two digits becomes "05" and the integral part below becomes
				// empty.
				amount = StringHelper.padLeft(amount, '0', fractionDigitCount);
				fractionalPart = amount.substring(amount.length() - fractionDigitCount);
			}
			// With two fraction digits, "123456" splits into integral "1234" and fractional "56".
			integralPart = amount.substring(0, amount.length() - fractionDigitCount);

			String groupedIntegralPart = integralPart;
			if (grouped) {
				groupedIntegralPart = StringHelper.groupThousands(integralPart);
			}

			// Tracing "-123456" with two fraction digits in English gives "-" before the grouped
			// 1234 then ".56"; other languages put the "-" at the end.
			if (sign_at_end) {
				if (TextUtils.isEmpty(fractionalPart) || Long.valueOf(fractionalPart) == 0) {
					if (AppState.getLanguage().equals(Language.EN)) {
						return sign + groupedIntegralPart;
					}
					return groupedIntegralPart + sign;
				} else if (!TextUtils.isEmpty(integralPart) && Long.valueOf(integralPart) != 0) {
					if (AppState.getLanguage().equals(Language.EN)) {
						return sign + groupedIntegralPart + "." + fractionalPart;
					}
					return groupedIntegralPart + "." + fractionalPart + sign;
				} else {
					if (AppState.getLanguage().equals(Language.EN)) {
						return sign + "0." + fractionalPart;
					}
					return "0." + fractionalPart + sign;
				}
			} else {
				// Leading zeros are trimmed so "05" is written as 5 of the fractional unit; an
				// all-zero fraction becomes empty and takes the whole-unit branch.
				fractionalPart = StringHelper.trimLeadingChar(fractionalPart, '0');

				String fractionUnit = activity.getString(cur.getFractionalUnitName());
				// In English the sign precedes the number; otherwise it follows the number and
				// precedes the currency name.
				if (TextUtils.isEmpty(fractionalPart) || Long.valueOf(fractionalPart) == 0) {
					if (AppState.getLanguage().equals(Language.EN)) {
						return sign + groupedIntegralPart + " " + currencyName;
					}
					return groupedIntegralPart + sign + " " + currencyName;
				} else if (!TextUtils.isEmpty(integralPart) && Long.valueOf(integralPart) != 0) {
					if (AppState.getLanguage().equals(Language.EN)) {
						// Both units are joined with the translated "and" word, e.g. 1234 of the
						// currency and 56 of the fractional unit.
						return sign + groupedIntegralPart + " " + currencyName + Translator.translate("and") + fractionalPart + " " + fractionUnit;
					}
					return groupedIntegralPart + sign + " " + currencyName + Translator.translate("and") + fractionalPart + " " + fractionUnit;
				} else {
					if (AppState.getLanguage().equals(Language.EN)) {
						return sign + fractionalPart + " " + fractionUnit;
					}
					return fractionalPart + sign + " " + fractionUnit;
				}
			}
		}
	}

	/**
	 * Format plane amount.
	 * 
	 * @param activity
	 *            the activity
	 * @param amount
	 *            the amount
	 * @param grouped
	 *            the grouped
	 */
	private static String formatPlainAmount(Activity activity, String amount, boolean grouped, String sign, boolean sign_at_end) {
		if (TextUtils.isEmpty(amount)) {
			return null;
		}

		amount = amount.replaceAll(",", "");
		// Callers passing a null or empty sign get it derived here; when formatAmountInWords
		// passes an empty sign this step runs again on an amount already stripped of signs.
		if (TextUtils.isEmpty(sign)) {
			sign = getAmountSign(amount);

			if (sign.equalsIgnoreCase("+")) {
				amount = amount.replaceAll("[+]", "");
			} else if (sign.equalsIgnoreCase("-")) {
				amount = amount.replaceAll("[-]", "");
			}
		}
		// The zero and unit forms always use the IRR name. activity is used only when sign_at_end
		// is false, so it may be null otherwise; a zero amount falls back to the app context.
		if (Long.parseLong(amount) == 0) {
			return amount + " " + (activity != null ? activity : AppState.getContext()).getString(Currency.IRR.getName());
		}
		// Grouping is applied after the zero check so that check parses the ungrouped digits.
		if (grouped) {
			amount = StringHelper.groupThousands(amount);
		}
		// The sign_at_end form returns only the number and sign, without any currency name.
		if (sign_at_end) {
			if (AppState.getLanguage().equals(Language.EN)) {
				return sign + amount;
			}
			return amount + sign;
		}
		if (AppState.getLanguage().equals(Language.EN)) {
			return sign + amount + " " + activity.getString(Currency.IRR.getName());
		}
		return amount + sign + " " + activity.getString(Currency.IRR.getName());
	}

	/**
	 * Format plain amount2.
	 *
	 * @param amount the amount
	 * @return the formatted amount
	 */
	public static String formatAmountNoSign(Activity activity, String amount, boolean grouped, boolean sign_at_end) {
		// A null sign makes formatPlainAmount read the sign from the amount itself.
		return formatPlainAmount(activity, amount, grouped, null, sign_at_end);
	}

	/**
	 * Returns the three-digit code of the first matching bank flag, or an empty string when none
	 * is set; the order differs from isOwnBankCard.
	 */
	public static String getBankCode() {
		String bank_code = "";
		if (AppConfig.isBank017()) {
			bank_code = "017";
		} else if (AppConfig.isBank011()) {
			bank_code = "011";
		} else if (AppConfig.isBank019()) {
			bank_code = "019";
		} else if (AppConfig.isBank020()) {
			bank_code = "020";
		} else if (AppConfig.isBank062()) {
			bank_code = "062";
		} else if (AppConfig.isBank080()) {
			bank_code = "080";
		} else if (AppConfig.isBank010()) {
			bank_code = "010";
		}
		return bank_code;
	}

	public static String formatAmountDefault(Activity activity, Currency cur, String amount) {
		// Grouped, no separate currency unit, sign before the currency name in the word form.
		return formatAmountInWords(activity, cur, amount, AppConfig.isAmountFractionEnabled(), true, false, false);
	}

	/**
	 * Gets the account type prefix.
	 * 
	 * @param accountNumber
	 *            the account number
	 * @param accountType
	 *            the account type
	 * @return the account type prefix
	 */
	private static String getAccountTypePrefix(String accountNumber, String accountType) {
		// The first two digits are parsed as a number, so "03" becomes "3" and maps to "p", while
		// "30" matches no entry and gives an empty letter.
		String n1 = "" + Integer.parseInt(accountNumber.substring(0, 2));
		String prefix = "";
		// Every entry is checked, so a later match would overwrite an earlier one.
		for (String[] element : BANK_PREFIXES) {
			if (element[0].equals(n1)) {
				prefix = element[1];
			}
		}

		return prefix + accountType;
	}

	/**
	 * Normalize account number.
	 * 
	 * @param branchCode
	 *            the branch code
	 * @return the string
	 */
	private static String normalizeAccountNumber(String accountNumber, String branchCode, String bankCode) throws ResourceMessageException {
		// These bank codes take an optional branch code; digits-only input is required for both
		// fields.
		if ("017".equals(bankCode) || "019".equals(bankCode) || "014".equals(bankCode) || "066".equals(bankCode) || "062".equals(bankCode) || "080".equals(bankCode)) {
			if (accountNumber != null && !"".equals(accountNumber) && StringHelper.isDigitsOnly(accountNumber) && (branchCode == null || "".equals(branchCode) || StringHelper.isDigitsOnly(branchCode))) {
				
				// A non-zero branch code gives 8 branch digits plus 10 account digits; otherwise
				// the account alone is padded to 18.
				if (branchCode != null && !"".equals(branchCode) && Integer.parseInt(branchCode) != 0) {
					if (accountNumber.length() > 10 || branchCode.length() > 8) {
						throw new ResourceMessageException(R.string.err_bad_format);
					} else {
						return StringHelper.padLeft(branchCode, '0', 8) + StringHelper.padLeft(accountNumber, '0', 10);
					}
				}
				else {
					if (accountNumber.length() > 18) {
						throw new ResourceMessageException(R.string.err_bad_format);
					} else {
						return StringHelper.padLeft(accountNumber, '0', 18);
					}
				} 
			} else {
				throw new ResourceMessageException(R.string.err_bad_format);
			}
		} else if ("018".equals(bankCode) || "016".equals(bankCode) || "053".equals(bankCode) || "020".equals(bankCode) || "011".equals(bankCode)) {
			// These bank codes ignore the branch code and only pad a digits-only account of at
			// most 18 digits.
			if (accountNumber == null || "".equals(accountNumber) || accountNumber.length() > 18 || !StringHelper.isDigitsOnly(accountNumber)) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else {
				return StringHelper.padLeft(accountNumber, '0', 18);
			}
		} else if ("056".equals(bankCode) || "055".equals(bankCode) || "058".equals(bankCode) || "059".equals(bankCode) || "051".equals(bankCode)) {
			// account number written as four dash-separated parts

			StringTokenizer tk = new StringTokenizer(accountNumber, "-");
			// The account must have exactly four dash-separated parts, padded to 4, 3, 8 and 3
			// digits for 18 digits in total.
			if (tk.countTokens() != 4) {
				throw new ResourceMessageException(R.string.err_bad_format);
			}
			String part1 = tk.nextToken(), part2 = tk.nextToken(), part3 = tk.nextToken(), part4 = tk.nextToken();
			if (part1.length() > 4 || part2.length() > 3 || part3.length() > 8 || part4.length() > 3 || !StringHelper.isDigitsOnly(part1) || !StringHelper.isDigitsOnly(part2) || !StringHelper.isDigitsOnly(part3) ||
					!StringHelper.isDigitsOnly(part4)) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else {
				return StringHelper.padLeft(part1, '0', 4) + StringHelper.padLeft(part2, '0', 3)
						+ StringHelper.padLeft(part3, '0', 8) + StringHelper.padLeft(part4, '0', 3);
			}
		} else if ("012".equals(bankCode)) {

			// Slashes are removed from the account only when no non-zero branch code is given.
			if (branchCode == null || "".equals(branchCode) || Integer.parseInt(branchCode) == 0) {

				while (accountNumber.indexOf("/") != -1) {

					int toI = accountNumber.indexOf("/");
					accountNumber = accountNumber.substring(0, toI) + accountNumber.substring(toI + 1);
				}
			}

			if (accountNumber == null || "".equals(accountNumber) || !StringHelper.isDigitsOnly(accountNumber)) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else if (!(branchCode == null || "".equals(branchCode) || StringHelper.isDigitsOnly(branchCode))) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else {
				if (branchCode == null || "".equals(branchCode) || Integer.parseInt(branchCode) == 0) {
					if (accountNumber.length() > 18) {
						throw new ResourceMessageException(R.string.err_bad_format);
					} else {
						return StringHelper.padLeft(accountNumber, '0', 18);
					}

				} else if (accountNumber.length() > AppState.getContext().getResources().getInteger(R.integer.account_length) || branchCode.length() > 5) {
					throw new ResourceMessageException(R.string.err_bad_format);
				} else {
					// With a branch code the result is 5 branch digits plus 13 account digits; the
					// account length limit comes from a resource value.
					return StringHelper.padLeft(branchCode, '0', 5) + StringHelper.padLeft(accountNumber, '0', 13);
				}
			}
		} else if ("054".equals(bankCode)) {
			// Three dash-separated parts are padded to 3, 8 and 3 digits after a fixed four-zero
			// lead, giving 18 digits.
			StringTokenizer tk = new StringTokenizer(accountNumber, "-");

			if (tk.countTokens() != 3) {
				throw new ResourceMessageException(R.string.err_bad_format);
			}

			String part1 = tk.nextToken();
			String part2 = tk.nextToken();
			String part3 = tk.nextToken();
			if (part1.length() > 3 || part2.length() > 8 || part3.length() > 3 || !StringHelper.isDigitsOnly(part1) || !StringHelper.isDigitsOnly(part2) || !StringHelper.isDigitsOnly(part3)) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else {
				return "0000" + StringHelper.padLeft(part1, '0', 3) + StringHelper.padLeft(part2, '0', 8) + StringHelper.padLeft(part3, '0', 3);
			}
		}

		else if ("015".equals(bankCode)) {
			// For 015 the branch code is required, unlike the other branch-aware groups.
			if (accountNumber == null || "".equals(accountNumber) || !StringHelper.isDigitsOnly(accountNumber) || accountNumber.length() > 10) {
				throw new ResourceMessageException(R.string.err_bad_format);
			}
			else {

				if (branchCode == null || "".equals(branchCode) || !StringHelper.isDigitsOnly(branchCode) || branchCode.length() > 8) {
					throw new ResourceMessageException(R.string.err_bad_format);
				} else {
					return StringHelper.padLeft(branchCode, '0', 8) + StringHelper.padLeft(accountNumber, '0', 10);
				}
			}
		}

		else if ("057".equals(bankCode)) {

			StringTokenizer tk = new StringTokenizer(accountNumber, "-");
			if (tk.countTokens() != 4) {
				throw new ResourceMessageException(R.string.err_bad_format);
			}
			String part1 = tk.nextToken(), part2 = tk.nextToken(),
					part3 = tk.nextToken(), part4 = tk.nextToken();
			if (part1.length() > 4 || part3.length() > 8 || part4.length() > 3
					|| !StringHelper.isDigitsOnly(part1)
					|| !StringHelper.isDigitsOnly(part2)
					|| !StringHelper.isDigitsOnly(part3)
					|| !StringHelper.isDigitsOnly(part4)) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else {
				// The second part may have any length here; longer values are cut to their first
				// three digits before padding.
				if (part2.length() > 3) {
					part2 = part2.substring(0, 3);
				}
				return StringHelper.padLeft(part1, '0', 4)
						+ StringHelper.padLeft(part2, '0', 3)
						+ StringHelper.padLeft(part3, '0', 8)
						+ StringHelper.padLeft(part4, '0', 3);
			}
		}

		else if ("013".equals(bankCode)) {
			// The branch code may be empty, but when present it must be digits only; a zero branch
			// means the account is padded alone to 18 digits.
			if (accountNumber == null || "".equals(accountNumber)
					|| !StringHelper.isDigitsOnly(accountNumber)
					|| (branchCode != null && !"".equals(branchCode) && !StringHelper
							.isDigitsOnly(branchCode))) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else if (branchCode == null || "".equals(branchCode)
					|| Integer.parseInt(branchCode) == 0) {
				if (accountNumber.length() > 18) {
					throw new ResourceMessageException(R.string.err_bad_format);
				} else {
					return StringHelper.padLeft(accountNumber, '0', 18);
				}
			} else {
				// check length of account number and branch code
				if (accountNumber.length() > 12 || branchCode.length() > 6) {
					throw new ResourceMessageException(R.string.err_bad_format);
				} else {
					return StringHelper.padLeft(branchCode, '0', 6)
							+ StringHelper.padLeft(accountNumber, '0', 12);
				}
			}
		}

		else if ("021".equals(bankCode)) {
			// Accounts of 18 to 20 digits are reduced to 18 characters.
			if (accountNumber == null || "".equals(accountNumber) || !StringHelper.isDigitsOnly(accountNumber) || accountNumber.length() > 20 || accountNumber.length() < 18) {
				throw new ResourceMessageException(R.string.err_bad_format);
			} else {

				// The result keeps the first seven digits, the digit eleven from the end and the
				// last ten; for an 18-digit input this returns the string unchanged, and for 20
				// digits indexes 7 and 8 are dropped.
				int toPosition = (accountNumber.length() - 10);
				int charStartPos = (accountNumber.length() - 11);

				String firstPart = accountNumber.substring(0, 7);
				String secondPart = accountNumber.charAt(charStartPos) + "";
				String thirdPart = accountNumber.substring(toPosition);

				return firstPart + secondPart + thirdPart;
			}
		} else {
			// Any bank code not listed above is rejected as a format error.
			throw new ResourceMessageException(R.string.err_bad_format);
		}
	}

	/**
	 * Builds the iban.
	 *
	 * @param clearAccount the clear account without type
	 * @param backCode     the back code
	 * @return the string
	 * @throws ResourceMessageException the resource message exception
	 */
	public static String buildIban(String clearAccount, String backCode) throws ResourceMessageException {
		String typeDigit = "";
		String unsignedBackAccount = "";
		// The account length must equal the account_length resource before the checksum reads
		// fixed positions.
		if (clearAccount == null || clearAccount.length() != AppState.getContext().getResources().getInteger(R.integer.account_length)) {
			throw new ResourceMessageException(R.string.err_invalid_acc_number);
		}

		// Type B accounts are allowed here by passing true.
		if (!isValidAccountChecksum(clearAccount, true)) {
			throw new ResourceMessageException(R.string.err_invalid_acc_type);
		}
		// The leading character decides the type digit placed between bank code and account: "0"
		// gives 0 and "6" gives 2; any other lead is rejected.
		if (clearAccount.startsWith("0")) {
			typeDigit = "0";
		} else if (clearAccount.startsWith("6")) {
			typeDigit = "2";
		} else {
			throw new ResourceMessageException(R.string.err_invalid_acc_number);
		}
		// With no branch code, the bank code must be one normalizeAccountNumber accepts or a
		// format error is thrown; the result is 18 digits.
		clearAccount = normalizeAccountNumber(clearAccount, null, backCode);
		// Bank code (3) plus type digit (1) plus 18 account digits makes 22 digits, so the final
		// IBAN with "IR" and two check digits is 26 characters.
		unsignedBackAccount = backCode + typeDigit + clearAccount;
		String checkSum = computeIbanCheckDigits(unsignedBackAccount);
		return "IR" + checkSum + unsignedBackAccount;
	}

	/**
	 * Get bin code for IBAN or Account number.
	 * Takes characters 4 to 7 of a 26-character IBAN starting with "IR",
	 * or characters 2 to 5 of a 24-character account number, followed by "bin".
	 *
	 * @param str the Account number or the Iban
	 * @return the string
	 */
	public static String getBinCode(String str) {
		String res = "";
		// Dashes are removed before checking lengths, so grouped IBANs are accepted.
		str = str.replaceAll("-", "");
		// For an IBAN built by buildIban, characters 4 to 6 are the bank code.
		if (str.length() == 26 && str.startsWith("IR")) {
			res = str.substring(4, 7);
		} else if (str.length() == 24 && !str.startsWith("IR")) {
			res = str.substring(2, 5);
		}
		// Input of any other length or form still returns the suffix alone.
		return res + "bin";
	}

	public static String formatAmountWithDisplay(Activity activity, Currency cur, String amount) {
		// Same as formatAmountDefault except the sign is placed at the end and no currency name is
		// used when a fraction is shown.
		return formatAmountInWords(activity, cur, amount, AppConfig.isAmountFractionEnabled(), true, false, true);
	}

	public static String formatAmountNoActivity(String amount) {
		// A null activity is allowed only because sign_at_end is true; formatPlainAmount then
		// needs the activity only for a zero amount, which falls back to the app context.
		return formatAmountNoSign(null, amount, true, true);
	}

	public static String formatAmountWithUnit(Activity activity, String amount) {
		return formatAmountNoSign(activity, amount, true, true);
	}

	/**
	 * Get the sign of transaction amount
	 *
	 * @param amount
	 * @return + or - otherwise ""
	 */
	private static String getAmountSign(String amount) {
		String sign = "";
		if (amount.startsWith("+")) {
			sign = "+";
		} else if (amount.startsWith("-")) {
			sign = "-";
		}
		return sign;
	}

	/**
	 * Looks up the status of a stored account by its account number.
	 *
	 * @param accountName the account number to look up
	 * @return the mapped status, or null if not found
	 */
	public static String getBankName(String accountName) {
		// A fresh map is built from the repository's accounts on every call, and null is returned
		// for an unknown account number.
		List<Account> accountsList = AppState.getRepository().getAccountsContainer().getAccounts();
		return buildAccountNameMap(accountsList).get(accountName);
	}

	/**
	 * Build a map of account number to status from account list
	 *
	 * @param accountList list of user accounts
	 * @return map: account number to status
	 */
	public static Map<String, String> buildAccountNameMap(List<Account> accountList) {
		Map<String, String> result = new HashMap<String, String>();

		// Duplicate account numbers keep the status of the last account in the list.
		for (Account acc : accountList) {
			result.put(acc.getAccountNo(), acc.getStatus());
		}

		return result;
	}

	public static String formatAmountWords(Activity activity, Currency cur, String amount) {
		// Passes separateCurrencyUnit as true, so outside bank 019 only whole units are written
		// with the currency name.
		return formatAmountInWords(activity, cur, amount, AppConfig.isAmountFractionEnabled(), true, true, false);
	}

	/**
	 * is it valid IBAN?
	 *
	 * @param iban account iban
	 * @return boolean
	 */
	public static boolean isValidIban(String iban) {
		// Only an all-digit string is checked: its first two characters are compared with check
		// digits recomputed from the rest.
		if (StringHelper.isDigitsOnly(iban)) {
			String withoutIbanStr = iban.substring(2);
			String checkDigits = computeIbanCheckDigits(withoutIbanStr);
			String insertedCheck = iban.substring(0, 2);
			return checkDigits.equals(insertedCheck);
		}

		return false;
	}

	/**
	 * Is account number of type A.
	 *
	 * @param accountNumber input string
	 * @return true if type A, otherwise false
	 */
	public static boolean isAllowedAccountTypeA(String accountNumber) {
		accountNumber = stripSeparators(accountNumber);
		accountNumber = accountNumber.trim();
		if (accountNumber.length() == 0)
			return false;
		// matches needs the whole string to equal the pattern, so only a type digit of exactly 2
		// or 3 is rejected; input shorter than eight characters throws.
		return !getAccountTypeDigit(accountNumber).matches("2") && !getAccountTypeDigit(accountNumber).matches("3");
	}

	/**
	 * Is account number of type B.
	 *
	 * @param accountNumber input string
	 * @return true if type B, otherwise false
	 */
	public static boolean isAllowedAccountTypeB(String accountNumber) {
		accountNumber = stripSeparators(accountNumber);
		accountNumber = accountNumber.trim();
		if (accountNumber.length() == 0)
			return false;
		// Type B rejects type digits 0 and 1, so digits 4 to 9 pass both this and the type A
		// check.
		return !getAccountTypeDigit(accountNumber).matches("0") && !getAccountTypeDigit(accountNumber).matches("1");
	}

	/**
	 * Removes every occurrence of the "-,_" sequence from the input.
	 *
	 * @param input input string
	 * @return string after removal
	 */
	public static String stripSeparators(String input) {
		// The built pattern escapes the dash, so only the exact three-character run "-,_" is
		// removed; a lone '-', ',' or '_' stays.
		return input.replaceAll(new String(new char[]{'\\', '-', ',', '_'}), "");
	}

}
