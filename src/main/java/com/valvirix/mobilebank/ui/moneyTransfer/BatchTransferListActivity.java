/*
 * Manages a batch of account-to-account transfers. Items are added one at a time after a server
 * check, kept in a static list, then sent through a first stage and a final stage whose results
 * replace the list. The list and its string id counter are static, so list fragments and static
 * callers such as isDuplicateTransfer share them, and a TransferItem's title doubles as its id.
 * Bus events drive every step, and a download event saves a PDF receipt and opens it in a viewer.
 */
package com.valvirix.mobilebank.ui.moneyTransfer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import app.model.ItemizedTransfer;
import app.model.TransferItem;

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
import app.transfer.ui.BatchTransferListFragment;

import app.rest.event.AccountEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.TransferEventFactory;

import com.google.gson.Gson;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.response.BatchFundTransferAccountRespParams;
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

public class BatchTransferListActivity extends ToolbarActivity
        implements BatchTransferPresenter, MoneyTransferFragment.TransferListener, AccountTransferLimitOperationListener, CustomizedOperationListener, TransferFragment.TransferStepListener {

    /**
     * Handed to BackNavigator on back; set to true by the final-stage event.
     */
    private boolean hasChanges = false;
    /**
     * Raw list of TransferItem; null until the first add and after each reset.
     */
    public static List pendingTransfers;
    /**
     * Last id handed out as a decimal string; after a reset the next id is "1".
     */
    public static String transferCounter = "0";

    /**
     * Filled by the first-stage event when no error is reported; public so other classes can read
     * them.
     */
    public static String batchNumber;
    public static String batchDate;
    public static String batchTitle;

    /**
     * Set by onEditItem and cleared by the next check event, which then replaces the edited item
     * rather than adding a copy.
     */
    private boolean addingItem = false;

    private Boolean addToPendingList(TransferItem item) {
        // The title field is overwritten with a new id, so any title the item carried is lost.
        // Failures come back as FALSE, not as exceptions.
        try {
            if (pendingTransfers == null) {
                pendingTransfers = new ArrayList();
            }
            item.setTitle(nextTransferCounter());
            pendingTransfers.add(item);
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    private String nextTransferCounter() {
        // Example: a stored "9" becomes "10", which is saved and returned.
        Integer counter = Integer.parseInt(transferCounter);
        counter = counter + 1;
        transferCounter = Integer.toString(counter);
        return transferCounter;
    }

    /* Checks if the provided transferItem exists in the pending transfer list
     * The equality check is done by comparing subtitle and value fields only.
     */

    public static Boolean isDuplicateTransfer(TransferItem transferItem, Boolean ignoreDescription) {
        // No list means no duplicate. The first stored item with an equal subtitle and value
        // decides. When ignoreDescription is false any match counts; when true it counts only if
        // the titles (the ids) differ, so an item matched against its own entry passes.
        if(pendingTransfers == null) {
            return Boolean.FALSE;
        }

        for(Object o : pendingTransfers) {
            if(((TransferItem)o).getSubtitle().equals(transferItem.getSubtitle())
                    && ((TransferItem)o).getValue().equals(transferItem.getValue())) {
                if (!ignoreDescription) {
                    return Boolean.TRUE;
                }
                else {
                   return !((TransferItem)o).getTitle().equals(transferItem.getTitle());
                }
            }
        }

        return Boolean.FALSE;
    }

    private Boolean removeItemById(String id) {
        // Returning right after remove leaves the loop before the iterator moves on, which avoids
        // ConcurrentModificationException. Only the first item with a matching title is removed.
        for (Object o : pendingTransfers) {
            if (((TransferItem) o).getTitle().equals(id)) {
                pendingTransfers.remove(o);
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }


    private void loadItemsFromResponse(List transferResults, String batchId) {
        // Gson writes each raw entry back to JSON and reads it as ItemizedTransfer, converting the
        // untyped results into typed objects.
        List transfers = new ArrayList();
        for (Object transferResult : transferResults) {
            Gson gson = new Gson();
            String json = gson.toJson(transferResult);
            ItemizedTransfer transfer = new Gson().fromJson(json, ItemizedTransfer.class);
            transfers.add(transfer);
        }

        TransferItem transferItem;
        for (Object o : transfers) {
            // Every loaded item is typed ACCOUNT_TO_ACCOUNT and starts with an empty title, which
            // addToPendingList replaces with an id.
            transferItem = new TransferItem("", ((ItemizedTransfer) o).getSrcAccountNo(), ((ItemizedTransfer) o).getDestAccountNo(),
                    ((ItemizedTransfer) o).getAmount(), ((ItemizedTransfer) o).getDestName(), TransferType.ACCOUNT_TO_ACCOUNT,
                    ((ItemizedTransfer) o).getSettlementId());
            // The primary, secondary and tertiary fields carry the server's error code, error
            // message and the batch id.
            transferItem.setPrimary(((ItemizedTransfer) o).getErrorCode());
            transferItem.setSecondary(((ItemizedTransfer) o).getErrorMessage());
            transferItem.setTertiary(batchId);
            addToPendingList(transferItem);
            // The counter also advances inside addToPendingList, so three results get ids "1", "3"
            // and "5" and the counter ends at "6".
            nextTransferCounter();
        }
    }

    @Override
    public void onDeleteItem(String itemId) {
        // The item is removed only after confirmation; the list fragment is then shown again in
        // mode "1".
        DialogUtils.showConfirmDialog(this, this.getString(R.string.remove_batch_transfer_item_title),
                getString(R.string.batch_transfer_remove_dialog_message),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeItemById(itemId);
                        BatchTransferListFragment fr = BatchTransferListFragment.newInstance("1");
                        showFragment(fr, "batchTransferListFragment", true);
                    }
                });
    }

    @Override
    public void onEditItem(String sourceAccountNo, String destinationNo, String name,
                           String familyName, String amount, String amountDefaultValue,
                           String description) {
        // Opens a batch TransferFragment for an account destination with the item's values
        // prefilled. addingItem is set last so the check result that follows replaces this item.
        invalidateOptionsMenu();
        TransferFragment fragment = TransferFragment
                .newBatchFragment(PaymentDestinationType.ACCOUNT, sourceAccountNo, destinationNo,
                        name, familyName, true, false, amount, true);
        fragment.setPreselectedDescription(amountDefaultValue);
        fragment.setDefaultDescription(description);
        showFragment(fragment, "addBatchTransferFragment", true);

        addingItem = true;
    }

    @Override
    public void onBackPressed() {
        BatchTransferListFragment fragment = new BatchTransferListFragment();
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
        // id counter; a screen recreated from saved state keeps them.
        if (savedInstanceState == null) {
            pendingTransfers = null;
            transferCounter = "0";
        }
        // Only a fresh start without the receipt extra adds the list fragment in mode "0";
        // recreation does not add it again.
        if (getIntent().getStringExtra("showBatchTransferReceiptView") == null
                && savedInstanceState == null) {
            BatchTransferListFragment fragment = BatchTransferListFragment.newInstance("0");
            showFragment(fragment,"batchTransferListFragment", true);
        }
    }

    @Override
    public void onEventMainThread(SubscriberExceptionEvent event) {
        super.onEventMainThread(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PassEvent event) {
        dismissDialog();
        // The lookup depends on the list fragment having been shown under this tag.
        BatchTransferListFragment fr = (BatchTransferListFragment) findFragmentByTag("batchTransferListFragment");
        fr.setSmsPin(event.getPass());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountEventFactory.CustomizedAccountTransferLimitEvent event) {
        dismissDialog();
        // Limit screens opened from here use the type "batch".
        showFragment(AccountTransferLimitFragment.newInstance(event.getRequest(), event.getResponse(), "batch"),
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
        showFragment(AccountTransferLimitListFragment.newInstanceWithType((List) event.getResponse(), "batch"),
                "accountTransferLimitFragment", true);
    }

    /**
     * Handles account transfer limits event
     *
     * @param event AccountTransferLimitSmsEvent
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountEventFactory.AccountTransferLimitSmsEvent event) {
        showFragment(AccountTransferLimitListFragment.newInstanceWithType((List) event.getResponse(), "batch"),
                "accountTransferLimitFragment", true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TransferEventFactory.BatchTransferAccountCheckEvent event) {
        dismissDialog();
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name the whole back stack is popped
        // and the edit form closes.
        getSupportFragmentManager().popBackStack(null, 1);
        TransferItem transferItem = event.getResponse();

        // In edit mode, the entry whose title equals the checked item's title is removed first.
        // The item is then appended with a new id.
        if (addingItem) {
            removeItemById(transferItem.getTitle());
        }
        addToPendingList(transferItem);
        BatchTransferListFragment fragment = BatchTransferListFragment.newInstance("1");
        showFragment(fragment, "batchTransferListFragment", true);
        addingItem = false;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TransferEventFactory.BatchFundTransferAccountFirstEvent event) {
        dismissDialog();
        // When hasError is "1", the list is rebuilt from the returned results, shown in mode "1",
        // and the first-level edit message is displayed. Otherwise the batch details are stored
        // and the list is shown in mode "2".
        if(event.getResponse().getHasError().equals("1")) {
            BatchTransferListFragment fragment = BatchTransferListFragment.newInstance("1");

            // Resetting the list and counter first makes the results replace the local items
            // rather than extend them, with ids restarting at "1".
            pendingTransfers = null;
            transferCounter = "0";
            loadItemsFromResponse(event.getResponse().getFtListResponse(), event.getResponse().getBatchId());
            showFragment(fragment, "batchTransferListFragment", true);
            showMessageRes(R.string.batch_transfer_item_first_level_edit);
        }
        else {
            BatchTransferListFragment fragment = BatchTransferListFragment.newInstance("2");

            pendingTransfers = null;
            transferCounter = "0";

            batchNumber = event.getResponse().getBatchId();
            // batchTitle and batchDate are taken from the auth types and source name fields as
            // they are.
            batchTitle = event.getResponse().getAuthTypes();
            batchDate = event.getResponse().getSrcName();

            loadItemsFromResponse(event.getResponse().getFtListResponse(), event.getResponse().getBatchId());
            showFragment(fragment, "batchTransferListFragment", true);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TransferEventFactory.BatchFundTransferAccountFinalEvent event) {
        dismissDialog();
        // The final stage marks the screen as changed and reloads the list from the final results
        // in mode "3".
        setHasChanges(true);
        BatchTransferListFragment fragment = BatchTransferListFragment.newInstance("3");

        pendingTransfers = null;
        transferCounter = "0";
        loadItemsFromResponse(event.getResponse().getFtListResponse(), event.getResponse().getBatchId());
        showFragment(fragment, "batchTransferListFragment", true);
    }

    @Override
    public void onEventMainThread(FinancialServicesEventFactory.HamrahBankSmsPinFillTextEvent event) {
        // findViewById gives null when the PIN field is not in the current view hierarchy, so the
        // text is set only if the field is present.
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

            // A null path from a failed download makes new File throw NullPointerException, which
            // the generic catch turns into the cannot-show-file dialog.
            String fileLocation = downloadFile(responseBody, fileSuffix, subFolder);

            // The authority must match the app's declared FileProvider; a mismatch makes
            // getUriForFile throw IllegalArgumentException, which also ends in the generic dialog.
            Uri apkURI = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.valvirix.tosenew.fileprovider",
                    new File(fileLocation));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkURI, "application/pdf");

            // This flag gives the viewer app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app can handle viewing a PDF.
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
        // Slashes are dropped from the current date for the file name, so a second download on the
        // same day overwrites the same file.
        String fileName = "batch_transfer" + DateFormatter.getCurrentDate().replaceAll("/", "") + ".";

        String destinationDirectoryPath = getApplicationContext().getExternalFilesDir(null) + File.separator + fileName + fileSuffix;

        File destinationFile = new File(destinationDirectoryPath);

        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte data[] = new byte[4096];
                // contentLength can be -1 when the size is unknown; it is only logged.
                long fileSize = body.contentLength();
                long total = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(destinationFile);
                // read returns -1 at end of stream, and each write copies only the count just
                // read, which may be less than 4096.
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    outputStream.write(data, 0, count);
                    Log.d("File Download: ", "" + total + " of " + fileSize);
                }
                outputStream.flush();
            } finally {
                // Both streams are closed even if copying threw, and any IOException leaves the
                // returned path null.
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
