/*
 * Declares card calls as a Retrofit interface: a Retrofit instance turns each method into a Call,
 * and nothing is sent until the caller executes or enqueues it. Each request object is serialized
 * as the body of a POST, and the reply is decoded with the method's payload type. Several
 * operations come as Step1 and Step2 pairs, and some have an OTP resend call beside them. Each
 * path begins with a slash, so Retrofit resolves it against the host root of the base URL and
 * drops any path the base URL carries.
 */
package app.api.transfer;

import com.valvirix.mobilebank.rest.model.requests.AtmWithdrawalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardConfirmParam;
import com.valvirix.mobilebank.rest.model.requests.CardDeactivePinRequest;
import com.valvirix.mobilebank.rest.model.requests.CardInquiryParam;
import com.valvirix.mobilebank.rest.model.requests.CardIssuanceParam;
import com.valvirix.mobilebank.rest.model.requests.CardOTPActivationRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DisconnectAccFromCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FamilyCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.GiftCardResendRequestParam;
import com.valvirix.mobilebank.rest.model.requests.LinkAccountToCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ResendTicketListCodeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.SetOrChangePin2Param;
import com.valvirix.mobilebank.rest.model.requests.UserCardInfoRequestParams;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardParam;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardParamV2;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardRequestParam;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardRequestParamV2;
import com.valvirix.mobilebank.rest.model.response.AccountIbanRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountToCardRespParams;
import com.valvirix.mobilebank.rest.model.response.ElraTixListRespParams;
import com.valvirix.mobilebank.rest.model.response.AtmWithdrawalRespParams;
import com.valvirix.mobilebank.rest.model.response.BlockCardRespParams;
import com.valvirix.mobilebank.rest.model.response.CardAttachedAccountsRespParams;
import com.valvirix.mobilebank.rest.model.response.CardBalanceRespParams;
import com.valvirix.mobilebank.rest.model.response.CardDeactiveRespParams;
import com.valvirix.mobilebank.rest.model.response.CardInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.GardaRaRespParams;
import com.valvirix.mobilebank.rest.model.response.CardIssuanceResponse;
import com.valvirix.mobilebank.rest.model.response.CardOTPActivationRespParams;
import com.valvirix.mobilebank.rest.model.response.CardSummaryRespParams;
import com.valvirix.mobilebank.rest.model.response.CardTransferLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.FamilyCardAmountRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.SetOrChangePin2Response;
import com.valvirix.mobilebank.rest.model.response.UserInfoRespParams;
import com.valvirix.mobilebank.rest.model.response.VirtualCardRespParams;
import com.valvirix.mobilebank.rest.model.response.VirtualCardResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

/**
 * Card endpoints for the backend. Every method returns Call of a GeneralResponse. Method names can
 * change freely, but each path string must match the server exactly.
 */
public interface CardApi {
    /**
     * cardLimits, cardBalance, cardAccounts, giftCardBalance, cardStatement, reportCardLost,
     * wpaList and getIban all send the same CardRequestParams body. Only the path and payload type
     * differ, so one filled request object can serve any of them.
     */
    @POST("/mbackend/rest/service/card/limits")
    Call<GeneralResponse<CardTransferLimitRespParams>> cardLimits(@Body CardRequestParams request);

    /**
     * cardSummary is the only call here that takes no request object and is marked GET rather than
     * POST. Its payload is a list, not a single object.
     */
    @GET("/mbackend/rest/service/card/summary")
    Call<GeneralResponse<List<CardSummaryRespParams>>> cardSummary();

    /**
     * cardBalance and giftCardBalance decode into the same CardBalanceRespParams but hit separate
     * paths, under /card and under /card/gift.
     */
    @POST("/mbackend/rest/service/card/balance")
    Call<GeneralResponse<CardBalanceRespParams>> cardBalance(@Body CardRequestParams request);

    @POST("/mbackend/rest/service/card/accounts")
    Call<GeneralResponse<CardAttachedAccountsRespParams>> cardAccounts(@Body CardRequestParams request);

    @POST("/mbackend/rest/service/card/gift/balance")
    Call<GeneralResponse<CardBalanceRespParams>> giftCardBalance(@Body CardRequestParams request);

    @POST("/mbackend/rest/service/card/statement")
    Call<GeneralResponse<GardaRaRespParams>> cardStatement(@Body CardRequestParams request);

    /**
     * Both PIN2-disable steps share CardDeactivePinRequest and CardDeactiveRespParams, so only the
     * path tells the steps apart, and calling the wrong one still compiles.
     */
    @POST("/mbackend/rest/service/card/pin2DisableStep1")
    Call<GeneralResponse<CardDeactiveRespParams>> disablePin2Step1(@Body CardDeactivePinRequest request);

    @POST("/mbackend/rest/service/card/pin2DisableStep2")
    Call<GeneralResponse<CardDeactiveRespParams>> disablePin2Step2(@Body CardDeactivePinRequest request);

    @POST("/mbackend/rest/service/card/lost")
    Call<GeneralResponse<BlockCardRespParams>> reportCardLost(@Body CardRequestParams request);

    /**
     * transferWpa sits under /transfer/wpa, while resendWpa and wpaList sit under /wpa, so the
     * three do not share one path prefix.
     */
    @POST("/mbackend/rest/service/transfer/wpa")
    Call<GeneralResponse<AtmWithdrawalRespParams>> transferWpa(@Body AtmWithdrawalRequestParams request);

