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

import okhttp3.d0_2;

public interface FinancialService {

    /**
     * HarimServiceRequestParams goes to two paths: this one under /service, and cardOtpRequest's
     * under /public/service.
     */
    @cd.o_2("/mbackend/rest/service/card/otpRequest")
    ad.b_2<GeneralResponse<HarimRespParams>> harimCardOtpRequest(@cd.a_2 HarimServiceRequestParams harimServiceRequestParams);

    @cd.o_2("/mbackend/rest/public/service/cardOtp")
    ad.b_2<GeneralResponse<HarimRespParams>> cardOtpRequest(@cd.a_2 HarimServiceRequestParams harimServiceRequestParams);

    @cd.o_2("/mbackend/rest/service/exchange")
    ad.b_2<GeneralResponse<ExchangeRespParams>> exchangeMoney(@cd.a_2 ExchangeRequestParams exchangeRequestParams);

    @cd.f_2("/mbackend/rest/service/charity/list")
    ad.b_2<GeneralResponse<CharityListRespParams>> getCharityList();


    //ResendOTP in financial services
    @cd.o_2("/mbackend/rest/service/resendOtpSms")
    ad.b_2<GeneralResponse<d0_2>> getSMSOtpPassword(@cd.a_2 ResendSMSOtpRequestParams resendSMSOtpRequestParams);

    /**
     * getSMSOtpPassword and this method both send to resendOtpSms. They differ only in the request
     * class they send.
     */
    @cd.o_2("/mbackend/rest/service/resendOtpSms")
    ad.b_2<GeneralResponse<d0_2>> getSMSOtpPasswordFinancial(@cd.a_2 FinancialResendSMSOtpRequestParams financialResendSMSOtpRequestParams);

    @cd.o_2("/mbackend/rest/service/reqOtpSms")
    ad.b_2<GeneralResponse<d0_2>> requestSMSOtpPassword(@cd.a_2 SMSOtpRequestParams resendSMSOtpRequestParams);

    /**
     * reqOtpSms is shared with requestSMSOtpPassword in the same way. Choose the method by its
     * parameter class, not by its path.
     */
    @cd.o_2("/mbackend/rest/service/reqOtpSms")
    ad.b_2<GeneralResponse<d0_2>> requestFinancialSMSOtpPassword(@cd.a_2 FinancialSMSOtpRequestParams financialSMSOtpRequestParams);

    /**
     * disableFinancialServices and disableFinancialHomaService use separate paths and separate
     * request classes, with the same response type.
     */
    @cd.o_2("/mbackend/rest/service/disable/financial")
    ad.b_2<GeneralResponse<d0_2>> disableFinancialServices(@cd.a_2 DisableFinancialServicesRequestParams disableFinancialServicesRequestParams);

    @cd.o_2("/mbackend/rest/service/disable/homa/service")
    ad.b_2<GeneralResponse<d0_2>> disableFinancialHomaService(@cd.a_2 DisableFinancialServicesRequestParamsV2 disableFinancialServicesRequestParams);

}
