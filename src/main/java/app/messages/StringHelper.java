package app.messages;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;
import app.config.AppConfig;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringHelper {


    private static final char[] arabicIndicDigits = new char[]{'\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'};

    /**
     * The input needs at least four chars. For EN the stars come first; for any other language the
     * digits come first.
     */
    public static String maskLastFourDigits(String input) {
        if (TextUtils.isEmpty(input))
            return "";
        String back;
        if (AppState.getLanguage().equals(Language.EN)) {
            back = "*********" +
                    input.substring(input.length() - 4);
        } else {
            back = input.substring(input.length() - 4) + "*********";

        }

        return back;
    }


    /**
     * An empty string gives true.
     */
    public static boolean isArabicIndicDigits(String str) {
        for (int i = 0, size = str.length(); i < size; i++)
            if (str.charAt(i) < '\u0660' ||
                    str.charAt(i) > '\u0669')
                return false;
        return true;
    }


    /**
     * Allows printable ASCII from '!' to '~' only, minus the listed punctuation. Space and control
     * chars are always rejected.
     */
    private static boolean isAllowedChar(char c) {
        return c > 0x20 && c < 0x7f
                && c != '<' && c != '>' &&
                c != '"' && c != '\'' &&
                c != '?' && c != '`' && c != ';'
                && c != '&' && c != '(' && c != ')'
                && c != '^' && c != '\\' && c != '/'
                && c != '=' && c != ':' && c != '+';
    }


    /**
     * Null gives false, but an empty string gives true.
     */
    public static boolean isAllowedText(String s) {
        if (s == null)
            return false;
        for (int i = 0, size = s.length(); i < size; i++)
            if (!isAllowedChar(s.charAt(i)))
                return false;
        return true;
    }

    public static boolean isValidEmail(String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /**
     * Allows printable ASCII except space, '-' and '+'.
     */
    private static boolean isSafeChar(char c) {
        return c > 0x20 &&
                c < 0x7f && c != '-'
                && c != '+';
    }

    /**
     * An empty string passes.
     */
    public static boolean hasOnlySafeChars(String data) {
        for (int i = 0; i < data.length(); i++) {
            if (!isSafeChar(data.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * An empty string gives true.
     */
    public static boolean isDigitsOnly(String str) {
        for (int i = 0, size = str.length(); i < size; i++)
            if (str.charAt(i) < '0' ||
                    str.charAt(i) > '9')
                return false;
        return true;
    }


    /**
     * separator goes in front of every value, including the first, and postFix goes after every
     * value.
     */
    public static String joinWithSeparator(String[] values, String postFix, String separator) {
        String back = "";
        for (int i = 0; i < values.length; i++) {
            if (!separator.isEmpty())
                back += separator;
            back += values[i] + postFix;
        }
        return back;
    }


    private static boolean isJoiningLetter(char c) {
        return
                ((c >= '\u0626') && (c <= '\u063A')) ||
                        ((c >= '\u0640') && (c <= '\u064A')) ||

                        (c == '\u06CC') ||
                        (c == '\u067E') ||
                        (c == '\u0686') ||
                        (c == '\u0698') ||
                        (c == '\u06A9') ||
                        (c == '\u06AF');
    }

    /**
     * Keeps digits and '+' only, so "+1 (234)" becomes "+1234".
     */
    public static String keepDigitsAndPlus(String origin) {
        String back = "";
        for (int i = 0, size = origin.length(); i < size; i++)
            if ((origin.charAt(i) >= '0' && origin.charAt(i) <= '9') ||
                    origin.charAt(i) == '+')
                back += origin.charAt(i);
        return back;
    }

    /**
     * A 13-char number loses its first three chars and gains a leading '0'. For example,
     * "+001234567890" becomes "01234567890". Any other length only has non-digits removed.
     */
    public static String normalizePhoneNumber(String number) {
        if (number.length() == 13)
            return keepDigitsAndPlus("0" + number.substring(3));
        return keepDigitsAndPlus(number);
    }

    /**
     * Reads the input two digits at a time as decimal char codes, so "6549" becomes "A1". The
     * input length must be even, and only codes 10 to 99 can come back out.
     */
    public static String decodeTwoDigitChars(String codes) {
        String back = "";
        for (int i = 0, size = codes.length(); i < size; ) {
            back += ((char) Integer.parseInt(codes.substring(i, i + 2)));
            i += 2;
        }
        return back;
    }

    /**
     * Inputs already at or above the length are returned untouched, never cut short. padLeft("7",
     * '0', 3) gives "007".
     */
    public static String padLeft(String origin, char padding, int length) {
        if (origin.length() >= length)
            return origin;
        for (int i = origin.length(); i < length; i++)
            origin = padding + origin;
        return origin;
    }

    /**
     * Returns false whenever either string is empty, even though contains("") would be true.
     */
    public static boolean containsIgnoreCase(String first, String subString) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(subString)) return false;
        return first.toLowerCase().contains(subString.toLowerCase());
    }

    /**
     * Returns true only if no char was dropped. The builder is used only for its length, and an
     * empty string gives true.
     */
    public static boolean hasNoForbiddenChars(String s) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean add = true;
            switch (c) {
                case '<':
                case '>':
                case '(':
                case ')':
                case ';':
                case '&':
                case '*':
                case ':':
                case '=':
                case '?':
                case '[':
                case ']':
                case '"':
                case '\'':
                case '+':
                case '/':
                case '.':
                case '^':
                case '\\':
                case '`':
                    add = false;
                    break;
            }
            if (add) builder.append(c);
        }
        return builder.length() == s.length();
    }

    /**
     * Returns true on three chars in a row that each go down by one code point, such as "321" or
     * "cba". Two chars are not enough, because count must reach 2.
     */
    public static boolean hasDescendingSequence(String str) {
        int i = 0;
        int count = 0;
        while (i < str.length() - 1) {
            if (str.charAt(i) - str.charAt(i + 1) == 1) {
                count++;
                if (count >= 2) {
                    return true;
                }
            } else {
                count = 0;
            }
            i++;
        }
        return false;
    }

    /**
     * Returns true on three identical chars in a row, such as "aaa". "aa" does not count.
     */
    public static boolean hasRepeatedChars(String str) {
        int i = 0;
        int count = 0;
        while (i < str.length() - 1) {
            if (str.charAt(i) == str.charAt(i + 1)) {
                count++;
                if (count >= 2) {
                    return true;
                }
            } else {
                count = 0;
            }
            i++;
        }
        return false;
    }

    /**
     * Returns true on three chars in a row that each go up by one code point, such as "123" or
     * "abc".
     */
    public static boolean hasAscendingSequence(String str) {
        int count = 0;
        for (int i = 0; i < str.length() - 1; i++) {
            if (str.charAt(i + 1) - str.charAt(i) == 1) {
                count++;
                if (count >= 2) {
                    return true;
                }
            } else {
                count = 0;
            }
        }
        return false;
    }

    /**
     * Returns true when the password has no digit or no ASCII letter.
     */
    public static boolean lacksDigitOrLetter(String password) {
        return !password.matches(".*[0-9].*") || !password.matches(".*[a-zA-Z].*");
    }

    /**
     * Returns true when any one of these is missing: a digit, an uppercase ASCII letter, or a
     * lowercase ASCII letter.
     */
    public static boolean lacksCharacterClass(String password) {
        return !password.matches(".*[0-9].*") || !password.matches(".*[A-Z].*") || !password.matches(".*[a-z].*");
    }

    private static boolean isDualJoining(char c) {
        return
                c == '\u0626' ||
                        c == '\u0628' ||
                        c == '\u067E' ||
                        c == '\u062A' ||
                        c == '\u062B' ||
                        c == '\u062C' ||
                        c == '\u0686' ||
                        c == '\u062D' ||
                        c == '\u062E' ||
                        c == '\u0633' ||
                        c == '\u0634' ||
                        c == '\u0635' ||
                        c == '\u0636' ||
                        c == '\u0637' ||
                        c == '\u0638' ||
                        c == '\u0639' ||
                        c == '\u063A' ||
                        c == '\u0641' ||
                        c == '\u0642' ||
                        c == '\u0643' ||
                        c == '\u06A9' ||
                        c == '\u06AF' ||
                        c == '\u0644' ||
                        c == '\u0645' ||
                        c == '\u0646' ||
                        c == '\u0647' ||
                        c == '\u06CC' ||
                        c == '\u0649' ||
                        c == '\u064A';
    }

    /**
     * Commas are inserted from the right end, working leftward, so the positions not yet used keep
     * their meaning. For example, "-1234567" gives the positions 4 and 1, producing "-1,234,567".
     * A leading sign is set aside so it never counts as a digit.
     */
    public static String addThousandsSeparators(String data) {
        if (data == null) return "";
        if (data.trim().length() == 0) return "";
        String sign = "";
        if ("+".equals(data.substring(0, 1)) || "-".equals(data.substring(0, 1))) {
            sign = data.substring(0, 1);
            data = data.substring(1);
        }
        StringBuilder sb = new StringBuilder(data);
        int length = data.length();
        for (int pos = length - 3; pos > 0; pos -= 3) {
            sb.insert(pos, ",");
        }
        sb.insert(0, sign);
        return sb.toString();
    }

    public static String formatWithDashes(String data) {
        if (data == null) return "";
        if (data.trim().length() == 0) return "";
        StringBuilder sb = new StringBuilder(data);
        int length = data.length();
        int offset = 0;
        // offset counts the dashes already inserted, because each one moves the later indices in
        // sb. "12345678" becomes "1234-5678".
        for (int pos = 0; pos < length; pos++) {
            if (pos % 4 != 0 || pos == 0) continue;
            sb.insert(pos + offset, "-");
            offset++;
        }
        return sb.toString();
    }

    /**
     * Removes all colons, then trims the ends.
     */
    public static String removeColons(String srcIban) {
        return srcIban.replace(":", "").trim();
    }

    /**
     * Removes every comma, so "1,234,567" becomes "1234567". Null or empty input returns "".
     */
    public static String removeCommas(String srcAmount) {

        if (TextUtils.isEmpty(srcAmount))
            return "";

        String[] split = srcAmount.split(",");
        StringBuilder amount = new StringBuilder();
        for (String s : split) {
            amount.append(s);
        }
        return amount.toString();
    }

    /**
     * getBytes() uses the platform default charset.
     */
    public static byte[] toCipherBytes(String s) {
        return Base64.decode(s.getBytes());
    }

    /**
     * Keeps only the chars that isAllowedChar accepts; null comes back as null.
     */
    public static String stripDisallowedChars(String str) {
        if (str == null)
            return null;
        String back = "";
        for (int i = 0; i < str.length(); i++)
            if (isAllowedChar(str.charAt(i)))
                back += str.charAt(i);
        return back;
    }


    /**
     * Masking with 0xff stops negative bytes from sign-extending, so -1 prints as "ff".
     */
    public static String toHexString(byte[] value) {
        StringBuilder builder = new StringBuilder();
        for (byte b : value)
            builder.append(String.format("%02x", b & 0xff));
        return builder.toString();
    }

    /**
     * Removes every char in Unicode category C. A null input comes back as null, because the
     * exception is caught.
     */
    public static String removeControlChars(String textLine) {
        try {
            textLine = textLine.replaceAll("\\p{C}", "");

        } catch (Exception ex) {
            // return the string without removing anything
        }
        return textLine;
    }

    /**
     * Casts bytes without masking, so negative bytes become chars from U+FF80 up, unlike
     * bytesToString. The null result depends on data being empty, not on the decoded length.
     */
    public static String decryptToString(byte[] data) {
        byte[] bytes = Base64.encode(data);

        String deCryptKey = null;
        if (data.length > 0)
            deCryptKey = "";


        for (int i = 0; i < bytes.length; i++) {
            deCryptKey += (char) bytes[i];
        }

        return deCryptKey;
    }

    public static String removeMatches(String phone, String regex) {
        return phone.replaceAll(regex, "");
    }

    /**
     * Follows the same conversion rules as decryptToString, but writes hex.
     */
    public static String decryptSecondaryToString(byte[] data) {
        byte[] bytes = Hex.encode(data);

        String deCryptKey = null;
        if (data.length > 0)
            deCryptKey = "";


        for (int i = 0; i < bytes.length; i++) {
            deCryptKey += (char) bytes[i];
        }

        return deCryptKey;
    }

    /**
     * Reverses UTF-16 units one by one, so surrogate pairs get split.
     */
    public static String reverse(String str) {
        if (str == null) {
            return null;
        }
        String result = "";
        for (int i = str.length() - 1; i >= 0; i--) {
            result += str.charAt(i);
        }
        return result;
    }

    /**
     * Masking with 0xff maps each byte to a char from 0 to 255, so it round-trips with
     * toLatin1Bytes. An empty array gives null, not "".
     */
    public static String bytesToString(byte[] sigWithErrorCorrection) {
        String s = null;
        if (sigWithErrorCorrection.length > 0)
            s = "";

        for (int i = 0; i < sigWithErrorCorrection.length; ++i) {
            s += (char) (sigWithErrorCorrection[i] & 0xff);
        }
        return s;
    }


    /**
     * Reverses each run of digits, '.', ',' and '/' in place and leaves everything else in order.
     * For example, "ab12c" becomes "ab21c" and "x34" becomes "x43". A run is flushed only when a
     * non-number char follows it or the input ends.
     */
    private static String reorderNumbersAndText(String input) {
        String result = "", num = "";
        boolean first = true;
        for (int i = 0, size = input.length(); i < size; i++) {
            if ((input.charAt(i) >= '0' && input.charAt(i) <= '9') ||
                    input.charAt(i) == '.' || input.charAt(i) == ',' ||
                    input.charAt(i) == '/')
                if (first) {
                    first = false;
                    num = String.valueOf(input.charAt(i));
                } else
                    num = input.charAt(i) + num;
            else
            if (first)
                result += input.charAt(i);
            else {
                // The finished reversed run goes in before the char that ended it.
                result = result + num + input.charAt(i);
                first = true;
                num = "";
            }
        }
        return result + num;
    }

    /**
     * Needs exactly four digits, and the last two must be 01 to 12. For example, "2912" passes and
     * "2913" fails.
     */
    public static boolean isValidExpiryDate(String data) {
        return data.length() == 4 && isDigitsOnly(data) && data.matches("^\\d{2}(1[0-2]|(0?[1-9]))$");
    }

    /**
     * Keeps only the low 8 bits of each char, so chars above U+00FF lose data.
     */
    public static byte[] toLatin1Bytes(String first) {
        byte[] back = new byte[first.length()];
        for (int i = 0, size = first.length(); i < size; i++) {
            back[i] = (byte) (first.charAt(i) & 0xff);
        }
        return back;
    }

    /**
     * Compares only the two digits that parseDigitPair picks out, so both inputs must follow the
     * same layout.
     */
    public static boolean isLaterThan(String time1, String time2) {
        int t1 = parseDigitPair(time1);
        int t2 = parseDigitPair(time2);
        return t1 > t2;
    }

    /**
     * Writes the high nibble, then the low nibble, of each UTF-8 byte. For example, "é" (C3 A9)
     * becomes "c3a9".
     */
    public static String toHexUtf8(String origin) {
        final byte[] data = origin.getBytes(StandardCharsets.UTF_8);

        final char[] c = "0123456789abcdef".toCharArray();

        final char[] r = new char[2 * data.length];
        for (int i = 0; i < data.length; ++i) {
            final int j = i << 1;
            final int k = (data[i] & 0xF0) >>> 4;
            r[j] = c[k];
            r[j + 1] = c[data[i] & 0x0F];
        }

        return new String(r);
    }

    public static String arabicIndicToLatin(String str) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            result.append((char) ((str.charAt(i) - 1632 + 48)));
        }
        return result.toString();
    }

    /**
     * Each char becomes its decimal code, and codes below 10 get a leading zero. For example, "A1"
     * becomes "6549". Chars with codes of 100 or more produce three or more digits, so the output
     * is not always two digits per char. When the config flag is set, the input comes back
     * unchanged.
     */
    public static String encodeCharCodes(String password) {
        if (AppConfig.isCharCodeEncodingDisabled())
            return password;
        String encodedPassword = "";
        for (int i = 0, size = password.length(); i < size; i++) {
            char ch = password.charAt(i);
            if (ch >= 10)
                encodedPassword += String.valueOf((int) ch);
            else
                encodedPassword += "0" + (int) ch;
        }
        return encodedPassword;
    }

    /**
     * Maps Persian digits to '0' to '9' and leaves every other char as it is. An empty input
     * returns "".
     */
    public static String persianToLatinDigits(String strNum) {
        String radif = "";
        int size = strNum.length();
        if (size < 1)
            return radif;
        for (int i = 0; i < size; i++) {

            char code =

                    strNum.charAt(i) == '۰' ? '0' :
                            strNum.charAt(i) == '۱' ? '1' :
                                    strNum.charAt(i) == '۲' ? '2' :
                                            strNum.charAt(i) == '۳' ? '3' :
                                                    strNum.charAt(i) == '۴' ? '4' :
                                                            strNum.charAt(i) == '۵' ? '5' :
                                                                    strNum.charAt(i) == '۶' ? '6' :
                                                                            strNum.charAt(i) == '۷' ? '7' :
                                                                                    strNum.charAt(i) == '۸' ? '8' :
                                                                                            strNum.charAt(i) == '۹' ? '9' : strNum.charAt(i);
            radif += code;
        }
        return radif;
    }


    /**
     * The flag is checked before the first char is removed, so a disabled config returns the input
     * with its first char still present. When the input starts with 'p', the first digit of the
     * encoded result is dropped as well.
     */
    public static String encodeCharCodesWithPrefix(String password) {
        if (AppConfig.isCharCodeEncodingDisabled())
            return password;
        boolean hasPrefix = password.startsWith("p");
        // the first character is always skipped before encoding
        String encodedPassword = encodeCharCodes(password.substring(1));
        return hasPrefix ? encodedPassword.substring(1) : encodedPassword;
    }


    /**
     * Joins the chars at index 0 and 2 and skips index 1, so "1234" gives 13. The input must have
     * at least three chars.
     */
    public static int parseDigitPair(String time) {
        StringBuilder sb = new StringBuilder(time);
        return Integer.parseInt(sb.substring(0, 1).concat(sb.substring(2, 3)));
    }

    /**
     * "0001234" becomes "1,234"; "$000" becomes "0"; no amount ("" or null) stays "".
     */
    public static String formatAmount(String input) {
        if (TextUtils.isEmpty(input)) return "";
        String digits = stripLeadingZeros(input);
        // groupThousands drops every leading zero, which would leave a zero amount empty.
        return "0".equals(digits) ? digits : groupThousands(digits);
    }

    public static int countChar(String str, char ch) {
        int counter = 0;
        for (int i = 0, size = str.length(); i < size; i++)
            if (str.charAt(i) == ch)
                counter++;
        return counter;
    }

    /**
     * If every char equals ch, a single ch is returned instead of an empty string. For example,
     * ("000", '0') gives "0" and ("00120", '0') gives "120". The input must not be empty.
     */
    public static String trimLeadingChar(String str, char ch) {
        int i = 0;
        while (str.charAt(i) == ch) {
            i++;
            if (i == str.length())
                return String.valueOf(ch);
        }
        return str.substring(i);
    }

    /**
     * Leading zeros are removed first, so "0001234567" becomes "1,234,567". An input made only of
     * zeros becomes an empty string. Groups are cut from the right, three digits at a time.
     */
    public static String groupThousands(String input) {
        String postFix = "";
        if (input != null && !input.isEmpty())
            input = input.replaceFirst("^0*", "");
        while (input.length() > 3) {
            if (!"".equals(postFix))
                postFix = input.substring(input.length() - 3)
                        + "," + postFix;
            else
                postFix = input.substring(input.length() - 3);
            input = input.substring(0, input.length() - 3);
        }
        return "".equals(postFix) ? input : input + "," + postFix;
    }

    /**
     * Skips any leading non-digit chars, then drops leading zeros. For example, "$00120" becomes
     * "120", and any all-zero value becomes "0". The input must contain a digit, and everything
     * from the first digit onward must parse as a long.
     */
    public static String stripLeadingZeros(String input) {
        int start = 0;
        while (input.charAt(start) < '0' ||
                input.charAt(start) > '9')
            start++;
        input = input.substring(start);
        if (Long.parseLong(input) == 0)
            return "0";
        start = 0;
        // Long.parseLong already proved this part is digits and not zero, so the loop stops at the
        // first nonzero digit.
        while (input.charAt(start) < '1' || input.charAt(start) > '9')
            start++;
        return input.substring(start);
    }

    /**
     * Length 6 is split 2/2/2 and length 8 is split 4/2/2. Any other length, including null, gives
     * "".
     */
    public static String formatShortDate(String date) {

        if (date == null) {

            return "";

        } else if (date.length() == 6) {
            return date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + date.substring(4);


        } else if (date.length() == 8) {
            return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6);

        } else {
            return "";
        }
    }

    /**
     * A valid name is 1 to 200 chars from letters, digits, '.', '_' and '-', with at least one
     * letter and one digit. This returns true for anything else, so "user1" is valid and "user" is
     * not.
     */
    public static boolean isInvalidUsername(String value) {
        String validChars = "[A-Za-z\\d._-]{1,200}$";
        String l = "(?=.*[A-Za-z])";
        String d = "(?=.*\\d)";
        String pattern =
                "^" + l + d + validChars;

        return !value.matches(pattern);
    }

    /**
     * No dash follows the final group, so "12345678" becomes "1234-5678", not "1234-5678-".
     */
    public static String insertDashes(String data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for (int i = 0; i < data.length(); i++) {
            counter++;
            sb.append(data.charAt(i));
            if (counter % 4 == 0 && i != data.length() - 1) {
                sb.append("-");
            }
        }
        return sb.toString();
    }

    private static boolean isRightJoining(char c) {
        return
                (c >= '\u00CA' && c <= '\u00DB') ||
                        (c >= '\u00DD' && c <= '\u00DF') ||
                        (c >= '\u00E3' && c <= '\u00E6') ||
                        (c == '\u00C6') ||
                        (c == '\u00C7') ||
                        (c == '\u00C8') ||
                        (c == '\u0081') ||
                        (c == '\u008D') ||
                        (c == '\u008E') ||
                        (c == '\u0090') ||
                        (c == '\u00E1') ||
                        (c == '\u00ED') ||
                        (c == '\u00EC') ||
                        (c == '\u0098');
    }

    /**
     * Removing the dashes first means running this on its own output gives the same result.
     */
    public static String reformatWithDashes(String data) {
        // in case it has dash already
        data = data.replaceAll("-", "");

        StringBuilder sb = new StringBuilder();
        int counter = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (counter % 4 == 0 && counter != 0) {
                sb.append("-");
            }
            sb.append(c);
            counter++;
        }
        return sb.toString();
    }


    private static boolean isLeftJoining(char c) {
        return (c == '\u00C6') ||
                (c == '\u00C8') ||
                (c == '\u0081') ||
                (c == '\u00CA') ||
                (c == '\u00CB') ||
                (c == '\u00CC') ||
                (c == '\u008D') ||
                (c == '\u00CD') ||
                (c == '\u00CE') ||
                (c == '\u00D3') ||
                (c == '\u00D4') ||
                (c == '\u00D5') ||
                (c == '\u00D6') ||
                (c == '\u00D8') ||
                (c == '\u00D9') ||
                (c == '\u00DA') ||
                (c == '\u00DB') ||
                (c == '\u00DD') ||
                (c == '\u00DE') ||
                (c == '\u00DF') ||
                (c == '\u0098') ||
                (c == '\u0090') ||
                (c == '\u00E1') ||
                (c == '\u00E3') ||
                (c == '\u00E4') ||
                (c == '\u00E5') ||
                (c == '\u00ED') ||
                (c == '\u00EC');
    }

    /**
     * Unlike formatShortDate, lengths other than 4, 6 or 8 are returned unchanged. For example,
     * "12345678" becomes "1234/56/78".
     */
    public static String formatDateSlashes(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";

        } else if (date.length() == 8) {
            return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);

        } else if (date.length() == 4) {
            return date.substring(0, 2) + "/" + date.substring(2, 4);

        } else if (date.length() == 6) {
            return date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + date.substring(4, 6);
        }
        return date;
    }

    /**
     * Shapes text for right-to-left display. Each char is put in front of the output, so the
     * result comes out in reverse order. Number runs were already reversed by
     * reorderNumbersAndText, so after the full reversal they read left to right again. Only the
     * chars listed in the switch are replaced; every other char passes through unchanged.
     */
    public static String reshapeArabic(String text) {
        text = reorderNumbersAndText(text);
        // The trailing space means text.charAt(startIndex + 1) always has a following char to look
        // at, even for the last real char. The loop stops before that space, so it never reaches
        // the output.
        text += " ";
        String empty = "";
        String output = empty;
        char shapedChar, currentCharAtIndex, lastCharAtIndex = ' ';
        int startIndex = 0;

        int endIndex = text.length() - 1;

        while (startIndex < endIndex) {

            currentCharAtIndex = text.charAt(startIndex);

            switch (currentCharAtIndex) {
                // The text is reversed, so brackets are mirrored: '(' is written as ')' (41) and
                // ')' as '(' (40).
                case '(':
                    output = new StringBuilder().append((char) 41).append(output).toString();
                    break;
                case ')':
                    output = new StringBuilder().append((char) 40).append(output).toString();
                    break;
                case '\u00C1':
                    output = new StringBuilder().append((char) 65152).append(output).toString();
                    break;
                case '\u00C2':
                    output = new StringBuilder().append((char) 65153).append(output).toString();
                    break;
                case '\u00C6':
                    // Picks one of four forms by checking two neighbours: whether the previous
                    // char joins towards this one, and whether the next char joins back. Both,
                    // previous only, next only, or neither gives the four cases in order.
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE8C';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFE8A';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE8B';
                    else
                        shapedChar = '\uFE89';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00C7':
                    shapedChar = (isLeftJoining(lastCharAtIndex)) ? '\uFE8E' : '\uFE8D';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00C8':
                    // isLeftJoining is tested on the char before this one and isRightJoining on
                    // the char after. Each decides its own half of the join, so the two sets must
                    // be kept in step with the switch cases.
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE92';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFE90';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE91';
                    else
                        shapedChar = '\uFE8F';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00CA':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE98';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFE96';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE97';
                    else
                        shapedChar = '\uFE95';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00CB':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE9C';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFE9A';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE9B';
                    else
                        shapedChar = '\uFE99';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00CC':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEA0';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFE9E';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFE9F';
                    else
                        shapedChar = '\uFE9D';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00CD':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEA4';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEA2';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEA3';
                    else
                        shapedChar = '\uFEA1';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00CE':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEA8';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEA6';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEA7';
                    else
                        shapedChar = '\uFEA5';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00CF':
                    shapedChar = (isLeftJoining(lastCharAtIndex)) ? '\uFEAA' : '\uFEA9';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D0':
                    shapedChar = (isLeftJoining(lastCharAtIndex)) ? '\uFEAC' : '\uFEAB';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D1':
                    shapedChar = (isLeftJoining(lastCharAtIndex)) ? '\uFEAE' : '\uFEAD';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D2':
                    shapedChar = (isLeftJoining(lastCharAtIndex)) ? '\uFEB0' : '\uFEAF';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D3':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEB4';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEB2';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEB3';
                    else
                        shapedChar = '\uFEB1';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D4':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEB8';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEB6';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEB7';
                    else
                        shapedChar = '\uFEB5';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D5':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEBC';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEBA';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEBB';
                    else
                        shapedChar = '\uFEB9';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D6':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEC0';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEBE';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEBF';
                    else
                        shapedChar = '\uFEBD';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D8':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEC4';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEC2';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEC3';
                    else
                        shapedChar = '\uFEC1';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00D9':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEC8';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEC6';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEC7';
                    else
                        shapedChar = '\uFEC5';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00DA':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFECC';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFECA';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFECB';
                    else
                        shapedChar = '\uFEC9';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00DB':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFED0';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFECE';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFECF';
                    else
                        shapedChar = '\uFECD';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00DD':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFED4';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFED2';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFED3';
                    else
                        shapedChar = '\uFED1';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00DE':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFED8';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFED6';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFED7';
                    else
                        shapedChar = '\uFED5';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00DF':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEDC';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEDA';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEDB';
                    else
                        shapedChar = '\uFED9';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00E1':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEE0';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEDE';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEDF';
                    else
                        shapedChar = '\uFEDD';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00E3':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEE4';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEE2';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEE3';
                    else
                        shapedChar = '\uFEE1';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00E4':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEE8';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEE6';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEE7';
                    else
                        shapedChar = '\uFEE5';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00E5':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEEC';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEEA';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEEB';
                    else
                        shapedChar = '\uFEE9';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00E6':
                    shapedChar = (isLeftJoining(lastCharAtIndex)) ? '\uFEEE' : '\uFEED';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00ED':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEF4';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEF2';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEF3';
                    else
                        shapedChar = '\uFEF1';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u00EC':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEF4';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEF2';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEF3';
                    else
                        shapedChar = '\uFEF1';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                // Comes out as a plain space.
                case '\u00FF':
                    output = new StringBuilder().append((char) (32)).append(output).toString();
                    break;
                case '\u0081':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFB59';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFB57';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFB58';
                    else
                        shapedChar = '\uFB56';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u008D':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFB7D';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFB7B';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFB7C';
                    else
                        shapedChar = '\uFB7A';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                // Has only two forms because only the previous char is checked.
                case '\u008E':
                    if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFB8B';
                    else
                        shapedChar = '\uFB8A';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u0090':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFB95';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFB93';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFB94';
                    else
                        shapedChar = '\uFB92';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                case '\u0098':
                    if (isLeftJoining(lastCharAtIndex) &&
                            isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEDC';
                    else if (isLeftJoining(lastCharAtIndex))
                        shapedChar = '\uFEDA';
                    else if (isRightJoining(text.charAt(startIndex + 1)))
                        shapedChar = '\uFEDB';
                    else
                        shapedChar = '\uFED9';
                    output = new StringBuilder().append(shapedChar).append(output).toString();
                    break;
                default:
                    output = new StringBuilder().append(currentCharAtIndex).append(output).toString();
                    break;
            }
            // Holds the raw input char, not the shaped one, so the next join test compares against
            // the same code set that the case labels use.
            lastCharAtIndex = currentCharAtIndex;
            startIndex++;
        }
        text = output;
        return text;
    }

    /**
     * The time is added after three spaces, and only when it is not empty.
     */
    public static String formatDateAndTime(String dateString, String timeString) {
        StringBuilder sb = new StringBuilder(formatDateSlashes(dateString));
        if (!TextUtils.isEmpty(timeString)) {
            sb.append("   ");
            sb.append(formatTime(timeString));
        }

        return sb.toString();
    }

    /**
     * "1234" becomes "12:34" and "123456" becomes "12:34:56"; any other length is returned
     * unchanged.
     */
    public static String formatTime(String timeString) {
        if (TextUtils.isEmpty(timeString)) {
            return "";
        } else if (timeString.length() == 4) {
            return timeString.substring(0, 2) + ":" + timeString.substring(2, 4);
        } else if (timeString.length() == 6) {
            return timeString.substring(0, 2) + ":" + timeString.substring(2, 4) + ":" + timeString.substring(4, 6);
        }
        return timeString;
    }

    /**
     * Turns yyyyMMdd into yyyy/MM/dd and returns "" when parsing fails. SimpleDateFormat is
     * lenient by default, so fields out of range roll over instead of failing.
     */
    public static String convertDateFormat(String strDate) {
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        DateFormat formatter2 = new SimpleDateFormat("yyyy/MM/dd");
        String formattedDate = "";
        try {
            formattedDate = formatter2.format(formatter.parse(strDate));

        } catch (ParseException e) {

        }
        return formattedDate;
    }

    /**
     * Returns 30 chars: Arabic-Indic, then Latin, then Persian digits. The char at index d + 10k
     * is digit d in set k.
     */
    public static String digitTable() {
        char[] persian = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder sb = new StringBuilder("٠١٢٣٤٥٦٧٨٩0123456789");
        for (int i = 0; i < 10; i++) {
            sb.append("" + persian[i]);
        }
        return sb.toString();
    }


    /**
     * Locale.US guarantees ',' as the grouping mark and Latin digits, so "1234567" becomes
     * "1,234,567". Input that is not numeric or overflows a long comes back unchanged.
     */
    public static String formatWithGrouping(String data) {
        try {
            if (TextUtils.isEmpty(data)) return "";
            long n;
            n = Long.parseLong(data);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            formatter.applyPattern("###,###");
            return formatter.format(n);
        } catch (Exception e) {
            return data;
        }
    }

    /**
     * Uses the platform default charset, like toCipherBytes.
     */
    public static byte[] toSecondaryCipherBytes(String value) {
        return Hex.decode(value.getBytes());
    }

    /**
     * Each pair of hex chars makes one byte. An odd length is rejected before anything is
     * allocated.
     */
    public static byte[] hexToBytes(String value) {

        int len = value.length();
        if (len % 2 == 1) {
            Log.i("tagg", "even number");
            throw new IllegalArgumentException("Hex string must have even number of characters");
        }

        byte[] data = new byte[len / 2]; // Allocate 1 byte per 2 hex characters
        for (int i = 0; i < len; i += 2) {
            // Convert each character into a integer (base-16), then bit-shift into place
            data[i / 2] = (byte) ((Character.digit(value.charAt(i), 16) << 4)
                    + Character.digit(value.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * The length must be even, or the last pair reads past the end. The bytes are decoded as
     * UTF-8.
     */
    public static String hexToString(String hexText) {
        int len = hexText.length();
        byte[] data = new byte[len / 2]; // Allocate 1 byte per 2 hex characters
        for (int i = 0; i < len; i += 2) {
            // Convert each character into a integer (base-16), then bit-shift into place
            data[i / 2] = (byte) ((Character.digit(hexText.charAt(i), 16) << 4)
                    + Character.digit(hexText.charAt(i + 1), 16));
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The visible part runs from index 9 up to R.integer.account_length, so the account number
     * must be at least that long.
     */
    public static String maskAccountNumber(String accountNumber) {
        if (TextUtils.isEmpty(accountNumber))
            return "";
        String back;
        if (AppState.getLanguage().equals(Language.EN)) {
            back = "*********" +
                    accountNumber.substring(9, AppState.getContext().getResources().getInteger(R.integer.account_length));
        } else {
            back = accountNumber.substring(9, AppState.getContext().getResources().getInteger(R.integer.account_length)) +
                    "*********";

        }

        return back;
    }

    /**
     * A 16-char number keeps its last four chars and a 4-char value is used as is. Any other
     * length shows only the stars.
     */
    public static String maskCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber))
            return "";
        if (cardNumber.length() == 16) cardNumber = cardNumber.substring(12, 16);
        else if (cardNumber.length() != 4) cardNumber = "";
        String back;
        if (AppState.getLanguage().equals(Language.EN)) {
            back = "************" +
                    cardNumber;
        } else {
            back = cardNumber +
                    "************";

        }

        return back;

    }
}
