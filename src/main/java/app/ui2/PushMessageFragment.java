package app.ui2;

import android.os.Bundle;

import com.valvirix.mobilebank.ui.widget.DashboardPager;

/** A page of the dashboard, made with the message handed to the dashboard. */
public abstract class PushMessageFragment extends BaseFragment {

    public static Bundle createArguments(DashboardPager.PushMessage pushMessage) {
        Bundle args = new Bundle();
        args.putSerializable("pushMessage", pushMessage);
        return args;
    }
}
