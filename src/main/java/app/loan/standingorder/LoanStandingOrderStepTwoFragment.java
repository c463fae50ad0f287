/*
 * Second step of a loan standing order. It shows the loan details returned for the chosen number
 * and hosts a payment-source selector as a child fragment. It also collects the frequency number,
 * confirmation code, title and description, plus a babat choice and text when AppConfig enables
 * them. On confirm, submitRequest validates the source, copies the inputs into the
 * StandingOrderData taken from the arguments, and validates it before
 * BankActions.confirmLoanStandingOrder is called. Two focus flags set in onFocusChange are what
 * handlesTextResult and handlesOtherResult report, and onTextResult and onOtherResult append to
 * whichever field has focus.
 */
package app.loan.standingorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.LoanStandingOrderResponse;
import app.model.ProductBase;
import app.standingorder.StandingOrderData;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferDescriptionAdapter;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.StandingOrderPayFreqType;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.EditTextPin;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import ui.generalnumber.GeneralNumberDialog;
import ui.paymentsource.SourceSelectorFragment;

import java.util.ArrayList;

public class LoanStandingOrderStepTwoFragment extends BaseFragment implements GeneralNumberDialog.OnItemSelectedListener, View.OnFocusChangeListener {

    /**
     * Null when babat is disabled, or when neither SMS mode nor a non-empty description list
     * applies.
     */
    private TransferDescriptionAdapter babatAdapter;
    /**
     * Deserialized from the arguments in populateViews and then mutated there and in fillRequest.
     * This same object is passed to confirmLoanStandingOrder.
     */
    StandingOrderData requestData;
    EditText frequentNumberInput;
    EditTextPin confirmCodeInput;
    EditText titleInput;
    EditText descriptionInput;
    
    private Spinner babatSpinner;
    private EditText babatDescriptionInput;
    
    
    /**
     * Together with textFieldFocused, this records which kind of field last had a focus event.
     * After onFocusChange handles one of the four listened fields, exactly one of the two flags is
     * true.
     */
    private boolean numberFieldFocused = false;

    private boolean textFieldFocused = false;
    
    // yyyyMMdd -> yyyy/MM/dd
    private String formatDate(String notFormattedDate){
    	// The input needs at least eight characters, or substring throws
    	// StringIndexOutOfBoundsException. Anything after the eighth character is dropped, so
    	// abcdefghij gives abcd/ef/gh.
    	String formattedDate=notFormattedDate.substring(0,4)+"/"+notFormattedDate.substring(4,6)+"/"+notFormattedDate.substring(6,8);
    	return formattedDate;
    } 

    public static LoanStandingOrderStepTwoFragment newInstance(StandingOrderData requestData, LoanStandingOrderResponse responseData) {
        LoanStandingOrderStepTwoFragment fragment = new LoanStandingOrderStepTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable("loanStandingOrderRequestData", requestData);
        args.putSerializable("loanStandingOrderResponseData", responseData);
        fragment.setArguments(args);
        return fragment;
    }

