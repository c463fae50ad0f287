package app.barcode;

/**
 * The barcodes printed on bills, by the format name the scanner reports. A long bill's barcode
 * holds an 18-digit bill id and the payment id, 36 digits in all.
 */
public enum BarcodeType {
    LONG_BILL("CODE_128");

    private final String format;

    BarcodeType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
