package app.api.transfer;

import com.valvirix.mobilebank.rest.model.requests.InsurancePaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.InsurancePaymentRequestParamsV2;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InsurancePaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.InsuranceRespParams;

import java.util.List;

public interface InsuranceService {
    //Insurance API
    @cd.f_2("/mbackend/rest/service/insurance/list")
    ad.b_2<GeneralResponse<List<InsuranceRespParams>>> getInsuranceList();

    /**
     * payInsurance and payInsuranceV2 return the same response type but take different request
     * classes on separate paths.
     */
    @cd.o_2("/mbackend/rest/service/transfer/insurancePayout")
    ad.b_2<GeneralResponse<InsurancePaymentRespParams>> payInsurance(@cd.a_2 InsurancePaymentRequestParams requestParams);

    @cd.o_2("/mbackend/rest/service/transfer/insurancePayout/v2")
    ad.b_2<GeneralResponse<InsurancePaymentRespParams>> payInsuranceV2(@cd.a_2 InsurancePaymentRequestParamsV2 requestParams);
}
