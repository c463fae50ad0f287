/*
 * Collects the first step of a standing order (title, amount, description, destination, source
 * account, and optionally a babat code and a token type) into one StandingOrder. On confirm it
 * validates the destination and opens StandingOrderActivity with the order attached. onFocusChange
 * records whether a numeric field (destination, amount) or a text field (title, description, babat
 * description) last took focus. handlesTextResult and handlesOtherResult report that choice, so
 * onTextResult and onOtherResult append incoming text to the focused field of the matching group.
 * onCreateView supplies the layout settings that the base class builds the screen from.
 */
package standingorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.valvirix.mobilebank.model.enums.PaymentFragmentType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.moneyTransfer.AbstractTransferDestinationFragment;
import com.valvirix.mobilebank.ui.standingorder.StandingOrderActivity;
import com.valvirix.tosenew.R;

import app.config.AppConfig;
import app.messages.AppState;
import app.model.Account;
import app.transfer.ResourceMessageException;
import app.transfer.ui.SimpleSpinnerAdapter;
import app.transfer.ui.TransferDescriptionAdapter;
import app.ui.InputValidator;

import java.util.ArrayList;

public class StandingOrderStepOneFragment extends AbstractTransferDestinationFragment implements View.OnFocusChangeListener {

    private EditText titleInput;
    private EditText paymentAmountInput;
    private EditText descriptionInput;
    private Spinner babatSpinner;
    private EditText babatDescriptionInput;
    private TransferDescriptionAdapter babatAdapter;
    /**
     * This is the one order object that fillStandingOrder writes and the confirm button sends as
     * the "standingOrderObj" extra. It is final, so each confirm overwrites the fields of the same
     * instance.
     */
    private final StandingOrder standingOrder = new StandingOrder();

    /**
     * Both flags start false, so neither result kind is handled until a tracked field gains focus.
     * onFocusChange then keeps at most one of them true.
     */
    private boolean paymentFieldFocused = false;
    private boolean descriptionFieldFocused = false;

    /**
     * Removes grouping commas, so "1,250,000" is stored as "1250000". All other characters pass
     * through unchanged.
     */
    private String removeCommas(String num) {
        return num.replaceAll(",", "");
    }

    /**
     * The arguments bundle is left empty. All screen settings come from onCreateView instead.
     */
    public static StandingOrderStepOneFragment newInstance() {
        StandingOrderStepOneFragment candidate = new StandingOrderStepOneFragment();
        Bundle arguments = new Bundle();
        candidate.setArguments(arguments);
        return candidate;
    }

    /**
     * Turns each code from the repository's getBlockedIds into a TokenType with getTypeByCode,
     * keeping the list order. The cast requires the repository to return an ArrayList, or it
     * throws ClassCastException.
     */
    private ArrayList<TokenType> getTokenTypes() {

        ArrayList<String> tokenTypesFromRepo = (ArrayList<String>) AppState.getRepository().getBlockedIds();
        ArrayList<TokenType> tokenTypes = new ArrayList<>();
        ArrayList<String> tokenTypeCodes = (ArrayList<String>) AppState.getRepository().getBlockedIds();
        for(int i=0;i<tokenTypeCodes.size();i++){
            tokenTypes.add(TokenType.getTypeByCode(tokenTypeCodes.get(i)));
        }
        return tokenTypes;
    }

    /**
     * Called only when token type selection is enabled. It shows the selection layout and fills
     * secondarySpinner with the token types, and fillStandingOrder later reads the choice from
     * that spinner.
     */
    private void initTokenTypeSpinner(View root) {

        root.findViewById(R.id.token_type_selection_layout).setVisibility(View.VISIBLE);
        secondarySpinner = (Spinner) root.findViewById(R.id.token_type_list);
        secondarySpinner = (Spinner) root.findViewById(R.id.token_type_list);
        // fillStandingOrder reads secondarySpinner under the same isTokenTypeSelectionEnabled condition that
        // guards this setup.
        transferController = new SimpleSpinnerAdapter(this.getActivity(), getTokenTypes());
        secondarySpinner.setAdapter(transferController);
        secondarySpinner.setPromptId(R.string.token_type_error_message);
    }

