package app.bank.dispatch;

import android.app.Activity;

import app.messages.AppState;
import app.model.AccountDetail;
import app.model.AccountDetails;
import app.model.AccountInfo;
import app.model.AccountTransactionList;
import app.model.Account;
import app.model.ActivationRequest;
import app.model.Address;
import app.model.CydaNexReportParams;
import app.model.AtmWithdrawalInfo;
import app.model.BankAccountInfo;
import app.model.Beneficiary;
import app.model.CardInfo;
import app.model.CardRequest;
import app.model.ChargePurchaseData;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.model.ChequeInquiryParams;
import app.model.ChequebookRequest;
import app.model.CryptoParameterType;
import app.model.CustomerAccounts;
import app.model.CustomerDetails;
import app.model.CustomerProfile;
import app.model.CustomerQueryRequest;
import app.model.ExtendedAddress;
import app.model.ExtendedValue;
import app.model.GiftCardRequest;
import app.model.ItemGroup;
import app.model.KeyLabelPair;
import app.model.LabeledValue2;
import app.model.LoanTransaction;
import app.model.LoginCredentials;
import app.model.LoginCredentials2;
import app.model.LoginRequest;
import app.model.Memo;
import app.model.ParameterEntry;
import app.model.PaymentInfo;
import app.model.PaymentOrder;
import app.model.PaymentRecord;
import app.model.PersonContact;
import app.model.PersonDetails;
import app.model.PersonName;
import app.model.PersonalInfo;
import app.model.QuavodexRequestDetails;
import app.model.QuavodexSignerRequest;
import app.model.PostalAddress;
import app.model.ProcessResult;
import app.model.RejectionInfo;
import app.model.SearchCriteria;
import app.model.ServerRequest;
import app.model.SessionRequest;
import app.model.SpecialBillPaymentParams;
import app.model.TransactionRecord;
import app.model.TransactionSummary;
import app.model.TransferData;
import app.model.TransferRequest;
import app.model.TransferStatus;
import app.model.TypedCodeRecord;
import app.model.UserProfile;
import app.standingorder.StandingOrderData;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.model.enums.AuthenticationType2;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookReqResend;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexCustomerActivationParam;
import com.valvirix.mobilebank.rest.model.requests.EValraZoRequestParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.requests.FTTypeListParam;
import com.valvirix.mobilebank.rest.model.requests.FundTransfer;
import com.valvirix.mobilebank.rest.model.requests.IbanTransfer;
import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

import java.util.List;

/**
 * Static dispatcher to the active MidevexNavigator implementation.
 *
 * The implementation is obtained from AppState and can be fetched again with
 * reinitializeService().
 */
public class BankActions {

    /**
     * Set once when BankActions is first initialized, by reading AppState.getTransport() at that
     * moment. Every method below reads this field at call time, so reassigning it redirects all
     * later calls. No method here checks its arguments: nulls, empty strings, empty lists, zero
     * and negative numbers all reach the navigator exactly as the caller passed them.
     */
    private static MidevexNavigator service = AppState.getTransport();

    public static void fetchChequebookSheets(final Activity wrappedActivity, final EChequebookSheetsFetchParam param) {
        service.fetchChequebookSheets(wrappedActivity, param);
    }

    /**
     * The same KeyLabelPair type goes to runE0RequestAlt, runE0RequestF, runE0RequestG,
     * runE0RequestH, runE0RequestJ, runE0RequestA1 and runE0RequestR. Each forwards to a
     * separately named navigator method.
     */
    public static void runE0Request(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0Request(wrappedActivity, param);
    }

    public static void runT0Request(final Activity wrappedActivity, final ChequebookRequest param) {
        service.runT0Request(wrappedActivity, param);
    }

    public static void runH1Request(final Activity wrappedActivity, final AccountInfo param) {
        service.runH1Request(wrappedActivity, param);
    }

    /**
     * The string goes on as received. An empty string or null is not replaced or rejected here.
     */
    public static void runStringRequestB(final Activity wrappedActivity, final String param) {
        service.runStringRequestB(wrappedActivity, param);
    }

    public static void runP2Request(final Activity wrappedActivity, final AtmWithdrawalInfo param) {
        service.runP2Request(wrappedActivity, param);
    }

    public static void runM1Request(final Activity wrappedActivity, final GiftCardRequest param) {
        service.runM1Request(wrappedActivity, param);
    }

    /**
     * Methods that take only an Activity forward it without any other data. Whatever the navigator
     * does must come from that Activity or from its own state.
     */
    public static void resetFlowB2(final Activity wrappedActivity) {
        service.resetFlowB2(wrappedActivity);
    }

