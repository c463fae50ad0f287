/*
 * Collects a mobile number, an operator and a SIM type, then starts a lookup of internet packages
 * with them. Tapping an operator row stores the choice in selectedOperator and shows only that
 * operator's border image; onResume applies the stored choice again. The pay button calls
 * submitCharge, which checks the operator, builds a SessionRequest from the three inputs and
 * validates the number. Only if none of this throws does it hand the request to
 * BankActions.fetchInternetPackages; otherwise the exception's message resource is shown as an
 * error. Contact picking is left to the host activity, which sends the chosen number and picture
 * back through setRechargeData.
 */
package app.caltenor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.model.Attachment;
import app.model.SessionRequest;

import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.model.enums.SubscriberType;
import com.valvirix.mobilebank.ui.caltenor.CalteNorActivity;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to purchase internet package.
 */
public class InternetChargePurchaseFragment extends BaseFragment {

    private boolean isSubmitting = false;
    /**
     * Starts as an empty request from the constructor and is replaced in submitCharge, so the pay
     * handler always fetches with the request built on that same click.
     */
    private SessionRequest chargeRequest;

    private EditText phoneNumberInput;
    private LinearLayout rtlOperatorLayout;
    /**
     * Stays null until an operator row is tapped, and submitCharge rejects a null value before
     * anything reads its code.
     */
    private OperatorType selectedOperator;
    private ImageView rtlBorderImage;
    private ImageView mtnBorderImage;
    private ImageView mciBorderImage;
    private Spinner simTypeSpinner;
    private ImageView contactImage;

    View rootView;


    public InternetChargePurchaseFragment() {
        chargeRequest = new SessionRequest();
    }

    /**
     * Every operator tap and onResume go through here, so the stored choice and the visible
     * borders change together.
     */
    private void selectOperator(OperatorType operator) {
        selectedOperator = operator;
        updateOperatorBorders();
    }

