package imaging;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws text as a square barcode bitmap, black modules on white. ZXing's writer does the encoding;
 * the type "TEXT_TYPE" encodes the data as it stands.
 */
public final class QrCodeWriter {

	private final String contents;
	private final BarcodeFormat format;
	private final int dimension;

	public QrCodeWriter(String data, Bundle bundle, String type, String format, int dimension) {
		this.contents = data;
		this.format = BarcodeFormat.valueOf(format);
		this.dimension = dimension;
	}

	/** Null data, as from a failed encryption, gives no bitmap. */
	public Bitmap encodeAsBitmap() throws WriterException {
		if (contents == null) {
			return null;
		}
		BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
