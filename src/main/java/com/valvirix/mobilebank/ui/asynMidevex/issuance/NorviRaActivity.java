/*
 * The flow is driven by events. onCreate shows the receivers list using the DocumentSummary
 * header. When the receivers arrive, a new list is built with a submit listener. On submit, that
 * listener writes the chosen items into the summary and opens the confirm fragment. When
 * IssueChequeEvent arrives, receiptShown is set and the receipt is shown. receiptShown decides
 * whether back leads to the dashboard or to BackNavigator.
 */
package com.valvirix.mobilebank.ui.asynMidevex.issuance;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.ToolbarActivity;

import zenbenix.ZenbeNixFragment;
import zenbenix.ReceiverSubmitListener;

import app.norvira.NorviRaConfirmFragment;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.tosenew.R;

import app.rest.event.MidevexEventFactory;
import app.rest.event.ChequeEventFactory;

import java.util.List;

import app.model.DocumentSummary;
import app.model.ForeignIdentity;

import app.midevex.receipt.MidevexReceiptUtils;

import app.messages.BackNavigator;

/**
 * Issues a Midevex cheque from a DocumentSummary: receivers list, then confirmation, then a receipt
 * after IssueChequeEvent. As a Parcelable, it writes only receiptShown, requestType and savedText;
 * chequeInfo and chequeData are not parcelled.
 */
public class NorviRaActivity extends ToolbarActivity implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, which must read fields in the
     * same order that writeToParcel writes them.
     */
    public static final Creator<NorviRaActivity> CREATOR =
            new Creator<NorviRaActivity>() {
        @Override
        public NorviRaActivity createFromParcel(Parcel in) {
            return new NorviRaActivity(in);
        }

        @Override
        public NorviRaActivity[] newArray(int size) {
            return new NorviRaActivity[size];
        }
    };

    /**
     * Becomes true on IssueChequeEvent, after which onBackPressed leads to the dashboard.
     */
    public boolean receiptShown;
    /**
     * "0" until receivers arrive with QuavodexReceiversFromNahabEvent, then "1". It is passed as the
     * first argument of the ZenbeNixFragment factory.
     */
    private String requestType = "0";
    /**
     * Assigned only by the Parcel constructor and written back out in writeToParcel.
     */
    private String savedText;
    /**
     * Set in onCreate, then changed by the submit listener through setItems before it goes to the
     * confirm fragment.
     */
    private DocumentSummary chequeInfo;
    /**
     * Returned by getChequeData; the onSubmit parameter with the same name is a separate local
     * variable.
     */
    private MidevexChequeData chequeData;

    public NorviRaActivity() {
    }

    protected NorviRaActivity(Parcel in) {
        // Read order is one byte, where any non-zero value means true, then requestType, then
        // savedText, matching writeToParcel.
        receiptShown = in.readByte() != 0;
        requestType = in.readString();
        savedText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MidevexChequeData getChequeData() {
        return chequeData;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public void showReceiversList(String header) {
        String tag = "Midevex_receivers_list_fragment_tag";
        // Uses the literal "0" instead of the requestType field, which becomes "1" only after the
        // receivers event.
        showFragment(ZenbeNixFragment.newInstance("0", header), tag, true);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (receiptShown) {
            goToDashboard();
        } else {
            // resetMode is called on a new ZenbeNixFragment that is never shown; then
            // BackNavigator gets receiptShown, which is always false on this branch.
            new ZenbeNixFragment().resetMode();
            BackNavigator.backNavigateVoid(this, receiptShown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects a DocumentSummary under midevexChequeInfo, as
        // ZenneNoInfoReceiveActivity.onOperationClick sends. getHeader() is called on it
        // directly, so the extra must be present.
        chequeInfo = (DocumentSummary)
                getIntent().getSerializableExtra("midevexChequeInfo");

        showReceiversList(chequeInfo.getHeader());
    }

    public void onEventMainThread(MidevexEventFactory.IssueChequeEvent message) {
        // Set before the receipt is shown, so a back press from then on leads to the dashboard.
        receiptShown = true;
        MidevexReceiptUtils.showFirstStepReceipt(this, message,
                R.string.midevex_cheque_issue_request_receipt);
    }

    public void onEventMainThread(ChequeEventFactory.QuavodexReceiversFromNahabEvent message) {
        // Set before the factory call below so the new list gets "1".
        requestType = "1";
        dismissDialog();
        ZenbeNixFragment fragment = ZenbeNixFragment.newInstanceWithReceivers
                (requestType, message.getRequest(), message.getResponse(), new ReceiverSubmitListener() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onSubmit(MidevexChequeData chequeData,
                                         List<ForeignIdentity> gridItems) {
                        NorviRaActivity.this.dismissDialog();
                        // The chequeData argument is not used; only the chosen gridItems are
                        // stored on the summary that the confirm fragment receives.
                        NorviRaActivity.this.chequeInfo.setItems(gridItems);
                        NorviRaConfirmFragment confirmFragment = NorviRaConfirmFragment
                                .newInstance(NorviRaActivity.this.chequeInfo);
                        NorviRaActivity.this.showFragment(confirmFragment, "FragmentNorviRaConfirm", true);
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                });
        // Reuses the tag from showReceiversList for the list that now carries the receivers.
        showFragment(fragment, "Midevex_receivers_list_fragment_tag", true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the boolean as a byte, 1 or 0, which the constructor decodes with != 0.
        dest.writeByte((byte) (receiptShown ? 1 : 0));
        dest.writeString(requestType);
        dest.writeString(savedText);
    }
}