    /**
     * The arguments bundle is empty, and onCreateView does not read it.
     */
    public static InternetChargePurchaseFragment newInstance() {
        InternetChargePurchaseFragment fragment = new InternetChargePurchaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before any click or text result, because the other methods use the view fields
     * assigned here.
     */
    private void bindViews(View parentView) {
        bindOperatorViews(parentView);
        bindSimSpinner(parentView);
        bindPhoneViews(parentView);
        bindPayButton(parentView);
    }

    private void bindPayButton(View parentView) {
        Button payButton = parentView.findViewById(R.id.charge_purchase_pay_btn);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fetch comes after submitCharge inside the same try, so a missing operator or
                // an invalid number skips the network call and only shows the error.
                try {
                    submitCharge();
                    BankActions.fetchInternetPackages(getActivity(), chargeRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void bindOperatorViews(View parentView) {
        rtlOperatorLayout = parentView.findViewById(R.id.rtl_operator);
        LinearLayout mtnOperatorLayout = parentView.findViewById(R.id.mtn_operator);
        LinearLayout mciOperatorLayout = parentView.findViewById(R.id.mci_operator);

        rtlBorderImage = parentView.findViewById(R.id.rtl_img_border);
        mciBorderImage = parentView.findViewById(R.id.mci_img_border);
        mtnBorderImage = parentView.findViewById(R.id.mtn_img_border);

        rtlOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOperator(OperatorType.RTL);
            }
        });

        mciOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOperator(OperatorType.MCI);
            }
        });

        mtnOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOperator(OperatorType.MTN);
            }
        });
    }

    private void bindPhoneViews(View parentView) {
        phoneNumberInput = parentView.findViewById(R.id.phone_number);
        contactImage = parentView.findViewById(R.id.charge_purchase_mobile_no_img);

        contactImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must be an CalteNorActivity, or this cast throws.
                CalteNorActivity activity = (CalteNorActivity) getActivity();
                activity.pickContact();

            }
        });

    }

    private void bindSimSpinner(View parentView) {
        simTypeSpinner = parentView.findViewById(R.id.sim_card_type_list);
        populateSimTypes();
    }

    /**
     * Builds a new request each time rather than changing the field, so nothing from an earlier
     * click is carried over.
     */
    private SessionRequest buildChargeRequest() {
        SessionRequest chargeRequest = new SessionRequest();
        // The typed number goes into the token, the operator code into the language and the
        // subscriber code into the timeout; the receipt screen reads the SIM type back from
        // getTimeout.
        chargeRequest.setToken(phoneNumberInput.getText().toString());
        chargeRequest.setLanguage(selectedOperator.getCode());
        // The spinner position indexes getSubscriberTypeEnumList, while populateSimTypes fills the
        // spinner from SubscriberType.values(), so both must list the types in the same order. For
        // example, position 1 must be the second entry in each.
        SubscriberType selectedSubscriberType =
                SubscriberType.getSubscriberTypeEnumList().get(simTypeSpinner.getSelectedItemPosition());
        chargeRequest.setTimeout(selectedSubscriberType.getCode());
        return chargeRequest;
    }

    /**
     * A contact without a picture gets the default contact icon, so the image from an earlier
     * contact is not left showing.
     */
    private void showContactImage(Bitmap image) {
        if (image != null) {
            contactImage.setImageBitmap(image);
        } else {
            showDefaultContactIcon();
        }
    }

    private void showDefaultContactIcon() {
        contactImage.setImageResource(R.drawable.contact_icon);
    }

    /**
     * Each spinner entry is the string resource named by the type's getName, in the order of
     * values(). The same layout serves both the closed spinner and its drop-down rows.
     */
    private void populateSimTypes() {
        List<String> simTypes = new ArrayList<String>();
        for (SubscriberType type : SubscriberType.values()) {
            simTypes.add(getString(type.getName()));
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.layout_simple_spinner_dropdown_item, simTypes);
        spinnerAdapter.setDropDownViewResource(R.layout.layout_simple_spinner_dropdown_item);
        simTypeSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Compares operator codes without regard to case. TALIYA hides all three borders because it
     * has no border image here, and an operator matching no branch leaves the borders as they
     * were.
     */
    private void updateOperatorBorders() {
        if (selectedOperator == null) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.MCI.getCode())) {
            mciBorderImage.setVisibility(View.VISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.MTN.getCode())) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.VISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.RTL.getCode())) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.VISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.TALIYA.getCode())) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field outlives the view, but the border images are bound again in onCreateView.
        // Selecting the stored operator again makes the new views show it; with no choice the
        // layout's default state is kept.
        if (selectedOperator != null) {
            selectOperator(selectedOperator);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_Internet_Package_step1;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean handlesTextResult() {
        return true;
    }

    @Override
    public void onTextResult(String value) {
        super.onTextResult(value);
        // Text is appended only while the number field has focus. For example, a field holding
        // "0912" and a value of "3" becomes "09123"; any other focus drops the value here after
        // the base class has handled it.
        if (phoneNumberInput.hasFocus()) {
            phoneNumberInput.setText(phoneNumberInput.getText() + value);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_internet_charge_purchase, container, false);
        bindViews(rootView);

        return rootView;

    }

    /**
     * Can only be called after onCreateView has bound phoneNumberInput and contactImage. The
     * number is taken from getMimeType and replaces whatever was typed.
     */
    public void setRechargeData(Attachment selectedMobileNumber) {
        phoneNumberInput.setText(selectedMobileNumber.getMimeType());
        showContactImage(selectedMobileNumber.getImage());
    }

    public void submitCharge() throws ResourceMessageException {
        // Runs before buildChargeRequest, which calls selectedOperator.getCode() and would
        // otherwise fail with a NullPointerException. An operator whose code is null is rejected
        // here too.
        if (selectedOperator == null || selectedOperator.getCode() == null) {
            throw new ResourceMessageException(R.string.charge_purchase_empty_operator_name_error_message);
        }
        chargeRequest = buildChargeRequest();
        // chargeRequest has already been replaced when this check runs, so a failed check still
        // leaves the new request in the field, though the pay handler then skips the fetch.
        InputValidator.validateMobileNumber(chargeRequest.getToken(), true);
    }
}
