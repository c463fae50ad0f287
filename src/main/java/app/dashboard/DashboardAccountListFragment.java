/*
 * Dashboard pager page that greets the customer, offers a refresh button, embeds a nested account
 * list fragment and shows a total IRR balance line, all read from AppState's repository at bind
 * time. newInstance registers the instance on the default EventBus, and each of its nine account,
 * card and balance event handlers calls refreshViews. That method queues a detach and reattach,
 * then rebinds the existing rootView. The userName field carries over between binds.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.model.Account;
import base.AccountsUpdatedEvent;
import app.rest.event.AccountEventFactory;
import app.rest.event.AccountEventHandler;
import app.rest.event.CardEventFactory;
import app.ui2.PushMessageFragment;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import java.util.List;

public class DashboardAccountListFragment extends PushMessageFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Once a customer name is found it is kept, and refreshViews only rebinds the welcome line
     * while this is still empty.
     */
    String userName = "";
    View rootView;

    public static DashboardAccountListFragment newInstance(DashboardPager.PushMessage pushMessage) {
        final DashboardAccountListFragment instance = new DashboardAccountListFragment();
        instance.setArguments(PushMessageFragment.createArguments(pushMessage));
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
        rootView = inflater.inflate(R.layout.fragment_parent_dashboard_account_list, container, false);
        bindWelcome(rootView);

        // SMS mode hides the refresh button, so no click listener is set then.
        if (AppState.isSmsMode())
            rootView.findViewById(R.id.refresh_btn).setVisibility(View.GONE);
        else {
            rootView.findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankActions.refreshAccounts(requireActivity());
                }
            });
        }

        bindAccountList(rootView);
        updateBottomText();
        return rootView;
    }

    private void bindAccountList(View view) {
        final RelativeLayout accountListRoot = view.findViewById(R.id.dashboard_account_list_root);

        // The list must not be null. An empty list leaves the container's layout and content
        // unchanged, so nothing is embedded.
        List<Account> list = AppState.getRepository().getAccountsContainer().getAccounts();
        if (list.size() > 0) {
            // LinearLayout params mean the container's parent is a LinearLayout; the container is
            // stretched to fill it only when there are accounts.
            accountListRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // requireActivity() must be a DashboardActivity, or the cast throws ClassCastException.
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_account_list_root, app.dashboard.accounts.DashboardAccountListFragment.newInstance((DashboardActivity) requireActivity(), list), "fragmentDashboardAccountListView").commitAllowingStateLoss();
        }
    }

    private void updateBottomText(){

        final TextView bottomText = rootView.findViewById(R.id.dashboard_account_list_bottom_text);

        // The bottom line hides in SMS mode, when there is no IRR group, or when there are no
        // accounts. Otherwise getGroup(Currency.IRR) is called again below and must still return
        // the same non-null group.
        if (AppState.isSmsMode() || AppState.getRepository().getGroup(Currency.IRR) == null || !AppState.getRepository().getAccountsContainer().hasAccounts()) {
            bottomText.setVisibility(View.GONE);
        } else {
            bottomText.setVisibility(View.VISIBLE);
            bottomText.setText(requireActivity().getString(R.string.dashboard_account_list_bottom_label,
                    BankAccountUtils.formatAmountNoSign(
                            requireActivity(),
                            AppState.getRepository().getGroup(Currency.IRR).getTotalBalance(Boolean.FALSE),
                            true,
                            false)));
        }


    }

    private void bindWelcome(View view) {

        final TextView welcomeText = view.findViewById(R.id.welcome_text);

        // With no container or an empty customer name, userName keeps its previous value, which is
        // "" on first bind.
        if (AppState.getRepository().getAccountsContainer() != null && !TextUtils.isEmpty(AppState.getRepository().getAccountsContainer().getCustomerName()))
            userName = AppState.getRepository().getAccountsContainer().getCustomerName();

        welcomeText.setText(requireActivity().getString(R.string.dashboard_pager_welcome_text, userName));
    }

    private void refreshViews() {
        // Events are ignored while the activity has no fragment manager.
        if (requireActivity().getSupportFragmentManager() != null) {
            // The commit is asynchronous, so the rebinds below update the current rootView right
            // away and the queued reattach re-runs onCreateView later.
            requireActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();

            // A name found on an earlier bind is not looked up again here.
            if (userName.isEmpty())
                bindWelcome(rootView);

            bindAccountList(rootView);

            updateBottomText();
        }
    }

    /**
     * All nine event handlers below funnel into the same full refresh, delivered on the main
     * thread by EventBus.
     */
    public void onEventMainThread(AccountEventHandler.GetInfoEvent event) {
        refreshViews();
    }

    public void onEventMainThread(AccountEventHandler.ChangeAccountSettingEvent event) {
        refreshViews();
    }

    public void onEventMainThread(AccountsUpdatedEvent event) {
        refreshViews();
    }

    public void onEventMainThread(AccountEventFactory.AccountsSummaryEvent event) {
        refreshViews();
    }

    public void onEventMainThread(AccountEventHandler.MobileTransferPermissionEvent event) {
        refreshViews();
    }

    public void onEventMainThread(AccountEventHandler.ChangeAccountSettingSmsEvent event) {
        refreshViews();
    }

    public void onEventMainThread(CardEventFactory.ChangeCardSettingSmsEvent event) {
        refreshViews();
    }

    public void onEventMainThread(AccountEventFactory.PagerAccountListSmsEvent event) {
        refreshViews();
    }

    public void onEventMainThread(AccountEventFactory.AccountBalanceEvent event) {
        refreshViews();
    }
}
