package app.ui2;

import android.os.Bundle;

import com.valvirix.mobilebank.ui.widget.DashboardPager;

import de.greenrobot.event.EventBus;

/**
 * A page of the dashboard, made with the message handed to the dashboard. A page takes the bank's
 * events from when it is made until it is destroyed.
 */
public abstract class PushMessageFragment extends BaseFragment {

    public static Bundle createArguments(DashboardPager.PushMessage pushMessage) {
        Bundle args = new Bundle();
        args.putSerializable("pushMessage", pushMessage);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the pager takes back from its cache after onDestroy was unregistered there.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
