/*
 * Shows the login settings screen. Two pairs of toggle labels pick the language and the connection
 * type, alongside version, release date, backup number, an optional bank website link and buttons
 * to save, fetch a new version and leave. The choices sit in the language and loginMethod fields,
 * seeded from AppState at construction and changed by label clicks. Nothing reaches AppState until
 * the save button writes the changed values and calls resetAll. onCreateView inflates the layout
 * and hands it to setupViews, which binds every view.
 */
package app.loginsettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.transfer.ResourceMessageException;
import app.ui.ThemeType;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

public class LoginSettingFragment extends BaseFragment
{
    private TextView farsiLabel;
    private TextView englishLabel;
    private TextView internetLabel;
    private TextView smsLabel;

    /**
     * Pending choice, copied from AppState in the constructor and compared with it again on save.
     */
    private Language language;
    private ConnectionType loginMethod;

    public LoginSettingFragment()
    {
        loginMethod = AppState.getConnectionType();
        language = AppState.getLanguage();
    }

    public static LoginSettingFragment newInstance()
    {
        LoginSettingFragment fragment = new LoginSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after inflation. Each label click updates the pending field and restyles its pair,
     * so the highlight follows the pending choice.
     */
    private void setupViews(final View rootView)
    {
        farsiLabel = rootView.findViewById(R.id.login_setting_farsi);
        farsiLabel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                language = Language.FA;
                applySelectedStyle(farsiLabel);
                applyDeselectedStyle(englishLabel);
            }
        });

        englishLabel = rootView.findViewById(R.id.login_setting_english);
        englishLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                language = Language.EN;
                applySelectedStyle(englishLabel);
                applyDeselectedStyle(farsiLabel);
            }
        });

        internetLabel = rootView.findViewById(R.id.login_setting_internet);
        internetLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                loginMethod = ConnectionType.INTERNET;
                applySelectedStyle(internetLabel);
                applyDeselectedStyle(smsLabel);

            }
        });

        smsLabel = rootView.findViewById(R.id.login_setting_sms);
        smsLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                loginMethod = ConnectionType.SMS;
                applySelectedStyle(smsLabel);
                applyDeselectedStyle(internetLabel);
            }
        });

        // Initial highlighting reads AppState, not the pending fields. If the view is recreated
        // after unsaved clicks, the highlight shows the saved value while the fields still hold
        // the clicked one.
        selectLanguage();
        selectLoginMethod();

        TextView versionNumberTv = rootView.findViewById(R.id.login_setting_version_number);
        // Version text comes from AppState; the date, the backup number and the website text come
        // from string resources.
        versionNumberTv.setText(AppState.getVersionName());

        TextView distributionDateTv = rootView.findViewById(R.id.login_setting_distribution_date);
        distributionDateTv.setText(getString(R.string.jalali_release_date));

        TextView checkBackupCenterTv = rootView.findViewById(R.id.login_setting_call_backup_center);
        checkBackupCenterTv.setText(getString(R.string.backup_center_number));

        String url = getString(R.string.bank_url);
        TextView bankWebsiteLabel = rootView.findViewById(R.id.bank_website_label);
        TextView bankWebsiteAddress = rootView.findViewById(R.id.login_setting_bank_websit_address);

        // An empty bank_url string hides both the label and the address. Otherwise the address
        // text is rendered from HTML, and tapping it opens bank_url in a viewer.
        if (TextUtils.isEmpty(url))
        {
            bankWebsiteAddress.setVisibility(View.GONE);
            bankWebsiteLabel.setVisibility(View.GONE);
        }
        else
        {
            bankWebsiteAddress.setText(Html.fromHtml(getString(R.string.bank_wesite_address)));
            bankWebsiteAddress.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.bank_url)));
                    startActivity(intent);
                }
            });
        }

        Button saveButton = rootView.findViewById(R.id.login_setting_save_btn);
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Only values that differ from AppState are written, so an unchanged choice
                    // skips its setter; resetAll runs on every save that does not throw.
                    if (!loginMethod.equals(AppState.getConnectionType()))
                        AppState.setConnectionType(loginMethod);

                    if (!language.equals(AppState.getLanguage()))
                        AppState.setLanguage(language);

                    AppState.resetAll();
                }
                catch (ResourceMessageException e)
                {
                    // A failing setter skips the remaining steps, including resetAll, and its
                    // message resource is shown as an error.
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }

            }
        });

        AppState.getAppVersion();

        Button getNewVersionBtn = rootView.findViewById(R.id.login_setting_get_new_version_btn);

        // The new-version button is offered only outside SMS mode, and this is decided once, when
        // the views are built.
        if (!AppState.isSmsMode())
        {
            getNewVersionBtn.setVisibility(View.VISIBLE);

            getNewVersionBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Delegates the new-version request to BankActions with the hosting activity.
                    BankActions.requestNewVersion(getActivity());
                }
            });
        }
        else
        {
            getNewVersionBtn.setVisibility(View.GONE);
        }

        Button loginSettingsButton = rootView.findViewById(R.id.login_setting_login_btn);
        loginSettingsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Leaves the settings by finishing the hosting activity, discarding unsaved
                // choices.
                getActivity().finish();
            }
        });
    }

    /**
     * Chooses by AppState.isSmsMode, so anything but SMS mode highlights the internet label.
     */
    private void selectLoginMethod()
    {
        TextView selectedLoginMethod;
        TextView deselectedLoginMethod;
        if (AppState.isSmsMode())
        {
            selectedLoginMethod = smsLabel;
            deselectedLoginMethod = internetLabel;
        }
        else
        {
            selectedLoginMethod = internetLabel;
            deselectedLoginMethod = smsLabel;
        }

        applySelectedStyle(selectedLoginMethod);
        applyDeselectedStyle(deselectedLoginMethod);
    }

    private void selectLanguage()
    {
        TextView selectedLanguage;
        TextView deselectedLanguage;

        // Any language other than FA highlights the English label.
        if (AppState.getLanguage().equals(Language.FA))
        {
            selectedLanguage = farsiLabel;
            deselectedLanguage = englishLabel;
        }
        else
        {
            selectedLanguage = englishLabel;
            deselectedLanguage = farsiLabel;
        }

        applySelectedStyle(selectedLanguage);
        applyDeselectedStyle(deselectedLanguage);
    }

    /**
     * Normally gives the grey deselected look. Under the Black button style it applies the
     * selected background and white text instead, so on that theme the two looks are inverted.
     */
    private void applyDeselectedStyle(TextView button)
    {
        button.setBackground(getResources().getDrawable(ThemeType.deselectedItemBackground(AppState.getButtonStyle())));
        button.setTextColor(getResources().getColor(R.color.isc_gray_text));

        if (AppState.getButtonStyle().equals(ThemeType.Black))
        {
            button.setBackground(getResources().getDrawable(ThemeType.selectedItemBackground(AppState.getButtonStyle())));
            button.setTextColor(getResources().getColor(R.color.isc_white));
        }
    }

    /**
     * Mirror of applyDeselectedStyle: white text on the selected background, swapped to grey text
     * on the deselected background for the Black style.
     */
    private void applySelectedStyle(TextView button)
    {
        button.setBackground(getResources().getDrawable(ThemeType.selectedItemBackground(AppState.getButtonStyle())));
        button.setTextColor(getResources().getColor(R.color.isc_white));

        if (AppState.getButtonStyle().equals(ThemeType.Black))
        {
            button.setBackground(getResources().getDrawable(ThemeType.deselectedItemBackground(AppState.getButtonStyle())));
            button.setTextColor(getResources().getColor(R.color.isc_gray_text));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching; the fragment framework adds the returned view to container.
        View v = inflater.inflate(R.layout.fragment_login_setting, container, false);
        setupViews(v);
        return v;
    }
}
