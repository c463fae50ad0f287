package bankloan;

import android.os.Bundle;

import app.model.PersonContact;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * Hosts the loan offer list. The listener and offers travel through the Bundle, so both must be
 * Serializable, and the keys written here must match those read in onCreate.
 */
public class BankLoanOfferListFragment extends BaseListFragment {

    private    List<PersonContact> offers;
    private BankLoanOfferListener listener;

    public static BankLoanOfferListFragment newInstance(BankLoanOfferListener listener ,List<PersonContact> list) {
        BankLoanOfferListFragment fragment = new BankLoanOfferListFragment();

        Bundle bundle = new Bundle();

        // This cast throws ClassCastException if the given List implementation is not
        // Serializable.
        bundle.putSerializable("bankLoanOfferListt", (Serializable) list);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is the host activity. A missing key gives null offers.
        listener = (BankLoanOfferListener) requireActivity();
        offers = (List<PersonContact>) getArguments().getSerializable("bankLoanOfferListt");

    }


    @Override
    public int getContainerId() {
        return R.id.bank_loan_offer_list_container;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new BankLoanOfferListView();
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // offers may be null here, in which case BankLoanOfferItems builds no sections.
        return new BankLoanOfferItems(requireActivity(), offers);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bank_loan_offer_list;
    }

}
