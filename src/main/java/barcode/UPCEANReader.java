package barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

/**
 * <p>
 * Encapsulates functionality and implementation that is common to UPC and EAN.
 * </p>
 */
public abstract class UPCEANReader extends OneDReader {

	/** Start/end guard pattern. */
	static final int[] startPattern = { 1, 1, 1 };
	/** Middle guard pattern. */
	static final int[] middlePattern = { 1, 1, 1, 1, 1 };

	/**
	 * Bar widths of the digits 0 to 9 in the L encoding.
	 */
	static final int[][] lPatterns = {

			// 0
			{ 3, 2, 1, 1 },
			// 1
			{ 2, 2, 2, 1 },
			// 2
			{ 2, 1, 2, 2 },
			// 3
			{ 1, 4, 1, 1 },
			// 4
			{ 1, 1, 3, 2 },
			// 5
			{ 1, 2, 3, 1 },
			// 6
			{ 1, 1, 1, 4 },
			// 7
			{ 1, 3, 1, 2 },
			// 8
			{ 1, 2, 1, 3 },
			// 9
			{ 3, 1, 1, 2 } };

	/** The L patterns followed by their reversed (G) forms. */
	static final int[][] lAndGPatterns = new int[20][];

	static {
		// Indices 0-9 hold the L patterns and 10-19 their reversed G forms, so index % 10 is the
		// digit and index >= 10 marks G parity. Worked: lPatterns[0] {3,2,1,1} becomes {1,1,2,3}
		// at index 10.
		for (int i = 0; i < 10; i++) {
			lAndGPatterns[i] = lPatterns[i];
		}
		for (int i = 10; i < 20; i++) {
			int[] widths = lPatterns[i - 10];
			int[] reversedWidths = new int[widths.length];
			for (int j = 0; j < widths.length; j++) {
				reversedWidths[j] = widths[widths.length - j - 1];
			}
			lAndGPatterns[i] = reversedWidths;
		}
	}

	/**
	 * Reused by every decodeEAN call, which clears it first, so one reader instance decodes one
	 * row at a time.
	 */
	private final StringBuffer resultBuffer = new StringBuffer(20);

	private final ExtensionReader extensionReader = new ExtensionReader();

	/** Looks up the possible country of EAN-13 and UPC-A results. */
	private final ISBNConverter isbnConverter = new ISBNConverter();

	protected UPCEANReader() {

	}

	/**
	 * <p>
	 * Returns true if the result appears to be a valid UPC or EAN barcode,
	 * using the barcode's checksum mechanism.
	 * </p>
	 * 
	 * @param s
	 *            string of digits to check
	 * @return <code>true</code> if the string of digits appears to be a valid
	 *         UPC or EAN code
	 * @throws FormatException
	 *             if the string contains a character that is not a digit
	 * @see #isValid(String)
	 */
	private static boolean isValidChecksum(String s) throws FormatException {
		// An empty string is rejected rather than treated as a zero sum.
		int length = s.length();
		if (length == 0) {
			return false;
		}

		// Digits are weighted from the right: the last digit by 1, the one before it by 3,
		// alternating. Worked: "036000291452" gives (5+1+2+0+6+0)*3 + (2+4+9+0+0+3) = 42 + 18 =
		// 60, which is divisible by 10.
		int sum = 0;
		for (int i = length - 2; i >= 0; i -= 2) {
			// A character outside '0'..'9' gives a value outside 0..9 and throws FormatException
			// instead of returning false.
			int check = s.charAt(i) - '0';
			if (check < 0 || check > 9) {
				throw FormatException.getFormatInstance();
			}
			sum += check;
		}
		sum *= 3;
		for (int i = length - 1; i >= 0; i -= 2) {
			int check = s.charAt(i) - '0';
			if (check < 0 || check > 9) {
				throw FormatException.getFormatInstance();
			}
			sum += check;
		}
		return sum % 10 == 0;
	}

