/*
 * Issues account-related REST calls and reports every outcome as an event on the default EventBus,
 * so callers learn results by subscribing rather than from return values. Each public request
 * method builds an AccountApi call from RetrofitProvider and hands it, with a dedicated callback,
 * to the inherited executeRequest. ResponseCallback subclasses receive the parsed GeneralResponse
 * in onBusinessError, convert respParams where needed and post a keyed event built by
 * AppState.getConfig().createEvent. The three download callbacks implement Retrofit's Callback
 * directly and map HTTP status codes and JSON error bodies to error events themselves. Balance,
 * statement and invoice replies set the "update_constants" preference to true, and the manual
 * summary refresh sets it to false.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;
import android.util.Log;

import app.api.transfer.AccountApi;
import app.config.AppConfig;
import app.events.AuthErrorEvent;
import app.events.EventMessage;
import app.events.ForgotPasswordEvent;
import app.events.InvalidStateError;
import app.events.ServerErrorEvent;
import app.events.SessionErrorEvent;
import app.events.TimeoutError;
import app.events.UnexpectedErrorEvent;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.AccountDetails2;
import app.model.Address;
import app.model.CustomerQueryRequest;
import app.model.ExtendedAddress;
import app.model.ServerRequest;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.requests.AccountBatchRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountPinRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountStatementRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DownloadReportFileRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DownloadTransferPDFRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ExtraAccInvoiceRequestParams;
import com.valvirix.mobilebank.rest.model.response.AccOpeningConfig;
import com.valvirix.mobilebank.rest.model.response.AccountIbanRespParams;
import com.valvirix.mobilebank.rest.model.response.DorbeLorRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountLimitResponse;
import com.valvirix.mobilebank.rest.model.response.AccountOpeningResponse;
import com.valvirix.mobilebank.rest.model.response.AccountPinRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountStatementRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountSummaryRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountTransferLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.ExtraAccInvoiceRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.TotalAccountBalanceRespParams;
import com.valvirix.tosenew.R;

import de.greenrobot.event.EventBus;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every request method returns nothing. Results are sent with post, not postSticky, so only
 * subscribers registered when the reply arrives receive them.
 */
public class AccountService extends BaseService {
    /**
     * Shared instance, set on the first getInstance call and kept in this static field from then
     * on.
     */
    private static AccountService instance;

    /**
     * Builds the instance lazily on first use and returns that same object on every later call.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountService();
        }

        return instance;
    }

    /**
     * Shared by both summary callbacks. It maps each AccountSummaryRespParams to an account via
     * toAccount and posts the list as "accountsSummary", with null as the second createEvent
     * argument, so no request is attached.
     */
    private void publishAccountsSummary(Response<GeneralResponse<List<AccountSummaryRespParams>>> response) {
        List list = new ArrayList<>();
        // A null or empty respParams skips the loop, so an empty list is still posted instead of
        // nothing. For example, a reply with zero accounts yields an event carrying an empty list.
        if ((response.body().getRespParams() != null) && (response.body().getRespParams().size() > 0)) {
            for (AccountSummaryRespParams item : response.body().getRespParams()) {
                list.add(item.toAccount());
            }
        }
        EventBus.getDefault().post(AppState.getConfig().createEvent("accountsSummary", null, list));
    }

    /**
     * Handles the raw bytes of an account-opening contract. It receives Retrofit's Response
     * directly, so all status and error-body mapping for this download happens inside this class.
     */
    class OpeningContractDownloadCallback implements Callback<ResponseBody> {

