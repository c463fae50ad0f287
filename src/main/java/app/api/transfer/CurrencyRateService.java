/*
 * Declares one Retrofit call that posts a CurrencyRateRequestParams body to /service/currency and
 * returns an unexecuted Call for a GeneralResponse carrying CurrencyRateRespParams.
 */
package app.api.transfer;

import com.valvirix.mobilebank.rest.model.requests.CurrencyRateRequestParams;
import com.valvirix.mobilebank.rest.model.response.CurrencyRateRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;

public interface CurrencyRateService {
    @retrofit2.http.POST("/mbackend/rest/service/currency")
    retrofit2.Call<GeneralResponse<CurrencyRateRespParams>> getCurrencyRate(@retrofit2.http.Body CurrencyRateRequestParams currencyRateRequestParams);
}
