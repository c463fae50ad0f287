package util;

import java.util.ArrayList;

import app.messages.AppState;
import app.model.TransferData;

/**
 * What the money-transfer flow keeps for the session: the customer's data and the POL inquiries
 * still to run, with their delays in seconds.
 */
public final class SessionData {

    private static Integer polInquiryCount = 0;
    private static ArrayList<Integer> polInquiryDelays = new ArrayList<>();

    private SessionData() {
    }

    public static TransferData getCustomer() {
        return AppState.getRepository();
    }

    public static Integer getPolInquiryCount() {
        return polInquiryCount;
    }

    public static void setPolInquiryCount(Integer count) {
        polInquiryCount = count;
    }

    public static ArrayList<Integer> getPolInquiryDelays() {
        return polInquiryDelays;
    }

    public static void setPolInquiryDelays(ArrayList<Integer> delays) {
        polInquiryDelays = delays;
    }
}
