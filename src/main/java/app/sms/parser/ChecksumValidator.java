/*
 * Checks bill ids and pay ids with a mod-11 check digit. The digits before the check digit are
 * read right to left with weights cycling from 2 to 7. The check digit must equal 11 minus the sum
 * mod 11, or 0 when the remainder is 0 or 1. isValidNumber applies this to a bill id.
 * isValidNumberPair applies it to the pay id and also to the bill id followed by the pay id.
 */
package app.sms.parser;

import app.messages.StringHelper;

class ChecksumValidator {
    private static String stripPrefix(String input, String prefix) {
        // Removes at most one leading character, so "00123455" becomes "0123455". An empty input
        // throws here, and isValidChecksum catches that and returns false.
        if (input.substring(0, 1).equals(prefix)) {
            input = input.substring(1);
        }
        return input;
    }

    private static boolean isValidChecksum(String input, int includesChecksum) {
        try {
            // 1-remove zero prefix
            input = stripPrefix(input, "0");
            // 2-reject incorrect lengths
            if (input.length() < 6) {
                return false;
            }
            // 3-remove last digit when validating the pay id alone
            if (includesChecksum == 0) {
                // The final digit is ignored with 0 because isValidNumberPair checks it separately
                // over the bill id and pay id combined.
                input = input.substring(0, input.length() - 1);    // exclude last digit
            }
            // 4-parse out check digit
            int checkDigit = 0;
            if (input.length() > 1) {
                checkDigit = Integer.parseInt(input.substring(input.length() - 1));
                input = input.substring(0, input.length() - 1);
            }
            // 5-reverse string
            byte[] numberStr = input.getBytes();
            byte[] reverse = new byte[numberStr.length];
            for (int i = numberStr.length - 1, j = 0; i >= 0; i--, j++) {
                reverse[j] = numberStr[i];
            }
            String reversed = new String(reverse);
            // 6-main loop
            long total = 0;
            int multiple = 2;
            for (int i = 0; i < reversed.length(); i++) {
                total += Integer.parseInt(reversed.substring(i, i + 1)) * multiple;
                multiple++;
                if (multiple > 7) {   // 2,3,4,5,6,7 pattern
                    multiple = 2;
                }
            }
            long validationDigit = 0L;
            // Example: for "123455" the check digit is 5 and the body 12345 reverses to 54321.
            // Weights 2 to 6 give 10+12+12+10+6 = 50, 50 mod 11 = 6, and 11 - 6 = 5, so the id
            // passes.
            long remainder = total % 11L;
            if (remainder >= 2L) {
                validationDigit = 11L - remainder;
            }
            // validation digit
            if (validationDigit == (long) checkDigit) {
                return true;
            }
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    /**
     * Validates the bill id
     *
     * @param input The bill id
     * @return Whether the id is a valid bill id
     */
    public static boolean isValidNumber(String input) {
        if (!StringHelper.isDigitsOnly(input))
            return false;
        return isValidChecksum(input, 1);
    }

    /**
     * Validates the pay id
     *
     * @param input   The pay id
     * @param billId The bill id
     * @return Whether the pay id is a valid pay id
     */
    public static boolean isValidNumberPair(String input, String billId) {
        if (!StringHelper.isDigitsOnly(input))
            return false;

        // The concatenation puts the pay id's last digit at the end, making it the check digit
        // over all the bill id and pay id digits before it. stripPrefix then can only remove a
        // zero at the start of the bill id.
        String extendedNumber = billId.concat(input);

        return isValidChecksum(input, 0) && isValidChecksum(extendedNumber, 1);
    }
}
