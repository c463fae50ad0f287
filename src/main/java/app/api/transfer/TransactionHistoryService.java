/*
 * Declares GET calls that fetch transaction history for a date range, one per category: all, bill,
 * transfer, charge, facility and insurance. Every method takes from and to strings as path
 * segments and returns a List of TransactionRespParams, so a caller can use one result handler for
 * all categories. Retrofit percent-encodes path values by default, so a value such as a/b is sent
 * as a%2Fb and does not add a path segment. A null from or to makes Retrofit throw an
 * IllegalArgumentException when the request is built.
 */
package app.api.transfer;

import retrofit2.http.Path;

import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.TransactionRespParams;

import java.util.List;

public interface TransactionHistoryService {

    /**
     * fromDate and toDate fill the {from} and {to} segments. The @Path names must stay equal to
     * those placeholders, and the argument order is from, then to.
     */
    @retrofit2.http.GET("/mbackend/rest/service/history/all/{from}/{to}")
    retrofit2.Call<GeneralResponse<List<TransactionRespParams>>> getAllTransactionHistory(@Path("from") String fromDate,
                                                                                  @Path("to") String toDate);

    /**
     * Same range contract as the all-history call, limited to the bill category path.
     */
    @retrofit2.http.GET("/mbackend/rest/service/history/bill/{from}/{to}")
    retrofit2.Call<GeneralResponse<List<TransactionRespParams>>> getBillTransactionHistory(@Path("from") String fromDate,
                                                                                   @Path("to") String toDate);

    /**
     * Transfer history takes the same from/to pair in the same order.
     */
    @retrofit2.http.GET("/mbackend/rest/service/history/transfer/{from}/{to}")
    retrofit2.Call<GeneralResponse<List<TransactionRespParams>>> getTransferTransactionHistory(@Path("from") String fromDate,
                                                                                       @Path("to") String toDate);

    /**
     * Charge history uses the identical path template with the charge segment.
     */
    @retrofit2.http.GET("/mbackend/rest/service/history/charge/{from}/{to}")
    retrofit2.Call<GeneralResponse<List<TransactionRespParams>>> getChargeTransactionHistory(@Path("from") String fromDate,
                                                                                     @Path("to") String toDate);

    /**
     * Facility history follows the same {from}/{to} template, and its payload is the shared
     * TransactionRespParams list.
     */
    @retrofit2.http.GET("/mbackend/rest/service/history/facility/{from}/{to}")
    retrofit2.Call<GeneralResponse<List<TransactionRespParams>>> getFacilityTransactionHistory(@Path("from") String fromDate,
                                                                                       @Path("to") String toDate);

    @retrofit2.http.GET("/mbackend/rest/service/history/insurance/{from}/{to}")
    retrofit2.Call<GeneralResponse<List<TransactionRespParams>>> getInsuranceTransactionHistory(@Path("from") String fromDate,
                                                                                         @Path("to") String toDate);
}
