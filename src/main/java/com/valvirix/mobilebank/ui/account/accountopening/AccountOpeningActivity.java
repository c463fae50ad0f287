package com.valvirix.mobilebank.ui.account.accountopening;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.response.AccountOpeningResponse;
import com.valvirix.tosenew.R;

import app.jalali.DateFormatter;

import app.bank.dispatch.BankActions;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.events.PassEvent;
import app.rest.event.AccountEventFactory;

import app.model.CustomerQueryRequest;

import okhttp3.ResponseBody;

import accountopening.AccountOpeningReceiptFragment;

import app.messages.AppState;

import app.ui.DialogUtils;

/**
 * Hosts the account opening flow: step one, then step two, then the receipt. Each screen is shown
 * when the matching event arrives on the main thread, and every event handler first dismisses the
 * progress dialog.
 */
public class AccountOpeningActivity extends ToolbarActivity {
    private AccountOpeningResponse accountOpeningResponse;

    /**
     * Set only in showStepTwoFragment, so captcha bytes always go to the step two fragment that
     * was shown last.
     */
    private ByteArrayCallback callback2;

    /**
     * Receives byte data delivered to the step two fragment.
     */
    public interface ByteArrayCallback {
        void accept(byte[] bytes);
    }

    /**
     * Shows the receipt fragment for the given response.
     *
     * @param accountOpeningResponse passed to AccountOpeningReceiptFragment
     * @see AccountOpeningReceiptFragment
     */
    private void showReceiptFragment(AccountOpeningResponse accountOpeningResponse) {
        AccountOpeningReceiptFragment accountOpeningReceiptFragment = AccountOpeningReceiptFragment.newInstance(accountOpeningResponse);
        showFragment(accountOpeningReceiptFragment, "accountOpeningReceiptFragment", true);
    }

    /**
     * Shows the first step of the account opening form.
     *
     * @see AccountOpeningStepOneFragment
     */
    private void showStepOneFragment() {
        AccountOpeningStepOneFragment accountOpeningStepOneFragment = AccountOpeningStepOneFragment.newInstance();
        showFragment(accountOpeningStepOneFragment, "accountOpeningStepOneFragment", true);
    }

    /**
     * Replaces the current fragment with the second step and keeps it as the byte data receiver.
     *
     * @param accountOpeningResponse passed to AccountOpeningStepTwoFragment
     */
    private void showStepTwoFragment(AccountOpeningResponse accountOpeningResponse) {
        AccountOpeningStepTwoFragment stepTwoFragment = AccountOpeningStepTwoFragment.newInstance(accountOpeningResponse);
        replaceFragment(stepTwoFragment, "accountOpeningStepTwoFragment");
        // Kept so that AccountOpeningGetCaptchaEvent can hand its bytes to this fragment.
        callback2 = stepTwoFragment;
    }