    /**
     * When babat is disabled, babatSpinner and babatDescriptionInput stay null. Code that reads
     * them has to be guarded by isBabatEnabled, as fillStandingOrder is.
     */
    private void initBabatSection(View root) {
        if (AppConfig.isBabatEnabled()) {
            babatSpinner = root.findViewById(R.id.babat_list);
            babatDescriptionInput = root.findViewById(R.id.babat_desc);
            babatDescriptionInput.setOnFocusChangeListener(this);
            initBabatSpinner(root);

        } else {
            root.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        }
    }

    /**
     * In SMS mode the adapter is built without a description list. Otherwise a list is used only
     * when the repository has at least one description, with an entry that has an empty code and
     * the select_babat text placed first. If neither case applies, the spinner gets no adapter.
     */
    private void initBabatSpinner(View root) {
        if(AppState.isSmsMode()) {
            babatAdapter = new TransferDescriptionAdapter(getActivity());
            babatSpinner.setAdapter(babatAdapter);
        } else if (AppState.getRepository().getDescriptions()!= null && AppState.getRepository().getDescriptions().size() > 0){
            ArrayList<TransferDescriptionResponse> babatDescriptionList =
                    new ArrayList<>();
            babatDescriptionList.add(new TransferDescriptionResponse("", getString(R.string.select_babat)));
            babatDescriptionList.addAll(AppState.getRepository().getDescriptions());
            babatAdapter = new TransferDescriptionAdapter(getActivity(), babatDescriptionList);
            babatSpinner.setAdapter(babatAdapter);
        }
    }

    /**
     * Copies every input into standingOrder, resets the retry count to 0 and stores the amount
     * without commas. The source account is taken from getSourceAccount and must be an Account,
     * because it is cast.
     */
    private void fillStandingOrder() {
        this.standingOrder.setRetryCount(0);
        this.standingOrder.setTitle(this.titleInput.getText().toString());
        this.standingOrder.setAmount(removeCommas(this.paymentAmountInput.getText().toString()));
        this.standingOrder.setDescription(this.descriptionInput.getText().toString());
        this.standingOrder.setDestAccountNo(this.destinationField.getText().toString());
        this.standingOrder.setSrcAccountNo(((Account) this.getSourceAccount()).getAccountNo());
        this.standingOrder.setSrcAccountCode(((Account) this.getSourceAccount()).getName());
        // This must come after setDestAccountNo, because the transaction type is derived from the
        // destination number just stored.
        this.standingOrder.setTransactionType(StandingOrderHelper.getTransferStep(this.standingOrder.getDestAccountNo()));
        if(AppConfig.isBabatEnabled()){
            TransferDescriptionResponse selectedBabat = (TransferDescriptionResponse) babatSpinner.getSelectedItem();
            // A null selection, such as a spinner left without an adapter, is stored as an empty
            // code. The placeholder entry also yields "".
            this.standingOrder.setBabat(selectedBabat != null ? selectedBabat.getCode() : "");
            this.standingOrder.setBabatDescription(this.babatDescriptionInput.getText().toString());
        } else {
                descriptionInput.setVisibility(View.VISIBLE);
                this.standingOrder.setDescription(this.descriptionInput.getText().toString());
        }
        if(AppConfig.isTokenTypeSelectionEnabled()) {
            // Stores the code of the TokenType chosen in the spinner that initTokenTypeSpinner
            // filled.
            this.standingOrder.setAouthType(((TokenType) secondarySpinner.getSelectedItem()).getCode());
        }
    }

