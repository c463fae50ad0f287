/*
 * Base class for the REST service classes. It checks each Retrofit call against VPN state, SMS
 * mode and network availability before enqueueing it, hands out a request id, and listens on the
 * default EventBus for login and logout events.
 */
package app.cheque2;

import com.valvirix.tosenew.R;

import retrofit2.Call;
import retrofit2.Callback;

import app.rest.event.RegistrationEventFactory.LoginConfirmEvent;
import event.LogoutEvent;
import app.events.NoNetworkEvent;
import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.messages.DeviceInfo;
import app.network.RetrofitProvider;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

public class BaseService {
    private static int requestCounter;
    private long lastActivityTime;

BaseService() {
        if (InputValidator.isVpnActive()) {
            // the exception is caught right away, so only requestVpnDisable() takes effect
            try {
                InputValidator.requestVpnDisable();
                throw new ResourceMessageException(R.string.disable_vpn);
            } catch (ResourceMessageException e) {
            }
        }

        // Registers with greenrobot EventBus so that the onEventMainThread methods below receive
        // LoginConfirmEvent and LogoutEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Post-increments a static counter, so ids start at 0 and are shared by every subclass
     * instance, e.g. 0, then 1, then 2.
     */
    private static int nextRequestId() {
        return requestCounter++;
    }

    private void refreshSessionIfNeeded(){
        if(AppState.getFlags().isEnabled())
            AppState.scheduleSessionTimeout();
    }

    /**
     * An id is used up even when nothing is sent. With VPN on or in SMS mode the call is dropped,
     * and offline a NoNetworkEvent is posted instead.
     */
    int executeRequest(Call call, Callback callback)  {
        int requestId = nextRequestId();
        if (InputValidator.isVpnActive()) {
            InputValidator.requestVpnDisable();
            return requestId;
        }
        boolean available = DeviceInfo.isNetworkAvailable(RetrofitProvider.getInstance().getContext());
        if (AppState.isSmsMode()) return requestId;
        if (available) {
            refreshSessionIfNeeded();
            call.enqueue(callback);
        } else {
            EventBus.getDefault().post(new NoNetworkEvent());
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
