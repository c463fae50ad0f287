/*
 * Lists the report file formats, each pairing a format name, a MIME type and a file extension.
 */
package com.valvirix.mobilebank.model.enums;

public enum ReportFormat {

    PDF("PDF", "application/pdf", "pdf"),

    /**
     * Its reportFormat is "XLSX" while getReportType looks for "xlsx"; equalsIgnoreCase makes the
     * two match.
     */
    EXCELL("XLSX", "application/vnd.ms-excel", "xlsx");

    private String reportFormat;
    private String dataType;
    private String extention;



    ReportFormat(String reportFormat, String dataType, String extention) {
        this.reportFormat = reportFormat;
        this.dataType = dataType;
        this.extention = extention;
    }

    /**
     * Writes to a shared enum constant, so the new value is seen by every user of PDF or EXCELL.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {

        return dataType;
    }

    public String getExtention() {
        return extention;
    }

    public String getReportFormat() {
        return reportFormat;
    }

    public void setReportFormat(String reportFormat) {
        this.reportFormat = reportFormat;
    }

    /**
     * Matching is case-insensitive; any other string returns null, and a null argument throws
     * NullPointerException.
     */
    public static ReportFormat getReportType(String format) {

        if (format.equalsIgnoreCase("pdf")) {
            return PDF;
        } else if (format.equalsIgnoreCase("xlsx")) {
            return EXCELL;
        } else {
            return null;
        }
    }
}
