/*
 * Shows a waiting message and title that switch between activation and deactivation wording on one
 * boolean passed to newInstance. The flag travels in the arguments bundle and is copied into
 * isActivation only in onCreateView, so getTitleResId reports the deactivation title until the
 * view has been created. clearWaitingText blanks the same message view afterwards.
 */
package app.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class MidevexWaitingFragment extends BaseFragment {

    private View rootView;
    /**
     * Stays false until onCreateView reads the arguments, and both the message and the title read
     * it.
     */
    private boolean isActivation = false;

    public static MidevexWaitingFragment newInstance(boolean isActivation) {
        MidevexWaitingFragment fragment = new MidevexWaitingFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_activation", isActivation);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_midevex_waiting, container, false);
        if (getArguments() != null) {
            // A missing key falls back to false, which selects the deactivation text and title.
            isActivation = getArguments().getBoolean("is_activation", false);
        }
        applyWaitingText(rootView);
        return rootView;
    }

    private void applyWaitingText(View rootView) {
        ((TextView) rootView.findViewById(R.id.waiting_info)).setText(
                isActivation ? R.string.midevex_customer_activation_waiting : R.string.midevex_customer_deactivation_waiting);
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return isActivation ? R.string.title_midevex_customer_activation : R.string.title_midevex_customer_deactivation;
    }

    public void clearWaitingText() {
        // Before onCreateView has inflated the layout there is no view to clear, so the call does
        // nothing.
        if (rootView == null) return;
        ((TextView) rootView.findViewById(R.id.waiting_info)).setText("");
    }
}
