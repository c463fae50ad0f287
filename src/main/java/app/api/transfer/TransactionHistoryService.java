package app.api.transfer;

import cd.s_2;

import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.TransactionRespParams;

import java.util.List;

/**
 * All six calls have one shape: a history category segment followed by {from} and {to}, each
 * returning a list of TransactionRespParams.
 */
public interface TransactionHistoryService {

    /**
     * fromDate and toDate fill the {from} and {to} segments. The s_2 names must stay equal to
     * those placeholders, and the argument order is from, then to.
     */
    @cd.f_2("/mbackend/rest/service/history/all/{from}/{to}")
    ad.b_2<GeneralResponse<List<TransactionRespParams>>> getAllTransactionHistory(@s_2("from") String fromDate,
                                                                                  @s_2("to") String toDate);

    @cd.f_2("/mbackend/rest/service/history/bill/{from}/{to}")
    ad.b_2<GeneralResponse<List<TransactionRespParams>>> getBillTransactionHistory(@s_2("from") String fromDate,
                                                                                   @s_2("to") String toDate);

    @cd.f_2("/mbackend/rest/service/history/transfer/{from}/{to}")
    ad.b_2<GeneralResponse<List<TransactionRespParams>>> getTransferTransactionHistory(@s_2("from") String fromDate,
                                                                                       @s_2("to") String toDate);

    @cd.f_2("/mbackend/rest/service/history/charge/{from}/{to}")
    ad.b_2<GeneralResponse<List<TransactionRespParams>>> getChargeTransactionHistory(@s_2("from") String fromDate,
                                                                                     @s_2("to") String toDate);

    @cd.f_2("/mbackend/rest/service/history/facility/{from}/{to}")
    ad.b_2<GeneralResponse<List<TransactionRespParams>>> getFacilityTransactionHistory(@s_2("from") String fromDate,
                                                                                       @s_2("to") String toDate);

    @cd.f_2("/mbackend/rest/service/history/insurance/{from}/{to}")
    ad.b_2<GeneralResponse<List<TransactionRespParams>>> getInsuranceTransactionHistory(@s_2("from") String fromDate,
                                                                                         @s_2("to") String toDate);
}
