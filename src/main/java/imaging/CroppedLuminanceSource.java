package imaging;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Luminance source over a cropped region of a greyscale byte buffer.
 */
public final class CroppedLuminanceSource extends LuminanceSource {

	private final byte[] pixels;
	private final int sourceWidth;
	private final int sourceHeight;
	private final int cropTop;
	private final int cropLeft;

	/**
	 * Instantiates a new cropped luminance source.
	 *
	 * @param pixels            the pixels
	 * @param sourceWidth       the source width
	 * @param sourceHeight      the source height
	 * @param cropLeft          the crop left
	 * @param cropTop           the crop top
	 * @param cropedWidth       the croped width
	 * @param cropedHeight      the croped height
	 * @param reverseHorizontal if true, the image is horizontally mirrored
	 */
	public CroppedLuminanceSource(byte[] pixels,
			int sourceWidth,
			int sourceHeight,
			int cropLeft,
			int cropTop,
			int cropedWidth,
			int cropedHeight,
			boolean reverseHorizontal) {
		super(cropedWidth, cropedHeight);

		// The crop must fit: its right edge at most sourceWidth and its bottom edge at most
		// sourceHeight.
		if (cropLeft + cropedWidth > sourceWidth || cropTop + cropedHeight > sourceHeight) {
			throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
		}

		// The buffer is kept, not copied, so mirroring below rewrites the caller's array in place.
		this.pixels = pixels;
		this.sourceWidth = sourceWidth;
		this.sourceHeight = sourceHeight;
		this.cropLeft = cropLeft;
		this.cropTop = cropTop;
		if (reverseHorizontal)
			reverseRows(cropedWidth, cropedHeight);
	}

	private void reverseRows(int width, int height) {
		byte[] pixels = this.pixels;
		// Each row start advances one full source width. E.g. sourceWidth 640, cropTop 10,
		// cropLeft 20 give a first row start of 6420.
		for (int y = 0, rowStart = cropTop * sourceWidth + cropLeft; y < height; y++, rowStart += sourceWidth) {
			int middle = rowStart + width / 2;
			// Swaps pairs toward the middle, and with an odd width the centre byte stays. Width 5
			// swaps 0 with 4 and 1 with 3.
			for (int x1 = rowStart, x2 = rowStart + width - 1; x1 < middle; x1++, x2--) {
				byte temp = pixels[x1];
				pixels[x1] = pixels[x2];
				pixels[x2] = temp;
			}
		}
	}

	@Override
	public byte[] getMatrix() {
		final int width = getWidth();
		final int height = getHeight();

		// If the caller asks for the entire underlying image, save the copy and give them the
		// original data.
		if (width == sourceWidth && height == sourceHeight) {
			// The shared buffer is returned, so changes by the caller reach this source.
			return pixels;
		}

		int area = width * height;
		byte[] matrix = new byte[area];
		// Index of the crop's first pixel; source rows lie sourceWidth bytes apart.
		int sourceOffset = cropTop * sourceWidth + cropLeft;
		// If the width matches the full width of the underlying data, perform a single copy.
		if (width == sourceWidth) {
			// Full width forces cropLeft to 0, so the cropped rows lie back to back in the source.
			System.arraycopy(pixels, sourceOffset, matrix, 0, area);
			return matrix;
		}

		// Otherwise copy one cropped row at a time.
		byte[] yuv = pixels;
		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			System.arraycopy(yuv, sourceOffset, matrix, outputOffset, width);
			sourceOffset += sourceWidth;
		}
		return matrix;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// A given row array is reused when long enough and may be longer than the width; only its
		// first width bytes are written.
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// E.g. cropTop 10, cropLeft 20, sourceWidth 640: row 0 starts at 6420 and row 1 at 7060.
		int offset = (y + cropTop) * sourceWidth + cropLeft;
		System.arraycopy(pixels, offset, row, 0, width);
		return row;
	}

	public Bitmap toBitmap() {
		final int width = getWidth();
		final int height = getHeight();

		final int[] pixelsArray = new int[width * height];
		// The underlying raster of image consists of bytes with the luminance values.
		byte[] imageData = this.pixels;

		// stride walks the output by the crop width, while k walks the source by the full source
		// width.
		for (int y = 0, stride = 0, k = cropTop * sourceWidth + cropLeft; y < height; y++, stride += width, k += sourceWidth) {
			for (int x = 0; x < width; x++) {
				// Masking turns the signed byte into 0..255.
				int luminosity = imageData[k + x] & 0x000000FF;
				// Copies the grey value into red, green and blue with full alpha, e.g. 0x80 gives
				// 0xFF808080.
				pixelsArray[stride + x] = 0xFF000000 | luminosity * 0x00010101;
			}
		}

		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixelsArray, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
