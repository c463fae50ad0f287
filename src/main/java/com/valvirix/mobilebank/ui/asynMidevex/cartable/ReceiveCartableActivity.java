/*
 * Runs the receive-cartable flow for cheques: onCreate requests the cartable, and event handlers
 * swap in receipt, list, receivers and transfer screens as results arrive. The list screen calls
 * back through CartableListener to open the giveback activity, a cashing request, or the receivers
 * list. showReceiversList stores the chosen cheque, which transferListener later reads when
 * receivers are submitted, so a cheque must be chosen before a submit. The static requestType
 * records which path produced the receivers screen: "0" for a cheque picked here, "1" for
 * receivers delivered by an event.
 */
package com.valvirix.mobilebank.ui.asynMidevex.cartable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import app.bank.dispatch.BankActions;
import app.midevex.receipt.MidevexReceiptUtils;
import app.valrazo.MidevexValraZoFragment;
import app.valrazo.EValraZoReceiptFragment;
import app.model.CodeLabel;
import app.model.ForeignIdentity;
import app.model.QuavodexSignerRequest;
import app.rest.event.MidevexEventFactory;
import app.rest.event.ChequeEventFactory;
import app.ui2.ToolbarActivity;

import zenbenix.ZenbeNixFragment;
import zenbenix.ReceiverSubmitListener;

import chakadcartable.CartableListener;
import chakadcartable.InquiredCartableListFragment;

import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.rest.model.response.EValraZoResponse;
import com.valvirix.mobilebank.ui.asynMidevex.giveback.ChequeGivebackActivity;
import com.valvirix.tosenew.R;

import java.util.List;

import ui.cheque.CaltaBexFragment;
import ui.cheque.receipt.ChequeConfirmReceiptFragment;

public class ReceiveCartableActivity extends ToolbarActivity implements CartableListener {

    private MidevexChequeData selectedCheque;
    /**
     * Static, so one value is shared by all instances of this activity and outlives any one of
     * them. It is public, so other classes can read it.
     */
    public static String requestType = "0";
    private boolean receiptShown = false;

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private void initialize() {
        BankActions.requestReceiveCartable(this);
    }

    private void showCashingReceipt(EValraZoResponse data) {

        receiptShown = true;
        showFragment(EValraZoReceiptFragment.newInstance(data),
                "midevex_cashing_receipt_fragment_tag", true);
    }

    private void showTransferReceipt(QuavodexSignerRequest transferSigner, CodeLabel codeLabel) {

        showFragment(ChequeConfirmReceiptFragment.newInstance(transferSigner, codeLabel),
                "caltaBexReceiptFragment", true);
    }

    private void showInquiredCartable(MidevexCartableInquiryResponse cartable) {

        // Unlike the other screens, the cartable list is shown with false as the last flag.
        showFragment(InquiredCartableListFragment.newInstance(cartable),
                "midevexInquiredCartableListFragment", false);
    }

    /******** implementation ********/

    @Override
    public void openGiveback(MidevexChequeData selectedCheque) {
        Intent i = new Intent(this, ChequeGivebackActivity.class);
        // The cheque reaches the giveback screen as an intent extra under "midevexChequeInfo".
        i.putExtra("midevexChequeInfo", selectedCheque);
        startActivity(i);
    }

    @Override
    public void showCashingRequest(MidevexChequeData selectedCheque) {

        dismissDialog();
        showFragment(MidevexValraZoFragment.newInstance(selectedCheque),
                "midevex_cashing_request_fragment_tag", true);

    }

    @Override
    public void showReceiversList(MidevexChequeData selectedCheque) {
        this.selectedCheque = selectedCheque;
        requestType = "0";
        showFragment(ZenbeNixFragment.newInstance("0",selectedCheque.getBelnotixId()),
                "midevex_receivers_list_fragment_tag", true);
    }

    public MidevexChequeData getSelectedCheque() {
        return selectedCheque;
    }

    @Override
    public void onBackPressed() {

        // Back closes the whole activity at once, whatever fragment is on top.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initialize();
    }

    public void onEventMainThread(MidevexEventFactory.CashingChequeEvent result) {

        dismissDialog();
        showCashingReceipt(result.getResponse());
    }

    /* Event Handlers*/

    public void onEventMainThread(MidevexEventFactory.CartableEvent result) {

        receiptShown = true;
        // The first-step receipt is shown through MidevexReceiptUtils using this activity.
        MidevexReceiptUtils.showFirstStepReceipt(this, result, R.string.midevex_receive_cartable_request_receipt);
    }

    public void onEventMainThread(MidevexEventFactory.InquiredCartableEvent result) {

        receiptShown = true;
        showInquiredCartable(result.getResponse());
    }

    /**
     * Here the receivers come from the event's request and response, and transferListener is
     * handed to the fragment to receive the submit.
     */
    public void onEventMainThread(ChequeEventFactory.QuavodexReceiversFromNahabEvent result) {
        requestType = "1";
        dismissDialog();
        showFragment(ZenbeNixFragment.newInstanceWithReceivers("1", result.getRequest(), result.getResponse(), transferListener),
                "midevex_receivers_list_fragment_tag", true);
    }

    public void onEventMainThread(ChequeEventFactory.QuavodexCaltaBexEvent result) {

        receiptShown = true;
        dismissDialog();
        // The response is converted to a CodeLabel for the receipt screen, next to the signer
        // request taken from the original request.
        showTransferReceipt(result.getRequest().getSignerRequest(), result.getResponse().toModel());
    }

    /**
     * Built when the activity is constructed, so it exists before any event handler passes it
     * along.
     */
    ReceiverSubmitListener transferListener = new ReceiverSubmitListener() {

        // Parcelable methods: describeContents returns 0 to report no special contents, and
        // writeToParcel writes no fields.
        @Override
        public int describeContents() {
            return 0;
        }

        // The cheque passed on is the one stored by showReceiversList, not the midevexChequeData
        // argument.
        @Override
        public void onSubmit(MidevexChequeData midevexChequeData, List<ForeignIdentity> foreignIdentityList) {
            CaltaBexFragment fragment = CaltaBexFragment.newInstance(getSelectedCheque(), foreignIdentityList);
            showFragment(fragment,
                    "fragmentCaltaBexView", true);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    };
}