	/**
	 * <p>
	 * Attempts to decode a single UPC/EAN-encoded digit.
	 * </p>
	 * 
	 * @param row
	 *            row of black/white values to decode
	 * @param counters
	 *            the counts of runs of observed black/white/black/... values
	 * @param rowOffset
	 *            horizontal offset to start decoding from
	 * @param patterns
	 *            the set of patterns to use to decode -- sometimes different
	 *            encodings for the digits 0-9 are used, and this indicates the
	 *            encodings for 0 to 9 that should be used
	 * @return index of the best matching pattern
	 * @throws NotFoundException
	 *             if the digit cannot be decoded
	 */
	static int decodeDigit(BitArray row, int[] counters, int rowOffset,
			int[][] patterns) throws NotFoundException {
		// Fills counters with the widths of the next four runs, starting at rowOffset; callers
		// advance by their sum.
		recordPattern(row, rowOffset, counters);
		float bestVariance = 0.42f; // worst variance we'll accept
		int bestMatch = -1;
		int max = patterns.length;
		// The comparison is strict, so on equal variance the earlier index wins and an L pattern
		// is preferred over its G form.
		for (int i = 0; i < max; i++) {
			int[] pattern = patterns[i];
			float variance = patternMatchVariance(counters, pattern,
					0.7f);
			if (variance < bestVariance) {
				bestVariance = variance;
				bestMatch = i;
			}
		}
		// bestMatch stays -1 only when no pattern came under the threshold.
		if (bestMatch >= 0) {
			return bestMatch;
		} else {
			throw NotFoundException.getNotFoundInstance();
		}
	}

	/**
	 * <p>
	 * Searches a row for the given guard pattern.
	 * </p>
	 * 
	 * @param row
	 *            row of black/white values to search
	 * @param rowOffset
	 *            position to start search
	 * @param whiteFirst
	 *            if true, indicates that the pattern specifies white/black/white
	 *            ...
	 *            pixel counts, otherwise, pattern specifies black/white/black
	 *            ... pixel counts
	 * @param pattern
	 *            pattern of counts of number of black and white pixels that
	 *            are
	 *            being searched for as a pattern
	 * @return start/end horizontal offset of guard pattern, as an array of two
	 *         ints
	 * @throws NotFoundException
	 *             if pattern is not found
	 */
	static int[] findGuardPattern(BitArray row, int rowOffset,
			boolean whiteFirst, int[] pattern) {

		int patternLength = pattern.length;
		int[] counters = new int[patternLength];
		int width = row.getSize();
		boolean isWhite = false;
		int counterPosition = 0;
		// Skips pixels until the colour the pattern starts with, so the first counter always
		// measures that colour.
		while (rowOffset < width) {
			isWhite = !row.get(rowOffset);
			if (whiteFirst == isWhite) {
				break;
			}
			rowOffset++;
		}

		// The returned range runs from the first pixel of the pattern to the first pixel after it.
		int patternStart = rowOffset;
		for (int x = rowOffset; x < width; x++) {
			if (row.get(x) ^ isWhite) {
				counters[counterPosition]++;
			} else {
				if (counterPosition == patternLength - 1) {
					float variance = patternMatchVariance(counters, pattern,
							0.7f);
					if (variance < 0.42f) {
						return new int[] { patternStart, x };
					}
					// Slides the window by one black and one white run so the next candidate
					// starts on the same colour. Worked: counters {2,1,3} move patternStart by 3
					// and become {3,1,0} with counterPosition 1.
					patternStart += counters[0] + counters[1];
					System.arraycopy(counters, 2, counters, 0,
							patternLength - 2);
					counters[patternLength - 2] = 0;
					counters[patternLength - 1] = 0;
					counterPosition--;
				} else {
					counterPosition++;
				}
				counters[counterPosition] = 1;
				isWhite = !isWhite;
			}
		}
		// Reaching the end of the row means no window matched; declared unchecked here but throws
		// NotFoundException.
		throw sneakyThrow(NotFoundException.getNotFoundInstance());
	}

	/**
	 * Finds the first start guard pattern that has a quiet zone before it.
	 * 
	 * @param row
	 *            row of black/white values
	 * @return start/end horizontal offset of the start guard pattern
	 */
	static int[] findStartGuard(BitArray row) {
		boolean foundStart = false;
		int[] startRange = null;
		int nextStart = 0;
		// Each rejected guard restarts the search at its end; the loop ends only by accepting a
		// guard or by findGuardPattern throwing.
		while (!foundStart) {
			startRange = findGuardPattern(row, nextStart, false, startPattern);
			int start = startRange[0];
			nextStart = startRange[1];
			// Make sure there is a quiet zone at least as big as the start pattern before the barcode. If
			// this check would run off the left edge of the image, do not accept this barcode,
			// as it is very likely to be a false positive.
			int quietStart = start - (nextStart - start);
			// A guard too close to the left edge is skipped, not failed. Worked: a guard at 10..16
			// needs pixels 4..10 all white.
			if (quietStart >= 0) {
				foundStart = row.isRange(quietStart, start, false);
			}
		}
		return startRange;
	}

