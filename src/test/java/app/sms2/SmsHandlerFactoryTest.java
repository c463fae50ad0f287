package app.sms2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.sms.parser.BillSmsAltParser;
import app.sms.parser.BillSmsFallbackParser;
import app.sms.parser.BillSmsParser;
import app.sms.parser.BillSmsReceiptParser;
import app.sms.parser.BillSmsSimpleParser;

/**
 * The rules that pick a bill SMS's parser from the keywords of its body.
 */
public class SmsHandlerFactoryTest {

    private static SmsHandler billHandler(String body) {
        return SmsHandlerFactory.createHandler(SmsType.BILL, body);
    }

    @Test
    public void billSmsGoesToTheParserOfItsFormat() {
        assertTrue(billHandler("قبض آب\nمبلغ: 12000\nش پرداخت: 345\n") instanceof BillSmsSimpleParser);
        assertTrue(billHandler("قبض برق\nشناسه قبض: 111\nشناسه پرداخت: 222\n") instanceof BillSmsParser);
        assertTrue(billHandler("گاز\nش.ق: 111\nش.پ: 222\n") instanceof BillSmsAltParser);
        assertTrue(billHandler("gas\nشناسه قبض: 111\nشناسه پرداخت: 222\n") instanceof BillSmsAltParser);
        assertTrue(billHandler("مخابرات\nشناسه قبض: 111\nشناسه پرداخت: 222\n") instanceof BillSmsReceiptParser);
        assertTrue(billHandler("مخابرات\nش قبض: 111\nش پرداخت: 222\n") instanceof BillSmsReceiptParser);
        assertTrue(billHandler("ش ق: 111\nش پ: 222\n") instanceof BillSmsFallbackParser);
    }

    @Test
    public void unknownBillTextGetsNoParser() {
        assertTrue(billHandler("سلام") instanceof NoOpSmsHandler);
    }
}