    /**
     * Looks up the text fields and gives each one this fragment as its focus listener, so
     * onFocusChange can track which group has focus. It then sets up babat, the token type spinner
     * when enabled, and the confirm button.
     */
    @Override
    protected void onDestinationViewCreated(View root, Bundle savedInstanceState) {
        this.titleInput = root.findViewById(R.id.standing_order_title);
        this.paymentAmountInput = root.findViewById(R.id.payment_detail_amount);
        this.descriptionInput = root.findViewById(R.id.standing_order_description);
        this.titleInput.setOnFocusChangeListener(this);
        this.paymentAmountInput.setOnFocusChangeListener(this);
        this.descriptionInput.setOnFocusChangeListener(this);
        initBabatSection(root);

        if (AppConfig.isTokenTypeSelectionEnabled()) {
            initTokenTypeSpinner(root);
        }

        Button confirmButton = root.findViewById(R.id.standing_order_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    StandingOrderStepOneFragment.this.submitStandingOrder();

                    // This is reached only when submitStandingOrder did not throw.
                    // StandingOrderActivity receives "stepOne" as true together with the filled
                    // order.
                    Intent Obj = new Intent(getContext(), StandingOrderActivity.class);
                    Obj.putExtra("stepOne",true);
                    Obj.putExtra("standingOrderObj",
                            standingOrder);

                    StandingOrderStepOneFragment.this.startActivity(Obj);

                } catch (ResourceMessageException error) {
                    error.printStackTrace();
                    // On a validation failure the message resource is shown and the fragment stays
                    // open, with its inputs kept.
                    StandingOrderStepOneFragment.this.showErrorRes(error.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_standing_order_step_one;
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
     * Returns true only while the destination or amount field was the last tracked field to gain
     * focus.
     */
    @Override
    protected boolean handlesTextResult() {
        return this.paymentFieldFocused;
    }

    /**
     * Returns true only while the title, description or babat description field was the last
     * tracked field to gain focus.
     */
    @Override
    protected boolean handlesOtherResult() {
        return this.descriptionFieldFocused;
    }

    /**
     * Empty or null results are ignored. Otherwise the text is appended to whichever of the
     * destination or amount fields has focus, and to neither if neither has focus.
     */
    @Override
    public void onTextResult(String result) {
        super.onTextResult(result);
        if (!TextUtils.isEmpty(result)) {
            if (this.destinationField.hasFocus()) {
                this.destinationField.setText(this.destinationField.getText() + result);
            } else if (this.paymentAmountInput.hasFocus()) {
                this.paymentAmountInput.setText(this.paymentAmountInput.getText() + result);
            }
        }
    }

    /**
     * Appends non-empty results to the focused field, checking title, then description, then babat
     * description in that order.
     */
    @Override
    public void onOtherResult(String result) {
        super.onOtherResult(result);
        if (!TextUtils.isEmpty(result)) {
            if (this.titleInput.hasFocus()) {
                this.titleInput.setText(this.titleInput.getText() + result);
            } else if (this.descriptionInput.hasFocus()) {
                this.descriptionInput.setText(this.descriptionInput.getText() + result);
            } else if (this.babatDescriptionInput.hasFocus()) {
                this.babatDescriptionInput.setText(this.babatDescriptionInput.getText() + result);
            }
        }
    }

    /**
     * Returns the number selected in the payment source fragment, or "" when there is no such
     * fragment.
     */
    public String getTokenText(){
       if (getPaymentSourceFragment()!= null){
           return getPaymentSourceFragment().getSelectedNumber();
       }else{
           return "";
       }
    }

    /**
     * The fields are filled first so the validator sees the current inputs. A
     * ResourceMessageException from the validator reaches the confirm handler, which shows it.
     */
    public void submitStandingOrder() throws ResourceMessageException {
        fillStandingOrder();
        refreshSourceData();
        InputValidator.validateStandingOrderDestination(standingOrder);
    }

    /**
     * The hasFocus value is not checked, so both gaining and losing focus set the flags. Ids
     * outside these cases leave both flags unchanged.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.payment_dest:
            case R.id.payment_detail_amount:
                this.paymentFieldFocused = true;
                this.descriptionFieldFocused = false;
                break;
            case R.id.standing_order_title:
            case R.id.standing_order_description:
            case R.id.babat_desc:
                this.descriptionFieldFocused = true;
                this.paymentFieldFocused = false;
                break;
        }
    }

    /**
     * A saved state is passed to the base class unchanged. On a fresh start a new bundle carries
     * the fragment type, the layout and the name of the default account as the default source.
     * That requires a default account to exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle target;
        if (savedInstanceState != null) {
            target = savedInstanceState;
        } else {
            target = new Bundle();
            target.putSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE", PaymentFragmentType.STANDING_ORDER);
            target.putInt("layoutName", R.layout.fragment_standing_order_step_one);
            target.putString("selectedDefaultTransferSource", AppState.getRepository().getAccountsContainer().getDefaultAccount().getName());
        }

        return super.onCreateView(inflater, container, target);
    }

}
