/*
 * Fills the about screen with the application name, the installed version and a release date.
 * Depending on configuration and SMS mode, it also shows the call-center text and a button for
 * getting a newer version. populateViews, called from onCreateView, sets up every view once. The
 * button's click handler captures the installed and offered version strings. onResume makes the
 * host's support action bar transparent.
 */
package app.about;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;

import app.messages.AppState;
import app.messages.StringHelper;

import app.config.AppConfig;

import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

public class AboutApplicationFragment extends BaseFragment {

    public static AboutApplicationFragment newInstance() {
        return new AboutApplicationFragment();
    }

    private void populateViews(View view) {
        ((TextView) view.findViewById(R.id.application_name)).setText(getString(R.string.application_name));

        final TextView textApplicationVersion =
                view.findViewById(R.id.application_version);
        // The installed version name fills the version line and is the baseline for comparing the
        // offered version in the click handler.
        final String versionName = AppState.getVersionName();
        textApplicationVersion.setText(getString(R.string.application_version,
                versionName));

        ((TextView) view.findViewById(R.id.application_distribution_date))
                .setText(getString(R.string.application_date, getString(R.string.jalali_release_date)));

        TextView callCenterText = view.findViewById(R.id.call_center);
        TextView sendFeedbackText = view.findViewById(R.id.feedback_email_description);

        // When the call center is hidden, the call-center text, description, feedback line and
        // new-version text are all hidden. Otherwise only the call-center text and the feedback
        // line are set.
        if (!AppConfig.isCallCenterHidden()) {
            callCenterText.setText(getString(R.string.callCenter));
            sendFeedbackText.setVisibility(View.VISIBLE);
        } else {
            callCenterText.setVisibility(View.GONE);
            sendFeedbackText.setVisibility(View.GONE);
            view.findViewById(R.id.call_center_description).setVisibility(View.GONE);
            view.findViewById(R.id.application_new_version).setVisibility(View.GONE);
        }

        final String appVersion = AppState.getAppVersion();
        final TextView textNewVersion =
                view.findViewById(R.id.application_new_version);
        final Button getNewApplicationVersion =
                view.findViewById(R.id.get_new_application_version_btn);

        // In SMS mode the new-version text and its button are both hidden, and no click handler is
        // attached.
        if (!AppState.isSmsMode()) {
            textNewVersion.setVisibility(View.VISIBLE);
            textNewVersion.setText(getString(R.string.get_new_application_version_txt, appVersion));
            getNewApplicationVersion.setVisibility(View.VISIBLE);
            // This overrides the visibility set just above: the text is hidden when the offered
            // version parses the same as "1.0", and shown otherwise.
            textNewVersion.setVisibility(StringHelper.parseDigitPair(appVersion) ==
                    StringHelper.parseDigitPair("1.0") ?
                    View.GONE : View.VISIBLE);
            // This is needed because the lines above can show the text again after the
            // hidden-call-center branch hid it.
            if (AppConfig.isCallCenterHidden()) {
                textNewVersion.setVisibility(View.GONE);
            }
            getNewApplicationVersion.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // When the offered version parses the same as "1.0", the version checks are
                    // skipped and the new-version page opens directly.
                    if (StringHelper.parseDigitPair(appVersion) !=
                            StringHelper.parseDigitPair("1.0")) {
                        // If the offered version is not later than the installed one, an error is
                        // shown instead of opening anything.
                        if (!StringHelper.isLaterThan(appVersion, versionName)) {
                            showErrorRes(R.string.get_new_application_version_error_message);
                        } else {
                            // A build tag longer than one character is shown as a message instead
                            // of opening the page. This cast needs the host to be a BaseActivity.
                            if (AppState.getBuildTag() != null &&
                                    AppState.getBuildTag().length() > 1) {
                                ((BaseActivity) getActivity()).showMessage(AppState.getBuildTag());
                            } else {
                                BankActions.openNewVersionPage(getActivity());
                            }
                        }
                        return;
                    }
                    BankActions.openNewVersionPage(getActivity());
                }
            });
        } else {
            getNewApplicationVersion.setVisibility(View.GONE);
            textNewVersion.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_application, parent, false);
        populateViews(view);
        return view;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_about;
    }

    @Override
    public boolean hasCustomTitle() {
        return !AppConfig.isTitleHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This assumes the host is an AppCompatActivity. The action bar itself may still be
        // absent, which is why it is checked for null.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The color value 0 is fully transparent, so this clears the action bar's background
            // for this screen.
            actionBar.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
