/*
 * Declares Retrofit calls for card OTP requests, currency exchange, the charity list, SMS OTP
 * request and resend, and disabling financial services. Two pairs of methods post to the same path
 * with different request classes, so the body type is what separates them. Several payloads are
 * typed as okhttp3.ResponseBody, so no model class is declared for them. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it.
 */
package app.api.transfer;

import com.valvirix.mobilebank.rest.model.requests.DisableFinancialServicesRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DisableFinancialServicesRequestParamsV2;
import com.valvirix.mobilebank.rest.model.requests.ExchangeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FinancialResendSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FinancialSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.HarimServiceRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ResendSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.SMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.response.CharityListRespParams;
import com.valvirix.mobilebank.rest.model.response.ExchangeRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.HarimRespParams;

import okhttp3.ResponseBody;

public interface FinancialService {

    /**
     * harimCardOtpRequest and cardOtpRequest use the same request and response types. They differ
     * only in path: this one sits under /service/card, while cardOtpRequest sits under
     * /rest/public/service.
     */
    @retrofit2.http.POST("/mbackend/rest/service/card/otpRequest")
    retrofit2.Call<GeneralResponse<HarimRespParams>> harimCardOtpRequest(@retrofit2.http.Body HarimServiceRequestParams harimServiceRequestParams);

    /**
     * Same body and payload as harimCardOtpRequest, posted to the public cardOtp path.
     */
    @retrofit2.http.POST("/mbackend/rest/public/service/cardOtp")
    retrofit2.Call<GeneralResponse<HarimRespParams>> cardOtpRequest(@retrofit2.http.Body HarimServiceRequestParams harimServiceRequestParams);

    @retrofit2.http.POST("/mbackend/rest/service/exchange")
    retrofit2.Call<GeneralResponse<ExchangeRespParams>> exchangeMoney(@retrofit2.http.Body ExchangeRequestParams exchangeRequestParams);

    @retrofit2.http.GET("/mbackend/rest/service/charity/list")
    retrofit2.Call<GeneralResponse<CharityListRespParams>> getCharityList();


    //ResendOTP in financial services
    @retrofit2.http.POST("/mbackend/rest/service/resendOtpSms")
    retrofit2.Call<GeneralResponse<ResponseBody>> getSMSOtpPassword(@retrofit2.http.Body ResendSMSOtpRequestParams resendSMSOtpRequestParams);

    /**
     * This method and getSMSOtpPassword both post to resendOtpSms. The caller picks the financial
     * variant by building a FinancialResendSMSOtpRequestParams instead of a
     * ResendSMSOtpRequestParams.
     */
    @retrofit2.http.POST("/mbackend/rest/service/resendOtpSms")
    retrofit2.Call<GeneralResponse<ResponseBody>> getSMSOtpPasswordFinancial(@retrofit2.http.Body FinancialResendSMSOtpRequestParams financialResendSMSOtpRequestParams);

    /**
     * requestSMSOtpPassword and requestFinancialSMSOtpPassword both post to reqOtpSms. As with the
     * resend pair, only the request class differs, and the payload of each is an
     * okhttp3.ResponseBody.
     */
    @retrofit2.http.POST("/mbackend/rest/service/reqOtpSms")
    retrofit2.Call<GeneralResponse<ResponseBody>> requestSMSOtpPassword(@retrofit2.http.Body SMSOtpRequestParams resendSMSOtpRequestParams);

    @retrofit2.http.POST("/mbackend/rest/service/reqOtpSms")
    retrofit2.Call<GeneralResponse<ResponseBody>> requestFinancialSMSOtpPassword(@retrofit2.http.Body FinancialSMSOtpRequestParams financialSMSOtpRequestParams);

    /**
     * The disable call's payload is an okhttp3.ResponseBody, so no typed model is declared for the
     * result.
     */
    @retrofit2.http.POST("/mbackend/rest/service/disable/financial")
    retrofit2.Call<GeneralResponse<ResponseBody>> disableFinancialServices(@retrofit2.http.Body DisableFinancialServicesRequestParams disableFinancialServicesRequestParams);

    /**
     * The V2 request class goes to a different path, disable/homa/service, rather than to a /v2
     * suffix of disable/financial.
     */
    @retrofit2.http.POST("/mbackend/rest/service/disable/homa/service")
    retrofit2.Call<GeneralResponse<ResponseBody>> disableFinancialHomaService(@retrofit2.http.Body DisableFinancialServicesRequestParamsV2 disableFinancialServicesRequestParams);

}