    /**
     * Saves the contract file from the response body into the app's external files directory.
     *
     * @param body               : response body holding the contract file
     * @param MIMEtypes          : file extension, for example pdf
     * @param openingAccTypeCode : not used
     * @return : path of the saved file, or null if saving failed
     */
    private String downloadContractFile(ResponseBody body, String MIMEtypes, String openingAccTypeCode) {
        String filePath = null;
        String fileFormat = MIMEtypes;
        String fileName = "accContractHamrahbank";

        // Slashes are removed from the date so that it cannot add directory levels to the path.
        // Downloads made on the same date get the same name, and FileOutputStream overwrites an
        // existing file.
        filePath = getApplicationContext().getExternalFilesDir(null) + File.separator + fileName + DateFormatter.getCurrentDate().replaceAll("/", "")
                + "." + fileFormat;

        try {
            File futureStudioIconFile = new File(filePath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks, so the whole body is never held in memory at once.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    // read returns -1 only at end of stream; a read of zero bytes just loops
                    // again.
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("File Download: ", fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // The finally block still closes both streams after this return. A failing close
                // is caught by the outer handler, which then returns null instead of the path.
                return filePath;
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Requests the account opening config if it is not loaded yet, otherwise shows the first step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a config that is already in the repository. Otherwise step one waits for
        // AccountOpeningConfigDataEvent.
        if (AppState.getRepository().getConfig() != null) {
            showStepOneFragment();
        } else {
            BankActions.requestAccountOpeningConfig(this);
        }
    }


    /**
     * The first PassEvent shows step two. Once step two is on screen, later PassEvents only pass
     * their confirm code into it.
     */
    public void onEventMainThread(PassEvent passEvent) {
        dismissDialog();
        AccountOpeningStepTwoFragment accountOpeningStepTwoFragment = (AccountOpeningStepTwoFragment) findFragmentByTag("accountOpeningStepTwoFragment");
        if (accountOpeningStepTwoFragment == null) {
            showStepTwoFragment(accountOpeningResponse);
        } else {
            accountOpeningStepTwoFragment.setConfirmCode(passEvent.getPass());
        }
    }


    //stores the received config and shows the first step
    public void onEventMainThread(AccountEventFactory.AccountOpeningConfigDataEvent accountOpeningConfigDataEvent) {
        dismissDialog();
        // Stored before step one is shown, because step one reads the config from the repository
        // while building its views.
        AppState.getRepository().setConfig(accountOpeningConfigDataEvent.getResponse());
        showStepOneFragment();
    }

    //saves the downloaded contract and opens it in a pdf viewer
    public void onEventMainThread(AccountEventFactory.AccountOpeningContractDownloadEvent downloadEvent) {
        dismissDialog();
        String downloadContract = downloadContractFile(downloadEvent.getResponse().getBody()
                , "pdf", null);
        if (downloadContract == null) {
            DialogUtils.showErrorDialog(this, getString(R.string.cannot_show_pdf));
            return;
        }

        // The authority must match a FileProvider declared in the manifest. The content URI lets
        // the viewer read the file without file access to this app's directory.
        Uri path = FileProvider.getUriForFile(getApplicationContext(), "com.valvirix.tosenew.fileprovider", new File(downloadContract));

        Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
        openPdfIntent.setDataAndType(path, "application/pdf");
        openPdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Without this grant the viewer cannot open the content URI.
        openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(openPdfIntent);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showErrorDialog(this, getString(R.string.cannot_show_pdf));
        }
    }

    //passes the received bytes to the step two fragment
    public void onEventMainThread(AccountEventFactory.AccountOpeningGetCaptchaEvent accountOpeningGetCaptchaEvent) {
        dismissDialog();
        ByteArrayCallback callback = callback2 != null ? callback2
                : (AccountOpeningStepTwoFragment) findFragmentByTag("accountOpeningStepTwoFragment");
        if (callback != null) {
            callback.accept(accountOpeningGetCaptchaEvent.getResponse());
        }
    }

    /**
     * A request with a customer id is step two's request for a new SMS code (the id holds the
     * typed captcha), and it keeps the current screen: step two is told the code was sent, or a
     * toast is shown if step two is absent. The address step posts no request, so its result moves
     * on to step two with the new response.
     */
    public void onEventMainThread(AccountEventFactory.AccountOpeningStepOneEvent stepOneEvent) {
        dismissDialog();
        CustomerQueryRequest customerQueryRequest = stepOneEvent.getRequest();
        accountOpeningResponse = stepOneEvent.getResponse();
        if (customerQueryRequest != null && customerQueryRequest.getCustomerId() != null && !customerQueryRequest.getCustomerId().isEmpty()) {
            AccountOpeningStepTwoFragment stepTwoFragment = (AccountOpeningStepTwoFragment) findFragmentByTag("accountOpeningStepTwoFragment");
            if (stepTwoFragment == null) {
                DialogUtils.showLongToast(getString(R.string.sms_confirm_code));
            } else {
                stepTwoFragment.showSmsCodeSent();
            }
        } else {
            showStepTwoFragment(accountOpeningResponse);
        }
    }

    public void onEventMainThread(AccountEventFactory.AccountOpeningStepTwoEvent stepTwoEvent) {
        dismissDialog();
        showReceiptFragment(stepTwoEvent.getResponse());
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }
}
