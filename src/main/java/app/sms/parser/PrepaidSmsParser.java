/*
 * Handles an incoming SMS by cutting three values out of its text, each found after a fixed marker
 * and ending at the next newline. It converts their Persian digits to Latin ones and saves them as
 * a bSP-type BillDetails record in the unpaid bill store. Depending on an app flag, it then posts
 * a SuccessEvent on the EventBus or shows a notice dialog. A ResourceMessageException from that
 * work is reported as an ErrorEvent.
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

public class PrepaidSmsParser implements SmsHandler {
    @Override
    public void handle(Context context, String phoneNumber, String text) {
        BillType billType = BillType.bSP;
        // grab parts of message
        String payId = StringHelper.removeColons(text.substring(text.indexOf("\u0634 \u067e") + 3, text.indexOf("\n", text.indexOf("\u0634 \u067e"))));
        String billId = StringHelper.removeColons(text.substring(text.indexOf("\u0634 \u0642") + 3, text.indexOf("\n", text.indexOf("\u0634 \u0642"))));
        String amount = StringHelper.removeColons(text.substring(text.indexOf("\u0645\u0628\u0644\u063a") + 4, text.indexOf("\n", text.indexOf("\u0645\u0628\u0644\u063a"))));

        try {
            BillDetails record = new BillDetails();
            record.setStatus(billType);
            record.setDescription(StringHelper.persianToLatinDigits(payId));
            record.setAmountText(StringHelper.persianToLatinDigits(billId));
            record.setAmount(StringHelper.persianToLatinDigits(amount));

            ServiceLocator.getUnpaidBillStore()
                    .save(record);

            // With the flag on, the save is announced to EventBus subscribers instead of opening a
            // dialog from the given context.
            if (AppState.getFlags().isEnabled()) {
                EventBus.getDefault().post(new SuccessEvent());
            } else {
                DialogUtils.showUnpaidBillNotice(context);
            }
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            // Subscribers receive the exception wrapped in an ErrorEvent, so the failure reaches
            // them and is not only logged.
            EventBus.getDefault().post(new ErrorEvent(e));
        }

    }
}
