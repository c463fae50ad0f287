/*
 * About page in the dashboard pager that fills its name, version, release date, contact and
 * update-offer views from AppState and AppConfig each time its view is created. newInstance
 * registers the instance on the default EventBus, and a GetInfoEvent detaches and reattaches the
 * fragment so onCreateView runs again with fresh state. The loader callbacks are empty stubs. The
 * update button shows an error, shows the build tag as a message, or opens the new-version flow.
 */
package app.dashboard;

import de.greenrobot.event.EventBus;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.rest.event.AccountEventHandler;
import app.ui2.BaseActivity;
import app.ui2.PushMessageFragment;

public class AboutApplicationFragment extends PushMessageFragment implements LoaderManager.LoaderCallbacks {

    public static AboutApplicationFragment newInstance(DashboardPager.PushMessage pushMessage) {
        final AboutApplicationFragment instance = new AboutApplicationFragment();
        instance.setArguments(PushMessageFragment.createArguments(pushMessage));
        // Registration happens before the fragment is attached, so events can arrive while it has
        // no fragment manager; detachSelf checks for that.
        EventBus.getDefault().register(instance);
        return instance;
    }

    private void detachSelf() {
        // Detach followed by attach in one transaction tears down and rebuilds the view,
        // re-running bindAboutView. commitAllowingStateLoss avoids an exception if this runs after
        // state has been saved.
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_application, container, false);
        bindAboutView(view);
        return view;
    }

    private void bindAboutView(View view) {

        final TextView applicationName = view.findViewById(R.id.application_name);
        applicationName.setText(getString(R.string.application_name));
        // The name text is filled but kept hidden.
        applicationName.setVisibility(View.GONE);

        final TextView applicationVersion = view.findViewById(R.id.application_version);
        // versionName is shown here and reused in the click handler as the version that appVersion
        // is checked against.
        final String versionName = AppState.getVersionName();
        applicationVersion.setText(getString(R.string.application_version, versionName));

        final TextView releaseDate = view.findViewById(R.id.application_distribution_date);
        releaseDate.setText(getString(R.string.application_date, getString(R.string.jalali_release_date)));
        final TextView callCenter = view.findViewById(R.id.call_center);
        final TextView feedbackEmailDescription = view.findViewById(R.id.feedback_email_description);
        // When contact info is hidden, the call center line, its description and the feedback
        // email description all disappear together.
        if (!AppConfig.isContactInfoHidden()) {
            callCenter.setText(getString(R.string.callCenter));
            feedbackEmailDescription.setVisibility(View.VISIBLE);
        } else {
            callCenter.setVisibility(View.GONE);
            feedbackEmailDescription.setVisibility(View.GONE);
            view.findViewById(R.id.call_center_description).setVisibility(View.GONE);
        }

        final String appVersion = AppState.getAppVersion();
        final TextView applicationNewVersionText = view.findViewById(R.id.application_new_version);
        final Button applicationNewVersionButton = view.findViewById(R.id.get_new_application_version_btn);

        // SMS mode hides both the update offer text and its button; the click listener is only set
        // outside SMS mode.
        if (AppState.isSmsMode()) {
            applicationNewVersionButton.setVisibility(View.GONE);
            applicationNewVersionText.setVisibility(View.GONE);
        } else {
            applicationNewVersionText.setVisibility(View.VISIBLE);
            applicationNewVersionText.setText(getString(R.string.get_new_application_version_txt, appVersion));
            // Overrides the VISIBLE set just above: the offer text hides when appVersion parses
            // the same as "1.0.0", and the check below hides it again when contact info is hidden.
            // It shows only when neither holds.
            applicationNewVersionText.setVisibility(StringHelper.parseDigitPair(appVersion) == StringHelper.parseDigitPair("1.0.0") ? View.GONE : View.VISIBLE);
            applicationNewVersionButton.setVisibility(View.VISIBLE);
            if (AppConfig.isContactInfoHidden()) {
                applicationNewVersionText.setVisibility(View.GONE);
            }

            applicationNewVersionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When appVersion parses the same as "1.0.0", both checks are skipped and the
                    // new-version flow opens directly. Otherwise isLaterThan must pass, and a
                    // build tag longer than one character replaces opening with a message.
                    if (StringHelper.parseDigitPair(appVersion) != StringHelper.parseDigitPair("1.0.0")) {
                        if (!StringHelper.isLaterThan(appVersion, versionName)) {
                            showErrorRes(R.string.get_new_application_version_error_message);
                            return;
                        }
                        if (AppState.getBuildTag() != null && AppState.getBuildTag().length() > 1) {
                            ((BaseActivity) requireActivity()).showMessage(AppState.getBuildTag());
                            return;
                        }
                    }
                    BankActions.openNewVersion(requireActivity());
                }
            });
        }
    }


    /**
     * Nothing happens here when getFragmentManager() returns null.
     */
    public void onEventMainThread(AccountEventHandler.GetInfoEvent event) {
        // EventBus delivers onEventMainThread handlers on the main thread, where fragment
        // transactions have to run.
        detachSelf();
    }

}
