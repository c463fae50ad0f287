/*
 * Declares Retrofit calls for loan calculators, interbank loan payment over two paya steps in v1
 * and v2, final loan payment, loan summary and transactions, loan info, and a two-step loan
 * standing-order registration. All four paya methods share one request and one response type, so
 * only the path decides the step and version. The standing-order steps use different request
 * classes and take their result types from app.model. Each method only builds a Call, and nothing
 * is sent until it is executed or enqueued.
 */
package app.api.transfer;

import app.model.LoanStandingOrderResponse;
import app.model.LoanStandingOrderStepTwoResult;

import com.valvirix.mobilebank.rest.model.requests.InterbankLoanPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanDetailsRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanPaymentRequestParamsV2;
import com.valvirix.mobilebank.rest.model.requests.LoanStandingOrderRequestParam;
import com.valvirix.mobilebank.rest.model.requests.LoanTransactionRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanStandingOrderParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InterbankLoanPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanCalculatorRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanDetailsRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanSummaryRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanTransactionRespParams;

import java.util.List;

public interface LoanService {

    /**
     * This GET sends no body and decodes the payload as a List of LoanCalculatorRespParams.
     */
    @retrofit2.http.GET("/mbackend/rest/service/loans")
    retrofit2.Call<GeneralResponse<List<LoanCalculatorRespParams>>> getLoanCalculators();

    /**
     * The v2 step-one path adds /v2 after step1. The body and payload types match the v1 step one,
     * so swapping versions needs no type change.
     */
    @retrofit2.http.POST("/mbackend/rest/service/loan/paya/step1/v2")
    retrofit2.Call<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep1V2(
        @retrofit2.http.Body InterbankLoanPaymentRequestParams requestParams);

    @retrofit2.http.POST("/mbackend/rest/service/loan/paya/step1")
    retrofit2.Call<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep1(
        @retrofit2.http.Body InterbankLoanPaymentRequestParams requestParams);

    /**
     * Step two reuses InterbankLoanPaymentRequestParams and InterbankLoanPaymentRespParams. The
     * step1 or step2 path segment is the only thing that separates the steps.
     */
    @retrofit2.http.POST("/mbackend/rest/service/loan/paya/step2/v2")
    retrofit2.Call<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep2V2(
        @retrofit2.http.Body InterbankLoanPaymentRequestParams requestParams);

    @retrofit2.http.POST("/mbackend/rest/service/loan/paya/step2")
    retrofit2.Call<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep2(
        @retrofit2.http.Body InterbankLoanPaymentRequestParams requestParams);

    /**
     * The final payment takes LoanPaymentRequestParamsV2 even though the path has no version
     * suffix.
     */
    @retrofit2.http.POST("/mbackend/rest/service/loan/pay/final")
    retrofit2.Call<GeneralResponse<LoanPaymentRespParams>> loanPayFinal(@retrofit2.http.Body LoanPaymentRequestParamsV2 loanPaymentRequestParams);

    /**
     * This GET sends no body, and the summary payload is a List of LoanSummaryRespParams.
     */
    @retrofit2.http.GET("/mbackend/rest/service/loan/summary")
    retrofit2.Call<GeneralResponse<List<LoanSummaryRespParams>>> getLoanSummary();

    /**
     * The transaction payload is a List of LoanTransactionRespParams, so callers iterate over the
     * result.
     */
    @retrofit2.http.POST("/mbackend/rest/service/loan/transaction")
    retrofit2.Call<GeneralResponse<List<LoanTransactionRespParams>>> getLoanTransaction(@retrofit2.http.Body LoanTransactionRequestParams loanTransactionRequestParams);

    /**
     * The method name speaks of standing-order loan numbers, but the call posts to loan/info with
     * LoanDetails request and response types.
     */
    @retrofit2.http.POST("/mbackend/rest/service/loan/info")
    retrofit2.Call<GeneralResponse<LoanDetailsRespParams>> getStandingOrderLoanNumbers(@retrofit2.http.Body LoanDetailsRequestParams loanDetailsRequestParams);

    /**
     * This path and step two use a capitalised "Loan" segment, unlike the other "loan" paths here.
     * Keep the case as written. The result type, LoanStandingOrderResponse, comes from app.model.
     */
    @retrofit2.http.POST("/mbackend/rest/service/Loan/standingOrderLoanStep1")
    retrofit2.Call<GeneralResponse<LoanStandingOrderResponse>> register_loan_firstStep(@retrofit2.http.Body LoanStandingOrderParams standingOrderLoanParam);

    /**
     * The final step sends LoanStandingOrderRequestParam, a different class from the
     * LoanStandingOrderParams used in step one, and returns LoanStandingOrderStepTwoResult.
     */
    @retrofit2.http.POST("/mbackend/rest/service/Loan/standingOrderLoanStep2")
    retrofit2.Call<GeneralResponse<LoanStandingOrderStepTwoResult>> register_loan_finalStep(@retrofit2.http.Body LoanStandingOrderRequestParam loanStandingOrderRequestParam);


}