    /**
     * resendWpa declares a raw GeneralResponse with no type argument, so its payload is not
     * type-checked and reaches the caller as an unchecked value.
     */
    @POST("/mbackend/rest/service/wpa/resend")
    Call<GeneralResponse> resendWpa(@Body ResendTicketListCodeRequestParams request);

    /**
     * Like cardSummary, wpaList carries a List payload, here of ElraTixListRespParams, rather than
     * a single object.
     */
    @POST("/mbackend/rest/service/wpa/list")
    Call<GeneralResponse<List<ElraTixListRespParams>>> wpaList(@Body CardRequestParams request);

    @POST("/mbackend/rest/service/card/familyCards/withdrawalLimits")
    Call<GeneralResponse<FamilyCardAmountRespParams>> familyCardWithdrawalLimits(@Body FamilyCardRequestParams request);

    /**
     * getIban is the only path here under /rest/public/service instead of /rest/service.
     */
    @POST("/mbackend/rest/public/service/iban")
    Call<GeneralResponse<AccountIbanRespParams>> getIban(@Body CardRequestParams request);

    @POST("/mbackend/rest/service/manage/dynamic/pin")
    Call<GeneralResponse<CardOTPActivationRespParams>> manageDynamicPin(@Body CardOTPActivationRequestParams request);

    @POST("/mbackend/rest/service/giftCard/issuance")
    Call<GeneralResponse<CardIssuanceResponse>> giftCardIssuance(@Body CardIssuanceParam request);

    /**
     * For gift card reissue, step 1 and the OTP resend both return CardInquiryResponse. Step 2
     * takes CardConfirmParam and returns the same CardIssuanceResponse that giftCardIssuance
     * gives.
     */
    @POST("/mbackend/rest/service/giftCard/reissueStep1")
    Call<GeneralResponse<CardInquiryResponse>> reissueGiftCardStep1(@Body CardInquiryParam request);

    @POST("/mbackend/rest/service/giftCard/reissueStep2")
    Call<GeneralResponse<CardIssuanceResponse>> reissueGiftCardStep2(@Body CardConfirmParam request);

    @POST("/mbackend/rest/service/giftCard/reissueResendOtp")
    Call<GeneralResponse<CardInquiryResponse>> resendGiftCardOtp(@Body GiftCardResendRequestParam request);

    /**
     * Linking and unlinking send different request types but decode into the same
     * AccountToCardRespParams.
     */
    @POST("/mbackend/rest/service/account/linkAccountToCard")
    Call<GeneralResponse<AccountToCardRespParams>> linkAccountToCard(@Body LinkAccountToCardRequestParams request);

    @POST("/mbackend/rest/service/account/unlinkAccountToCard")
    Call<GeneralResponse<AccountToCardRespParams>> unlinkAccountFromCard(@Body DisconnectAccFromCardRequestParams request);

    /**
     * Both virtual-card issuance steps take VirtualCardParam and return VirtualCardResponse, so
     * the path alone marks the step.
     */
    @POST("/mbackend/rest/service/virtualCard/issuanceStep1")
    Call<GeneralResponse<VirtualCardResponse>> issueVirtualCardStep1(@Body VirtualCardParam request);

    @POST("/mbackend/rest/service/virtualCard/issuanceStep2")
    Call<GeneralResponse<VirtualCardResponse>> issueVirtualCardStep2(@Body VirtualCardParam request);

    /**
     * Extending a virtual card uses its own pair of types, VirtualCardRequestParam in and
     * VirtualCardRespParams out, separate from issuance.
     */
    @POST("/mbackend/rest/service/virtualCard/extend")
    Call<GeneralResponse<VirtualCardRespParams>> extendVirtualCard(@Body VirtualCardRequestParam request);

    @POST("/mbackend/rest/service/user/profile/update")
    Call<GeneralResponse<UserInfoRespParams>> updateUserProfile(@Body UserCardInfoRequestParams request);

    /**
     * The PIN2 set-or-change flow has step 1, an OTP resend and step 2. All three take
     * SetOrChangePin2Param and return SetOrChangePin2Response.
     */
    @POST("/mbackend/rest/service/card/setOrChange/Pin2Step1")
    Call<GeneralResponse<SetOrChangePin2Response>> setOrChangePin2Step1(@Body SetOrChangePin2Param request);

    @POST("/mbackend/rest/service/card/setOrChange/Pin2ResendOtp")
    Call<GeneralResponse<SetOrChangePin2Response>> resendPin2Otp(@Body SetOrChangePin2Param request);

    @POST("/mbackend/rest/service/card/setOrChange/Pin2Step2")
    Call<GeneralResponse<SetOrChangePin2Response>> setOrChangePin2Step2(@Body SetOrChangePin2Param request);

    /**
     * The V2 calls append /v2 to the issuance-step-1 and extend paths and take V2 request types,
     * while their response types match the unversioned calls.
     */
    @POST("/mbackend/rest/service/virtualCard/issuanceStep1/v2")
    Call<GeneralResponse<VirtualCardResponse>> issueVirtualCardStep1V2(@Body VirtualCardParamV2 request);

    @POST("/mbackend/rest/service/virtualCard/extend/v2")
    Call<GeneralResponse<VirtualCardRespParams>> extendVirtualCardV2(@Body VirtualCardRequestParamV2 request);

}
