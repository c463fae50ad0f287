/*
 * Declares Retrofit calls that fetch the insurance list and pay an insurance. The v1 and v2
 * payment calls return the same InsurancePaymentRespParams payload and differ only in request
 * class and path suffix.
 */
package app.api.transfer;

import com.valvirix.mobilebank.rest.model.requests.InsurancePaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.InsurancePaymentRequestParamsV2;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InsurancePaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.InsuranceRespParams;

import java.util.List;

public interface InsuranceService {
    //Insurance API
    @retrofit2.http.GET("/mbackend/rest/service/insurance/list")
    retrofit2.Call<GeneralResponse<List<InsuranceRespParams>>> getInsuranceList();

    /**
     * The v1 payout path sits under /service/transfer, not under /service/insurance like the list.
     */
    @retrofit2.http.POST("/mbackend/rest/service/transfer/insurancePayout")
    retrofit2.Call<GeneralResponse<InsurancePaymentRespParams>> payInsurance(@retrofit2.http.Body InsurancePaymentRequestParams requestParams);

    /**
     * Choose between v1 and v2 by the request class. The result type is the same for both.
     */
    @retrofit2.http.POST("/mbackend/rest/service/transfer/insurancePayout/v2")
    retrofit2.Call<GeneralResponse<InsurancePaymentRespParams>> payInsuranceV2(@retrofit2.http.Body InsurancePaymentRequestParamsV2 requestParams);
}