    /**
     * This shares MidevexNorviRaRequestParams with confirmMidevexNorviRa. A field added to
     * or removed from that type reaches both calls.
     */
    public static void issueMidevexCheque(final Activity wrappedActivity, final MidevexNorviRaRequestParams param) {
        service.issueMidevexCheque(wrappedActivity, param);
    }

    public static void runI2Request(final Activity wrappedActivity, final PersonContact param) {
        service.runI2Request(wrappedActivity, param);
    }

    public static void runL1Request(final Activity wrappedActivity, final app.model.ExtendedValue param) {
        service.runL1Request(wrappedActivity, param);
    }

    public static void transferMidevexCheque(final Activity wrappedActivity, final MidevexCaltaBexRequestParams param) {
        service.transferMidevexCheque(wrappedActivity, param);
    }

    /**
     * This takes no Activity, so it can be called from code that has no screen reference. The same
     * holds for clearCacheY0, clearSessionH1, clearPreferencesM1 and clearStateN1.
     */
    public static void clearSessionD0() {
        service.clearSessionD0();
    }

    public static void runX2RequestD1(final Activity wrappedActivity, final Memo param) {
        service.runX2RequestD1(wrappedActivity, param);
    }

    public static void resumeFlowE(final Activity wrappedActivity) {
        service.resumeFlowE(wrappedActivity);
    }

    public static void runE0RequestAlt(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0RequestAlt(wrappedActivity, param);
    }

    public static void runX2RequestE1(final Activity wrappedActivity, final Memo param) {
        service.runX2RequestE1(wrappedActivity, param);
    }

    public static void closeFlowF(final Activity wrappedActivity) {
        service.closeFlowF(wrappedActivity);
    }

    public static void runE0RequestF(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0RequestF(wrappedActivity, param);
    }

    public static void runStringRequestF1(final Activity wrappedActivity, final String param) {
        service.runStringRequestF1(wrappedActivity, param);
    }

    public static void refreshFlowG(final Activity wrappedActivity) {
        service.refreshFlowG(wrappedActivity);
    }

    public static void runE0RequestG(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0RequestG(wrappedActivity, param);
    }

    public static void runX3RequestG1(final Activity wrappedActivity, final TransferStatus param) {
        service.runX3RequestG1(wrappedActivity, param);
    }

    public static void restartFlowH(final Activity wrappedActivity) {
        service.restartFlowH(wrappedActivity);
    }

    public static void runE0RequestH(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0RequestH(wrappedActivity, param);
    }

    public static void runA2RequestH1(final Activity wrappedActivity, final TransferRequest param) {
        service.runA2RequestH1(wrappedActivity, param);
    }

    public static void confirmMidevexNorviRa(final Activity wrappedActivity, final MidevexNorviRaRequestParams param) {
        service.confirmMidevexNorviRa(wrappedActivity, param);
    }

    public static void reloadScreenI0(final Activity wrappedActivity) {
        service.reloadScreenI0(wrappedActivity);
    }

    public static void runB2RequestI1(final Activity wrappedActivity, final AccountDetails param) {
        service.runB2RequestI1(wrappedActivity, param);
    }

    public static void runStringRequestJ(final Activity wrappedActivity, final String param) {
        service.runStringRequestJ(wrappedActivity, param);
    }

    public static void runE0RequestJ(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0RequestJ(wrappedActivity, param);
    }

    public static void runB2RequestJ1(final Activity wrappedActivity, final AccountDetails param) {
        service.runB2RequestJ1(wrappedActivity, param);
    }

    public static void revokeChequebookRequest(final Activity wrappedActivity, final EChequebookReqRevokeParam param) {
        service.revokeChequebookRequest(wrappedActivity, param);
    }

    public static void endFlowK0(final Activity wrappedActivity) {
        service.endFlowK0(wrappedActivity);
    }

    public static void runE2RequestK1(final Activity wrappedActivity, final app.model.LoginRequest param) {
        service.runE2RequestK1(wrappedActivity, param);
    }

    /**
     * The argument order is the reverse of every other method here: the parameter object comes
     * first, the Activity second. It is forwarded in that same order, so reordering it here also
     * means changing the navigator's signature.
     */
    public static void activateMidevexCustomer(final MidevexCustomerActivationParam param, final Activity wrappedActivity
    ) {
        service.activateMidevexCustomer(param, wrappedActivity);
    }

    public static void finishFlowL0(final Activity wrappedActivity) {
        service.finishFlowL0(wrappedActivity);
    }

