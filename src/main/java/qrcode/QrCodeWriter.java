/*
 * Encodes text as a QR code using the library Encoder, then scales its module grid onto a
 * BitMatrix at least as large as the requested size. encode checks the arguments and picks the
 * error correction level (L unless the ERROR_CORRECTION hint supplies one), then passes the
 * resulting code to renderResult. renderResult draws each dark module as a square block of pixels
 * and centers the blocks on the canvas.
 */
package qrcode;

import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

/**
 * This object renders a QR Code as a BitMatrix.
 */
public final class QrCodeWriter {

    private static BitMatrix renderResult(QRCode code, int width, int height) {
        ByteMatrix input = code.getMatrix();

        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // four modules of quiet zone on each side
        int qrWidth = inputWidth + 8;
        int qrHeight = inputHeight + 8;
        // A requested size smaller than the code plus its quiet zone, including 0, is raised to
        // that minimum, so multiple is always at least 1.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // Worked example: a 21-module code with a 100x100 request gives qrWidth 29 and multiple
        // 100/29 = 3, so leftPadding is (100 - 63) / 2 = 18.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        // output all bits
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the bytematrix
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY) == 1) {
                    // Each dark module becomes a multiple x multiple block whose top-left corner
                    // is at the scaled position.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Hashtable hints)
            throws WriterException {

        if (contents == null || contents.length() == 0) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        // When no hints are given, or the hint map has no level, the level stays L.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        if (hints != null) {
            ErrorCorrectionLevel requestedLevel = (ErrorCorrectionLevel) hints.get(EncodeHintType.ERROR_CORRECTION);
            if (requestedLevel != null) {
                errorCorrectionLevel = requestedLevel;
            }
        }

        // The full hint map is also passed to the encoder.
        QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);

        return renderResult(code, width, height);
    }
}
