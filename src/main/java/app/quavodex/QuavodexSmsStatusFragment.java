/*
 * Reads the current status from the account container when the view is built and sets the info
 * text and button label to match. It then stores the opposite value, which the confirm button
 * sends to BankActions.changeQuavodexSmsStatus along with the hosting activity. As a result, the
 * button requests the reverse of the status shown.
 */
package app.quavodex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.CustomerAccounts;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

/**
 * Shows whether Belnotix cheque SMS sending is active and offers a button that switches it.
 */
public class QuavodexSmsStatusFragment extends BaseFragment
{
    /**
     * Holds the status the button will request, not the status shown: 1 after a 0 reading, 0
     * otherwise.
     */
    private int smsActiveStatus = 0;

    public static QuavodexSmsStatusFragment newInstance()
    {
        return new QuavodexSmsStatusFragment();
    }

    @Override
    public int getTitleResId()
    {
        return R.string.setting_belnotix_cheque_sms_sending;
    }

    @Override
    public boolean hasCustomTitle()
    {
        return true;
    }

    private void setupViews(View v)
    {
        CustomerAccounts customerAccounts = AppState.getRepository().getAccountsContainer();

        TextView statusId = v.findViewById(R.id.quavodex_sms_status_id);
        SecureButton belnotixSmsStatusBtn = v.findViewById(R.id.quavodex_sms_status_confirm_btn);

        // The current status is read from getLoginAttempts of the account container. Zero counts
        // as inactive and any other value as active, so a reading of 2 shows the active text and
        // requests 0.
        smsActiveStatus = customerAccounts.getLoginAttempts();

        if (smsActiveStatus == 0)
        {
            statusId.setText(com.valvirix.tosenew.R.string.quavodex_sms_is_not_active_info);
            belnotixSmsStatusBtn.setText(com.valvirix.tosenew.R.string.quavodex_sms_is_active_button);

            smsActiveStatus = 1;
        }
        else
        {
            statusId.setText(com.valvirix.tosenew.R.string.quavodex_sms_is_active_info);
            belnotixSmsStatusBtn.setText(com.valvirix.tosenew.R.string.quavodex_sms_is_not_active_button);

            smsActiveStatus = 0;
        }

        belnotixSmsStatusBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BankActions.changeQuavodexSmsStatus(getActivity(), smsActiveStatus);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is inflated without attaching, then bound by setupViews before being
        // returned.
        View v = inflater.inflate(com.valvirix.tosenew.R.layout.fragment_change_sms_sending_status, container, false);
        setupViews(v);
        return v;
    }
}