    public static void runY3RequestL1(final Activity wrappedActivity, final app.model.TypedCodeRecord param) {
        service.runY3RequestL1(wrappedActivity, param);
    }

    public static void closeSessionM(final Activity wrappedActivity) {
        service.closeSessionM(wrappedActivity);
    }

    public static void runN0RequestM0(final Activity wrappedActivity, final ChequeInquiryParams param) {
        service.runN0RequestM0(wrappedActivity, param);
    }

    public static void runY3RequestM1(final Activity wrappedActivity, final app.model.TypedCodeRecord param) {
        service.runY3RequestM1(wrappedActivity, param);
    }

    /**
     * Beneficiary is also accepted by runH2RequestQ0, runH2RequestS0 and runH2RequestV0. Each is
     * forwarded unchanged to its own navigator method.
     */
    public static void runH2RequestN(final Activity wrappedActivity, final Beneficiary param) {
        service.runH2RequestN(wrappedActivity, param);
    }

    public static void submitFlowN0(final Activity wrappedActivity) {
        service.submitFlowN0(wrappedActivity);
    }

    public static void runO1RequestN1(final Activity wrappedActivity, final PaymentOrder param) {
        service.runO1RequestN1(wrappedActivity, param);
    }

    /**
     * runV3RequestQ, runV3RequestR and runV3RequestT2 take the same CustomerAccounts type. Each
     * maps to its own navigator method and adds nothing of its own.
     */
    public static void runV3RequestO(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        service.runV3RequestO(wrappedActivity, param);
    }

    /**
     * This uses the same BatchChequeAmount type as confirmBatchChequeAmount. Both forward the
     * object unchanged, so any change to the type affects both entry points.
     */
    public static void submitBatchChequeAmount(final Activity wrappedActivity, final BatchChequeAmount param) {
        service.submitBatchChequeAmount(wrappedActivity, param);
    }

    public static void runG2RequestO1(final Activity wrappedActivity, final app.model.PostalAddress param) {
        service.runG2RequestO1(wrappedActivity, param);
    }

    public static void runW0RequestP(final Activity wrappedActivity, final TransferData param) {
        service.runW0RequestP(wrappedActivity, param);
    }

    public static void refreshSessionP0(final Activity wrappedActivity) {
        service.refreshSessionP0(wrappedActivity);
    }

    public static void runK2RequestP1(final Activity wrappedActivity, final UserProfile param) {
        service.runK2RequestP1(wrappedActivity, param);
    }

    public static void runV3RequestQ(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        service.runV3RequestQ(wrappedActivity, param);
    }

    public static void confirmBatchChequeAmount(final Activity wrappedActivity, final BatchChequeAmount param) {
        service.confirmBatchChequeAmount(wrappedActivity, param);
    }

    /**
     * The enum and the two strings are passed on by position only. Nothing here tells param2 from
     * param3, so swapping them at a call site compiles and silently sends the values in the wrong
     * roles.
     */
    public static void runV0RequestQ1(final Activity wrappedActivity, final AuthenticationType2 param, final String param2, final String param3
    ) {
        service.runV0RequestQ1(wrappedActivity, param, param2, param3);
    }

    public static void runV3RequestR(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        service.runV3RequestR(wrappedActivity, param);
    }

    public static void runR0Request(final Activity wrappedActivity, final app.model.ChequeBookParams param) {
        service.runR0Request(wrappedActivity, param);
    }

    public static void runG3RequestR1(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.runG3RequestR1(wrappedActivity, param);
    }

    public static void runStringRequestS(final Activity wrappedActivity, final String param) {
        service.runStringRequestS(wrappedActivity, param);
    }

    public static void runS0Request(final Activity wrappedActivity, final app.model.SearchCriteria param) {
        service.runS0Request(wrappedActivity, param);
    }

    /**
     * Both strings are forwarded in the order given, and nothing checks that either is non-empty.
     * The same applies to runStringPairRequestT, runStringPairRequestU1, runStringPairRequestV and
     * runStringPairRequestW.
     */
    public static void runStringPairRequestS1(final Activity wrappedActivity, final String param, final String param2
    ) {
        service.runStringPairRequestS1(wrappedActivity, param, param2);
    }

    public static void runStringPairRequestT(final Activity wrappedActivity, final String param, final String param2) {
        service.runStringPairRequestT(wrappedActivity, param, param2);
    }

    public static void runS0RequestT0(final Activity wrappedActivity, final app.model.SearchCriteria param) {
        service.runS0RequestT0(wrappedActivity, param);
    }

    public static void runG3RequestT1(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.runG3RequestT1(wrappedActivity, param);
    }

