/*
 * Draws an account's statement rows as a single MPAndroidChart line of balance against position in
 * the list. onCreateView reads an AccountTransactionList from the arguments, configures the chart
 * and its axes, then calls populateChart, which fills the amounts and labels maps keyed by x
 * position and builds or updates the one data set. The x-axis formatter reads labels at draw time
 * to show each point's date, so labels must be filled before the chart renders. The seek bars and
 * the value-selection callbacks only update hidden text views or write log lines.
 */
package app.account.fragments;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.AccountTransactionList;
import app.ui2.BaseFragment;
import chart.utils.Utils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.response.AccTransaction;
import com.valvirix.tosenew.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Shows the account statement transactions as a line chart.
 */
public class InvoiceChartFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener {

    private LineChart chart;
    private SeekBar xSeekBar, ySeekBar;
    private TextView tvX, tvY;
    boolean dataLoaded = false;
    boolean markerEnabled = true;
    /**
     * Balance per x position, rebuilt as a new map on each populateChart call.
     */
    HashMap<Integer, BigInteger> amounts;
    /**
     * Raw date text per x position, read by the x-axis formatter; cleared and refilled in
     * populateChart.
     */
    HashMap labels;

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Logs the selected entry with the visible and full axis ranges; the chart itself is not
        // changed.
        Log.i("Entry selected", e.toString());
        Log.i("LOW HIGH", "low: " + chart.getLowestVisibleX() + ", high: " + chart.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + chart.getXChartMin() + ", xMax: " + chart.getXChartMax() + ", yMin: " + chart.getYChartMin() + ", yMax: " + chart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    @Override
    public int getTitleResId() {
        return R.string.show_chart;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    /**
     * @param accountTransactionList the transactions to draw.
     */
    public static InvoiceChartFragment newInstance(AccountTransactionList accountTransactionList) {

        InvoiceChartFragment fragment = new InvoiceChartFragment();
        Bundle args = new Bundle();
        args.putSerializable("invoiceChartListData", accountTransactionList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_invoice_chart, container,
                false);
        LinearLayout accountRoot = rootView.findViewById(R.id.account_invoice_root);
        labels = new HashMap<>();
        // Replaced by the list stored in the arguments whenever arguments are present.
        AccountTransactionList accountTransactionList = new AccountTransactionList();
        Currency currency = Currency.IRR;
        if (getArguments() != null) {
          accountTransactionList = (AccountTransactionList) getArguments().getSerializable("invoiceChartListData");
        }
        tvX = rootView.findViewById(R.id.tvXMax);
        tvY = rootView.findViewById(R.id.tvYMax);
        xSeekBar = rootView.findViewById(R.id.seekBar1);
        xSeekBar.setOnSeekBarChangeListener(this);
        ySeekBar = rootView.findViewById(R.id.seekBar2);
        tvX.setVisibility(View.GONE);
        tvY.setVisibility(View.GONE);
        xSeekBar.setVisibility(View.GONE);
        ySeekBar.setVisibility(View.GONE);

        // The y bar ranges from 0 to 180; both bars are hidden, so their progress only feeds the
        // hidden tvX and tvY labels.
        ySeekBar.setMax(180);

        ySeekBar.setOnSeekBarChangeListener(this);

        chart = rootView.findViewById(R.id.chart);
        chart.setBackgroundColor(Color.WHITE);

        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(true);
        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.custom_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(null);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        // Grid lines on both axes are drawn dashed, with equal dash and gap lengths and no phase
        // offset.
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-75f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Entry x values are whole positions starting at 1, so casting the float to int
                // picks the matching label.
                return StringHelper.formatShortDate((String) labels.get((int) value));
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        populateChart(accountTransactionList);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        return rootView;
    }

    private void populateChart(AccountTransactionList list) {
        ArrayList<Entry> values = new ArrayList<>();
        // The list must be non-null; an empty list draws no points but still creates or updates
        // the data set.
        List<AccTransaction> transactions = list.getTransactions();
        HashMap linkedHashMap = new HashMap<Integer, Long>();
        amounts = new HashMap<>();
        labels.clear();
        int xValue = 0;
        // Walks the list from last to first so the last transaction gets x=1: with rows [a, b, c],
        // c is plotted at 1, b at 2 and a at 3.
        for (int i2 = transactions.size(); i2 > 0; i2--) {
            AccTransaction transaction = transactions.get(i2 - 1);
            xValue += 1;
            linkedHashMap.put(Integer.valueOf(transaction.getDate()), new Long(transaction.getBalance()));
            // BigInteger parses the balance text exactly for amounts, while the point's y value is
            // its float approximation, so very large balances lose precision only on the chart.
            BigInteger balance = new BigInteger(transaction.getBalance());
            amounts.put(xValue, balance);
            labels.put(xValue, String.valueOf(transaction.getDate()));
            // Each entry carries the bank logo as an icon, but a newly created data set has icon
            // drawing turned off.
            values.add(new Entry(xValue, balance.floatValue(), getResources().getDrawable(R.drawable.bank_logo)));
        }

        // One label per transaction without forcing, and granularity 1 stops the axis from
        // labelling fractional positions between points.
        chart.getXAxis().setLabelCount(transactions.size(), false);

        chart.getXAxis().setGranularity(1f);

        // Left-axis steps may shrink to 0.1 when zoomed in.
        chart.getAxisLeft().setGranularity(0.1f);

        Collections.sort(new ArrayList<>(amounts.values()));

        LineDataSet set1;

        // When the chart already has data, the first set's values are swapped in place and the
        // chart is notified, keeping its styling; otherwise a styled set is created once.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            // create a dataset and give it a type
            set1 = new LineDataSet(values, getString(R.string.invoice_chart));
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1.0f);
            set1.setCircleRadius(3.0f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1.0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9.f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // Filling shades the area under the line; the fill source is chosen below by API
            // level.
            set1.setDrawFilled(true);

            set1.setMode(LineDataSet.Mode.LINEAR);

            // On API 18 and later the fill uses a drawable; older versions fall back to a solid
            // black fill.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_captcha_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Both labels are refreshed from their own bars on any change, whichever bar moved.
        tvX.setText(String.valueOf(xSeekBar.getProgress()));
        tvY.setText(String.valueOf(ySeekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
