package com.valvirix.mobilebank.ui.unpaidbill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.messages.BackNavigator;
import app.model.BillDetails;
import app.service.ServiceLocator;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.ui.billpayment.BillPaymentActivity;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The unpaid bills received by SMS and not paid since; a tap opens the bill's payment.
 */
public class UnpaidBillActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<BillDetails> bills = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (BillDetails bill : ServiceLocator.getUnpaidBillStore().getUnpaidBills()) {
            if (!ServiceLocator.getBillStore().contains(bill.getAmountText())) {
                bills.add(bill);
                rows.add(getString(R.string.unpaid_bill_row, bill.getAmountText(), bill.getDescription(), bill.getAmount()));
            }
        }
        ListView list = new ListView(this);
        list.setId(R.id.unpaid_bill_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UnpaidBillActivity.this, BillPaymentActivity.class);
                intent.putExtra("unpaidBillData", bills.get(position));
                startActivity(intent);
            }
        });
        ((ViewGroup) findViewById(R.id.master_fragment_placeholder)).addView(list);
        setTitle(R.string.navigation_title_unpaid_bill);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, false);
    }
}