    public static void runStringRequestU(final Activity wrappedActivity, final String param) {
        service.runStringRequestU(wrappedActivity, param);
    }

    public static void runV0RequestU0(final Activity wrappedActivity, final app.model.AccountDetail param) {
        service.runV0RequestU0(wrappedActivity, param);
    }

    public static void runStringPairRequestU1(final Activity wrappedActivity, final String param, final String param2
    ) {
        service.runStringPairRequestU1(wrappedActivity, param, param2);
    }

    public static void runStringPairRequestV(final Activity wrappedActivity, final String param, final String param2) {
        service.runStringPairRequestV(wrappedActivity, param, param2);
    }

    public static void runE1RequestV0(final Activity wrappedActivity, final app.model.AccountTransactionList param) {
        service.runE1RequestV0(wrappedActivity, param);
    }

    /**
     * The three strings are forwarded by position. Their order at the call site is the only thing
     * that tells them apart.
     */
    public static void runStringTripleRequestV1(final Activity wrappedActivity, final String param, final String param2, final String param3
    ) {
        service.runStringTripleRequestV1(wrappedActivity, param, param2, param3);
    }

    public static void runStringPairRequestW(final Activity wrappedActivity, final String param, final String param2) {
        service.runStringPairRequestW(wrappedActivity, param, param2);
    }

    /**
     * This shares FinancialSmsOtpParam with verifyFinancialSmsOtp. The same object type is passed
     * to both navigator calls.
     */
    public static void requestFinancialSmsOtp(final Activity wrappedActivity, final FinancialSmsOtpParam param) {
        service.requestFinancialSmsOtp(wrappedActivity, param);
    }

    public static void runR2RequestW1(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        service.runR2RequestW1(wrappedActivity, param);
    }

    /**
     * The int is forwarded unchanged. Zero, negative values and the full int range all pass
     * through this layer.
     */
    public static void runIntRequestX(final Activity wrappedActivity, final int param) {
        service.runIntRequestX(wrappedActivity, param);
    }

    public static void reloadDataX0(final Activity wrappedActivity) {
        service.reloadDataX0(wrappedActivity);
    }

    public static void runR2RequestX1(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        service.runR2RequestX1(wrappedActivity, param);
    }

    public static void runO0RequestY(final Activity wrappedActivity, final ChargePurchaseData param) {
        service.runO0RequestY(wrappedActivity, param);
    }

    public static void clearCacheY0() {
        service.clearCacheY0();
    }

    public static void runH0RequestY1(final Activity wrappedActivity, final TransactionSummary param) {
        service.runH0RequestY1(wrappedActivity, param);
    }

    public static void runD3RequestZ(final Activity wrappedActivity, final ProcessResult param) {
        service.runD3RequestZ(wrappedActivity, param);
    }

    public static void fetchFtTypeList(final Activity wrappedActivity, final FTTypeListParam param) {
        service.fetchFtTypeList(wrappedActivity, param);
    }

    /**
     * This overload adds a boolean to the LoginCredentials2 call. runG3RequestR1, runG3RequestT1,
     * runG3RequestA2, runG3RequestB2 and runG3RequestG2 take the same type without it. Changing
     * LoginCredentials2 therefore affects all six entry points.
     */
    public static void runG3RequestZ1(final Activity wrappedActivity, final app.model.LoginCredentials2 param, final boolean param2
    ) {
        service.runG3RequestZ1(wrappedActivity, param, param2);
    }

    /**
     * The PaymentInfo type is shared with runR2RequestW1, runR2RequestX1 and runR2RequestD. Each
     * reaches a distinct navigator method.
     */
    public static void runR2RequestA(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        service.runR2RequestA(wrappedActivity, param);
    }

    public static void runZRequestA0(final Activity wrappedActivity, final app.model.BankAccountInfo param) {
        service.runZRequestA0(wrappedActivity, param);
    }

    public static void runE0RequestA1(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0RequestA1(wrappedActivity, param);
    }

    public static void runG3RequestA2(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.runG3RequestA2(wrappedActivity, param);
    }

    /**
     * This takes the fund-transfer final params. confirmBatchIbanTransfer takes a separate IBAN
     * variant, so the two confirmations do not share a parameter type.
     */
    public static void confirmBatchFundTransfer(final Activity wrappedActivity, final BatchFundTransferFinalRequestParam param
    ) {
        service.confirmBatchFundTransfer(wrappedActivity, param);
    }

    public static void runZRequestB0(final Activity wrappedActivity, final app.model.BankAccountInfo param) {
        service.runZRequestB0(wrappedActivity, param);
    }

