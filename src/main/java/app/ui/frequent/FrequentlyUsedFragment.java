package app.ui.frequent;

import android.os.Bundle;

import app.bank.dispatch.BankActions;
import app.expandlist.ItemListener;
import app.frequentlyused.FrequentlyUsedListFragment;
import app.frequentlyused.FrequentlyUsedOperationListener;
import app.messages.AppState;
import app.model.AccountInfo;
import app.ui2.ToolbarActivity;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;

/**
 * The frequently used page of the settings: the saved entries with their delete buttons. A row
 * opens the entry's edit form; a delete asks for the entry's removal (the bank, or over SMS the
 * phone, removes it, and the settings screen shows the list again).
 */
public class FrequentlyUsedFragment extends FrequentlyUsedListFragment implements FrequentlyUsedOperationListener {

    public static FrequentlyUsedFragment newInstance() {
        FrequentlyUsedFragment fragment = new FrequentlyUsedFragment();
        Bundle b = new Bundle();
        b.putBoolean("freqUsedDeleteVisible", true);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public ItemListener getItemListener() {
        return this;
    }

    @Override
    public void onItemClicked(String code, String title, String description, FrequentlyUsedType itemType) {
        for (AccountInfo info : AppState.getRepository().getFavorites()) {
            if (info.getAccountNo().equalsIgnoreCase(code)) {
                ((ToolbarActivity) requireActivity()).showFragment(FrequentlyUsedAddFragment.newInstanceWithItem(info), "addFrequentlyUsedFragment", true);
                return;
            }
        }
    }

    @Override
    public void onItemDeleteClicked(String code) {
        BankActions.removeFrequentlyUsed(requireActivity(), code);
    }
}
