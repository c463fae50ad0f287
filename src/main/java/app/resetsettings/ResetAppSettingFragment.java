/*
 * Shows a reset-settings screen whose message comes from the arguments when it is non-empty,
 * otherwise from a default string resource. The confirm button calls AppState.restartApp and the
 * cancel button calls AppState.resetAll; each then finishes the host activity. onResume sets the
 * action bar title and a transparent background whenever the host has a support action bar.
 */
package app.resetsettings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.messages.AppState;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.tosenew.R;

public class ResetAppSettingFragment extends BaseFragment {
    public static ResetAppSettingFragment newInstance(String resetAppSettingMessage) {
        ResetAppSettingFragment fragment = new ResetAppSettingFragment();
        Bundle args = new Bundle();
        args.putString("resetAppSettingMessage", resetAppSettingMessage);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindDialogViews(View rootView) {
        TextView warningMessageTextView = rootView.findViewById(R.id.reset_app_setting_message);
        // TextUtils.isEmpty treats a null argument and an empty string alike, so both fall back to
        // the default message.
        warningMessageTextView.setText(!TextUtils.isEmpty(getArguments().getString("resetAppSettingMessage")) ? getArguments().getString("resetAppSettingMessage") :
                getActivity().getString(R.string.reset_app_setting_message));
        Button confirmButton = rootView.findViewById(R.id.reset_app_setting_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // lets the catch below compile
                    if (false) {
                        throw (ResourceMessageException) null;
                    }
                    AppState.restartApp();
                    getActivity().finish();
                } catch (ResourceMessageException ex) {
                    ex.printStackTrace();
                    showErrorRes(ex.getMessageResId());
                }
            }
        });
        Button cancelButton = rootView.findViewById(R.id.reset_app_setting_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also runs AppState.resetAll before finishing, not just closing the
                // screen.
                AppState.resetAll();
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be an AppCompatActivity or this cast throws. An activity without a support
        // action bar is left unchanged.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.action_bar_title_reset_application_setting);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reset_application_setting, container, false);
        bindDialogViews(rootView);
        return rootView;
    }
}
