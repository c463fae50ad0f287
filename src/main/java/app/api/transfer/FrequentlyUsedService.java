/*
 * Declares Retrofit calls to add, list by type, update, remove and bulk-sync frequently used
 * items. The single-item calls all send FrequentlyUsedItemRequestParams. The list and sync calls
 * return the full List of FrequentlyUsedItemRespParams, while update and remove use a raw
 * GeneralResponse with no declared payload type.
 */
package app.api.transfer;

import retrofit2.http.Path;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedBatchRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedItemRequestParams;
import com.valvirix.mobilebank.rest.model.response.FrequentlyUsedItemRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;

import java.util.List;

public interface FrequentlyUsedService {
    @retrofit2.http.POST("/mbackend/rest/service/frequent/add")
    retrofit2.Call<GeneralResponse<FrequentlyUsedItemRespParams>> addFrequentlyUsedItem(@retrofit2.http.Body FrequentlyUsedItemRequestParams frequentlyUsedItemRequestParams);

    /**
     * The {type} segment is filled from the enum argument. The name given to @Path must stay equal
     * to the placeholder name.
     */
    @retrofit2.http.GET("/mbackend/rest/service/frequent/get/{type}")
    retrofit2.Call<GeneralResponse<List<FrequentlyUsedItemRespParams>>> getFrequentlyUsedItems(@Path("type") FrequentlyUsedType type);

    /**
     * GeneralResponse has no type argument here, so Retrofit decodes the payload without a
     * declared class. Callers must not assume a typed body.
     */
    @retrofit2.http.POST("/mbackend/rest/service/frequent/update")
    retrofit2.Call<GeneralResponse> updateFrequentlyUsedItem(@retrofit2.http.Body FrequentlyUsedItemRequestParams frequentlyUsedItemRequestParams);

    /**
     * Remove takes the same request class as add and update, and like update it returns a raw
     * GeneralResponse.
     */
    @retrofit2.http.POST("/mbackend/rest/service/frequent/remove")
    retrofit2.Call<GeneralResponse> removeFrequentlyUsedItem(@retrofit2.http.Body FrequentlyUsedItemRequestParams frequentlyUsedItemRequestParams);

    /**
     * The batch sync returns a whole List of items rather than a single item, so callers receive
     * the server's full set in one reply.
     */
    @retrofit2.http.POST("/mbackend/rest/service/frequent/sync/all")
    retrofit2.Call<GeneralResponse<List<FrequentlyUsedItemRespParams>>> syncFrequentlyUsedItems(@retrofit2.http.Body FrequentlyUsedBatchRequestParams frequentlyUsedBatchRequestParams);
}
