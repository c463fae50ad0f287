package barcode;

import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

/**
 * Reads the 2- or 5-digit add-on that may follow a UPC/EAN code: a start guard (bar, space, double
 * bar), then digits in L or G form with a space and a bar between them. The L/G parities of the
 * digits carry their check: for 2 digits the value modulo 4, for 5 digits a weighted sum.
 */
final class ExtensionReader {

	/** Bar widths of the add-on's start guard. */
	private static final int[] extensionStartPattern = { 1, 1, 2 };

	/** G-parity masks of a 5-digit add-on by its check value, the first digit in the top bit. */
	private static final int[] fiveDigitParities = { 0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05 };

	private final int[] counters = new int[4];

	/**
	 * @param rowOffset first pixel after the main code's end guard
	 * @return the add-on's digits as the text and as {@link ResultMetadataType#UPC_EAN_EXTENSION}
	 * @throws NotFoundException if no add-on follows the code
	 */
	Result decodeRow(int rowNumber, BitArray row, int rowOffset) throws NotFoundException {
		int[] startRange = UPCEANReader.findGuardPattern(row, rowOffset, false, extensionStartPattern);
		StringBuilder digits = new StringBuilder(5);
		int end;
		try {
			end = decodeDigits(row, startRange[1], 5, digits);
		} catch (NotFoundException e) {
			digits.setLength(0);
			end = decodeDigits(row, startRange[1], 2, digits);
		}
		String text = digits.toString();
		Result result = new Result(text, null, new ResultPoint[] {
				new ResultPoint((startRange[0] + startRange[1]) / 2.0f, rowNumber),
				new ResultPoint(end, rowNumber) }, BarcodeFormat.UPC_EAN_EXTENSION);
		Map<ResultMetadataType, Object> metadata = new EnumMap<>(ResultMetadataType.class);
		metadata.put(ResultMetadataType.UPC_EAN_EXTENSION, text);
		result.putAllMetadata(metadata);
		return result;
	}

	/**
	 * Appends count digits read from rowOffset and checks their parities.
	 * 
	 * @return the first pixel after the last digit
	 */
	private int decodeDigits(BitArray row, int rowOffset, int count, StringBuilder digits)
			throws NotFoundException {
		int parities = 0;
		int offset = rowOffset;
		int digitWidth = 0;
		for (int i = 0; i < count; i++) {
			int match = UPCEANReader.decodeDigit(row, counters, offset, UPCEANReader.lAndGPatterns);
			digits.append((char) ('0' + match % 10));
			digitWidth = 0;
			for (int width : counters) {
				digitWidth += width;
			}
			offset += digitWidth;
			if (match >= 10) {
				parities |= 1 << (count - 1 - i);
			}
			if (i < count - 1) {
				// Skips the separator: a space, then a bar
				offset = row.getNextUnset(row.getNextSet(offset));
			}
		}
		// The add-on ends in a quiet zone of five modules (a digit is seven), so the first digits of
		// a longer add-on are not taken for a shorter one
		int quietEnd = offset + digitWidth * 5 / 7;
		if (quietEnd >= row.getSize() || !row.isRange(offset, quietEnd, false)
				|| parities != expectedParities(digits)) {
			throw NotFoundException.getNotFoundInstance();
		}
		return offset;
	}

	private static int expectedParities(CharSequence digits) {
		if (digits.length() == 2) {
			return Integer.parseInt(digits.toString()) % 4;
		}
		// Digits 1, 3 and 5 weigh 3, digits 2 and 4 weigh 9
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 3 : 9);
		}
		return fiveDigitParities[sum % 10];
	}
}
