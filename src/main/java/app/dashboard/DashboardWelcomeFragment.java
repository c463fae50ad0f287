/*
 * Pager page with a single welcome line that greets the customer by name from the repository's
 * accounts container, falling back to an empty name when the container is missing or the name is
 * empty. newInstance registers the instance on the default EventBus. GetInfoEvent and
 * AccountsUpdatedEvent detach and reattach the fragment so onCreateView runs again and picks up a
 * newly loaded name. The loader callbacks are empty stubs.
 */
package app.dashboard;

import de.greenrobot.event.EventBus;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.messages.AppState;
import base.AccountsUpdatedEvent;
import app.rest.event.AccountEventHandler;
import app.ui2.PushMessageFragment;

import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

public class DashboardWelcomeFragment extends PushMessageFragment implements LoaderManager.LoaderCallbacks {
    public static DashboardWelcomeFragment newInstance(DashboardPager.PushMessage pushMessage){
        DashboardWelcomeFragment instance = new DashboardWelcomeFragment();
        Bundle args = PushMessageFragment.createArguments(pushMessage);
        instance.setArguments(args);
        EventBus.getDefault().register(instance);
        return instance;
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
        View view = inflater.inflate(R.layout.fragment_dashboard_welcome, container, false);
        // Local rather than a field, so every view creation reads the name afresh; nothing carries
        // over between rebuilds.
        String userName = "";

        final TextView welcomeText = view.findViewById(R.id.welcome_text);

        if (AppState.getRepository().getAccountsContainer() != null && !TextUtils.isEmpty(AppState.getRepository().getAccountsContainer().getCustomerName()))
            userName = AppState.getRepository().getAccountsContainer().getCustomerName();

        // With no name the string is still formatted, using "" as its argument.
        welcomeText.setText(requireActivity().getString(R.string.dashboard_pager_welcome_text, userName));

        return view;
    }

    private void reloadWelcome(){
        // Nothing happens while getFragmentManager() returns null.
        if (getFragmentManager() != null){
            // commitAllowingStateLoss lets the rebuild be queued even after the activity has saved
            // its state, without throwing.
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }

    public void onEventMainThread(AccountEventHandler.GetInfoEvent event) {
        reloadWelcome();
    }

    /**
     * Both events lead to the same view rebuild.
     */
    public void onEventMainThread(AccountsUpdatedEvent event) {
        reloadWelcome();
    }
}
