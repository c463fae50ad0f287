/*
 * Decodes a QR code from a binarized image along one of two paths. With the PURE_BARCODE hint, it
 * crops to the black pixels and samples an axis-aligned grid directly. Otherwise it locates the
 * code with the ZXing Detector. Either path produces a bit matrix, which the shared Decoder turns
 * into text, raw bytes and metadata that decode packs into a Result. The pure path reports no
 * corner points.
 */
package e3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.detector.Detector;

import java.util.Map;

public final class QRCodeReader implements Reader {

    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Treats the box from the first to the last black pixel as the whole symbol. Example: top-left
     * black at (10,10), bottom-right at (219,219) and module size 10 give a 210/10 = 21 by 21
     * grid, with modules read at x = 15, 25, … 215.
     */
    private static BitMatrix sampleMatrix(BitMatrix image) throws NotFoundException {
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = countModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        // A box narrower than one module in either direction gives a zero dimension and is
        // rejected.
        if (matrixWidth == 0 || matrixHeight == 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Shifting by half a module moves each sample from a module's edge to its centre. This
        // keeps a small error in the module size from landing samples on a neighbouring module.
        int nudge = moduleSize >> 1;
        top += nudge;
        left += nudge;

        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Module size is one seventh of the black run that starts at the top-left black pixel and goes
     * right along its row, since that run crosses the seven-module finder pattern edge. If the run
     * reaches the right edge, no white was found and the size is unknown.
     */
    private static int countModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int width = image.getWidth();

        int x = leftTopBlack[0];
        int y = leftTopBlack[1];

        while (x < width && image.get(x, y)) {
            x++;
        }
        // Reaching the right edge of the image while still on black means the run never ended, so
        // its length cannot be measured.
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Example: a run of 70 pixels gives a module size of 10. A run shorter than 7 pixels gives
        // 0 and is rejected, since sampleMatrix divides by this value.
        int moduleSize = (x - leftTopBlack[0]) / 7;
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Passing no hints sends decoding down the Detector path.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;

        // Only the presence of the key is checked and its value is ignored, so a PURE_BARCODE
        // entry mapped to false still takes the sampling path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = sampleMatrix(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = NO_POINTS;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }

        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        // Byte segments and error-correction level are added as metadata only when the decoder
        // produced them.
        if (decoderResult.getByteSegments() != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoderResult.getByteSegments());
        }
        if (decoderResult.getECLevel() != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel().toString());
        }
        return result;
    }

    /**
     * Nothing is reset; the Decoder created with the reader is reused for every call.
     */
    @Override
    public void reset() {
    }
}
