package app.cheque2;

import com.valvirix.tosenew.R;

import ad.b_2;
import ad.d_2;

import event.LoginConfirmEvent;
import event.LogoutEvent;
import event.NoNetworkEvent;
import app.bus.c_2;
import app.messages.AppState;
import app.messages.DeviceInfo;
import app.network.RetrofitProvider;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

/**
 * Keep this comment to what it holds.
 */
public class BaseService {
    private static int requestCounter;
    private long lastActivityTime;

BaseService() {
        if (InputValidator.isVpnConnected()) {
            // the exception is caught right away, so only disableVpn() takes effect
            try {
                InputValidator.disableVpn();
                throw new ResourceMessageException(R.string.disable_vpn);
            } catch (ResourceMessageException e) {
            }
        }

        c_2.c().m(this);
    }

    /**
     * Post-increment on one static counter shared by every service, so successive calls return 0,
     * 1, 2 and so on.
     */
    private static int nextRequestId() {
        return requestCounter++;
    }

    private void refreshSessionIfNeeded(){
        if(AppState.getFlags().isTimeoutEnabled())
            AppState.scheduleSessionTimeout();
    }

    /**
     * An id is returned on every path, even when nothing is sent: VPN connected, SMS mode, or no
     * network. On those paths the callback never runs, and only the no-network path posts
     * NoNetworkEvent.
     */
    int executeRequest(b_2 call, d_2 callback)  {
        int requestId = nextRequestId();
        if (InputValidator.isVpnConnected()) {
            InputValidator.disableVpn();
            return requestId;
        }
        boolean available = DeviceInfo.isNetworkAvailable(RetrofitProvider.getInstance().getContext());
        if (AppState.isSmsMode()) return requestId;
        if (available) {
            // The session timeout is scheduled only right before a call is actually issued.
            refreshSessionIfNeeded();
            call.r(callback);
        } else {
            c_2.c().i(new NoNetworkEvent());
        }
        return requestId;
    }

    public void onEventMainThread(LoginConfirmEvent event) {
        lastActivityTime = 0;
    }

    public void onEventMainThread(LogoutEvent event) {
        lastActivityTime = 0;
    }

}
