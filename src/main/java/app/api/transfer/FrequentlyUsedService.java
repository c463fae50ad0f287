package app.api.transfer;

import cd.s_2;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedBatchRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedItemRequestParams;
import com.valvirix.mobilebank.rest.model.response.FrequentlyUsedItemRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;

import java.util.List;

public interface FrequentlyUsedService {
    @cd.o_2("/mbackend/rest/service/frequent/add")
    ad.b_2<GeneralResponse<FrequentlyUsedItemRespParams>> addFrequentlyUsedItem(@cd.a_2 FrequentlyUsedItemRequestParams frequentlyUsedItemRequestParams);

    /**
     * The {type} segment is filled from the enum argument. The name given to s_2 must stay equal
     * to the placeholder name.
     */
    @cd.f_2("/mbackend/rest/service/frequent/get/{type}")
    ad.b_2<GeneralResponse<List<FrequentlyUsedItemRespParams>>> getFrequentlyUsedItems(@s_2("type") FrequentlyUsedType type);

    /**
     * Update and remove return a raw GeneralResponse with no type argument, so no body type is
     * declared for them.
     */
    @cd.o_2("/mbackend/rest/service/frequent/update")
    ad.b_2<GeneralResponse> updateFrequentlyUsedItem(@cd.a_2 FrequentlyUsedItemRequestParams frequentlyUsedItemRequestParams);

    @cd.o_2("/mbackend/rest/service/frequent/remove")
    ad.b_2<GeneralResponse> removeFrequentlyUsedItem(@cd.a_2 FrequentlyUsedItemRequestParams frequentlyUsedItemRequestParams);

    /**
     * Sync sends the whole batch in one request and gets a list of items back.
     */
    @cd.o_2("/mbackend/rest/service/frequent/sync/all")
    ad.b_2<GeneralResponse<List<FrequentlyUsedItemRespParams>>> syncFrequentlyUsedItems(@cd.a_2 FrequentlyUsedBatchRequestParams frequentlyUsedBatchRequestParams);
}
