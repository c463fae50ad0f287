/*
 * Collects the schedule for a standing order that arrives in the arguments: frequency, interval,
 * start date, and an end given either as a date or as a count. StandingOrderViewFragment is added
 * as a child to show the order above these fields. On confirm, collectStandingOrder writes the
 * inputs into the order and validateStandingOrderSchedule checks them. The order is then handed to
 * BankActions. toggleRepetitionFields switches between the end-date section and the count section.
 */
package standingorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.valvirix.mobilebank.model.enums.StandingOrderPayFreqType;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import standingorderview.StandingOrderViewFragment;

import java.util.List;

public class StandingOrderStepTwoFragment extends BaseFragment {

  private PersianDatePicker fromDatePicker;
  private PersianDatePicker toDatePicker;
  private EditText intervalInput;
  private EditText countInput;
  private Spinner frequencySpinner;
  private EnumSpinnerAdapter frequencyAdapter;
  /**
   * setupViews replaces this instance with the order read from the arguments. If that argument is
   * missing, the field becomes null.
   */
  private StandingOrder standingOrder = new StandingOrder();
  /**
   * Stores the order under "standingOrderObj", the key that restoreStandingOrder reads back.
   */
  public static StandingOrderStepTwoFragment newInstance(StandingOrder index1) {
    StandingOrderStepTwoFragment index = new StandingOrderStepTwoFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable("standingOrderObj", index1);
    index.setArguments(arguments);
    return index;
  }