        /**
         * A successful reply is wrapped in a ServerRequest and posted as
         * "accountOpeningContractDownload". Any other status goes through the error mapping below.
         */
        @Override
        public void onResponse(Call<ResponseBody> call,
                Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                // Only the wrapped response body is passed on; the second createEvent argument is
                // null, so no request travels with this event.
                ServerRequest inquiryRequest = new ServerRequest(response.body());
                EventBus.getDefault().post(AppState.getConfig().createEvent("accountOpeningContractDownload", null, inquiryRequest));
            } else {
                // Branches that do not return assign both locals, and the single post after the
                // if-chain sends whatever they chose.
                EventBus eventBus;
                EventMessage event;
                // Status 503, 504 and 500 each become ServerErrorEvent("http.error"), and the
                // error body is never read for them.
                if (response.code() == 503) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 504) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 500) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 400) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("badRequest");
                } else if (response.code() == 503) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 504) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else {
                    // The header value is kept in a one-element array so it can be passed where
                    // ServerErrorEvent takes its error list. A missing header leaves that element
                    // null.
                    String[] blockingPage = new String[1];
                    blockingPage[0] = response.headers().get("BLOCKING-PAGE");
                    int statusCode = response.code();
                    // Stays empty unless the JSON body carries respMessage.
                    String message = "";
                    // a 406 carrying a BLOCKING-PAGE header is reported with that page
                    if (statusCode == 406 && !TextUtils.isEmpty(blockingPage[0])) {
                        eventBus = EventBus.getDefault();
                        event = new ServerErrorEvent("w.code01", blockingPage, "");
                    } else {
                        // JSON parsing and reading the error body can both throw. Either failure
                        // falls to the catch blocks, which log it and post UnexpectedErrorEvent.
                        try {
                            // The content type must equal this exact string. Plain
                            // "application/json", or any other spacing or letter case, skips
                            // parsing and is reported as UnexpectedErrorEvent.
                            if (response.errorBody().contentType() != null && response.errorBody().contentType().toString().equals("application/json;charset=UTF-8")) {
                                // The error body stream is consumed by this read, so nothing later
                                // on the JSON path reads it again.
                                JSONObject json = new JSONObject(response.errorBody().string());
                                // Defaults to an empty array when the body holds neither list, so
                                // the fallback event gets an empty error list rather than null.
                                String[] errors = new String[0];
                                String respCode;
                                // A missing respCode becomes "". That matches none of the named
                                // codes and ends in a ServerErrorEvent whose code is "".
                                if (json.has("respCode")) {
                                    respCode = json.get("respCode").toString();
                                } else {
                                    respCode = "";
                                }
                                // errorArray takes precedence: when both it and respParams are
                                // present, only errorArray is copied. Example:
                                // {"errorArray":["e1","e2"]} gives errors of length 2, each
                                // element taken via toString.
                                if (json.has("errorArray")) {
                                    JSONArray errorArray = json.getJSONArray("errorArray");
                                    errors = new String[errorArray.length()];
                                    for (int i = 0; i < errorArray.length(); i++) {
                                        errors[i] = errorArray.get(i).toString();
                                    }
                                } else if (json.has("respParams") && !json.get("respParams").equals(null)
                                        && json.get("respParams") instanceof JSONArray) {
                                    // Reached only when respParams holds a JSON array. A JSON null
                                    // is excluded because JSONObject.NULL equals null, and an
                                    // object or string value leaves errors empty. The array is
                                    // rebuilt from its string form before copying.
                                    JSONArray array = new JSONArray(String.valueOf(json.get("respParams")));
                                    errors = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        errors[i] = array.get(i).toString();
                                    }
                                }
                                // Read independently of the error list, so a body can supply a
                                // message with no errors or errors with no message.
                                if (json.has("respMessage")) {
                                    message = json.get("respMessage").toString();
                                }
                                EventBus errorBus;
                                EventMessage errorEvent;
                                // Codes are compared case-insensitively, so "Password.Locked" also
                                // yields ForgotPasswordEvent. The three fixed events built here
                                // carry none of the parsed errors or message.
                                if (respCode.equalsIgnoreCase("password.locked")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new ForgotPasswordEvent();
                                } else if (respCode.equalsIgnoreCase("invalid.state")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new InvalidStateError();
                                } else if (respCode.equalsIgnoreCase("session.invalid")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new SessionErrorEvent("session.invalid");
                                } else {
                                    // session.expired and every unrecognised code post and return
                                    // directly. Only auth.error falls through to the shared
                                    // errorBus post below.
                                    if (respCode.equalsIgnoreCase("session.expired")) {
                                        EventBus.getDefault().post(new SessionErrorEvent("session.expired"));
                                        return;
                                    }
                                    if (!respCode.equalsIgnoreCase("auth.error")) {
                                        // Example: a body {"respCode":"x","respMessage":"m"} with
                                        // no lists posts ServerErrorEvent("x", [], "m").
                                        EventBus.getDefault().post(new ServerErrorEvent(respCode, errors, message));
                                        return;
                                    }
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new AuthErrorEvent();
                                }
                                errorBus.post(errorEvent);
                                return;
                            }
                            // Non-JSON error bodies end here. The event is posted first, and the
                            // body is read afterwards only for the log.
                            EventBus.getDefault().post(new UnexpectedErrorEvent());
                            Log.e(getClass().getName(), response.errorBody().string());
                            return;
                        } catch (JSONException exception) {
                            Log.e(getClass().getName(), exception.getMessage());
                            eventBus = EventBus.getDefault();
                            event = new UnexpectedErrorEvent();
                        } catch (IOException exception) {
                            Log.e(getClass().getName(), exception.getMessage());
                            eventBus = EventBus.getDefault();
                            event = new UnexpectedErrorEvent();
                        }
                    }
                }
                // Single exit for the status-only branches, the 406 blocking page and both catch
                // paths.
                eventBus.post(event);
            }
        }

        /**
         * With a VPN connected, only requestVpnDisable runs and nothing is published on the bus
         * from this callback. Otherwise a SocketTimeoutException becomes a TimeoutError carrying
         * the throwable, and anything else is logged and reported as UnexpectedErrorEvent.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (!InputValidator.isVpnActive()) {
                if (t instanceof SocketTimeoutException) {
                    EventBus.getDefault().post(new TimeoutError(t));
                } else {
                    // String.valueOf turns a null throwable message into the text "null", so the
                    // log call always gets a string.
                    Log.e(getClass().getName(), String.valueOf(t.getMessage()));
                    EventBus.getDefault().post(new UnexpectedErrorEvent());
                }
            } else {
                try {
                    // The exception thrown next is caught on the spot, so onFailure returns
                    // normally on the VPN path.
                    InputValidator.requestVpnDisable();
                    throw new ResourceMessageException(R.string.disable_vpn);
                } catch (ResourceMessageException ignored) {
                }
            }
        }
    }

    /**
     * Downloads a transfer receipt and keeps the request so the receipt type can be attached to
     * the result. Its error handling matches OpeningContractDownloadCallback branch for branch.
     */
    class TransferPdfDownloadCallback implements Callback<ResponseBody> {

        /**
         * Consulted only on the success path, after the call completes, to supply the receipt
         * type.
         */
        private final DownloadTransferPDFRequestParams transferParams;

        public TransferPdfDownloadCallback(DownloadTransferPDFRequestParams params) {
            this.transferParams = params;
        }

        @Override
        public void onResponse(Call<ResponseBody> call,
                Response<ResponseBody> response) {
            // Success posts "transferDownload" with null as the request argument. The type travels
            // inside the ServerRequest instead.
            if (response.isSuccessful()) {
                ServerRequest inquiryRequest = new ServerRequest(response.body());
                // The receipt type is stored in the ServerRequest's password field, so subscribers
                // of "transferDownload" must read it from there.
                inquiryRequest.setPassword(transferParams.getType());
                EventBus.getDefault().post(AppState.getConfig().createEvent("transferDownload", null, inquiryRequest));
            } else {
                EventBus eventBus;
                EventMessage event;
                // Same status mapping as the contract download: the listed server codes become
                // "http.error", and 400 becomes "badRequest".
                if (response.code() == 503) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 504) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 500) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 400) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("badRequest");
                } else if (response.code() == 503) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 504) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else {
                    String[] blockingPage = new String[1];
                    blockingPage[0] = response.headers().get("BLOCKING-PAGE");
                    int statusCode = response.code();
                    String message = "";
                    // a 406 carrying a BLOCKING-PAGE header is reported with that page
                    if (statusCode == 406 && !TextUtils.isEmpty(blockingPage[0])) {
                        // A 406 with a non-empty BLOCKING-PAGE header yields code "w.code01", with
                        // the header value as the single error and an empty message.
                        eventBus = EventBus.getDefault();
                        event = new ServerErrorEvent("w.code01", blockingPage, "");
                    } else {
                        try {
                            // A 406 without the header, and every other unlisted status, is
                            // classified by the error body alone.
                            if (response.errorBody().contentType() != null && response.errorBody().contentType().toString().equals("application/json;charset=UTF-8")) {
                                JSONObject json = new JSONObject(response.errorBody().string());
                                String[] errors = new String[0];
                                String respCode;
                                if (json.has("respCode")) {
                                    respCode = json.get("respCode").toString();
                                } else {
                                    respCode = "";
                                }
                                if (json.has("errorArray")) {
                                    JSONArray errorArray = json.getJSONArray("errorArray");
                                    errors = new String[errorArray.length()];
                                    for (int i = 0; i < errorArray.length(); i++) {
                                        errors[i] = errorArray.get(i).toString();
                                    }
                                } else if (json.has("respParams") && !json.get("respParams").equals(null)
                                        && json.get("respParams") instanceof JSONArray) {
                                    // The respParams array is copied element by element via
                                    // toString, exactly as errorArray is above.
                                    JSONArray array = new JSONArray(String.valueOf(json.get("respParams")));
                                    errors = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        errors[i] = array.get(i).toString();
                                    }
                                }
                                if (json.has("respMessage")) {
                                    message = json.get("respMessage").toString();
                                }
                                EventBus errorBus;
                                EventMessage errorEvent;
                                // As in the contract download, only the fallback ServerErrorEvent
                                // keeps the parsed errors and message.
                                if (respCode.equalsIgnoreCase("password.locked")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new ForgotPasswordEvent();
                                } else if (respCode.equalsIgnoreCase("invalid.state")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new InvalidStateError();
                                } else if (respCode.equalsIgnoreCase("session.invalid")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new SessionErrorEvent("session.invalid");
                                } else {
                                    if (respCode.equalsIgnoreCase("session.expired")) {
                                        EventBus.getDefault().post(new SessionErrorEvent("session.expired"));
                                        return;
                                    }
                                    if (!respCode.equalsIgnoreCase("auth.error")) {
                                        EventBus.getDefault().post(new ServerErrorEvent(respCode, errors, message));
                                        return;
                                    }
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new AuthErrorEvent();
                                }
                                errorBus.post(errorEvent);
                                return;
                            }
                            // A body with another content type, or with none, ends here without
                            // being parsed.
                            EventBus.getDefault().post(new UnexpectedErrorEvent());
                            Log.e(getClass().getName(), response.errorBody().string());
                            return;
                        } catch (JSONException exception) {
                            Log.e(getClass().getName(), exception.getMessage());
                            eventBus = EventBus.getDefault();
                            event = new UnexpectedErrorEvent();
                        } catch (IOException exception) {
                            Log.e(getClass().getName(), exception.getMessage());
                            eventBus = EventBus.getDefault();
                            event = new UnexpectedErrorEvent();
                        }
                    }
                }
                // Reached by the status-only branches, the blocking-page case and either catch.
                eventBus.post(event);
            }
        }

        /**
         * Failures before any HTTP status arrives are split by VPN state in the same way as in the
         * contract download.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (!InputValidator.isVpnActive()) {
                if (t instanceof SocketTimeoutException) {
                    EventBus.getDefault().post(new TimeoutError(t));
                } else {
                    Log.e(getClass().getName(), String.valueOf(t.getMessage()));
                    EventBus.getDefault().post(new UnexpectedErrorEvent());
                }
            } else {
                try {
                    // Runs only while a VPN is active. The ResourceMessageException thrown next
                    // never leaves the try block.
                    InputValidator.requestVpnDisable();
                    throw new ResourceMessageException(R.string.disable_vpn);
                } catch (ResourceMessageException ignored) {
                }
            }
        }
    }

    /**
     * Same error mapping as the contract download. On success the report format travels in the
     * token field of the ServerRequest published as "dorbeLorDownload".
     */
    class ReportFileDownloadCallback implements Callback<ResponseBody> {

        /**
         * Held for the success path only; none of the error paths consult it.
         */
        private final DownloadReportFileRequestParams reportParams;

        public ReportFileDownloadCallback(DownloadReportFileRequestParams params) {
            this.reportParams = params;
        }

        @Override
        public void onResponse(Call<ResponseBody> call,
                Response<ResponseBody> response) {
            // Published with a null request, like the other downloads, so the format is the only
            // part of the request that reaches subscribers.
            if (response.isSuccessful()) {
                ServerRequest inquiryRequest = new ServerRequest(response.body());
                inquiryRequest.setToken(reportParams.getReportFormat());
                EventBus.getDefault().post(AppState.getConfig().createEvent("dorbeLorDownload", null, inquiryRequest));
            } else {
                EventBus eventBus;
                EventMessage event;
                // Status handling is identical in all three download callbacks, so keeping them
                // consistent means editing each one.
                if (response.code() == 503) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 504) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 500) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 400) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("badRequest");
                } else if (response.code() == 503) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else if (response.code() == 504) {
                    eventBus = EventBus.getDefault();
                    event = new ServerErrorEvent("http.error");
                } else {
                    String[] blockingPage = new String[1];
                    blockingPage[0] = response.headers().get("BLOCKING-PAGE");
                    int statusCode = response.code();
                    String message = "";
                    // a 406 carrying a BLOCKING-PAGE header is reported with that page
                    if (statusCode == 406 && !TextUtils.isEmpty(blockingPage[0])) {
                        eventBus = EventBus.getDefault();
                        // The blocking page is handed over as a one-element error list, with an
                        // empty message.
                        event = new ServerErrorEvent("w.code01", blockingPage, "");
                    } else {
                        try {
                            if (response.errorBody().contentType() != null && response.errorBody().contentType().toString().equals("application/json;charset=UTF-8")) {
                                // The body is parsed only after the exact content-type match on
                                // the line above.
                                JSONObject json = new JSONObject(response.errorBody().string());
                                String[] errors = new String[0];
                                String respCode;
                                if (json.has("respCode")) {
                                    respCode = json.get("respCode").toString();
                                } else {
                                    respCode = "";
                                }
                                // When errorArray is present, respParams is ignored even if it
                                // also holds an array.
                                if (json.has("errorArray")) {
                                    JSONArray errorArray = json.getJSONArray("errorArray");
                                    errors = new String[errorArray.length()];
                                    for (int i = 0; i < errorArray.length(); i++) {
                                        errors[i] = errorArray.get(i).toString();
                                    }
                                } else if (json.has("respParams") && !json.get("respParams").equals(null)
                                        && json.get("respParams") instanceof JSONArray) {
                                    JSONArray array = new JSONArray(String.valueOf(json.get("respParams")));
                                    errors = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        errors[i] = array.get(i).toString();
                                    }
                                }
                                if (json.has("respMessage")) {
                                    message = json.get("respMessage").toString();
                                }
                                EventBus errorBus;
                                EventMessage errorEvent;
                                // password.locked, invalid.state and session.invalid each map to a
                                // fixed event that ignores the parsed fields.
                                if (respCode.equalsIgnoreCase("password.locked")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new ForgotPasswordEvent();
                                } else if (respCode.equalsIgnoreCase("invalid.state")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new InvalidStateError();
                                } else if (respCode.equalsIgnoreCase("session.invalid")) {
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new SessionErrorEvent("session.invalid");
                                } else {
                                    if (respCode.equalsIgnoreCase("session.expired")) {
                                        EventBus.getDefault().post(new SessionErrorEvent("session.expired"));
                                        return;
                                    }
                                    // An empty respCode, from a body without that field, also
                                    // takes this branch and posts a ServerErrorEvent.
                                    if (!respCode.equalsIgnoreCase("auth.error")) {
                                        EventBus.getDefault().post(new ServerErrorEvent(respCode, errors, message));
                                        return;
                                    }
                                    errorBus = EventBus.getDefault();
                                    errorEvent = new AuthErrorEvent();
                                }
                                errorBus.post(errorEvent);
                                return;
                            }
                            // Posted before the body is read for logging, so subscribers hear of
                            // the error even if that read fails.
                            EventBus.getDefault().post(new UnexpectedErrorEvent());
                            Log.e(getClass().getName(), response.errorBody().string());
                            return;
                        } catch (JSONException exception) {
                            Log.e(getClass().getName(), exception.getMessage());
                            eventBus = EventBus.getDefault();
                            event = new UnexpectedErrorEvent();
                        } catch (IOException exception) {
                            Log.e(getClass().getName(), exception.getMessage());
                            eventBus = EventBus.getDefault();
                            event = new UnexpectedErrorEvent();
                        }
                    }
                }
                // Common post for every path above that does not return early.
                eventBus.post(event);
            }
        }

        /**
         * Timeouts become TimeoutError carrying the throwable, other failures
         * UnexpectedErrorEvent, and the VPN case posts nothing.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (!InputValidator.isVpnActive()) {
                if (t instanceof SocketTimeoutException) {
                    EventBus.getDefault().post(new TimeoutError(t));
                } else {
                    Log.e(getClass().getName(), String.valueOf(t.getMessage()));
                    EventBus.getDefault().post(new UnexpectedErrorEvent());
                }
            } else {
                try {
                    InputValidator.requestVpnDisable();
                    throw new ResourceMessageException(R.string.disable_vpn);
                } catch (ResourceMessageException ignored) {
                }
            }
        }
    }

    /**
     * Callback for the address-based first step. It posts the opening response under
     * "accountOpeningStepOne" with a null request, and that null is how subscribers tell it apart
     * from the OTP resend path.
     */
    class AccountOpeningStepOneCallback extends ResponseCallback<AccountOpeningResponse> {

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountOpeningResponse>> call,
                Response<GeneralResponse<AccountOpeningResponse>> response) {
            // respParams is posted as received, with no toModel conversion.
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountOpeningStepOne", null, response.body().getRespParams()));
        }
    }

    /**
     * Sends the customer query to resendOpeningOtp, not openingStep1. Its reply shares the
     * "accountOpeningStepOne" key but carries the query as the request.
     */
    public void openAccountStepOne(CustomerQueryRequest requestParams) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).resendOpeningOtp(requestParams), new AccountOpeningStepOneDataCallback(requestParams));
    }

    /**
     * Starts account opening with an address via openingStep1, handled by the request-less
     * step-one callback.
     */
    public void requestAccountStepOne(Address address) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).openingStep1(address), new AccountOpeningStepOneCallback());
    }

    /**
     * Keeps the query both for the event and by passing it to ResponseCallback's constructor.
     */
    class AccountOpeningStepOneDataCallback extends ResponseCallback<AccountOpeningResponse> {

        private final CustomerQueryRequest openingStepParams;

        public AccountOpeningStepOneDataCallback(CustomerQueryRequest request) {
            super(request);
            this.openingStepParams = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountOpeningResponse>> call,
                Response<GeneralResponse<AccountOpeningResponse>> response) {
            // The raw AccountOpeningResponse is posted together with the original query.
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountOpeningStepOne", openingStepParams, response.body().getRespParams()));
        }
    }

    /**
     * Posts the step-two AccountOpeningResponse as received under "accountOpeningStepTwo", with no
     * request attached.
     */
    class AccountOpeningStepTwoCallback extends ResponseCallback<AccountOpeningResponse> {

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountOpeningResponse>> call,
                Response<GeneralResponse<AccountOpeningResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountOpeningStepTwo", null, response.body().getRespParams()));
        }
    }

    /**
     * Sends the extended address to openingStep2.
     */
    public void requestAccountStepTwo(ExtendedAddress address) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).openingStep2(address), new AccountOpeningStepTwoCallback());
    }

    /**
     * Serves both changePin and verifyPin. Both post under "accountPin", with the request and the
     * response each converted by toModel, so the event key alone does not show which endpoint
     * answered.
     */
    class AccountPinCallback extends ResponseCallback<AccountPinRespParams> {

        private final AccountPinRequestParams params;

        public AccountPinCallback(AccountPinRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountPinRespParams>> call,
                Response<GeneralResponse<AccountPinRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountPin", params.toModel(), response.body().getRespParams().toModel()));
        }
    }

    /**
     * Calls changePin; see refreshAccountPin for the verifying counterpart.
     */
    public void requestAccountPin(AccountPinRequestParams requestParams) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).changePin(requestParams), new AccountPinCallback(requestParams));
    }

    /**
     * The file name goes straight into getAccountContract, and the reply is handled as a raw
     * download.
     */
    public void downloadOpeningContract(String accountFile) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getAccountContract(accountFile), new OpeningContractDownloadCallback());
    }

    /**
     * The receipt lookup uses the type and trace number, and the same params object goes to the
     * callback for the type.
     */
    public void downloadTransferPdf(DownloadTransferPDFRequestParams requestParams) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getReceiptByTrace(requestParams.getType(), requestParams.getTraceNo()), new TransferPdfDownloadCallback(requestParams));
    }

    /**
     * Forwards type, report format, total count and account number to getReceipts, in that order.
     */
    public void downloadAccountReport(DownloadReportFileRequestParams requestParams) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).
                getReceipts(requestParams.getType(), requestParams.getReportFormat(), requestParams.getTotalCount(), requestParams.getAccountNo()), new ReportFileDownloadCallback(requestParams));
    }

    /**
     * Only the first item's model is published. If respParams is null or empty, infoList stays
     * empty and an UnexpectedErrorEvent is published instead, so at least one item is expected.
     */
    class CustomizedAccountTransferLimitCallback extends ResponseCallback<List<AccountLimitResponse>> {

        /**
         * The request is posted as-is, not through toModel as in the IBAN and PIN callbacks.
         */
        private final AccountRequestParams params;

        public CustomizedAccountTransferLimitCallback(AccountRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<List<AccountLimitResponse>>> call,
                Response<GeneralResponse<List<AccountLimitResponse>>> response) {
            // Items are copied unconverted, and only element 0 is later converted with toModel,
            // which is why the raw list needs a cast.
            List infoList = new ArrayList<>();
            if ((response.body().getRespParams() != null) && (response.body().getRespParams().size() > 0)) {
                for (AccountLimitResponse item : response.body().getRespParams()) {
                    infoList.add(item);
                }
            }
            if (infoList.isEmpty()) {
                EventBus.getDefault().post(new UnexpectedErrorEvent());
                return;
            }
            // Example: a reply with three limit entries posts only the first entry's model,
            // together with the request params.
            EventBus.getDefault().post(AppState.getConfig().createEvent("customizedAccountTransferLimit", params, ((AccountLimitResponse)infoList.get(0)).toModel()));
        }
    }

    /**
     * Used when the v2 limits flag is off. It converts every entry and posts the list, possibly
     * empty, under "accountTransferLimit" without the request.
     */
    class AccountTransferLimitCallback extends ResponseCallback<List<AccountTransferLimitRespParams>> {

        @Override
        public void onBusinessError(Call<GeneralResponse<List<AccountTransferLimitRespParams>>> call,
                Response<GeneralResponse<List<AccountTransferLimitRespParams>>> response) {
            List infoList = new ArrayList<>();
            if ((response.body().getRespParams() != null) && (response.body().getRespParams().size() > 0)) {
                for (AccountTransferLimitRespParams item : response.body().getRespParams()) {
                    infoList.add(item.toModel());
                }
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountTransferLimit", null, infoList));
        }
    }

    class AccountBalanceCallback extends ResponseCallback<AccountSummaryRespParams> {

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountSummaryRespParams>> call,
                Response<GeneralResponse<AccountSummaryRespParams>> response) {
            // The flag is written before the event goes out, so a subscriber reacting to
            // "accountBalance" already sees update_constants as true.
            AppPreferences.putBoolean("update_constants", true);
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountBalance", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Converts each total-balance entry with toModel. A null or empty respParams posts an empty
     * list.
     */
    class TotalAccountBalanceCallback extends ResponseCallback<List<TotalAccountBalanceRespParams>> {

        @Override
        public void onBusinessError(Call<GeneralResponse<List<TotalAccountBalanceRespParams>>> call,
                Response<GeneralResponse<List<TotalAccountBalanceRespParams>>> response) {
            List infoList = new ArrayList<>();
            if ((response.body().getRespParams() != null) && (response.body().getRespParams().size() > 0)) {
                for (TotalAccountBalanceRespParams item : response.body().getRespParams()) {
                    infoList.add(item.toModel());
                }
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("totalAccountBalance", null, infoList));
        }
    }

    /**
     * Posts the request's model and the converted IBAN reply under "accountIban".
     */
    class AccountIbanCallback extends ResponseCallback<AccountIbanRespParams> {

        private final AccountRequestParams params;

        public AccountIbanCallback(AccountRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountIbanRespParams>> call,
                Response<GeneralResponse<AccountIbanRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountIban", params.toModel(), response.body().getRespParams().toModel()));
        }
    }

    class AccountOpeningConfigCallback extends ResponseCallback<AccOpeningConfig> {

        @Override
        public void onBusinessError(Call<GeneralResponse<AccOpeningConfig>> call,
                Response<GeneralResponse<AccOpeningConfig>> response) {
            // The AccOpeningConfig is posted unconverted, with no request attached.
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountOpeningConfigData", null, response.body().getRespParams()));
        }
    }

    /**
     * Converts each statement line and stamps it with data from the request's account number.
     */
    class DorbeLorCallback extends ResponseCallback<List<DorbeLorRespParams>> {

        /**
         * Supplies the account number used for the currency and the holder name on every item.
         */
        private final AccountRequestParams params;

        public DorbeLorCallback(AccountRequestParams params) {
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<List<DorbeLorRespParams>>> call,
                Response<GeneralResponse<List<DorbeLorRespParams>>> response) {
            List infoList = new ArrayList<>();
            // The flag is set even when the reply has no items.
            AppPreferences.putBoolean("update_constants", true);
            if ((response.body().getRespParams() != null) && (response.body().getRespParams().size() > 0)) {
                // The currency is derived once from the request's account number and applied to
                // every item through setAccountType.
                Currency currency = Currency.getCurrencyByAccountNo(this.params.getAccountNo());
                for (DorbeLorRespParams item : response.body().getRespParams()) {
                    AccountDetails2 item2 = item.toModel();
                    item2.setAccountType(currency);
                    // holderName on each item is set to the request's account number.
                    item2.setHolderName(this.params.getAccountNo());
                    infoList.add(item2);
                }
            }
            // Posted with a null request, so only the list carries the account information.
            EventBus.getDefault().post(AppState.getConfig().createEvent("dorbeLor", null, infoList));
        }
    }

    /**
     * Publishes under the same "dorbeLor" key as DorbeLorCallback. Here the request
     * model is attached and the payload is a single model; the invoice callback sends a null
     * request and a list.
     */
    class AccountStatementCallback extends ResponseCallback<AccountStatementRespParams> {

        /**
         * Its toModel result becomes the request argument of the posted event.
         */
        private final AccountStatementRequestParams params;

        public AccountStatementCallback(AccountStatementRequestParams params) {
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountStatementRespParams>> call,
                Response<GeneralResponse<AccountStatementRespParams>> response) {
            AppPreferences.putBoolean("update_constants", true);
            // update_constants is set before posting, as in the balance callback.
            EventBus.getDefault().post(AppState.getConfig().createEvent("dorbeLor", this.params.toModel(), response.body().getRespParams().toModel()));
        }
    }

    /**
     * Posts the converted web invoice as "extraDorbeLor", with no request attached, after setting
     * update_constants to true.
     */
    class ExtraDorbeLorCallback extends ResponseCallback<ExtraAccInvoiceRespParams> {

        private final ExtraAccInvoiceRequestParams params;

        public ExtraDorbeLorCallback(ExtraAccInvoiceRequestParams params) {
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ExtraAccInvoiceRespParams>> call,
                Response<GeneralResponse<ExtraAccInvoiceRespParams>> response) {
            AppPreferences.putBoolean("update_constants", true);
            EventBus.getDefault().post(AppState.getConfig().createEvent("extraDorbeLor", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Leaves update_constants untouched, unlike the refresh variant.
     */
    class AccountsSummaryCallback extends ResponseCallback<List<AccountSummaryRespParams>> {

        @Override
        public void onBusinessError(Call<GeneralResponse<List<AccountSummaryRespParams>>> call,
                Response<GeneralResponse<List<AccountSummaryRespParams>>> response) {
            publishAccountsSummary(response);
        }
    }

    class AccountsSummaryRefreshCallback extends ResponseCallback<List<AccountSummaryRespParams>> {

        @Override
        public void onBusinessError(Call<GeneralResponse<List<AccountSummaryRespParams>>> call,
                Response<GeneralResponse<List<AccountSummaryRespParams>>> response) {
            // Clears the flag that the balance, statement and invoice callbacks set to true,
            // before the summary is posted.
            AppPreferences.putBoolean("update_constants", false);
            publishAccountsSummary(response);
        }
    }

    /**
     * Calls verifyPin. Its reply arrives as the same "accountPin" event that requestAccountPin
     * produces.
     */
    public void refreshAccountPin(AccountPinRequestParams requestParams) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).verifyPin(requestParams), new AccountPinCallback(requestParams));
    }

    public void fetchAccountTransferLimit(AccountRequestParams requestParams) {
        // One service instance is created here and used by whichever branch runs.
        AccountApi api = RetrofitProvider.getInstance().createService(AccountApi.class);
        // The flag selects both the endpoint and the event. When on, getLimitsV2 posts one model
        // as "customizedAccountTransferLimit" with the request; when off, getTransferLimits posts
        // a list as "accountTransferLimit".
        if (AppConfig.isPriroLixEnabled()) {
            executeRequest(api.getLimitsV2(requestParams), new CustomizedAccountTransferLimitCallback(requestParams));
        } else {
            executeRequest(api.getTransferLimits(requestParams), new AccountTransferLimitCallback());
        }
    }

    public void fetchAccountBalance(AccountRequestParams requestParams) {
        // The reply goes to AccountBalanceCallback, which sets update_constants before posting
        // "accountBalance".
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getAccountBalance(requestParams), new AccountBalanceCallback());
    }

    public void fetchAccountIban(AccountRequestParams requestParams) {
        // The request is kept by the callback so it can be attached to the "accountIban" event.
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getIban(requestParams), new AccountIbanCallback(requestParams));
    }

    /**
     * Calls getFullStatement; the result is published as "dorbeLor" with the request's
     * currency applied.
     */
    public void fetchDorbeLor(AccountRequestParams requestParams) {
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getFullStatement(requestParams), new DorbeLorCallback(requestParams));
    }

    public void fetchAccountStatement(AccountStatementRequestParams requestParams) {
        // Calls getStatementRecord. Its result also arrives under "dorbeLor", but as a single
        // model with the request attached.
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getStatementRecord(requestParams), new AccountStatementCallback(requestParams));
    }

    public void fetchAccountsSummary() {
        // Plain summary fetch, which leaves update_constants as it is.
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getAccountSummary(), new AccountsSummaryCallback());
    }

    public void refreshAccountsSummary() {
        // Passes the literal "1" to getManualSummary, and the refresh callback then sets
        // update_constants to false.
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getManualSummary("1"), new AccountsSummaryRefreshCallback());
    }

    public void fetchExtraDorbeLor(ExtraAccInvoiceRequestParams requestParams) {
        // Sends the invoice request to getWebInvoice; the result is published as "extraDorbeLor".
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getWebInvoice(requestParams), new ExtraDorbeLorCallback(requestParams));
    }

    public void fetchAccountOpeningConfig() {
        // Takes no parameters; the configuration is posted as "accountOpeningConfigData".
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getOpeningConfig(), new AccountOpeningConfigCallback());
    }

    public void fetchTotalAccountBalance(AccountBatchRequestParams requestParams) {
        // The batch request goes to getTotalBalance, and the converted totals come back as a list
        // under "totalAccountBalance".
        executeRequest(RetrofitProvider.getInstance().createService(AccountApi.class).getTotalBalance(requestParams), new TotalAccountBalanceCallback());
    }
}
