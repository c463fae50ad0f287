/*
 * Lets the user pick the app language from FA and EN and submit the change as a settings request.
 * onCreateView inflates the layout and calls setupViews, which creates a LanguageTypeAdapter
 * preselected with AppState's current language and stores it in typeAdapter, the field both
 * listeners read later. Tapping a row only moves the adapter's selection. The submit button
 * compares that selection with the current language and either sends a request built from the
 * stored accounts container or simply goes back.
 */
package app.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.CustomerAccounts;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeLanguageFragment extends BaseFragment {
    private LanguageTypeAdapter typeAdapter;

    /**
     * The order here is the order in which the rows appear in the list.
     */
    private List<Language> buildLanguageList(){
        List<Language> list=new ArrayList<>();
        list.add(Language.FA);
        list.add(Language.EN);
        return list;
    }

    public static ChangeLanguageFragment newInstance(){
        ChangeLanguageFragment fragment = new ChangeLanguageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(View v) {
        ListView typeList = v.findViewById(R.id.setting_type_list);
        typeList.setAdapter(typeAdapter=new LanguageTypeAdapter(buildLanguageList(), getActivity(), AppState.getLanguage()));
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setSelected does not redraw the list itself, so notifyDataSetChanged is needed
                // to move the check mark to row i.
                typeAdapter.setSelected(typeAdapter.getItem(i));
                typeAdapter.notifyDataSetChanged();
            }
        });

        Button btnSubmit = v.findViewById(R.id.change_setting_type_btn);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An unchanged selection sends nothing and leaves through the back action. A
                    // different one runs the onSettingChanged hook first and then starts the
                    // request.
                    if (!typeAdapter.getSelected().equals(AppState.getLanguage())) {
                        onSettingChanged();
                        BankActions.runChangeSettingRequest(getActivity(),buildSettingsRequest());
                    }
                    else {
                        getActivity().onBackPressed();
                    }
                }
                catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Copies the default account and last login from the repository's current accounts container
     * and puts the chosen language into the customer type field. Other fields stay as a new
     * CustomerAccounts has them.
     */
    private CustomerAccounts buildSettingsRequest(){
        CustomerAccounts currentSettings=AppState.getRepository().getAccountsContainer();
        CustomerAccounts request=new CustomerAccounts();
        request.setDefaultAccount(currentSettings.getDefaultAccount());
        request.setLastLogin(currentSettings.getLastLogin());
        request.setCustomerType(typeAdapter.getSelected());
        return request;
    }
    /**
     * Empty hook run just before a changed language is submitted. Because it is public, it can be
     * overridden to react first.
     */
    public void onSettingChanged(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_change_setting_item_type, container, false);

        setupViews(v);

        return v;
    }

    /**
     * Paired with hasCustomTitle returning true, this supplies the change-language action bar
     * title.
     */
    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_change_language;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }
}
