/*
 * Shows a two-entry loan menu: bank loan offers and the user's own loan calculation. Tapping the
 * first entry asks BankActions to fetch offers instead of opening the fragment stored in it.
 * Tapping the second pushes its prebuilt calculation fragment onto the LoanActivity host.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.setting.SettingItem;
import app.setting.SettingItemAdapter;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;

import bankloan.BankLoanOfferListFragment;

import java.util.ArrayList;
import java.util.List;

public class LoanCalculatorFragment extends BaseFragment {

    /**
     * Both target fragments are created each time the list is built, even if they are never shown.
     * The offers entry must stay first, because the click handler keys on position 0.
     */
    private List<SettingItem> buildMenuItems() {
        List<SettingItem> items = new ArrayList<>();
        BankLoanOfferListFragment offersFragment = BankLoanOfferListFragment.newInstance(null, null);
        items.add(new SettingItem(0, R.string.bank_loans_offers, offersFragment, "bankLoanOffers"));
        LoanCalculationFragment2 calculationFragment = LoanCalculationFragment2.newInstance();
        items.add(new SettingItem(0, R.string.user_loan_calculation, calculationFragment, "userLoanCalculation"));
        return items;
    }

    public static LoanCalculatorFragment newInstance() {
        LoanCalculatorFragment fragment = new LoanCalculatorFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void setupMenuList(View rootView) {
        ListView menuList = rootView.findViewById(R.id.calculation_type_list);
        final SettingItemAdapter adapter = new SettingItemAdapter(buildMenuItems(), requireActivity());
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingItem selectedItem = adapter.getItem(position);
                // Position 0 requests offers with a null argument. Every other position shows the
                // item's own fragment under its tag, which requires the host to be a LoanActivity.
                if (position == 0) {
                    BankActions.requestBankLoanOffers(requireActivity(), null);
                } else {
                    ((LoanActivity) requireActivity()).showFragment(selectedItem.getFragment(), selectedItem.getFragmentTag(), true);
                }
            }
        });
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_loan_calculation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loan_calculator, container, false);
        setupMenuList(rootView);
        return rootView;
    }
}
