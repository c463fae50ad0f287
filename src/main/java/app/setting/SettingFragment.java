package app.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.changelogin.ChangeLoginNameStepOneFragment;
import app.emailchange.EmailChangeFragment;
import app.financial.DisableFinancialFragment;
import app.language.ChangeLanguageFragment;
import app.settings.font.FontSettingFragment;
import app.settings.sound.ChangeSoundFragment;
import app.ui.frequent.FrequentlyUsedFragment;
import app.ui2.BaseFragment;

import changemobilenumber.ChangeMobileNumberStepOneFragment;

import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.tosenew.R;

import settings.AccountSettingsFragment;
import settings.CardSettingsFragment;
import settings.MobileTransferPermissionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of the settings, in the navigation menu's order, each row opening its page in
 * SettingActivity. Font size and colour theme share the font page; the password has no page.
 */
public class SettingFragment extends BaseFragment {

    private List<SettingItem> buildMenuItems() {
        List<SettingItem> items = new ArrayList<>();
        items.add(new SettingItem(R.drawable.globe_icon, R.string.setting_change_app_language, ChangeLanguageFragment.newInstance(), "changeLanguageFragment"));
        items.add(new SettingItem(R.drawable.frequently_used_icon, R.string.navigation_title_frequently_used, FrequentlyUsedFragment.newInstance(), "frequentlyUsedListFragment"));
        items.add(new SettingItem(R.drawable.checking_icon, R.string.setting_change_account_setting, AccountSettingsFragment.newInstance(), "accountSettingsFragment"));
        items.add(new SettingItem(R.drawable.checking_icon, R.string.setting_change_card_setting, CardSettingsFragment.newInstance(), "cardSettingsFragment"));
        items.add(new SettingItem(R.drawable.checking_icon, R.string.setting_mobile_transfer_permission, MobileTransferPermissionFragment.newInstance(), "mobileTransferPermissionFragment"));
        items.add(new SettingItem(R.drawable.font_size_icon, R.string.setting_change_font, FontSettingFragment.newInstance(), "fontSettingFragment"));
        items.add(new SettingItem(R.drawable.theme_icon, R.string.setting_change_theme, FontSettingFragment.newInstance(), "fontSettingFragment"));
        items.add(new SettingItem(R.drawable.sound_icon, R.string.setting_change_sound, ChangeSoundFragment.newInstance(), "changeSoundFragment"));
        items.add(new SettingItem(R.drawable.checking_icon, R.string.setting_change_loginName_setting, ChangeLoginNameStepOneFragment.newInstance(), "changeLoginNameStepOneFragment"));
        items.add(new SettingItem(R.drawable.mobile_icon, R.string.setting_change_mobile_number, ChangeMobileNumberStepOneFragment.newInstance(), "changeMobileNumberStepOneFragment"));
        items.add(new SettingItem(R.drawable.email_icon, R.string.setting_change_email_address, EmailChangeFragment.newInstance(), "emailChangeFragment"));
        items.add(new SettingItem(R.drawable.disable_icon, R.string.setting_disable_financial_services, DisableFinancialFragment.newInstance(), "disableFinancialServicesFragment"));
        return items;
    }

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void setupMenuList(View rootView) {
        ListView menuList = rootView.findViewById(R.id.calculation_type_list);
        final SettingItemAdapter adapter = new SettingItemAdapter(buildMenuItems(), requireActivity());
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingItem selectedItem = adapter.getItem(position);
                ((SettingActivity) requireActivity()).showFragment(selectedItem.getFragment(), selectedItem.getFragmentTag(), true);
            }
        });
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_setting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loan_calculator, container, false);
        setupMenuList(rootView);
        return rootView;
    }
}
