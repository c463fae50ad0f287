/*
 * Sends user profile requests (account settings, email, a two-step mobile number change, SMS
 * status, fund transfer limit and types, public info, mobile transfer permission) through a
 * UserProfileService proxy from RetrofitProvider. Each public method builds one Call and passes it
 * with its own ResponseCallback subclass to executeRequest from BaseService. The callbacks
 * override onBusinessError to post a named event on the default EventBus through AppState's
 * config. Where the event needs data from the request, such as the new email or mobile number, the
 * callback keeps the request in a field. getInstance returns one lazily created instance.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import app.api.transfer.UserProfileService;
import de.greenrobot.event.EventBus;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.network.RetrofitProvider;
import app.network.ResponseCallback;

import com.valvirix.mobilebank.rest.model.requests.ChangeMobileNumberRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FTTypeListParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChangeSmsStatusRequestParam;
import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.requests.UserInfoRequestParams;
import com.valvirix.mobilebank.rest.model.response.ChangeMobileNumberRespParams;
import com.valvirix.mobilebank.rest.model.response.FTTypeListResponse;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InfoRespParams;
import com.valvirix.mobilebank.rest.model.response.UserInfoRespParams;

import java.util.List;

import okhttp3.ResponseBody;

public class UserInfoService extends BaseService {

    /**
     * Shared instance, set on the first getInstance call and reused after that.
     */
    private static UserInfoService instance;

    public static UserInfoService getInstance() {
        if (instance == null)
            instance = new UserInfoService();
        return instance;
    }


    public void changeAccountSetting(final UserInfoRequestParams request) {
        final app.api.transfer.UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<UserInfoRespParams>> call = userProfileService.userProfileUpdate(request);
        // The callback needs the request because the event carries its customer accounts next to
        // the server's reply.
        executeRequest(call, new ChangeAccountSettingCallback(request));
    }

    public void changeEmail(final UserInfoRequestParams request) {
        final app.api.transfer.UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<ResponseBody>> call = userProfileService.changeUserEmail(request);
        // The reply body is not used; the callback reports the email taken from this request.
        executeRequest(call, new ChangeEmailCallback(request));
    }


    /**
     * Step one sends the request to changeMobileNumberFirst, and its callback posts an event with
     * no data. This class keeps no state between the steps, so step two must carry everything it
     * needs in its own request.
     */
    public void changeMobileNumberStepOne(final ChangeMobileNumberRequestParams request) {
        final app.api.transfer.UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<ResponseBody>> call = userProfileService.changeMobileNumberFirst(request);
        executeRequest(call, new ChangeMobileStepOneCallback());
    }

    public void changeMobileNumberStepTwo(final ChangeMobileNumberRequestParams request) {
        final app.api.transfer.UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<ChangeMobileNumberRespParams>> call = userProfileService.changeMobileNumberFinal(request);
        // Step two goes to changeMobileNumberFinal; its event carries the new mobile number
        // together with the instance number from the reply.
        executeRequest(call, new ChangeMobileStepTwoCallback(request));
    }

    public void changeQuavodexSmsStatus(final QuavodexChangeSmsStatusRequestParam request) {
        final app.api.transfer.UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<UserInfoRespParams>> call = userProfileService.changeSmsQuavodexStatus(request);
        // The callback gets no request; it forwards only the reply's parameters.
        executeRequest(call, new QuavodexSmsStatusCallback());
    }


    public void defineFtMaxAmount(final UserFTMaxAmountParam request) {
        final app.api.transfer.UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<ResponseBody>> call = userProfileService.userFTMaxAmount(request);
        // The callback gets no request; the event carries the reply's ResponseBody as is.
        executeRequest(call, new FtMaxAmountCallback());
    }

    public void getFundTransferTypes(final FTTypeListParam request) {
        final UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<List<FTTypeListResponse>>> call = userProfileService.FTTypeList(request);
        executeRequest(call, new FundTransferTypesCallback());
    }

    public void getInfo() {
        final app.api.transfer.UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        Call<GeneralResponse<InfoRespParams>> call = userProfileService.getPublicInfo();
        // No request parameters are sent; the callback posts the converted public info.
        executeRequest(call, new InfoCallback());
    }

    public void requestMobileTransferPermission(final UserInfoRequestParams request) {
        final UserProfileService userProfileService = RetrofitProvider.getInstance().createService(UserProfileService.class);
        // Uses the getUserInfo endpoint; its callback ignores the returned parameters.
        Call<GeneralResponse<UserInfoRespParams>> call = userProfileService.getUserInfo(request);
        executeRequest(call, new MobileTransferPermissionCallback(request));
    }



    /*******************************************************************
     *******************************  Sub-Classes
     *******************************************************************/

    class InfoCallback extends ResponseCallback<InfoRespParams> {

        public InfoCallback() {
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<InfoRespParams>> call, Response<GeneralResponse<InfoRespParams>> response) {
            // A null body or null parameters throws here; otherwise the parameters are converted
            // with toModel for the event.
            EventBus.getDefault().post(AppState.getConfig().createEvent("getInfo", null, response.body().getRespParams().toModel()));
        }
    }

    class ChangeEmailCallback extends ResponseCallback<ResponseBody> {
        /**
         * Source of the email in the event, since the response body is not read.
         */
        private UserInfoRequestParams request;

        public ChangeEmailCallback(UserInfoRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("changeEmail", request.getEmail(), null));
        }
    }


    class ChangeAccountSettingCallback extends ResponseCallback<UserInfoRespParams> {
        private UserInfoRequestParams request;

        public ChangeAccountSettingCallback(UserInfoRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<UserInfoRespParams>> call, Response<GeneralResponse<UserInfoRespParams>> response) {
            // The event data is the request's toCustomerAccounts() plus the response parameters
            // converted with toModel; a null body or null parameters throws.
            EventBus.getDefault().post(AppState.getConfig().createEvent("changeAccountSetting", request.toCustomerAccounts(), response.body().getRespParams().toModel()));
        }
    }

    class MobileTransferPermissionCallback extends ResponseCallback<UserInfoRespParams> {
        private UserInfoRequestParams request;

        public MobileTransferPermissionCallback(UserInfoRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<UserInfoRespParams>> call, Response<GeneralResponse<UserInfoRespParams>> response) {
            // The event is posted first, then the SMS refresh permit preference is set to true for
            // the app context.
            EventBus.getDefault().post(AppState.getConfig().createEvent("mobileTransferPermission", request.toCustomerAccounts(), null));
            AppPreferences.setSmsRefreshPermit(AppState.getContext(), true);
        }
    }

    class ChangeMobileStepOneCallback extends ResponseCallback<ResponseBody> {

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            // The event carries no data; the caller learns only that step one went through.
            EventBus.getDefault().post(AppState.getConfig().createEvent("changeMobileNumberStepOne", null, null));

        }
    }

    class ChangeMobileStepTwoCallback extends ResponseCallback<ChangeMobileNumberRespParams> {

        private ChangeMobileNumberRequestParams request;

        public ChangeMobileStepTwoCallback(ChangeMobileNumberRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ChangeMobileNumberRespParams>> call, Response<GeneralResponse<ChangeMobileNumberRespParams>> response) {
            // Pairs the new mobile number from the request with getInstanceNo() from the response
            // parameters.
            EventBus.getDefault().post(AppState.getConfig().createEvent("changeMobileNumberStepTwo", request.getNewMobile(), response.body().getRespParams().getInstanceNo()));
        }
    }

    class QuavodexSmsStatusCallback extends ResponseCallback<UserInfoRespParams> {

        @Override
        public void onBusinessError(Call<GeneralResponse<UserInfoRespParams>> call, Response<GeneralResponse<UserInfoRespParams>> response) {
            // Posts the raw UserInfoRespParams, not a model converted with toModel as
            // ChangeAccountSettingCallback does.
            EventBus.getDefault().post(AppState.getConfig().createEvent("changeQuavodexSmsStatus", null, response.body().getRespParams()));
        }
    }


    class FtMaxAmountCallback extends ResponseCallback<ResponseBody> {

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            // The payload is the ResponseBody held in the response parameters, passed on
            // unchanged.
            EventBus.getDefault().post(AppState.getConfig().createEvent("defineFtMaxAmount", null, response.body().getRespParams()));
        }
    }


    class FundTransferTypesCallback extends ResponseCallback<List<FTTypeListResponse>> {

        public FundTransferTypesCallback() {
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<List<FTTypeListResponse>>> call, Response<GeneralResponse<List<FTTypeListResponse>>> response) {
            // Posts only when the list is non-null and non-empty; an empty or missing list posts
            // no event at all, so "getFundtransferTypes" subscribers get nothing in that case.
            if (response.body().getRespParams() != null && response.body().getRespParams().size() > 0) {
                EventBus.getDefault().post(AppState.getConfig().createEvent("getFundtransferTypes", null, response.body().getRespParams()));
            }
        }
    }

}
