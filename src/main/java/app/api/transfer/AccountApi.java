/*
 * Declares the Retrofit endpoints for account data: summaries and balances, IBAN lookup, limits,
 * PIN change and check, statements, receipt and contract downloads, and the account-opening steps.
 * Retrofit turns each method into an HTTP call. Most JSON replies are unwrapped into
 * GeneralResponse around the named payload model. Receipts and contracts instead come back as a
 * raw ResponseBody, which the caller must read and close. Every path starts with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path the base URL carries.
 */
package app.api.transfer;

import app.model.Address;
import app.model.CustomerQueryRequest;
import app.model.ExtendedAddress;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.valvirix.mobilebank.rest.model.requests.AccountBatchRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountLimitParam;
import com.valvirix.mobilebank.rest.model.requests.AccountPinRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountStatementRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ExtraAccInvoiceRequestParams;
import com.valvirix.mobilebank.rest.model.response.AccOpeningConfig;
import com.valvirix.mobilebank.rest.model.response.AccountIbanRespParams;
import com.valvirix.mobilebank.rest.model.response.DorbeLorRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountLimitResponse;
import com.valvirix.mobilebank.rest.model.response.AccountOpeningResponse;
import com.valvirix.mobilebank.rest.model.response.AccountPinRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountStatementRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountSummaryRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountTransferLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.ExtraAccInvoiceRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.TashilatLimitResponse;
import com.valvirix.mobilebank.rest.model.response.TotalAccountBalanceRespParams;

import java.util.List;

import retrofit2.Call;

import okhttp3.ResponseBody;

public interface AccountApi {
    @GET("/mbackend/rest/service/account/summary")
    Call<GeneralResponse<List<AccountSummaryRespParams>>> getAccountSummary();

    /**
     * Uses the same endpoint as getAccountSummary with a manual query parameter added. Retrofit
     * leaves a null query value out of the URL, so getManualSummary(null) sends the same request
     * as getAccountSummary().
     */
    @GET("/mbackend/rest/service/account/summary")
    Call<GeneralResponse<List<AccountSummaryRespParams>>> getManualSummary(@Query(value = "manual") String flag);

    @POST("/mbackend/rest/service/account/balance")
    Call<GeneralResponse<AccountSummaryRespParams>> getAccountBalance(@Body AccountRequestParams accountRequestParams);

    @POST("/mbackend/rest/public/service/iban")
    Call<GeneralResponse<AccountIbanRespParams>> getIban(@Body AccountRequestParams accountRequestParams);

    /**
     * Posts the same AccountRequestParams body as getTransferLimits, but to the v2 path, and
     * parses a list of AccountLimitResponse rather than AccountTransferLimitRespParams.
     */
    @POST("/mbackend/rest/service/account/limits/v2")
    Call<GeneralResponse<List<AccountLimitResponse>>> getLimitsV2(@Body AccountRequestParams accountRequestParams);

    @POST("/mbackend/rest/service/account/total/balance")
    Call<GeneralResponse<List<TotalAccountBalanceRespParams>>> getTotalBalance(@Body AccountBatchRequestParams accountBatchRequestParams);

    @POST("/mbackend/rest/service/account/changepin")
    Call<GeneralResponse<AccountPinRespParams>> changePin(@Body AccountPinRequestParams accountPinRequestParams);

    @POST("/mbackend/rest/service/account/pin")
    Call<GeneralResponse<AccountPinRespParams>> verifyPin(@Body AccountPinRequestParams accountPinRequestParams);

    @POST("/mbackend/rest/service/account/statement/full")
    Call<GeneralResponse<List<DorbeLorRespParams>>> getFullStatement(@Body AccountRequestParams accountRequestParams);

    /**
     * getStatementRecord posts to this same path; the Java types chosen decide which JSON body is
     * sent and which model the reply is parsed into.
     */
    @POST("/mbackend/rest/service/account/statement/web")
    Call<GeneralResponse<ExtraAccInvoiceRespParams>> getWebInvoice(@Body ExtraAccInvoiceRequestParams extraAccInvoiceRequestParams);

    /**
     * All four arguments go into the query string, for example
     * ?type=a&reportFormat=b&totalCount=c&accountNo=d, and any null argument is left out. The
     * reply is not parsed, so the caller gets the raw response stream.
     */
    @GET("/mbackend/report/receipts")
    Call<ResponseBody> getReceipts(@Query("type") String receiptType, @Query("reportFormat") String reportFormat,
                                   @Query("totalCount") String totalCount, @Query("accountNo") String accountNo);

    /**
     * Shares the receipts path with getReceipts but selects one receipt by trace number instead of
     * by account and count.
     */
    @GET("/mbackend/report/receipts")
    Call<ResponseBody> getReceiptByTrace(@Query("type") String receiptType, @Query("traceNo") String traceNo);

    @POST("/mbackend/rest/service/account/limits")
    Call<GeneralResponse<List<AccountTransferLimitRespParams>>> getTransferLimits(@Body AccountRequestParams accountRequestParams);

    @GET("/mbackend/rest/service/accountOpening")
    Call<GeneralResponse<AccOpeningConfig>> getOpeningConfig();

    /**
     * The opening endpoints take a different body per step: CustomerQueryRequest for the OTP
     * resend, Address for step one and ExtendedAddress for step two. All three parse into
     * AccountOpeningResponse, and nothing in this interface enforces their order.
     */
    @POST("/mbackend/rest/service/account/openingResendOtp")
    Call<GeneralResponse<AccountOpeningResponse>> resendOpeningOtp(@Body CustomerQueryRequest customerQueryRequest);

    @POST("/mbackend/rest/service/account/openingStep1")
    Call<GeneralResponse<AccountOpeningResponse>> openingStep1(@Body Address address);

    @POST("/mbackend/rest/service/account/openingStep2")
    Call<GeneralResponse<AccountOpeningResponse>> openingStep2(@Body ExtendedAddress extendedAddress);

    /**
     * The contract for the given account type is returned unparsed as a ResponseBody.
     */
    @GET("/mbackend/rest/service/accountOpening/contract")
    Call<ResponseBody> getAccountContract(@Query("accType") String accType);

    @POST("/mbackend/rest/service/account/statement/web")
    Call<GeneralResponse<AccountStatementRespParams>> getStatementRecord(@Body AccountStatementRequestParams accountStatementRequestParams);

    @POST("/mbackend/rest/service/tashilat/limits")
    Call<GeneralResponse<TashilatLimitResponse>> getTashilatLimits(@Body AccountLimitParam accountLimitParam);

}
