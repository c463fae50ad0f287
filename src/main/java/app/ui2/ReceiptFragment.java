/*
 * Builds a transaction receipt screen from one general layout whose optional sections are
 * ViewStubs switched on by overridable hooks, then fills it from the model that getReceiptModel
 * returns. onCreateView inflates the chosen stubs first and then calls populateReceipt, which
 * looks up views inside them, so both must agree on which sections exist. The options menu shares
 * a PNG screenshot of the window through a ShareActionProvider, or sends getShareText as an SMS.
 * Receipts for which isPolReceipt is true get a status-dependent header from getStatusCode, and an
 * inquiry button while the status is waiting or undefined.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;

import app.messages.AppState;
import app.messages.ShareUtils;
import app.messages.StringHelper;
import app.model.AccountInfo;
import app.model.ClassifiedItem;
import app.ui.DialogUtils;
import app.ui.frequent.FrequentlyUsedAddFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.PolStatus;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import androidx.core.view.MenuItemCompat;

import java.io.File;
import java.io.FileOutputStream;

public abstract class ReceiptFragment extends BaseFragment implements ShareActionProvider.OnShareTargetSelectedListener {
    private View receiptView;
    private Button doneButton;
    private File screenshotFile;
    /**
     * Label attached to the clip data when the trace number is copied.
     */
    private static final CharSequence clipLabel = "copyTrace";
    private MenuItem shareMenuItem;
    private MenuItem smsMenuItem;

    private void copyTraceToClipboard(final TextView traceNoTextView, View v) {
        ClipboardManager clipboardManager = (ClipboardManager) requireActivity().
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the trace view's displayed text as plain text. The confirmation toast
        // follows the copy.
        ClipData clipData = ClipData.newPlainText(clipLabel, traceNoTextView.getText().toString());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        DialogUtils.showLongToast(getString(R.string.traceno_copy_successful_message));
    }

    /**
     * Needs shareMenuItem and smsMenuItem from onCreateOptionsMenu and doneButton from
     * onCreateView. The done button, both menu items and the up arrow are hidden so they are left
     * out of the capture, and are shown again after the file is written.
     */
    private File captureScreenshot() {
        File file = null;
        try {
            doneButton.setVisibility(View.GONE);
            shareMenuItem.setVisible(false);
            smsMenuItem.setVisible(false);
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // create bitmap screen capture
            View v1 = requireActivity().getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The drawing cache is copied into a new Bitmap before the cache is switched off, so
            // the image survives the cache being released.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imagesFolder = new File(requireActivity().getCacheDir(), "images");
            imagesFolder.mkdirs();
            // Every capture writes to the same path, images/image.png under the cache directory,
            // replacing the previous screenshot. The quality value 100 has no effect because PNG
            // is lossless.
            FileOutputStream outputStream = new FileOutputStream(imagesFolder + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            String imagePath = requireActivity().getCacheDir() + "/images/image.png";
            doneButton.setVisibility(View.VISIBLE);
            shareMenuItem.setVisible(true);
            smsMenuItem.setVisible(true);
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            file = new File(imagePath);
        } catch (Throwable e) {
            e.printStackTrace();
            showErrorRes(R.string.receipt_screen_shot_error_message);
        }
        return file;
    }

    private void populateReceipt() {
        AppState.getRepository();

        // May be null. In that case the trace and date block below is skipped, while the header
        // and pol parts are still bound.
        ClassifiedItem receipt = getReceiptModel();

        if (hasReceiptHeader()) {
            TextView title = receiptView.findViewById(R.id.
                    title);
            title.setText(getSuccessTitleResId());
        }

        // Pol status codes are compared case-insensitively by their code strings. Rejected turns
        // the title red and shows a close icon on a red circle plus the rejection reason row.
        // Accepted shows the karmozd rows. Waiting or undefined shows a warning icon on a yellow
        // circle. Any other status keeps the layout defaults.
        if (isPolReceipt()) {
            TextView title = receiptView.findViewById(R.id.title);
            title.setText(getSuccessTitleResId());
            if (getStatusCode().getCode().equalsIgnoreCase(PolStatus.RJCT.getCode())) {
                title.setTextColor(getContext().getResources().getColor(R.color.isc_theme_red));
                ImageView polImage = receiptView.findViewById(R.id.image_pol);
                polImage.setImageResource(R.drawable.ic_close_drawer);
                receiptView.findViewById(R.id.pol_icon_back).setBackgroundResource(R.drawable.round_button_red);
                receiptView.findViewById(R.id.rejection_reason_row).setVisibility(View.VISIBLE);
            } else if (getStatusCode().getCode().equalsIgnoreCase(PolStatus.ACCP.getCode())) {
                receiptView.findViewById(R.id.karmozd_pol).setVisibility(View.VISIBLE);
                receiptView.findViewById(R.id.karmozd_value).setVisibility(View.VISIBLE);
            } else if (getStatusCode().getCode().equalsIgnoreCase(PolStatus.WAIT_POL.getCode()) ||
                    getStatusCode().getCode().equalsIgnoreCase(PolStatus.UNDEF.getCode())){
                ImageView polImage = receiptView.findViewById(R.id.image_pol);
                polImage.setImageResource(R.drawable.ic_warning);
                receiptView.findViewById(R.id.pol_icon_back).setBackgroundResource(R.drawable.round_button_yellow);
            }
            // Runs after the status styling, so subclasses can bind pol fields onto the header
            // just prepared.
            bindPolDetails();
        }
        // onBindExtra runs before the trace block and onPostBind after it, which gives subclasses
        // two binding points.
        onBindExtra();

        // The trace views exist only when hasTraceSection made onCreateView inflate their stub, so
        // the same hook guards this block.
        if (receipt != null && hasTraceSection()) {
            TextView traceNoTextView = receiptView.findViewById(
                    R.id.receipt_trace_no);
            TextView traceNoLabel = receiptView.findViewById(
                    R.id.receipt_trace_no_label);
            String input = receipt.getComment();
            // A null or empty comment hides both the trace number and its label.
            if (TextUtils.isEmpty(input)) {
                traceNoTextView.setVisibility(View.GONE);
                traceNoLabel.setVisibility(View.GONE);
            } else {
                traceNoTextView.setText(input);
            }

            ImageView traceNoImageView = receiptView.findViewById(R.id.trace_img);

            // The copy row appears only for enabled receipts. Tapping the trace image copies the
            // trace number currently shown.
            if (receipt.isEnabled()) {
                receiptView.findViewById(R.id.copylayout).setVisibility(View.VISIBLE);
                traceNoImageView.setOnClickListener(v1 -> copyTraceToClipboard(traceNoTextView, v1));
            }
            // Pol receipts hide the copy row even if the block above showed it. They offer the
            // inquiry button only while the status is waiting or undefined, and the button
            // delegates to onInquireClicked.
            if (isPolReceipt()) {
                receiptView.findViewById(R.id.copylayout).setVisibility(View.GONE);
                if (PolStatus.WAIT_POL.getCode().equalsIgnoreCase(getStatusCode().getCode()) ||
                        PolStatus.UNDEF.getCode().equalsIgnoreCase(getStatusCode().getCode())) {
                    receiptView.findViewById(R.id.inquirelayout).setVisibility(View.VISIBLE);
                    SecureButton inquireButton = receiptView.findViewById(R.id.btninquire);
                    inquireButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onInquireClicked();

                        }
                    });
                }
            }
            TextView receiptDateLabel = receiptView.findViewById(R.id.receipt_date_label);
            TextView dateTextView = receiptView.findViewById(R.id.receipt_date);
            receiptDateLabel.setText(this.getDateLabelResId());
            // The date text is formatted by StringHelper from the receipt's reference and
            // description fields.
            String date = StringHelper.formatDateAndTime(
                    receipt.getReference(), receipt.getDescription());
            dateTextView.setText(date);
        }

        onPostBind();

        // Same view as doneButton. The click goes through onDoneClicked, whose default acts like
        // the back button.
        Button btnDone = receiptView.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });
    }

    protected void onInquireClicked() {
        // To be overriden in descendants.
    }

    protected void onDoneClicked() {
        requireActivity().onBackPressed();
    }

    protected abstract ClassifiedItem getReceiptModel();

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_receipt;
    }

    protected abstract String getShareText();

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    protected int getDateLabelResId() {
        return R.string.receipt_date;
    }

    protected boolean hasReceiptHeader() {
        return true;
    }

    protected void addFrequentlyUsed(String holderName, String accountNumber,
            FrequentlyUsedType freqItemType) {
        // The account number is stored in the branch field of the new AccountInfo. Showing the add
        // screen requires the host activity to be a ToolbarActivity.
        AccountInfo freqAccountItem = new AccountInfo();
        freqAccountItem.setHolderName(holderName);
        freqAccountItem.setBranch(accountNumber);
        freqAccountItem.setAccountType(freqItemType);
        FrequentlyUsedAddFragment f = FrequentlyUsedAddFragment.newInstanceWithItem(freqAccountItem);
        ((ToolbarActivity) requireActivity()).showFragment(f, "addFrequentlyUsedFragment", true);
    }

    protected int getTopSectionLayoutResId() {
        // -1 means no top section, so onCreateView leaves the stub uninflated.
        return -1;
    }

    protected int getMiddleSectionLayoutResId() {
        // -1 means no middle section, so onCreateView leaves the stub uninflated.
        return -1;
    }

    protected boolean hasBatchIdSection() {
        return false;
    }

    protected boolean hasTraceSection() {
        return true;
    }

    protected boolean hasCopyLinkSection() {
        return false;
    }

    protected void onPostBind() {

    }

    protected void onBindExtra() {
    }

    protected boolean bindPolDetails() {
        return false;
    }

    public boolean shouldShowBankLogo() {
        return false;
    }

    public void showCardLogo(ClassifiedItem receipt, ImageView bankLogo) {
        try {
            String label = receipt.getLabel();
            // The logo resource name is bin_ followed by the first six characters of the label
            // with dashes removed; for example, 1234-5678-… gives bin_123456. Any exception, such
            // as a null label or fewer than six characters after stripping, falls back to the gray
            // card icon.
            String cn6 = label.replaceAll("-", "").substring(0, 6);
            Drawable d = DialogUtils.getDrawableByName("bin_" + cn6);
            bankLogo.setImageDrawable(d);
        } catch (Exception e) {
            bankLogo.setImageResource(R.drawable.icon_card_gray);
        }
    }

    @Override
    public View getView() {
        // Returns the view kept from onCreateView.
        return receiptView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.receipt, menu);
        shareMenuItem = menu.findItem(R.id.share_action_provider);
        smsMenuItem = menu.findItem(R.id.share_via_sms);
        // The screenshot is taken while the menu is being created. The share provider is then
        // given an intent for it, with this fragment as the target-selected listener.
        screenshotFile = captureScreenshot();
        // A failed capture gives no file, so there is nothing to share.
        if (screenshotFile == null) {
            return;
        }
        Intent shareIntent = ShareUtils.createShareIntent(requireActivity(), screenshotFile);
        ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(
                shareMenuItem);
        shareActionProvider.setShareIntent(shareIntent);
        shareActionProvider.setOnShareTargetSelectedListener(this);
        screenshotFile.deleteOnExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The SMS item opens a messaging app through an sms: URI with getShareText as sms_body.
        // Every other item goes to the base handling.
        if (item.getItemId() == R.id.share_via_sms) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("sms:"));
            smsIntent.putExtra("sms_body", getShareText());
            startActivity(smsIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider shareActionProvider, Intent intent) {
        // Each time a share target is chosen, a fresh screenshot is taken and set as the
        // provider's next intent, so later shares reflect the current screen.
        Intent shareIntent = ShareUtils.createShareIntent(requireActivity(), captureScreenshot());
        shareActionProvider.setShareIntent(shareIntent);
        shareActionProvider.setOnShareTargetSelectedListener(this);
        return true;
    }

    protected int getSuccessTitleResId() {
        return R.string.receipt_successful_title;
    }

    protected boolean isPolReceipt() {
        return false;
    }

    protected PolStatus getStatusCode() {
        // Default status is accepted. It is read only by code guarded by isPolReceipt.
        return PolStatus.ACCP;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        receiptView = inflater.inflate(R.layout.fragment_general_receipt, container, false);
        doneButton = receiptView.findViewById(R.id.btnDone);
        ImageView bankLogo = receiptView.findViewById(R.id.general_receipt_bank_logo);
        if (shouldShowBankLogo()) {
            bankLogo.setVisibility(View.VISIBLE);
        }
        // The header and pol header stubs are checked independently, so a subclass can have both
        // inflated.
        if (hasReceiptHeader()) {
            ViewStub headerStub = receiptView.findViewById(R.id.receipt_header_stub);
            headerStub.inflate();
        }
        if (isPolReceipt()) {
            ViewStub headerStub = receiptView.findViewById(R.id.pol_receipt_header_stub);
            headerStub.inflate();
        }

        // Stubs are inflated before populateReceipt because it looks up views inside them; a stub
        // left uninflated contributes no views.
        int topSectionLayoutResId = getTopSectionLayoutResId();
        ViewStub topSectionStub = receiptView.findViewById(R.id.receipt_top_section_stub);
        if (topSectionLayoutResId != -1) {
            topSectionStub.setLayoutResource(topSectionLayoutResId);
            topSectionStub.inflate();
        }

        int middleSectionLayoutResId = getMiddleSectionLayoutResId();
        ViewStub middleSectionStub = receiptView.findViewById(R.id.receipt_middle_section_stub);
        if (middleSectionLayoutResId != -1) {
            middleSectionStub.setLayoutResource(middleSectionLayoutResId);
            middleSectionStub.inflate();
        }

        if (hasBatchIdSection()) {
            ViewStub batchIdSectionStub =
                    receiptView.findViewById(R.id.receipt_batch_id_section_stub);
            batchIdSectionStub.inflate();
        }

        if (hasTraceSection()) {
            ViewStub traceNoSectionStub =
                    receiptView.findViewById(R.id.receipt_trace_section_stub);
            traceNoSectionStub.inflate();
        }

        if (hasCopyLinkSection()) {
            ViewStub copyLinkSectionStub =
                    receiptView.findViewById(R.id.receipt_copy_link_section_stub);
            copyLinkSectionStub.inflate();
        }

        populateReceipt();

        // The menu is registered after population, so the screenshot taken when the menu is
        // created shows a filled receipt.
        setHasOptionsMenu(true);

        return receiptView;
    }
}
