package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 *
 * <p>Implements decoding of the UPC-E format.</p>
 */
public final class UPCEReader extends UPCEANReader {

	/**
	 * The pattern that marks the middle, and end, of a UPC-E pattern.
	 * There is no "second half" to a UPC-E barcode.
	 */
	private static final int[] endGuard = { 1, 1, 1, 1, 1, 1 };

	/**
	 * See {@link #lAndGPatterns}; these values similarly represent patterns of
	 * even-odd parity encodings of digits that imply both the number system (0 or 1)
	 * used, and the check digit.
	 */
	private static final int[][] parityPatterns = {
		{ 56, 52, 50, 49, 44, 38, 35, 42, 41, 37 },
		{ 7, 11, 13, 14, 19, 25, 28, 21, 22, 26 }
	};

	/**
	 * Reused by each decodeMiddle call, which zeroes it before use.
	 */
	private final int[] counters = new int[4];

	public UPCEReader() {
		super();
	}

	/**
	 * @param s UPC-E code as string of digits
	 * @return UPC-A code equivalent to the UPC-E code passed in
	 */
	public static String expandUPCE(String s) {
		// Expects at least 8 digits: number system, six digits, check digit. Worked: "01234565"
		// ends in '6', so it takes the default branch and gives "012345000065".
		char[] upcce = new char[6];
		s.getChars(1, 7, upcce, 0);
		StringBuffer buffer = new StringBuffer(12);
		buffer.append(s.charAt(0));
		char lastChar = upcce[5];
		// The last of the six digits decides where the zeros are inserted.
		switch (lastChar) {
		case '0':
		case '1':
		case '2':
			buffer.append(upcce, 0, 2);
			buffer.append(lastChar);
			buffer.append("0000");
			buffer.append(upcce, 2, 3);
			break;
		case '3':
			buffer.append(upcce, 0, 3);
			buffer.append("00000");
			buffer.append(upcce, 3, 2);
			break;
		case '4':
			buffer.append(upcce, 0, 4);
			buffer.append("00000");
			buffer.append(upcce[4]);
			break;
		default:
			buffer.append(upcce, 0, 5);
			buffer.append("0000");
			buffer.append(lastChar);
			break;
		}
		buffer.append(s.charAt(7));
		return buffer.toString();
	}

	/**
	 * Convert upce parity number into digit.
	 * 
	 * @param parity
	 *            the parity
	 * @throws NotFoundException
	 *             if the parity matches no pattern
	 */
	private static void appendParityDigits(StringBuffer buffer, int parity)
			throws NotFoundException {
		// Row 0 is tried first, then row 1. The row index becomes the leading number-system digit
		// and the column becomes the trailing check digit.
		for (int j = 0; j <= 1; j++) {
			for (int i = 0; i < 10; i++) {
				if (parity == parityPatterns[j][i]) {
					buffer.insert(0, (char) (j + '0'));
					buffer.append((char) (i + '0'));
					return;
				}
			}
		}
		// The parity mask matches no entry in either row.
		throw NotFoundException.getNotFoundInstance();
	}

	/**
	 * Check upce code.
	 * 
	 * @param s
	 *            the upce code
	 * @return true, if is valid
	 * @throws FormatException
	 *             if the digits are not valid UPC-A
	 */
	@Override
	protected boolean isValid(String s) throws FormatException {
		// The check digit is verified on the expanded UPC-A form.
		return super.isValid(expandUPCE(s));
	}

	/**
	 * Find end guard pattern.
	 * 
	 * @param row
	 *            the row
	 * @param rowOffset
	 *            the row offset
	 * @return the int[]
	 */
	@Override
	protected int[] decodeEnd(BitArray row, int rowOffset) {
		// The end guard is searched white-first, starting with the white run right after the last
		// digit.
		return findGuardPattern(row, rowOffset, true, endGuard);
	}

	/**
	 * Decodes the six digits and derives the number system and check digit
	 * from their parity.
	 * 
	 * @param row
	 *            the row
	 * @param startRange
	 *            start/end offset of the start guard pattern
	 * @param result
	 *            buffer to append the decoded digits to
	 * @return offset after the last decoded digit
	 * @throws NotFoundException
	 *             if a digit or the parity cannot be decoded
	 */
	@Override
	protected int decodeMiddle(BitArray row, int[] startRange,
			StringBuffer result) throws NotFoundException {
		int[] counters = this.counters;
		counters[0] = 0;
		counters[1] = 0;
		counters[2] = 0;
		counters[3] = 0;

		int width = row.getSize();
		int rowOffset = startRange[1];
		int lgPatternFound = 0;

		// Stops early if the row runs out before six digits.
		for (int x = 0; x < 6 && rowOffset < width; x++) {
			int bestMatch = decodeDigit(row, counters, rowOffset, lAndGPatterns);
			// The % 10 maps the G indices 10..19 back to digits 0..9.
			result.append((char) ('0' + bestMatch % 10));
			// Moves past the four runs just measured for this digit.
			for (int counter : counters) {
				rowOffset += counter;
			}
			if (bestMatch >= 10) {
				// The first digit sets bit 5 and the sixth sets bit 0. Worked: G parity on the
				// first and last digits only gives 32 + 1 = 33.
				lgPatternFound |= 1 << (5 - x);
			}
		}

		// Turns the 6-digit buffer into 8: number system in front, check digit at the end.
		appendParityDigits(result, lgPatternFound);

		return rowOffset;
	}

	@Override
	BarcodeFormat getBarcodeFormat() {
		return BarcodeFormat.UPC_E;
	}

}
