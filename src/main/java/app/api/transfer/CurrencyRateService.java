package app.api.transfer;

import com.valvirix.mobilebank.rest.model.requests.CurrencyRateRequestParams;
import com.valvirix.mobilebank.rest.model.response.CurrencyRateRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;

/**
 * This is a single call. Rates come back wrapped in GeneralResponse like every other service here.
 */
public interface CurrencyRateService {
    @cd.o_2("/mbackend/rest/service/currency")
    ad.b_2<GeneralResponse<CurrencyRateRespParams>> getCurrencyRate(@cd.a_2 CurrencyRateRequestParams currencyRateRequestParams);
}