	@Override
	public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) {
		return decodeEAN(rowNumber, row, findStartGuard(row), hints);
	}

	/**
	 * <p>
	 * Like {@link #decodeRow(int, BitArray, Map)}, but
	 * allows caller to inform method about where the UPC/EAN start pattern
	 * is found.</p>
	 * 
	 * @param rowNumber row index into the image
	 * @param row encoding of the row of the barcode image
	 * @param startGuardRange start/end column where the opening start pattern was found
	 * @param hints optional hints that influence decoding
	 * @return {@link Result} encapsulating the result of decoding a barcode in the row
	 */
	public Result decodeEAN(int rowNumber, BitArray row, int[] startGuardRange,
			Map<DecodeHintType, ?> hints) {
		try {

			// Hints and the callback are both optional; without a callback no points are reported.
			ResultPointCallback resultPointCallback = hints == null ? null
					: (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

			if (resultPointCallback != null) {
				resultPointCallback.foundPossibleResultPoint(new ResultPoint(
						(startGuardRange[0] + startGuardRange[1]) / (float) 2.0, rowNumber));
			}

			StringBuffer result = resultBuffer;
			result.setLength(0);
			int endStart = decodeMiddle(row, startGuardRange, result);

			if (resultPointCallback != null) {
				resultPointCallback.foundPossibleResultPoint(new ResultPoint(endStart, rowNumber));
			}

			// Subclasses may override this to look for a different end guard.
			int[] endRange = decodeEnd(row, endStart);

			if (resultPointCallback != null) {
				resultPointCallback.foundPossibleResultPoint(new ResultPoint(
						(endRange[0] + endRange[1]) / (float) 2.0, rowNumber));
			}

			// Make sure there is a quiet zone at least as big as the end pattern after the barcode. The
			// spec might want more whitespace, but in practice this is the maximum we can count on.
			int end = endRange[1];
			// Worked: an end guard at 90..96 needs pixels 96..102 white, and 102 must be inside
			// the row.
			int quietEnd = end + (end - endRange[0]);
			if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
				throw NotFoundException.getNotFoundInstance();
			}

			String resultString = result.toString();
			// The checksum is tested only after the guards and quiet zones are accepted.
			if (!isValid(resultString)) {
				throw ChecksumException.getChecksumInstance();
			}

			float left = (float) (startGuardRange[1] + startGuardRange[0]) / 2.0f;
			float right = (float) (endRange[1] + endRange[0]) / 2.0f;

			BarcodeFormat format = getBarcodeFormat();
			Result decodeResult = new Result(resultString, null, new ResultPoint[] {
					new ResultPoint(left, (float) rowNumber),
					new ResultPoint(right, (float) rowNumber) }, format);

			// The extension is optional; if it fails to decode, the main result is still returned
			// without it.
			try {
				Result extensionResult = extensionReader.decodeRow(rowNumber, row,
						endRange[1]);
				decodeResult.putAllMetadata(extensionResult.getResultMetadata());
				decodeResult.addResultPoints(extensionResult.getResultPoints());
			} catch (ReaderException re) {
				// continue
			}

			if (BarcodeFormat.EAN_13.equals(format) || BarcodeFormat.UPC_A.equals(format)) {
				String countryID = isbnConverter.convert(resultString);
				if (countryID != null) {
					decodeResult.putMetadata(ResultMetadataType.POSSIBLE_COUNTRY, countryID);
				}
			}

			return decodeResult;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Checks the check digit.
	 * 
	 * @param s
	 *            the decoded digits
	 * @return true, if is valid
	 * @throws FormatException
	 *             if the string contains a character that is not a digit
	 */
	boolean isValid(String s) throws FormatException {
		return isValidChecksum(s);
	}

	/**
	 * <p>
	 * Get the format of this decoder.
	 * </p>
	 * 
	 * 
	 * @return The 1D format.
	 */
	abstract BarcodeFormat getBarcodeFormat();

	/**
	 * Subclasses override this to decode the portion of a barcode between the start
	 * and end guard patterns.
	 * 
	 * @param row row of black/white values to search
	 * @param startRange start/end offset of start guard pattern
	 * @param resultString {@link StringBuffer} to append decoded chars to
	 * @return horizontal offset of first pixel after the "middle" that was decoded
	 * @throws NotFoundException if decoding could not complete successfully
	 */
	protected abstract int decodeMiddle(BitArray row, int[] startRange,
			StringBuffer resultString) throws NotFoundException;

	/**
	 * @param row
	 * @param rowOffset
	 * @return start/end horizontal offset of the end guard pattern
	 */
	int[] decodeEnd(BitArray row, int rowOffset) {
		return findGuardPattern(row, rowOffset, false, startPattern);
	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception pass the compiler. This never returns;
		// callers write "throw sneakyThrow(...)" so the compiler sees a throw.
		throw (T) thrown;
	}

}
