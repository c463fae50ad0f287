/*
 * Parses a bill SMS in one of two label styles, dotted or spaced, and extracts the bill id, pay id
 * and amount. The bill is saved with type bMC only when ChecksumValidator accepts the bill id and
 * accepts the pay id against it. A message that fails the check is dropped with no event and no
 * dialog.
 */
package app.sms.parser;

import android.content.Context;

import app.messages.StringHelper;
import app.model.BillDetails;
import app.sms2.SmsHandler;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import de.greenrobot.event.EventBus;
import app.ui.DialogUtils;
import app.messages.AppState;

import com.valvirix.mobilebank.model.enums.BillType;

import app.events.ErrorEvent;
import app.events.SuccessEvent;

public class BillSmsFallbackParser implements SmsHandler {
    @Override
    public void handle(Context context, String phoneNumber, String text) {
        BillType billType = BillType.bMC;
        String billId;
        String payId;
        String amount;

        // The dotted labels are used only when all three occur; a message missing any one of them
        // falls through to the spaced labels, even if the other two are present.
        boolean flag1 = text.contains("\u0645\u0628\u0644\u063a");
        boolean flag2 = text.contains("\u0634.\u0642");
        boolean flag3 = text.contains("\u0634.\u067e");

        if (flag1 && flag2 && flag3) {
            // grab parts of message
            billId = StringHelper.removeColons(text.substring(text.indexOf("\u0634.\u0642") + 3, text.indexOf("\n", text.indexOf("\u0634.\u0642"))));
            payId = "-";
            amount = "-";
            // Any '-' anywhere in the text leaves payId as "-". isValidNumberPair then returns
            // false, either because "-" fails isDigitsOnly or because its length of 1 fails the
            // length check, so such a message is never saved.
            boolean flag = text.contains("-");
            if (!flag) {
                payId = StringHelper.removeColons(text.substring(text.indexOf("\u0634.\u067e") + 3, text.indexOf("\n", text.indexOf("\u0634.\u067e"))));
                amount = StringHelper.removeColons(text.substring(text.indexOf("\u0645\u0628\u0644\u063a") + 4, text.indexOf("\n", text.indexOf("\u0645\u0628\u0644\u063a"))));
            }
        } else {

            // grab parts of message
            billId = StringHelper.removeColons(text.substring(text.indexOf("\u0634 \u0642") + 3, text.indexOf("\n", text.indexOf("\u0634 \u0642"))));
            // No label is checked before the cuts in this branch. A missing label gives indexOf -1
            // and a cut from index 2 or 10 to the first newline, or a
            // StringIndexOutOfBoundsException that escapes handle.
            payId = StringHelper.removeColons(text.substring(text.indexOf("\u0634 \u067e") + 3, text.indexOf("\n", text.indexOf("\u0634 \u067e"))));
            amount = StringHelper.removeColons(text.substring(text.indexOf("\u0642\u0627\u0628\u0644 \u067e\u0631\u062f\u0627\u062e\u062a") + 11, text.indexOf("\n", text.indexOf("\u0642\u0627\u0628\u0644 \u067e\u0631\u062f\u0627\u062e\u062a"))));
        }

        // validate numbers; shared by both formats
        if (ChecksumValidator.isValidNumber(billId) && ChecksumValidator.isValidNumberPair(payId, billId)) {
            try {
                BillDetails record = new BillDetails();
                record.setStatus(billType);
                record.setDescription(StringHelper.persianToLatinDigits(payId));
                record.setAmountText(StringHelper.persianToLatinDigits(billId));
                record.setAmount(StringHelper.persianToLatinDigits(amount));

                ServiceLocator.getUnpaidBillStore()
                        .save(record);

                if (AppState.getFlags().isEnabled()) {
                    EventBus.getDefault().post(new SuccessEvent());
                } else {
                    DialogUtils.showUnpaidBillNotice(context);
                }
            } catch (ResourceMessageException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new ErrorEvent(e));
            }
        }
    }
}
