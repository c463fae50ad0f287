/*
 * Manages a batch of IBAN transfers that the user builds on screen, that the server checks item by
 * item, and that is then submitted in a first and a final stage. Pending items live in a static
 * list with a string id counter, so list fragments and static callers such as isDuplicateTransfer
 * see the same data. Bus events drive the flow: a check event adds or replaces one item, the two
 * stage events rebuild the whole list from the server's results and show the list fragment in
 * another mode, and a download event saves and opens a PDF.
 */
package com.valvirix.mobilebank.ui.moneyTransfer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import app.model.BatchIbanTransferItem;
import app.model.IbanTransferDetails;

import de.greenrobot.event.SubscriberExceptionEvent;

import app.messages.BackNavigator;

import app.jalali.DateFormatter;

import app.ui.DialogUtils;

import app.ui2.ToolbarActivity;

import app.batchtransfer.BatchTransferPresenter;

import app.transferlimit.AccountTransferLimitOperationListener;

import app.prirolix.CustomizedOperationListener;

import app.transfer.ui.AccountTransferLimitFragment;
import app.transfer.ui.AccountTransferLimitListFragment;
import app.transfer.ui.BatchIbanTransferListFragment;

import app.rest.event.AccountEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.TransferEventFactory;

import com.google.gson.Gson;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.rest.model.response.BatchFundTransferIbanRespParams;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.tosenew.R;