    /**
     * The two ints are passed on by position, in the same order as received. Swapping them at a
     * call site still compiles, and no range check happens here, so zero and negative values reach
     * the navigator.
     */
    public static void runR1RequestB1(final Activity wrappedActivity, final TransactionType param, final int param2, final int param3
    ) {
        service.runR1RequestB1(wrappedActivity, param, param2, param3);
    }

    public static void runG3RequestB2(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.runG3RequestB2(wrappedActivity, param);
    }

    /**
     * The list reference is handed on without copying. Changes the caller makes to the list
     * afterwards are visible to the navigator, and an empty or null list is forwarded just the
     * same.
     */
    public static void submitFundTransfers(final Activity wrappedActivity, final List<FundTransfer> param) {
        service.submitFundTransfers(wrappedActivity, param);
    }

    public static void requestUserFtMaxAmount(final Activity wrappedActivity, final UserFTMaxAmountParam param) {
        service.requestUserFtMaxAmount(wrappedActivity, param);
    }

    public static void reloadSessionC1(final Activity wrappedActivity) {
        service.reloadSessionC1(wrappedActivity);
    }

    public static void runStringRequestC2(final Activity wrappedActivity, final String param) {
        service.runStringRequestC2(wrappedActivity, param);
    }

    public static void runR2RequestD(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        service.runR2RequestD(wrappedActivity, param);
    }

    /**
     * runQ0RequestK, runQ0RequestK0 and runQ0RequestL take the same ChequeData. Only the method
     * name selects which navigator call runs.
     */
    public static void runQ0RequestD0(final Activity wrappedActivity, final ChequeData param) {
        service.runQ0RequestD0(wrappedActivity, param);
    }

    public static void finishSessionD1(final Activity wrappedActivity) {
        service.finishSessionD1(wrappedActivity);
    }

    public static void runYaRequestD2(final Activity wrappedActivity, final StandingOrderData param) {
        service.runYaRequestD2(wrappedActivity, param);
    }

    public static void confirmBatchIbanTransfer(final Activity wrappedActivity, final BatchFundIbanTransferFinalRequestParam param
    ) {
        service.confirmBatchIbanTransfer(wrappedActivity, param);
    }

