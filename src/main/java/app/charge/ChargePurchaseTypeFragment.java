/*
 * Shows two charge-purchase choices in a list and opens ChargePurchaseActivity for the one tapped.
 * onCreateView inflates the layout and calls setupTypeList, which fills the ListView from
 * buildChargeTypes and sets the click handler. The title is given through getTitleResId and is
 * also set on the support action bar each time the fragment resumes.
 */
package app.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.setting.SettingItem;
import app.setting.SettingItemAdapter;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.charge.ChargePurchaseActivity;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ChargePurchaseTypeFragment extends BaseFragment  {

    /**
     * Sets an empty arguments bundle; nothing in this class reads arguments back.
     */
    public static ChargePurchaseTypeFragment createFragment() {
        ChargePurchaseTypeFragment fragment = new ChargePurchaseTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_purchase_type, container, false);
        setupTypeList(view);
        return view;
    }

    /**
     * List order matters. The click handler sends the row position, not the string tag given here,
     * so the top-up entry yields "0" and the pin entry yields "1".
     */
    private List<SettingItem> buildChargeTypes() {
        List<SettingItem> chargeTypes = new ArrayList();
        chargeTypes.add(new SettingItem(R.drawable.icon_menu_charge, R.string.charge_purchase_use_top_up_charge, null, "chargePurchaseTopup"));
        chargeTypes.add(new SettingItem(R.drawable.icon_menu_charge, R.string.pin_Charge, null, "chargePurchsePincharge"));
        return chargeTypes;
    }
    private void setupTypeList(View view) {
        ListView listView = view.findViewById(R.id.charge_purchase_type_list);
        SettingItemAdapter adapter = new SettingItemAdapter(buildChargeTypes(), requireActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(requireActivity(), ChargePurchaseActivity.class);
                // The position is sent as a decimal string. For example, tapping the second row
                // puts "1" under "chargePurchaseType".
                intent.putExtra("chargePurchaseType", String.valueOf(position));
                startActivity(intent);
            }
        });
    }


    @Override
    public int getTitleResId() {
        return R.string.charge_type;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast throws ClassCastException if the host is not an AppCompatActivity. A missing
        // action bar is skipped, not treated as an error.
        androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.charge_type);
        }
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }
}
