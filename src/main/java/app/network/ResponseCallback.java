/*
 * Base Retrofit callback that turns server replies and transport failures into EventBus events for
 * subscribers. onResponse splits on HTTP status. For 200 it routes on the body's resultCode and
 * respCode. For other statuses it first calls the onHttpError hook, then maps known statuses to
 * events or parses a JSON error body. onFailure handles an active VPN, timeouts and other
 * throwables. Subclasses must implement onBusinessError, which receives 200 replies whose
 * resultCode is "0".
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events.AuthErrorEvent;
import app.events.BackendErrorEvent;
import app.events.EventMessage;
import app.events.ForgotPasswordEvent;
import app.events.InvalidStateError;
import app.event.LoginFailedEvent;
import app.events.ServerErrorEvent;
import app.events.TimeoutError;
import app.events.UnknownError;

public abstract class ResponseCallback<T> implements Callback<GeneralResponse<T>> {

    /**
     * Set only by the one-argument constructor, and nothing in this class reads it.
     */
    private AbstractRequest request;

    public ResponseCallback() {

    }

    public ResponseCallback(AbstractRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Call<GeneralResponse<T>> call, Response<GeneralResponse<T>> response) {
        // Checks the raw OkHttp status, so any 2xx other than 200 takes the error branch.
        if ((response).raw().code() == 200) {

            // With resultCode "1", the session, state, auth, lock, login and PIN codes each post a
            // dedicated event. Any other respCode goes to showError with the body's errorArray and
            // respMessage. A resultCode other than "1" or "0" posts nothing.
            if (response.body().getResultCode().equals("1")) {
                if (response.body().getRespCode().equalsIgnoreCase("session.invalid")) {
                    EventBus.getDefault().post(new EventMessage("session.invalid"));

                } else if (response.body().getRespCode().equalsIgnoreCase("session.expired")) {
                    EventBus.getDefault().post(new EventMessage("session.expired"));


                } else if (response.body().getRespCode().equalsIgnoreCase("invalid.state")) {
                    EventBus.getDefault().post(new InvalidStateError());


                } else if (response.body().getRespCode().equalsIgnoreCase("auth.error")) {
                    EventBus.getDefault().post(new AuthErrorEvent());

                } else if (response.body().getRespCode().equalsIgnoreCase("password.locked")) {
                    EventBus.getDefault().post(new ForgotPasswordEvent());

                } else if (response.body().getRespCode().equalsIgnoreCase("login.failed")) {
                    EventBus.getDefault().post(new LoginFailedEvent());

                } else if (response.body().getRespCode().equalsIgnoreCase("card.pin2.mismatched")) {
                    EventBus.getDefault().post(new BackendErrorEvent("card.pin2.mismatched"));

                } else {
                    showError(response.body().getRespCode(), response.body().getErrorArray(), response.body().getRespMessage());
                }
            } else if (response.body().getResultCode().equals("0")) {
                onBusinessError(call, response);
            }
        } else {
            // Runs for every non-200 status, before any event for that status is posted.
            onHttpError(call, response);

            // 500, 503 and 504 all post http.error, and 400 posts badRequest. None of these
            // statuses reads the error body.
            if (response.raw().code() == 500) {
                EventBus.getDefault().post(new ServerErrorEvent("http.error"));

            } else if (response.raw().code() == 400) {
                EventBus.getDefault().post(new ServerErrorEvent("badRequest"));
            } else if (response.raw().code() == 503) {
                EventBus.getDefault().post(new ServerErrorEvent("http.error"));
            } else if (response.raw().code() == 504) {
                EventBus.getDefault().post(new ServerErrorEvent("http.error"));
            } else {

                // A one-element array, so the header value can be passed to showError as its
                // parameter list.
                String blockingPage[] = new String[1];
                blockingPage[0] = (response.headers().get("BLOCKING-PAGE"));
                // A 406 with a non-empty BLOCKING-PAGE header is shown as w.code01 with the header
                // text as its only parameter. A 406 without the header falls through to body
                // parsing.
                if (response.raw().code() == 406 && !TextUtils.isEmpty(blockingPage[0])) {
                    String errorCode = "w.code01";
                    showError(errorCode, blockingPage, null);
                } else {

                    try {
                        // The content type string must match exactly. Any other or missing type
                        // posts UnknownError and logs the body.
                        if (response.errorBody().contentType() != null && response.errorBody().contentType().toString().equals("application/json;charset=UTF-8")) {
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            String respCode = "";
                            String errorArray[] = {};
                            String respMessage = "";
                            if (obj.has("respCode")) {
                                respCode = obj.get("respCode").toString();
                            }

                            // errorArray takes precedence over respParams. respParams is used only
                            // when it is a JSON array; otherwise the array stays empty. A JSON
                            // null comes back as JSONObject.NULL, which equals(null) matches.
                            if (obj.has("errorArray")) {
                                JSONArray jsonarray = obj.getJSONArray("errorArray");
                                errorArray = new String[jsonarray.length()];
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    errorArray[i] = jsonarray.get(i).toString();
                                }
                            } else if (obj.has("respParams")) {
                                if (!obj.get("respParams").equals(null) && (obj.get("respParams") instanceof JSONArray)) {
                                    JSONArray jsonarray = new JSONArray(String.valueOf(obj.get("respParams")));
                                    errorArray = new String[jsonarray.length()];
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        errorArray[i] = jsonarray.get(i).toString();
                                    }
                                }
                            }
                            if (obj.has("respMessage")) {
                                respMessage = obj.get("respMessage").toString();
                            }

                            // Unlike the 200 branch, login.failed and card.pin2.mismatched have no
                            // case here. card.pin2.mismatched is still caught inside showError.
                            if (respCode.equalsIgnoreCase("password.locked")) {
                                EventBus.getDefault().post(new ForgotPasswordEvent());

                            } else if (respCode.equalsIgnoreCase("invalid.state")) {
                                EventBus.getDefault().post(new InvalidStateError());


                            } else if (respCode.equalsIgnoreCase("session.invalid")) {
                                EventBus.getDefault().post(new EventMessage("session.invalid"));

                            } else if (respCode.equalsIgnoreCase("session.expired")) {
                                EventBus.getDefault().post(new EventMessage("session.expired"));

                            } else if (respCode.equalsIgnoreCase("auth.error")) {
                                EventBus.getDefault().post(new AuthErrorEvent());

                            } else {
                                showError(respCode, errorArray, respMessage);
                            }
                        } else {
                            EventBus.getDefault().post(new UnknownError());
                            Log.e(getClass().getName(), response.errorBody().string());
                        }
                    } catch (JSONException e) {
                        // Malformed JSON and unreadable bodies both end as UnknownError after the
                        // message is logged.
                        Log.e(getClass().getName(), e.getMessage());
                        EventBus.getDefault().post(new UnknownError());

                    } catch (IOException e) {
                        Log.e(getClass().getName(), e.getMessage());
                        EventBus.getDefault().post(new UnknownError());

                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<GeneralResponse<T>> call, Throwable t) {
        // An active VPN takes precedence over the failure type: disabling is requested and no
        // event is posted. The exception thrown here is caught right away, so it never leaves the
        // method.
        if (InputValidator.isVpnActive()) {
            try {
                InputValidator.requestVpnDisable();
                throw new ResourceMessageException(R.string.disable_vpn);
            } catch (ResourceMessageException e) {
            }
        } else if (t instanceof SocketTimeoutException) {
            EventBus.getDefault().post(new TimeoutError(t));
        } else {
            // String.valueOf lets a null message be logged as "null".
            Log.e(getClass().getName(), String.valueOf(t.getMessage()));
            EventBus.getDefault().post(new UnknownError());

        }
    }

    /**
     * Empty hook that subclasses may override; onResponse calls it for every non-200 response.
     */
    protected void onHttpError(Call<GeneralResponse<T>> call, Response<GeneralResponse<T>> response) {
    }

    private void showError(String code, String[] param, String message) {
        // On every path that reaches here, card.pin2.mismatched posts its own event. A null code
        // goes to ServerErrorEvent.
        if (code != null && code.equalsIgnoreCase("card.pin2.mismatched")) {
            EventBus.getDefault().post(new BackendErrorEvent("card.pin2.mismatched"));
        } else {
            EventBus.getDefault().post(new ServerErrorEvent(code, param, message));
        }
    }
    /**
     * Called for an HTTP 200 response whose result code is "0".
     *
     * @param call
     * @param response
     */
    public abstract void onBusinessError(Call<GeneralResponse<T>> call, Response<GeneralResponse<T>> response);

}
