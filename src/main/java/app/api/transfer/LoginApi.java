/*
 * Declares the Retrofit endpoints for captcha, version info, login, password reset, registration,
 * login-name and password changes, news and logout. The login and OTP-resend calls send
 * form-encoded fields, while the rest post JSON bodies or nothing at all. Several calls return a
 * raw ResponseBody instead of a parsed GeneralResponse, which leaves reading the bytes to the
 * caller.
 */
package app.api.transfer;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.valvirix.mobilebank.rest.model.requests.ChangeLoginNameRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LanteRiaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.NewsRequestParams;
import com.valvirix.mobilebank.rest.model.requests.PasswordRequestParams;
import com.valvirix.mobilebank.rest.model.requests.RegisterRequestParams;
import com.valvirix.mobilebank.rest.model.response.LanteRiaRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.LoginFinalStepRespParams;
import com.valvirix.mobilebank.rest.model.response.NewsRespParams;
import com.valvirix.mobilebank.rest.model.response.RegisterConfirmRespParams;
import com.valvirix.mobilebank.rest.model.response.VersionInfoRespParams;

import java.util.List;

import retrofit2.Call;

import okhttp3.ResponseBody;

public interface LoginApi {
    /**
     * The captcha reply is handed back unparsed, so the caller reads its bytes directly.
     */
    @GET("/mbackend/captcha")
    Call<ResponseBody> getCaptcha();

    @POST("/mbackend/rest/public/service/versionInfo")
    Call<GeneralResponse<VersionInfoRespParams>> getVersionInfo();

    @FormUrlEncoded
    @POST("/mbackend/loginStepOneResendOtp")
    Call<ResponseBody> resendLoginOtp(@Field("username") String userName,
                                      @Field("password") String password,
                                      @Field("captcha") String captchaText);

    @FormUrlEncoded
    @POST("/mbackend/loginStepOne")
    Call<ResponseBody> loginStepOne(@Field("username") String userName, @Field("password") String password);

    @FormUrlEncoded
    @POST("/mbackend/loginFinalStep")
    Call<ResponseBody> loginFinalStep(@Field("username") String userName, @Field("password") String password);

    /**
     * Uses the same path as loginFinalStep, but sends smsPin instead of password and parses the
     * reply into LoginFinalStepRespParams instead of returning raw bytes.
     */
    @FormUrlEncoded
    @POST("/mbackend/loginFinalStep")
    Call<GeneralResponse<LoginFinalStepRespParams>> loginFinalStepWithSms(@Field("username") String userName, @Field("smsPin") String smsPin);

    @POST("/mbackend/rest/public/service/get/news")
    Call<GeneralResponse<List<NewsRespParams>>> getNews(@Body NewsRequestParams newsRequestParams);

    /**
     * Every reset endpoint takes a LanteRiaRequestParams body. This first step wraps a
     * ResponseBody payload, while the later steps parse LanteRiaRespParams.
     */
    @POST("/mbackend/rest/public/service/reset/first")
    Call<GeneralResponse<ResponseBody>> resetFirstStep(@Body LanteRiaRequestParams lanteRiaRequestParams);

    @POST("/mbackend/rest/public/service/reset/step2BSI")
    Call<GeneralResponse<LanteRiaRespParams>> resetStep2Bsi(@Body LanteRiaRequestParams lanteRiaRequestParams);

    @POST("/mbackend/rest/public/service/reset/final")
    Call<GeneralResponse<LanteRiaRespParams>> resetPassword(@Body LanteRiaRequestParams lanteRiaRequestParams);

    @POST("/mbackend/rest/public/service/reset/finalBSI")
    Call<GeneralResponse<LanteRiaRespParams>> resetPasswordBsi(@Body LanteRiaRequestParams lanteRiaRequestParams);

    /**
     * The registration and login-confirm endpoints all post a RegisterRequestParams body. Only
     * finalize and loginconfirm parse a typed RegisterConfirmRespParams payload.
     */
    @POST("/mbackend/rest/public/service/finalize")
    Call<GeneralResponse<RegisterConfirmRespParams>> finalizeRegister(@Body RegisterRequestParams registerRequestParams);

    @POST("/mbackend/rest/public/service/loginconfirm")
    Call<GeneralResponse<RegisterConfirmRespParams>> loginConfirm(@Body RegisterRequestParams registerRequestParams);

    @POST("/mbackend/rest/public/service/confirm")
    Call<GeneralResponse<ResponseBody>> confirmRegister(@Body RegisterRequestParams registerRequestParams);

    @POST("/mbackend/rest/public/service/prefinalize")
    Call<GeneralResponse<ResponseBody>> prefinalizeRegister(@Body RegisterRequestParams registerRequestParams);

    @POST("/mbackend/rest/public/service/loginregister")
    Call<GeneralResponse<ResponseBody>> loginRegister(@Body RegisterRequestParams registerRequestParams);

    @POST("/mbackend/rest/service/change/lgnn1")
    Call<GeneralResponse<ResponseBody>> changeLoginName1(@Body ChangeLoginNameRequestParams changeLoginNameRequestParams);

    @POST("/mbackend/rest/service/change/lgnn2")
    Call<GeneralResponse<ResponseBody>> changeLoginName2(@Body ChangeLoginNameRequestParams changeLoginNameRequestParams);

    @POST("/mbackend/rest/service/change/password")
    Call<GeneralResponse<ResponseBody>> changePassword(@Body PasswordRequestParams passwordRequestParams);

    /**
     * There is no parameter, so the POST carries an empty body.
     */
    @POST("/mbackend/logout")
    Call<GeneralResponse<ResponseBody>> logout();
}
