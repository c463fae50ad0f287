/*
 * Drives cheque issuance. Creation reads a document summary from the intent and shows the
 * receivers list in mode "0", titled with the summary's header. When the receivers response event
 * arrives, the list is shown again in mode "1" with the fetched receivers and a listener. Choosing
 * next stores the checked receivers on the same summary and opens the confirmation fragment. The
 * issue response event then shows the receipt, after which back leads to the dashboard.
 */
package com.valvirix.mobilebank.ui.midevex.issuance;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.zenbenix.ZenbeNixFragment;
import app.zenbenix.ReceiverNextListener;
import app.cheque.issue.NorviRaConfirmFragment;
import app.cheque.issue.NorviRaReceiptFragment;
import app.messages.BackNavigator;
import app.model.DocumentSummary;
import app.model.ForeignIdentity;
import app.rest.event.MidevexEventFactory;
import app.rest.event.ChequeEventFactory;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.rest.model.response.MidevexNorviRaResponse;

import java.util.List;

/**
 * Activity for center midevex cheque issuance process mainly handles receiver fetch cheque issuing and
 * cheque issue confirmation.
 */
public class ChequeIssuanceActivity extends ToolbarActivity implements Parcelable {
    /**
     * Set to true when the receipt is shown; onBackPressed uses it to choose between the dashboard
     * and normal back navigation.
     */
    public boolean issued;
    private String receiverMode;
    private String chequeNumber;
    private MidevexNorviRaResponse issueResponse;
    private DocumentSummary chequeInfo;
    private MidevexChequeData chequeData;

    /**
     * receiverMode starts as "0" and becomes "1" once receivers are fetched. These match the first
     * argument passed to ZenbeNixFragment.newInstance.
     */
    public ChequeIssuanceActivity() {
        issued = false;
        receiverMode = "0";

    }

    /**
     * Reads the values in the order writeToParcel writes them: the issued byte, the receiver mode,
     * then the cheque number; no other field is restored.
     */
    protected ChequeIssuanceActivity(Parcel in) {
        issued = in.readByte() != 0;
        receiverMode = in.readString();
        chequeNumber = in.readString();
    }

    private void showIssueReceipt(String chequeNumber, MidevexNorviRaResponse issueResponse) {
        // Set before the receipt is shown, so a back press from the receipt goes to the dashboard.
        issued = true;
        dismissDialog();
        showFragment(NorviRaReceiptFragment.newInstance(chequeNumber, issueResponse), "norviRaReceiptFragment", true);
    }

    public MidevexChequeData getChequeData() {
        return chequeData;
    }

    public void showReceiversList(String chequeName) {

        // Mode "0" is the list shown before receivers are fetched; chequeName is passed as the
        // second argument.
        showFragment(ZenbeNixFragment.newInstance("0", chequeName), "Midevex_receivers_list_fragment_tag", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get data from intent

        chequeInfo = (DocumentSummary) getIntent().getSerializableExtra("midevexChequeInfo");
        // Requires the "midevexChequeInfo" extra set by ZenneNoInfoActivity.onSheetOperation;
        // getHeader is called on it directly.
        String headerTitle = chequeInfo.getHeader();
        // The summary's header becomes the list's title.
        showReceiversList(headerTitle);
    }

    @Override
    public void onBackPressed() {
        if (issued) {
            // After issuance, back leaves the whole flow for the dashboard.
            goToDashboard();
        } else {
            ZenbeNixFragment zenbeNixFragment = new ZenbeNixFragment();
            zenbeNixFragment.resetMode();
            // issued is always false on this branch.
            BackNavigator.backNavigateVoid(this, issued);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the flag as one byte, 1 for true; the parcel constructor reads any non-zero byte
        // as true.
        parcel.writeByte((byte) (issued ? 1 : 0));
        parcel.writeString(receiverMode);
        parcel.writeString(chequeNumber);
    }

    /**
     * Android's Parcelable mechanism looks up this static field to rebuild instances and arrays.
     */
    public static final Creator<ChequeIssuanceActivity> CREATOR = new Creator<ChequeIssuanceActivity>() {
        @Override
        public ChequeIssuanceActivity createFromParcel(Parcel in) {
            return new ChequeIssuanceActivity(in);

        }

        @Override
        public ChequeIssuanceActivity[] newArray(int size) {
            return new ChequeIssuanceActivity[size];
        }
    };



    //Response from issue cheque request
    public void onEventMainThread(MidevexEventFactory.NorviRaEvent event) {
        // The receipt shows the account number of the issue request.
        chequeNumber = event.getRequest().getAccountNo();
        issueResponse = event.getResponse();
        showIssueReceipt(chequeNumber, issueResponse);
    }

    // Response of the receivers request.
    public void onEventMainThread(ChequeEventFactory.QuavodexReceiversFromNahabEvent event) {
        // Marks receivers as fetched; the same "1" is passed to newInstance below.
        receiverMode = "1";
        dismissDialog();
        // The event's request is a string and is passed to the fragment together with the fetched
        // receivers.
        String iban = event.getRequest();
        showFragment(ZenbeNixFragment
                .newInstance("1", iban, event.getResponse(),
                        new ReceiverNextListener() {
                            @Override
                            public void onNextClick(MidevexChequeData midevexChequeData, List<ForeignIdentity> checkedNahadReceivers) {
                                dismissDialog();
                                // Stores the checked receivers on the summary from the intent,
                                // which the confirmation fragment then receives; each click on
                                // next replaces the previous selection.
                                chequeInfo.setItems(checkedNahadReceivers);
                                NorviRaConfirmFragment norviRaConfirmFragment =
                                        NorviRaConfirmFragment.newInstance(chequeInfo);
                                showFragment(norviRaConfirmFragment, "FragmentNorviRaConfirm", true);
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            // The listener writes nothing, so a listener rebuilt from a parcel
                            // would carry no state.
                            @Override
                            public void writeToParcel(Parcel parcel, int i) {

                            }

                        }), "Midevex_receivers_list_fragment_tag", true);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // no need to implement
    }
}
