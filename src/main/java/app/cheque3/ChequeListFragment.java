/*
 * Hosts the cheque list. The list travels in the argument bundle, is read back in onCreate into a
 * static field, and feeds a ChequeSectionProvider whose rows a ChequeListFactory fragment
 * displays. Item callbacks go to the hosting activity, which must implement
 * ChequeDetailsOperationListener. updateCheque edits that shared static list in place, so
 * providers built from it later show the new amount and due date.
 */
package app.cheque3;

import android.os.Bundle;

import app.model.ChequeData;

import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.expandlist.BaseExpandableListFragment;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class ChequeListFragment extends BaseListFragment {

    private ChequeDetailsOperationListener detailsListener;
    /**
     * Static, so every instance and updateCheque share it; each onCreate replaces it with that
     * fragment's argument list.
     */
    private static List<ChequeData> chequeList;

    public static ChequeListFragment newInstance(ChequeDetailsOperationListener detailsListener, List<ChequeData> chequeList) {
        ChequeListFragment chequeListFragment = new ChequeListFragment();
        Bundle arguments = new Bundle();
        // The list must really be Serializable, or this cast throws ClassCastException.
        arguments.putSerializable("chequeList", (Serializable) chequeList);
        chequeListFragment.setArguments(arguments);

        return chequeListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailsListener =
                (ChequeDetailsOperationListener) requireActivity();
        chequeList = (List<ChequeData>) getArguments().getSerializable("chequeList");
    }

    @Override
    public int getContainerId() {
        return R.id.cheque_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cheque_list;
    }

    @Override
    public ItemListener getItemListener() {
        return detailsListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new ChequeSectionProvider(getActivity(), chequeList);
    }

    /**
     * Finds the first cheque whose number equals the given one and copies its amount and due date;
     * no match leaves the list untouched. An onCreate must have run first to set chequeList.
     */
    public static void updateCheque(ChequeData cheque) {
        for (ChequeData chequeData : chequeList) {
            if (chequeData.getChequeNo().equals(cheque.getChequeNo())) {
                chequeData.setAmount(cheque.getAmount());
                chequeData.setDueDate(cheque.getDueDate());
                return;
            }

        }
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new ChequeListFactory();
    }
}