  /**
   * The order is restored first, because the confirm handler and collectStandingOrder write into
   * it. The count field starts hidden until toggleRepetitionFields shows it.
   */
  private void setupViews(View root, Bundle arguments) {
    restoreStandingOrder(root, arguments);
    setupFrequencySpinner(root);
    this.intervalInput = root.findViewById(R.id.standing_order_interval);
    this.fromDatePicker = root.findViewById(R.id.standing_order_from_date);
    this.toDatePicker = root.findViewById(R.id.standing_order_to_date);
    this.countInput = root.findViewById(R.id.standing_order_count_number);
    countInput.setVisibility(View.GONE);

    Button confirmButton = root.findViewById(R.id.standing_order_confirm_btn);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {

          // An order that already carries a start date marks the activity intent with "stepOne"
          // true and "stepTwo" false before submitting.
          if(standingOrder.getFromDate() != null && !standingOrder.getFromDate().isEmpty()){
            StandingOrderStepTwoFragment.this.getActivity().getIntent().putExtra("stepOne", true);
            StandingOrderStepTwoFragment.this.getActivity().getIntent().putExtra("stepTwo", false);
          }
          // If validation throws, the catch below runs and no BankActions call is made.
          submitStepTwo();

          // With tokens enabled the order goes through cancelStandingOrder, otherwise through
          // confirmStandingOrder, which sends the first step while "stepOne" is set.
          if(AppConfig.isTokenTypeSelectionEnabled()){
            BankActions.cancelStandingOrder(StandingOrderStepTwoFragment.this.getActivity(), standingOrder);
          }else{
            BankActions.confirmStandingOrder(StandingOrderStepTwoFragment.this.getActivity(), standingOrder);
          }



        } catch (ResourceMessageException error) {
          error.printStackTrace();
          StandingOrderStepTwoFragment.this.showErrorRes(error.getMessageResId());
        }
      }
    });
  }

  /**
   * Lists every StandingOrderPayFreqType. Selecting one changes the interval hint according to the
   * item's text; for example, "WEEKLY" shows the weekly-interval hint. Any other text leaves the
   * hint as it is.
   */
  private void setupFrequencySpinner(View root) {
    List<StandingOrderPayFreqType> payFreqTypeList = StandingOrderPayFreqType.getList();
    frequencySpinner = root.findViewById(R.id.standing_order_payment_frequent_type);
    frequencyAdapter = new EnumSpinnerAdapter(this.getActivity(), payFreqTypeList);
    frequencySpinner.setAdapter(frequencyAdapter);
    frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        String selected = adapterView.getItemAtPosition(i).toString();
        switch (selected) {
          case "WEEKLY":
            intervalInput.setHint(R.string.standing_order_weekly_interval);
            break;
          case "DAILY":
            intervalInput.setHint(R.string.standing_order_daily_interval);
            break;
          case "MONTHLY":
            intervalInput.setHint(R.string.standing_order_monthly_interval);
            break;
          default:
            break;
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  /**
   * The arguments must not be null. This holds when the fragment was created through newInstance.
   */
  private void restoreStandingOrder(View root, Bundle arguments) {
    this.standingOrder = (StandingOrder) arguments.getSerializable("standingOrderObj");
  }

  /**
   * applyFrequency stores the code of the chosen frequency as an int, and unknown spinner text
   * leaves the stored frequency unchanged. The interval is parsed only when the field is
   * non-empty, so "2" becomes 2. Non-numeric text throws NumberFormatException, which the confirm
   * handler does not catch.
   */
  private StandingOrder collectStandingOrder() {
    StandingOrderHelper.applyFrequency(frequencySpinner, standingOrder);

    //Interval.
    if(!intervalInput.getText().toString().equals(""))
      this.standingOrder.setInterval(Integer.parseInt(intervalInput.getText().toString()));
    this.standingOrder.setFromDate(fromDatePicker.getPureDisplayPersianDate());

    //Checked, selected from types, Date or Count.
    if(((RadioButton)getView().findViewById(R.id.standing_order_date_radio)).isChecked()){
      // With the date radio checked, the count is set to 0 and the end date is taken from the
      // picker. With the count radio checked, the end date is cleared and the count is parsed only
      // when the field is non-empty. If neither radio is checked, both values stay as they were.
      this.standingOrder.setCount(0);
      this.standingOrder.setToDate(toDatePicker.getPureDisplayPersianDate());
    }
    if(((RadioButton)getView().findViewById(R.id.standing_order_count_radio)).isChecked()) {
      this.standingOrder.setToDate("");
      if(!countInput.getText().toString().equals(""))
        this.standingOrder.setCount(Integer.parseInt(countInput.getText().toString()));
    }
    return this.standingOrder;
  }

  @Override
  public int getTitleResId() {
    return R.string.navigation_title_standing_order_step_two;
  }

  @Override
  public boolean hasCustomTitle() {
    return true;
  }

  @Override
  protected boolean usesPinLock() {
    return true;
  }

  /**
   * Always true, so text results are always routed here. onTextResult appends them to the interval
   * or count field, whichever has focus.
   */
  @Override
  protected boolean handlesTextResult() {
    return true;
  }

  @Override
  public void onTextResult(String result) {
    super.onTextResult(result);
    if (!TextUtils.isEmpty(result)) {
      if (this.intervalInput.hasFocus()) {
        this.intervalInput.setText(this.intervalInput.getText() + result);
      } else if (this.countInput.hasFocus()) {
        this.countInput.setText(this.countInput.getText() + result);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_standing_order_step_two, container, false);
    Bundle arguments = this.getArguments();
    // The child summary fragment is placed into this root view.
    LinearLayout detailView = root.findViewById(R.id.standing_order_detail_root);
    detailView.setLayoutParams(
            new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            );

    // The detail view's layout params are first replaced with FrameLayout wrap-content params. The
    // summary child is then added into that root unless it is already present.
    if (this.getChildFragmentManager().findFragmentByTag("fragmentStandingOrderView") == null) {
      this.getChildFragmentManager().beginTransaction()
              .add(R.id.standing_order_detail_root, StandingOrderViewFragment.newInstance(), "fragmentStandingOrderView")
              .commit();
    }

    setupViews(root, arguments);
    return root;
  }

  /**
   * "D" shows the end-date section and hides the count field, and "C" does the reverse. Any other
   * value changes nothing. The views are looked up through the activity.
   */
  public void toggleRepetitionFields(String btnSelected){
    if(btnSelected.equals("D")){
      this.getActivity().findViewById(R.id.standing_order_count_number).setVisibility(View.GONE);
      this.getActivity().findViewById(R.id.standing_order_date).setVisibility(View.VISIBLE);
    }
    if(btnSelected.equals("C")){
      this.getActivity().findViewById(R.id.standing_order_date).setVisibility(View.GONE);
      this.getActivity().findViewById(R.id.standing_order_count_number).setVisibility(View.VISIBLE);
    }
  }

  /**
   * The schedule is validated against the values just collected, and a failure is thrown to the
   * caller.
   */
  public void submitStepTwo() throws ResourceMessageException{
    collectStandingOrder();
    InputValidator.validateStandingOrderSchedule(standingOrder);
  }

}
