package app.api.transfer;

import app.model.LoanStandingOrderResponse;
import app.model.LoanStandingOrderStepTwoResult;

import com.valvirix.mobilebank.rest.model.requests.InterbankLoanPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanDetailsRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanPaymentRequestParamsV2;
import com.valvirix.mobilebank.rest.model.requests.LoanStandingOrderRequestParam;
import com.valvirix.mobilebank.rest.model.requests.LoanTransactionRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderLoanParam;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InterbankLoanPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanCalculatorRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanDetailsRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanSummaryRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanTransactionRespParams;

import java.util.List;

public interface LoanService {

    @cd.f_2("/mbackend/rest/service/loans")
    ad.b_2<GeneralResponse<List<LoanCalculatorRespParams>>> getLoanCalculators();

    /**
     * The paya payment runs step1 and then step2, and each step also has a v2 path. All four share
     * InterbankLoanPaymentRequestParams and InterbankLoanPaymentRespParams, so only the path picks
     * the version.
     */
    @cd.o_2("/mbackend/rest/service/loan/paya/step1/v2")
    ad.b_2<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep1V2(
        @cd.a_2 InterbankLoanPaymentRequestParams requestParams);

    @cd.o_2("/mbackend/rest/service/loan/paya/step1")
    ad.b_2<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep1(
        @cd.a_2 InterbankLoanPaymentRequestParams requestParams);

    @cd.o_2("/mbackend/rest/service/loan/paya/step2/v2")
    ad.b_2<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep2V2(
        @cd.a_2 InterbankLoanPaymentRequestParams requestParams);

    @cd.o_2("/mbackend/rest/service/loan/paya/step2")
    ad.b_2<GeneralResponse<InterbankLoanPaymentRespParams>> interbankLoanPaymentStep2(
        @cd.a_2 InterbankLoanPaymentRequestParams requestParams);

    /**
     * loanPayFinal takes LoanPaymentRequestParamsV2 on a path with no version suffix.
     */
    @cd.o_2("/mbackend/rest/service/loan/pay/final")
    ad.b_2<GeneralResponse<LoanPaymentRespParams>> loanPayFinal(@cd.a_2 LoanPaymentRequestParamsV2 loanPaymentRequestParams);

    @cd.f_2("/mbackend/rest/service/loan/summary")
    ad.b_2<GeneralResponse<List<LoanSummaryRespParams>>> getLoanSummary();

    @cd.o_2("/mbackend/rest/service/loan/transaction")
    ad.b_2<GeneralResponse<List<LoanTransactionRespParams>>> getLoanTransaction(@cd.a_2 LoanTransactionRequestParams loanTransactionRequestParams);

    /**
     * This binds /loan/info, sending LoanDetailsRequestParams and receiving LoanDetailsRespParams.
     */
    @cd.o_2("/mbackend/rest/service/loan/info")
    ad.b_2<GeneralResponse<LoanDetailsRespParams>> getStandingOrderLoanNumbers(@cd.a_2 LoanDetailsRequestParams loanDetailsRequestParams);

    /**
     * The standing-order paths start with a capital "Loan", unlike the other loan paths. Step1
     * returns LoanStandingOrderResponse, and step2 takes a different request class,
     * LoanStandingOrderRequestParam.
     */
    @cd.o_2("/mbackend/rest/service/Loan/standingOrderLoanStep1")
    ad.b_2<GeneralResponse<LoanStandingOrderResponse>> register_loan_firstStep(@cd.a_2 StandingOrderLoanParam standingOrderLoanParam);

    @cd.o_2("/mbackend/rest/service/Loan/standingOrderLoanStep2")
    ad.b_2<GeneralResponse<LoanStandingOrderStepTwoResult>> register_loan_finalStep(@cd.a_2 LoanStandingOrderRequestParam loanStandingOrderRequestParam);


}