import app.events.PassEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class BatchIbanTransferListActivity extends ToolbarActivity
        implements BatchTransferPresenter, TransferFragment.TransferStepListener, AccountTransferLimitOperationListener, CustomizedOperationListener {

    /**
     * Passed to BackNavigator on back; the final-stage event sets it to true.
     */
    private boolean hasChanges = false;
    /**
     * Raw list of BatchIbanTransferItem shared through static access. It is null until
     * addToPendingList creates it and again after each reset.
     */
    public static List pendingTransfers;
    /**
     * Last id handed out, kept as a decimal string; starting from "0", the first id given is "1".
     */
    public static String transferCounter = "0";

    /**
     * Set by the first-stage event when the server reports no error; public so other classes can
     * read them.
     */
    public static String batchNumber;
    public static String batchDate;
    public static String batchTitle;

    /**
     * True while an edit form opened by onEditItem awaits its check result, so that result
     * replaces the earlier entry instead of adding a second one.
     */
    private boolean addingItem = false;

    private Boolean addToPendingList(BatchIbanTransferItem item) {
        // Each added item is stamped with a fresh id, overwriting any id it carried. Any exception
        // becomes a FALSE result instead of propagating.
        try {
            if (pendingTransfers == null) {
                pendingTransfers = new ArrayList();
            }
            item.setId(nextTransferCounter());
            pendingTransfers.add(item);
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    private String nextTransferCounter() {
        // Example: a stored "4" becomes "5", which is both saved and returned.
        Integer counter = Integer.parseInt(transferCounter);
        counter = counter + 1;
        transferCounter = Integer.toString(counter);
        return transferCounter;
    }

    /* Checks if the provided transferItem exists in the pending transfer list
     * The equality check is done by comparing iban and amount fields only.
     */

    public static Boolean isDuplicateTransfer(BatchIbanTransferItem item, Boolean ignoreDescription) {
        // With no list nothing can match. Otherwise the first stored item with an equal amount and
        // an equal destination decides; the given destination loses its first two characters when
        // it contains "ir" in any case, so "IR12..." compares as "12...". With ignoreDescription
        // false any match counts, and with it true only a match with a different id counts, so an
        // item compared with its own entry passes.
        if(pendingTransfers == null) {
            return Boolean.FALSE;
        }

        for(Object o : pendingTransfers) {
            if(((BatchIbanTransferItem)o).getAmount().equals(item.getAmount())
                    && ((BatchIbanTransferItem)o).getDestination().equals(item.getDestination().toLowerCase().contains("ir") ? item.getDestination().substring(2) : item.getDestination())) {
                if (!ignoreDescription) {
                    return Boolean.TRUE;
                }
                else {
                   return !((BatchIbanTransferItem)o).getId().equals(item.getId());
                }
            }
        }

        return Boolean.FALSE;
    }

    private Boolean removeItemById(String id) {
        // Returning straight after remove leaves the loop before the iterator advances, so no
        // ConcurrentModificationException arises. Only the first item with that id is removed, and
        // FALSE means none matched.
        for (Object o : pendingTransfers) {
            if (((BatchIbanTransferItem) o).getId().equals(id)) {
                pendingTransfers.remove(o);
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private void loadItemsFromResponse(List transferResults, String batchId) {
        // Each untyped entry is written back to JSON and parsed as IbanTransferDetails, turning
        // the raw response list into typed objects.
        List transfers = new ArrayList();
        for (Object transferResult : transferResults) {
            Gson gson = new Gson();
            String json = gson.toJson(transferResult);
            IbanTransferDetails transfer = new Gson().fromJson(json, IbanTransferDetails.class);
            transfers.add(transfer);
        }

        BatchIbanTransferItem transferItem;
        for (Object o : transfers) {
            // Items start with an empty id that addToPendingList replaces, and each item carries
            // the batch id from the response.
            transferItem = new BatchIbanTransferItem("", ((IbanTransferDetails) o).getSrcAccountNo(), ((IbanTransferDetails) o).getDestIBAN(), ((IbanTransferDetails) o).getAmount(),
                    ((IbanTransferDetails) o).getFirstName(), ((IbanTransferDetails) o).getLastName(), ((IbanTransferDetails) o).getBabatDescription(), ((IbanTransferDetails) o).getBabat(),
                    ((IbanTransferDetails) o).getPaymentId(), ((IbanTransferDetails) o).getStatus(), ((IbanTransferDetails) o).getStatusDescription(), ((IbanTransferDetails) o).getTrackingCode(),
                    ((IbanTransferDetails) o).getTransactionDate(), ((IbanTransferDetails) o).getErrorCode(), ((IbanTransferDetails) o).getErrorMessage(), batchId);
            addToPendingList(transferItem);
            // addToPendingList already advanced the counter, so this second call makes ids step by
            // two: three results after a reset get "1", "3" and "5" and leave the counter at "6".
            nextTransferCounter();
        }
    }

    @Override
    public void onDeleteItem(String itemId) {
        // The item is removed only after the user confirms; the list fragment is then shown again
        // in mode "1".
        DialogUtils.showConfirmDialog(this, this.getString(R.string.remove_batch_iban_transfer_item_title),
                getString(R.string.batch_transfer_remove_dialog_message),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeItemById(itemId);
                        BatchIbanTransferListFragment fr = BatchIbanTransferListFragment.newInstance("1");
                        showFragment(fr, "BatchIbanTransferListFragment", true);
                    }
                });
    }

    @Override
    public void onEditItem(String sourceAccountNo, String destinationNo, String
            name, String familyName, String amount, String amountDefaultValue, String description) {
        // Opens a batch TransferFragment for an IBAN destination, prefilled with the item's
        // values. The flag set afterwards makes the next check event replace the edited item.
        invalidateOptionsMenu();
        TransferFragment fragment = TransferFragment
                .newBatchFragment(PaymentDestinationType.IBAN, sourceAccountNo, destinationNo,
                        name, familyName, false, true, amount, true);
        fragment.setPreselectedDescription(amountDefaultValue);
        fragment.setDefaultDescription(description);
        showFragment(fragment, "addBatchIbanTransferFragment", true);

        addingItem = true;
    }

    @Override
    public void onBackPressed() {
        BatchIbanTransferListFragment fragment = new BatchIbanTransferListFragment();
        fragment.resetMode();
        BackNavigator.backNavigateVoid(this, hasChanges);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics outlive earlier instances, so each fresh start begins with an empty list and
        // id counter; a recreated screen keeps them.
        if (savedInstanceState == null) {
            pendingTransfers = null;
            transferCounter = "0";
        }
        // The initial list fragment in mode "0" is added only on a fresh start without the receipt
        // extra; a recreated activity does not add it again.
        if (getIntent().getStringExtra("showBatchTransferReceiptView") == null
                && savedInstanceState == null) {
            BatchIbanTransferListFragment fragment = BatchIbanTransferListFragment.newInstance("0");
            showFragment(fragment, "BatchIbanTransferListFragment", true);
        }
    }

    @Override
    public void onEventMainThread(SubscriberExceptionEvent event) {
        super.onEventMainThread(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PassEvent event) {
        dismissDialog();
        // The lookup finds the list fragment only if it was shown under this exact tag.
        BatchIbanTransferListFragment fr = (BatchIbanTransferListFragment) findFragmentByTag("BatchIbanTransferListFragment");
        fr.setSmsPin(event.getPass());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountEventFactory.CustomizedAccountTransferLimitEvent event) {
        dismissDialog();
        // Both limit screens are opened with the type "iban".
        showFragment(AccountTransferLimitFragment.newInstance(event.getRequest(), event.getResponse(), "iban"),
                "customizedAccountTransferLimitFragment", true);
    }

    /**
     * Handles account transfer limits event
     *
     * @param event AccountTransferLimitEvent
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountEventFactory.AccountTransferLimitEvent event) {
        dismissDialog();
        showFragment(AccountTransferLimitListFragment.newInstanceWithType((List) event.getResponse(), "iban"),
                "accountTransferLimitFragment", true);
    }

    /**
     * Handles account transfer limits event
     *
     * @param event AccountTransferLimitSmsEvent
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountEventFactory.AccountTransferLimitSmsEvent event) {
        showFragment(AccountTransferLimitListFragment.newInstanceWithType((List) event.getResponse(), "iban"),
                "accountTransferLimitFragment", true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TransferEventFactory.BatchIbanTransferAccountCheckEvent event) {
        dismissDialog();
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With a null name, it clears the
        // whole back stack and closes the edit form before the list is shown again.
        getSupportFragmentManager().popBackStack(null, 1);
        BatchIbanTransferItem transferItem = event.getResponse();


        // In edit mode, the entry with the checked item's id is removed first. addToPendingList
        // then gives the item a new id, so it reappears at the end of the list.
        if (addingItem) {
            removeItemById(transferItem.getId());
        }
        addToPendingList(transferItem);
        BatchIbanTransferListFragment fragment = BatchIbanTransferListFragment.newInstance("1");
        showFragment(fragment, "BatchIbanTransferListFragment", true);
        addingItem = false;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TransferEventFactory.BatchIbanFundTransferAccountFirstEvent event) {
        dismissDialog();
        // When hasError is "1", the list is rebuilt from the returned results, shown in mode "1",
        // and the first-level edit message appears. Any other value stores the batch details and
        // shows mode "2".
        if(event.getResponse().getHasError().equals("1")) {
            BatchIbanTransferListFragment fragment = BatchIbanTransferListFragment.newInstance("1");

            // Clearing the list and counter first makes the server's results replace the local
            // items rather than be appended, with ids starting again from "1".
            pendingTransfers = null;
            transferCounter = "0";
            loadItemsFromResponse(event.getResponse().getPayaListResponse(), event.getResponse().getBatchId());
            showFragment(fragment, "BatchIbanTransferListFragment", true);
            showMessageRes(R.string.batch_transfer_item_first_level_edit);
        }
        else {
            BatchIbanTransferListFragment fragment = BatchIbanTransferListFragment.newInstance("2");

            pendingTransfers = null;
            transferCounter = "0";

            batchNumber = event.getResponse().getBatchId();
            // batchTitle and batchDate take the response's auth types and payer name as they
            // stand.
            batchTitle = event.getResponse().getAuthTypes();
            batchDate = event.getResponse().getPayerName();

            loadItemsFromResponse(event.getResponse().getPayaListResponse(), event.getResponse().getBatchId());
            showFragment(fragment, "BatchIbanTransferListFragment", true);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TransferEventFactory.BatchIbanFundTransferAccountFinalEvent event) {
        dismissDialog();
        // The final stage marks the screen as changed for back navigation and rebuilds the list
        // from the final results in mode "3".
        setHasChanges(true);
        BatchIbanTransferListFragment fragment = BatchIbanTransferListFragment.newInstance("3");

        pendingTransfers = null;
        transferCounter = "0";
        loadItemsFromResponse(event.getResponse().getPayaListResponse(), event.getResponse().getBatchId());
        showFragment(fragment, "BatchIbanTransferListFragment", true);
    }

    @Override
    public void onEventMainThread(FinancialServicesEventFactory.HamrahBankSmsPinFillTextEvent event) {
        // findViewById returns null when the PIN field is not in the current view hierarchy, so
        // the text is set only when the field is found.
        EditText smsPin = this.findViewById(R.id.batch_transfer_sms_pin);
        if (smsPin != null) {
            smsPin.setText(event.getResponse());
        }
    }

    /**
     * Opens the downloaded PDF file.
     *
     * @param event Download result event.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountEventFactory.TransferDownloadEvent event) {
        String errorMessage;
        dismissDialog();
        ResponseBody responseBody = event.getResponse().getBody();

        try {
            String fileSuffix = "pdf";
            String subFolder = null;

            // If downloadFile fails it returns null. new File(null) then throws
            // NullPointerException, and the generic catch shows the cannot-show-file dialog.
            String fileLocation = downloadFile(responseBody, fileSuffix, subFolder);

            Uri apkURI = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.valvirix.tosenew.fileprovider",
                    new File(fileLocation));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkURI, "application/pdf");

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            errorMessage = getString(R.string.cannot_show_pdf);
            DialogUtils.showErrorDialog(this, errorMessage);
        } catch (Exception e) {
            errorMessage = getString(R.string.cannot_show_file, e.getCause());
            DialogUtils.showErrorDialog(this, errorMessage);
        }

    }

    private String downloadFile(ResponseBody body, String fileSuffix, String subFolder) {

        int count;
        String localFilePath = null;
        // Slashes are removed from the current date so it can sit in a file name. A second
        // download on the same day writes to the same name and overwrites the earlier file.
        String fileName = "batch_iban" + DateFormatter.getCurrentDate().replaceAll("/", "") + ".";

        String destinationDirectoryPath = getApplicationContext().getExternalFilesDir(null) + File.separator + fileName + fileSuffix;

        File destinationFile = new File(destinationDirectoryPath);

        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte data[] = new byte[4096];
                long fileSize = body.contentLength();
                long total = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(destinationFile);
                // read returns -1 at end of stream. Each pass writes exactly the bytes just read,
                // which may be fewer than the 4096-byte buffer.
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    outputStream.write(data, 0, count);
                    Log.d("File Download: ", "" + total + " of " + fileSize);
                }
                outputStream.flush();
            } finally {
                // Both streams are closed whether or not copying failed. An IOException from
                // copying or closing skips the path assignment, so null is returned.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            localFilePath = destinationDirectoryPath;
        } catch (IOException e) {
            // the file could not be written, so no path is returned
        }
        return localFilePath;
    }

    public void setHasChanges(boolean status) {
        hasChanges = status;
    }
}