    private SourceSelectorFragment getPaymentSourceFragment() {
    	// The tag must match the one used when the selector is added in populateViews.
    	SourceSelectorFragment s=(SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");    	
    	return s;
    }
    
    private void setupBabatSection(View view) {
        // When babat is disabled, the spinner and the babat text field stay null, and
        // populateViews and fillRequest check the same flag before reading them.
        if(AppConfig.isLoanAndRequestBabatEnabled()) {
            babatSpinner= view.findViewById(R.id.babat_list);
            babatDescriptionInput=view.findViewById(R.id.babat_desc);
            setupBabatAdapter(view);
        } else {
            view.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        }
    }

    private void setupBabatAdapter(View view) {
        // In SMS mode the adapter is built without a description list from the repository.
        if(AppState.isSmsMode()) {
            babatAdapter = new TransferDescriptionAdapter(requireActivity());
            babatSpinner.setAdapter(babatAdapter);

        } else if(AppState.getRepository().getDescriptions() != null
                && AppState.getRepository().getDescriptions().size() > 0) {
            // The leading placeholder has an empty code, so leaving it selected yields an empty
            // memo. With no descriptions no adapter is set, the spinner has no selected item, and
            // the memo is empty as well.
            ArrayList<TransferDescriptionResponse> babatList = new ArrayList();
            babatList.add(new TransferDescriptionResponse("", getString(R.string.select_babat)));
            babatList.addAll(AppState.getRepository().getDescriptions());
            babatAdapter = new TransferDescriptionAdapter(requireActivity(), babatList);
            babatSpinner.setAdapter(babatAdapter);
        }
    }

    private void populateViews(View view) {
        setupBabatSection(view);
        // When the default account has a non-empty number, the selector starts with it
        // preselected; otherwise the plain selector is used.
        String accountNumber = AppState.getRepository().getAccountsContainer().getDefaultAccount().getAccountNo();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SourceSelectorFragment paymentsSourceFragment = (accountNumber != null && !accountNumber.isEmpty()) ? SourceSelectorFragment.forPaymentsSourceWithDefault(accountNumber)
                        : SourceSelectorFragment.forPaymentsSource();
        ft.add(R.id.loan_std_payment_source_list_layout, paymentsSourceFragment,"paymentSourceFragmentTag");
        ft.commit();

        requestData = (StandingOrderData)getArguments().getSerializable("loanStandingOrderRequestData");
        TextView loanNumTv = view.findViewById(R.id.loan_details_loan_number_id);
        // The loan number shown here is carried in the request's amount field.
        loanNumTv.setText(requestData.getAmount());
            
        LoanStandingOrderResponse response =
                  (LoanStandingOrderResponse)getArguments().getSerializable("loanStandingOrderResponseData");
        // Count is taken from the response. When babat is enabled, memo and toDate get initial
        // values here, and fillRequest sets them again at submit time from the current inputs.
        requestData.setCount(response.getInstallmentCount());
        if(AppConfig.isLoanAndRequestBabatEnabled()) {
            TransferDescriptionResponse babat = (TransferDescriptionResponse) babatSpinner.getSelectedItem();
            requestData.setMemo(babat != null ? babat.getCode() : "");
            requestData.setToDate(babatDescriptionInput.getText().toString());
        } else {
            view.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        }
        TextView loanAmountTv = view.findViewById(R.id.loan_details_amount_id);
        // The amount is digit-grouped and followed by a space and the rial string.
        loanAmountTv.setText(StringHelper.groupThousands(response.getAmount()).concat(" ").concat(getResources().getString(R.string.rial)));
        TextView loanOwenr = view.findViewById(R.id.loan_details_loan_owner_id);
        loanOwenr.setText(response.getOwnerName());
        TextView standingOrderNumberTv = view.findViewById(R.id.loan_standing_order_period_number_id);
        standingOrderNumberTv.setText(String.valueOf(response.getInstallmentCount()));
        TextView startDateTv = view.findViewById(R.id.loan_standing_order_start_date_id);
        startDateTv.setText(formatDate(response.getStartDate()));
        TextView endDateTv = view.findViewById(R.id.loan_standing_order_end_date_id);
        endDateTv.setText(formatDate(response.getEndDate()));
        TextView paymentFrequentTypeTv = view.findViewById(R.id.loan_standing_order_payment_frequent_id);
        // payFrequency is turned into its string code for the enum lookup, and the enum's name is
        // used as a string resource id.
        paymentFrequentTypeTv.setText(getString(StandingOrderPayFreqType.getStandingOrderPayFreqTypeByCode(String.valueOf(response.getPayFrequency())).getName()));

        frequentNumberInput =  view.findViewById(R.id.loan_standing_frequent_number);   
        confirmCodeInput = view.findViewById(R.id.loan_standing_order_confirm_code);
        titleInput =  view.findViewById(R.id.loan_standing_order_title);
        descriptionInput =  view.findViewById(R.id.loan_standing_order_description);
        
        // All four inputs share this fragment as their focus listener, so onFocusChange can track
        // which kind of field is active.
        frequentNumberInput.setOnFocusChangeListener(this);
        titleInput.setOnFocusChangeListener(this);
        descriptionInput.setOnFocusChangeListener(this);
        confirmCodeInput.setOnFocusChangeListener(this);
        
        Button confirmBtn = view.findViewById(R.id.loan_standing_order_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is confirmed unless submitRequest returns normally, and validation
                // errors show their message resource.
                try {
                    submitRequest();
                    BankActions.confirmLoanStandingOrder(requireActivity(), requestData);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void fillRequest(StandingOrderData requestData) {
        // Uses the source that the child selector reports, which submitRequest has already
        // validated.
        requestData.setSourceAccount(getPaymentSourceFragment().getSelectedSource().getPaymentId());
        // The confirmation code goes to destinationAccount, the parsed frequency to frequency, and
        // the title to fromDate, which the receipt later shows as the loan title.
        requestData.setDestinationAccount(confirmCodeInput.getText().toString());        
        requestData.setFrequency(Integer.parseInt(frequentNumberInput.getText().toString()));
        requestData.setFromDate(titleInput.getText().toString());
        
        // The babat selection and text replace the values set in populateViews. Without babat, the
        // free description is used instead.
        if(AppConfig.isLoanAndRequestBabatEnabled()) {
            TransferDescriptionResponse babat = (TransferDescriptionResponse) babatSpinner.getSelectedItem();
            requestData.setMemo(babat != null ? babat.getCode() : "");
            requestData.setToDate(babatDescriptionInput.getText().toString());
        } else {
           descriptionInput.setVisibility(View.VISIBLE);
            requestData.setDescription(descriptionInput.getText().toString());
        }        
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_loan_standing_order_step_two;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesTextResult() {
        // True only when a numeric field had the last focus event, as set in onFocusChange.
        return numberFieldFocused;
    }

    @Override
    public boolean handlesOtherResult() {
         // Does the same as handlesTextResult, but for the title and description fields.
         return textFieldFocused;
    }

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);
        if(TextUtils.isEmpty(text)) 
            return;
        // Text is appended to whichever numeric field has focus, and it is dropped if neither
        // does.
        if(frequentNumberInput.hasFocus()) {
            frequentNumberInput.setText(frequentNumberInput.getText() + text);
        } else if(confirmCodeInput.hasFocus()) {
            confirmCodeInput.setText(confirmCodeInput.getText() + text);
        }
    }
    
    @Override
    public void onOtherResult(String text) {
        super.onOtherResult(text);
        
        if(TextUtils.isEmpty(text))
            return;
        // The checks run in this order, so the babat text field is reached only when neither the
        // title nor the description has focus.
        if(titleInput.hasFocus()) {
            titleInput.setText(titleInput.getText() + text);
        } else if(descriptionInput.hasFocus()) {
            descriptionInput.setText(descriptionInput.getText() + text);
        } else if(babatDescriptionInput.hasFocus()) {
            babatDescriptionInput.setText(babatDescriptionInput.getText() + text);
        }
    }

    @Override
    public void onItemSelected(ProductBase link) {

         
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so losing focus also sets the flags, using the id of the field
        // that lost it.
        switch(v.getId()) {
            case R.id.loan_standing_frequent_number:
            case R.id.loan_standing_order_confirm_code:
                numberFieldFocused = true;
                textFieldFocused = false;
                break;
            case R.id.loan_standing_order_title:
            case R.id.loan_standing_order_description:
                // There is no break here, so control falls into default, which only breaks.
                textFieldFocused = true;
                numberFieldFocused = false;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The arguments from newInstance must be present, because populateViews reads both
        // serialized objects.
        View View = inflater.inflate(R.layout.fragment_loan_standing_order_step_two, container, false);
        populateViews(View);
        return View;
    }
    
    public void submitRequest() throws ResourceMessageException {
        // The source is validated before fillRequest reads it, and the request is validated only
        // after it has been filled.
        SourceSelectorFragment paymentSourceProductSelectorFragment = getPaymentSourceFragment();
        paymentSourceProductSelectorFragment.validateSource();       
        fillRequest(requestData);
        InputValidator.validateLoanStandingOrder(requestData);
    }

}
