/*
 * Receipt screen whose success title is the SMS status change string. It returns null share text
 * and a null receipt model and turns off the copy-link section; the rest of the receipt behaviour
 * comes from ReceiptFragment.
 */
package app.quavodex;

import android.os.Bundle;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class QuavodexSmsReceiptFragment extends ReceiptFragment
{
    public static QuavodexSmsReceiptFragment newInstance()
    {
        QuavodexSmsReceiptFragment fragment = new QuavodexSmsReceiptFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getSuccessTitleResId()
    {
        return R.string.change_quavodex_sms_status_receipt_successful_title;
    }

    @Override
    protected String getShareText()
    {
        return null;
    }

    @Override
    protected ClassifiedItem getReceiptModel()
    {
        return null;
    }

    @Override
    protected boolean hasCopyLinkSection()
    {
        return false;
    }
}