    /**
     * StandingOrder is also taken by updateStandingOrderL0, deleteStandingOrder,
     * cancelStandingOrder, createStandingOrder and reviewStandingOrder. Every one of them forwards
     * it without inspecting it.
     */
    public static void updateStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.updateStandingOrder(wrappedActivity, param);
    }

    public static void runT2RequestE1(final Activity wrappedActivity, final app.model.SessionRequest param) {
        service.runT2RequestE1(wrappedActivity, param);
    }

    public static void refreshHomeE2(final Activity wrappedActivity) {
        service.refreshHomeE2(wrappedActivity);
    }

    /**
     * As with submitFundTransfers, the list is passed by reference without a copy or size check.
     * Mutating it after the call affects what the navigator sees.
     */
    public static void submitIbanTransfers(final Activity wrappedActivity, final List<IbanTransfer> param) {
        service.submitIbanTransfers(wrappedActivity, param);
    }

    public static void runZ0RequestF0(final Activity wrappedActivity, final app.model.LabeledValue2 param) {
        service.runZ0RequestF0(wrappedActivity, param);
    }

    public static void runJ2RequestF1(final Activity wrappedActivity, final CustomerDetails param) {
        service.runJ2RequestF1(wrappedActivity, param);
    }

    public static void runY2RequestF2(final Activity wrappedActivity, final QuavodexRequestDetails param) {
        service.runY2RequestF2(wrappedActivity, param);
    }

    public static void runARequestG(final Activity wrappedActivity, final CustomerQueryRequest param) {
        service.runARequestG(wrappedActivity, param);
    }

    public static void runA1RequestG0(final Activity wrappedActivity, final app.model.LoginCredentials param) {
        service.runA1RequestG0(wrappedActivity, param);
    }

    public static void runD2RequestG1(final Activity wrappedActivity, final app.model.Account param) {
        service.runD2RequestG1(wrappedActivity, param);
    }

    public static void runG3RequestG2(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.runG3RequestG2(wrappedActivity, param);
    }

    public static void runBRequestH(final Activity wrappedActivity, final app.model.Address param) {
        service.runBRequestH(wrappedActivity, param);
    }

    public static void runStringRequestH0(final Activity wrappedActivity, final String param) {
        service.runStringRequestH0(wrappedActivity, param);
    }

    public static void clearSessionH1() {
        service.clearSessionH1();
    }

    public static void deleteStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.deleteStandingOrder(wrappedActivity, param);
    }

    public static void runCRequestI(final Activity wrappedActivity, final app.model.ExtendedAddress param) {
        service.runCRequestI(wrappedActivity, param);
    }

    public static void runB1RequestI0(final Activity wrappedActivity, final app.model.ServerRequest param) {
        service.runB1RequestI0(wrappedActivity, param);
    }

    public static void reloadAccountsI1(final Activity wrappedActivity) {
        service.reloadAccountsI1(wrappedActivity);
    }

    public static void cancelStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.cancelStandingOrder(wrappedActivity, param);
    }

    public static void runB0RequestJ(final Activity wrappedActivity, final app.model.PersonalInfo param) {
        service.runB0RequestJ(wrappedActivity, param);
    }

    public static void runB1RequestJ0(final Activity wrappedActivity, final app.model.ServerRequest param) {
        service.runB1RequestJ0(wrappedActivity, param);
    }

    public static void runO2RequestJ1(final Activity wrappedActivity, final LoanTransaction param) {
        service.runO2RequestJ1(wrappedActivity, param);
    }

    public static void createStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.createStandingOrder(wrappedActivity, param);
    }

    public static void runQ0RequestK(final Activity wrappedActivity, final ChequeData param) {
        service.runQ0RequestK(wrappedActivity, param);
    }

    public static void runQ0RequestK0(final Activity wrappedActivity, final ChequeData param) {
        service.runQ0RequestK0(wrappedActivity, param);
    }

    public static void resetSessionK1(final Activity wrappedActivity) {
        service.resetSessionK1(wrappedActivity);
    }

    /**
     * Re-reads the transport from AppState and replaces the cached instance. Changing the
     * transport inside AppState alone has no effect here until this runs. Until then, every call
     * keeps going to the instance captured at class initialization or at the previous
     * reinitialization. Calls already forwarded to the old instance are not touched by the
     * reassignment.
     */
    public static void reinitializeService() {
        service = AppState.getTransport();
    }

    public static void runQ0RequestL(final Activity wrappedActivity, final ChequeData param) {
        service.runQ0RequestL(wrappedActivity, param);
    }

    public static void updateStandingOrderL0(final Activity wrappedActivity, final StandingOrder param) {
        service.updateStandingOrderL0(wrappedActivity, param);
    }

    public static void requestCardAccountL1(final Activity wrappedActivity) {
        // The language code is looked up from AppState on each call rather than taken from the
        // caller. A language switch therefore applies to the next request without calling
        // reinitializeService(). Only the code string is passed on, not the language object.
        String lang = AppState.getLanguage().getCode();
        service.requestCardAccountL1(wrappedActivity, lang);
    }

    public static void runStringRequestL2(final Activity wrappedActivity, final String param) {
        service.runStringRequestL2(wrappedActivity, param);
    }

    public static void runH1RequestM(final Activity wrappedActivity, final AccountInfo param) {
        service.runH1RequestM(wrappedActivity, param);
    }

    public static void reloadSettingsM0(final Activity wrappedActivity) {
        service.reloadSettingsM0(wrappedActivity);
    }

    public static void clearPreferencesM1() {
        service.clearPreferencesM1();
    }

    public static void verifyFinancialSmsOtp(final Activity wrappedActivity, final FinancialSmsOtpParam param) {
        service.verifyFinancialSmsOtp(wrappedActivity, param);
    }

    /**
     * This takes ObsaRixFinalRequestParams. submitObsaRix takes
     * ObsaRixRequestParams, so the two steps have distinct parameter types.
     */
    public static void confirmObsaRix(final Activity wrappedActivity, final ObsaRixFinalRequestParams param
    ) {
        service.confirmObsaRix(wrappedActivity, param);
    }

    /**
     * Unlike runG1RequestO0 and runG1RequestP0, this variant carries a boolean. It is forwarded
     * positionally next to the profile.
     */
    public static void runG1RequestN0(final Activity wrappedActivity, final CustomerProfile param, final boolean param2
    ) {
        service.runG1RequestN0(wrappedActivity, param, param2);
    }

    public static void clearStateN1() {
        service.clearStateN1();
    }

    public static void runJ3RequestN2(final Activity wrappedActivity, final RejectionInfo param) {
        service.runJ3RequestN2(wrappedActivity, param);
    }

    public static void submitObsaRix(final Activity wrappedActivity, final ObsaRixRequestParams param
    ) {
        service.submitObsaRix(wrappedActivity, param);
    }

    public static void runG1RequestO0(final Activity wrappedActivity, final CustomerProfile param) {
        service.runG1RequestO0(wrappedActivity, param);
    }

    public static void requestQrIvKey(final Activity activity) {
        // A new ParameterEntry is built on every call, so entries are never shared between
        // requests. Only the type is set here. Every other field keeps whatever the ParameterEntry
        // constructor leaves, and callers cannot add to it through this method.
        ParameterEntry param = new ParameterEntry();
        // QR_IV_KEY is the only CryptoParameterType this class ever requests. A request for
        // another type needs a separate entry point or a parameter on this one.
        param.setType(CryptoParameterType.QR_IV_KEY);
        service.requestQrIvKey(activity, param);
    }

    public static void runStringRequestO2(final Activity wrappedActivity, final String param) {
        service.runStringRequestO2(wrappedActivity, param);
    }

    public static void runS2RequestP(final Activity wrappedActivity, final PaymentRecord param) {
        service.runS2RequestP(wrappedActivity, param);
    }

    public static void runG1RequestP0(final Activity wrappedActivity, final CustomerProfile param) {
        service.runG1RequestP0(wrappedActivity, param);
    }

    public static void resumeSessionP1(final Activity wrappedActivity) {
        service.resumeSessionP1(wrappedActivity);
    }

    public static void runStringRequestP2(final Activity wrappedActivity, final String param) {
        service.runStringRequestP2(wrappedActivity, param);
    }

    public static void runS2RequestQ(final Activity wrappedActivity, final PaymentRecord param) {
        service.runS2RequestQ(wrappedActivity, param);
    }

    public static void runH2RequestQ0(final Activity wrappedActivity, final Beneficiary param) {
        service.runH2RequestQ0(wrappedActivity, param);
    }

    /**
     * The ServiceType value is forwarded directly, and a null enum is not caught here.
     */
    public static void runEnumRequestQ1(final Activity wrappedActivity, final ServiceType param) {
        service.runEnumRequestQ1(wrappedActivity, param);
    }

    public static void refreshIfActiveQ2() {
        // The active flag is read from AppState on every call, not cached. When it reports
        // inactive, nothing is forwarded and nothing is returned or thrown, so a caller cannot
        // tell a skipped refresh from a completed one. This method also takes no Activity, so it
        // can be called without a screen at hand.
        if (AppState.getFlags().isActive()) {
            service.refreshIfActiveQ2();
        }
    }

    public static void runE0RequestR(final Activity wrappedActivity, final KeyLabelPair param) {
        service.runE0RequestR(wrappedActivity, param);
    }

    /**
     * This is the only method in this class that declares ResourceMessageException. It neither
     * catches nor wraps it, so the exception raised by the navigator reaches the caller unchanged.
     * Any caller of runD2RequestR0 has to deal with it, while runD2RequestG1 and runD2RequestW0,
     * which take the same Account type, declare nothing.
     */
    public static void runD2RequestR0(final Activity wrappedActivity, final app.model.Account param) throws ResourceMessageException {
        service.runD2RequestR0(wrappedActivity, param);
    }

    public static void finishFlowR1(final Activity wrappedActivity) {
        service.finishFlowR1(wrappedActivity);
    }

    public static void submitBatchCheckAmount(final Activity wrappedActivity, final BatchCheckAmount param) {
        service.submitBatchCheckAmount(wrappedActivity, param);
    }

    public static void runR1RequestS(final Activity wrappedActivity, final app.model.ActivationRequest param) {
        service.runR1RequestS(wrappedActivity, param);
    }

    public static void runH2RequestS0(final Activity wrappedActivity, final Beneficiary param) {
        service.runH2RequestS0(wrappedActivity, param);
    }

    public static void runStringRequestS1(final Activity wrappedActivity, final String param) {
        service.runStringRequestS1(wrappedActivity, param);
    }

    /**
     * This takes an androidx.fragment.app.e_2 host instead of an Activity and forwards it as is.
     * Callers that only hold an Activity cannot use this entry point without first obtaining that
     * host.
     */
    public static void runF1RequestS2(final androidx.fragment.app.e_2 host, final PersonDetails param) {
        service.runF1RequestS2(host, param);
    }

    public static void requestEValraZo(final Activity wrappedActivity,
                                             final EValraZoRequestParam param) {
        service.requestEValraZo(wrappedActivity, param);
    }

    public static void runI1RequestT0(final Activity wrappedActivity, final app.model.CardInfo param) {
        service.runI1RequestT0(wrappedActivity, param);
    }

    public static void reviewStandingOrder(final Activity wrappedActivity,
                                           final StandingOrder param) {
        service.reviewStandingOrder(wrappedActivity, param);
    }

    public static void runV3RequestT2(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        service.runV3RequestT2(wrappedActivity, param);
    }

    public static void runStringRequestU2(final Activity wrappedActivity, final String param) {
        service.runStringRequestU2(wrappedActivity, param);
    }

    public static void resetSessionU0(final Activity wrappedActivity) {
        service.resetSessionU0(wrappedActivity);
    }

    /**
     * The same list instance goes to the navigator. An empty list is not short-circuited here.
     */
    public static void runDListRequestU1(final Activity wrappedActivity, final List<Account> param) {
        service.runDListRequestU1(wrappedActivity, param);
    }

    /**
     * The boolean is forwarded as the third argument. runC0RequestV2 takes the same PersonName
     * without it.
     */
    public static void runC0RequestU2(final Activity wrappedActivity, final app.model.PersonName param, final boolean param2
    ) {
        service.runC0RequestU2(wrappedActivity, param, param2);
    }

    public static void resendMidevexChequebook(final Activity wrappedActivity,
                                              final MidevexChequebookReqResend param) {
        service.resendMidevexChequebook(wrappedActivity, param);
    }

    public static void runH2RequestV0(final Activity wrappedActivity, final Beneficiary param) {
        service.runH2RequestV0(wrappedActivity, param);
    }

    public static void runQ1RequestV1(final Activity wrappedActivity, final app.model.CardRequest param) {
        service.runQ1RequestV1(wrappedActivity, param);
    }

    public static void runC0RequestV2(final Activity wrappedActivity, final app.model.PersonName param) {
        service.runC0RequestV2(wrappedActivity, param);
    }

    public static void runStringRequestW(final Activity wrappedActivity, final String param) {
        service.runStringRequestW(wrappedActivity, param);
    }

    public static void runD2RequestW0(final Activity wrappedActivity, final app.model.Account param) {
        service.runD2RequestW0(wrappedActivity, param);
    }

    /**
     * Both objects are forwarded in the order received. The second one is named param3 and is
     * passed as the navigator's second argument.
     */
    public static void runY1RequestW1(final Activity wrappedActivity, final TransactionRecord param,
                                      final app.model.PaymentInfo param3) {
        service.runY1RequestW1(wrappedActivity, param, param3);
    }

    public static void runN3RequestW2(final Activity wrappedActivity, final SpecialBillPaymentParams param) {
        service.runN3RequestW2(wrappedActivity, param);
    }

    public static void runStringRequestX(final Activity wrappedActivity, final String param) {
        service.runStringRequestX(wrappedActivity, param);
    }

    public static void reloadHomeX0(final Activity wrappedActivity) {
        service.reloadHomeX0(wrappedActivity);
    }

    public static void runX2RequestX1(final Activity wrappedActivity, final Memo param) {
        service.runX2RequestX1(wrappedActivity, param);
    }

    public static void runN3RequestX2(final Activity wrappedActivity, final SpecialBillPaymentParams param) {
        service.runN3RequestX2(wrappedActivity, param);
    }

    /**
     * The request, resend and confirm steps for a Midevex chequebook each take their own parameter
     * type: MidevexChequebookRequest, MidevexChequebookReqResend and MidevexChequebookFinalRequest.
     */
    public static void requestMidevexChequebook(final Activity wrappedActivity, final MidevexChequebookRequest param) {
        service.requestMidevexChequebook(wrappedActivity, param);
    }

    public static void resetFlowY0(final Activity wrappedActivity) {
        service.resetFlowY0(wrappedActivity);
    }

    public static void finishSessionY1(final Activity wrappedActivity) {
        service.finishSessionY1(wrappedActivity);
    }

    /**
     * The list is forwarded without copying or filtering, so duplicates and null elements are
     * passed on as they are.
     */
    public static void runH1ListRequestY2(final Activity wrappedActivity, final List<AccountInfo> param) {
        service.runH1ListRequestY2(wrappedActivity, param);
    }

    public static void confirmMidevexChequebook(final Activity wrappedActivity,
                                               final MidevexChequebookFinalRequest param) {
        service.confirmMidevexChequebook(wrappedActivity, param);
    }

    public static void runN2RequestZ0(final Activity wrappedActivity, final CydaNexReportParams param
    ) {
        service.runN2RequestZ0(wrappedActivity, param);
    }

    public static void runZ2RequestZ1(final Activity wrappedActivity, final app.model.ItemGroup param) {
        service.runZ2RequestZ1(wrappedActivity, param);
    }

    public static void runF3RequestZ2(final Activity wrappedActivity, final QuavodexSignerRequest param) {
        service.runF3RequestZ2(wrappedActivity, param);
    }

}
