package com.valvirix.mobilebank.ui.midevex.cartable;

import android.os.Bundle;
import android.os.Parcel;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;

import java.util.List;

import app.bank.dispatch.BankActions;
import app.model.ForeignIdentity;
import app.rest.event.ChequeEventFactory;
import app.rest.event.MidevexEventFactory;
import app.ui2.ToolbarActivity;
import app.zenbenix.ReceiverNextListener;
import app.zenbenix.ZenbeNixFragment;
import midevex.MidevexCaltaBexFragment;
import midevex.MidevexCaltaBexReceiptFragment;
import midevex.cartable.CartableOperationListener;
import midevex.cartable.MidevexCartableFragment;

/**
 * The cheque cartable: it asks for the customer's cheques when it opens and lists them. A cheque's
 * transfer goes through its receivers (entered, then inquired at the bank), the transfer form and
 * the transfer receipt.
 */
public class CartableActivity extends ToolbarActivity implements CartableOperationListener {

    /** "0" while the receivers are entered, "1" once the bank has answered their inquiry. */
    public static String inquiryState = "0";
    /** Follows inquiryState for the receivers' list. */
    public static String cartableMode = "0";

    private MidevexChequeData chequeData;

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BankActions.restartFlow(this);
    }

    /** The cheque whose transfer is under way. */
    public MidevexChequeData getChequeData() {
        return chequeData;
    }

    @Override
    public void onChequeSelected(MidevexChequeData cheque) {
        chequeData = cheque;
        inquiryState = "0";
        cartableMode = "0";
        showFragment(ZenbeNixFragment.newInstance("0", cheque.getBelnotixId()), "midevexReceiversListFragment", true);
    }

    public void onEventMainThread(MidevexEventFactory.CartableInquiryEvent event) {
        dismissDialog();
        replaceFragment(MidevexCartableFragment.newInstance(event.getResponse()), "midevexCartableFragment");
    }

    public void onEventMainThread(ChequeEventFactory.QuavodexReceiversFromNahabEvent event) {
        dismissDialog();
        inquiryState = "1";
        cartableMode = "1";
        showFragment(ZenbeNixFragment.newInstance("1", event.getRequest(), event.getResponse(), transferListener),
                "midevexReceiversListFragment", true);
    }

    public void onEventMainThread(MidevexEventFactory.TransferChequeEvent event) {
        dismissDialog();
        showFragment(MidevexCaltaBexReceiptFragment.newInstance(event.getRequest(), event.getResponse()),
                "midevexCaltaBexReceiptFragment", true);
    }

    /** The inquired receivers go on to the transfer form. */
    private final ReceiverNextListener transferListener = new ReceiverNextListener() {
        @Override
        public void onNextClick(MidevexChequeData cheque, List<ForeignIdentity> receivers) {
            showFragment(MidevexCaltaBexFragment.newInstance(cheque, receivers), "midevexCaltaBexFragment", true);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    };
}
