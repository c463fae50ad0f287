/*
 * Shows the cartable screen from a response passed in the fragment arguments, which onCreateView
 * reads back before choosing one of three outcomes. A null response restarts the bank flow. A
 * response with cheques embeds CartableListFragment as a child fragment. A missing or empty cheque
 * list shows an error dialog.
 */
package midevex.cartable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.bank.dispatch.BankActions;
import app.ui.DialogUtils;
import app.ui2.BaseFragment;
import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.mobilebank.ui.midevex.cartable.CartableActivity;
import com.valvirix.tosenew.R;

public class MidevexCartableFragment extends BaseFragment {

    /**
     * Replaced in onCreateView by the argument value, which may be null.
     */
    private MidevexCartableInquiryResponse cartableResponse = new MidevexCartableInquiryResponse();

    public static MidevexCartableFragment newInstance(MidevexCartableInquiryResponse response) {
        MidevexCartableFragment view = new MidevexCartableFragment();

        Bundle args = new Bundle();
        // This is the same key that onCreateView reads back.
        args.putSerializable("cartableListObject", response);

        view.setArguments(args);
        return view;
    }

    @Override
    public int getTitleResId() {
        return R.string.midevex_menu_cartable;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_midevex_cartable_list, container, false);

        LinearLayout rootLayout = view.findViewById(R.id.midevex_cartable_list_root);
        cartableResponse = (MidevexCartableInquiryResponse) getArguments().getSerializable("cartableListObject");


        // Only a null response restarts the flow; a non-null response whose list is null or empty
        // falls through to the error dialog below.
        if (cartableResponse == null)
            BankActions.restartFlow(requireActivity());
        else if (cartableResponse != null && cartableResponse.getMidevexChequeDataList() != null && !cartableResponse.getMidevexChequeDataList().isEmpty()) {

            // Only this branch resizes the root to wrap its content and adds the list; the tag
            // check that follows skips the add when the child fragment manager already holds the
            // list, as it does after recreation.
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The result of requireActivity() is cast to CartableActivity, so any other host throws
            // ClassCastException. The tag equals CartableListScreen's getFragmentTag.
            if (getChildFragmentManager().findFragmentByTag("fragmentCartableListView") == null)
                getChildFragmentManager().beginTransaction()
                    .replace(R.id.midevex_cartable_list_root,
                            CartableListFragment.newInstance((CartableActivity)requireActivity(), cartableResponse), "fragmentCartableListView")
                    .commit();

        } else{
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.cartable_empty));
        }

        // The inflated view is returned in every branch, including after restartFlow or the error
        // dialog.
        return view;
    }
}
