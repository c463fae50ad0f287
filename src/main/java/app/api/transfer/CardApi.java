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

import ad.b_2;
import cd.a_2;
import cd.f_2;
import cd.o_2;

import java.util.List;

/**
 * Card endpoints for the backend. Every method returns b_2 of a GeneralResponse. Method names can
 * change freely, but each path string must match the server exactly.
 */
public interface CardApi {
    @o_2("/mbackend/rest/service/card/limits")
    b_2<GeneralResponse<CardTransferLimitRespParams>> cardLimits(@a_2 CardRequestParams request);

    /**
     * cardSummary is the only call here that takes no request object and is marked f_2 rather than
     * o_2. Its payload is a list, not a single object.
     */
    @f_2("/mbackend/rest/service/card/summary")
    b_2<GeneralResponse<List<CardSummaryRespParams>>> cardSummary();

    @o_2("/mbackend/rest/service/card/balance")
    b_2<GeneralResponse<CardBalanceRespParams>> cardBalance(@a_2 CardRequestParams request);

    @o_2("/mbackend/rest/service/card/accounts")
    b_2<GeneralResponse<CardAttachedAccountsRespParams>> cardAccounts(@a_2 CardRequestParams request);

    /**
     * The gift card balance uses the same response type as cardBalance, so one model parses both.
     */
    @o_2("/mbackend/rest/service/card/gift/balance")
    b_2<GeneralResponse<CardBalanceRespParams>> giftCardBalance(@a_2 CardRequestParams request);

    @o_2("/mbackend/rest/service/card/statement")
    b_2<GeneralResponse<GardaRaRespParams>> cardStatement(@a_2 CardRequestParams request);

    /**
     * PIN2 disabling runs in two steps that send the same request type, and step 2 follows step 1.
     */
    @o_2("/mbackend/rest/service/card/pin2DisableStep1")
    b_2<GeneralResponse<CardDeactiveRespParams>> disablePin2Step1(@a_2 CardDeactivePinRequest request);

    @o_2("/mbackend/rest/service/card/pin2DisableStep2")
    b_2<GeneralResponse<CardDeactiveRespParams>> disablePin2Step2(@a_2 CardDeactivePinRequest request);

    @o_2("/mbackend/rest/service/card/lost")
    b_2<GeneralResponse<BlockCardRespParams>> reportCardLost(@a_2 CardRequestParams request);

    @o_2("/mbackend/rest/service/transfer/wpa")
    b_2<GeneralResponse<AtmWithdrawalRespParams>> transferWpa(@a_2 AtmWithdrawalRequestParams request);

    /**
     * resendWpa returns GeneralResponse with no type argument, so its payload is untyped and must
     * be cast if read.
     */
    @o_2("/mbackend/rest/service/wpa/resend")
    b_2<GeneralResponse> resendWpa(@a_2 ResendTicketListCodeRequestParams request);

    @o_2("/mbackend/rest/service/wpa/list")
    b_2<GeneralResponse<List<ElraTixListRespParams>>> wpaList(@a_2 CardRequestParams request);

    @o_2("/mbackend/rest/service/card/familyCards/withdrawalLimits")
    b_2<GeneralResponse<FamilyCardAmountRespParams>> familyCardWithdrawalLimits(@a_2 FamilyCardRequestParams request);

    /**
     * This path sits under /rest/public/service, unlike every other path in this file, which uses
     * /rest/service.
     */
    @o_2("/mbackend/rest/public/service/iban")
    b_2<GeneralResponse<AccountIbanRespParams>> getIban(@a_2 CardRequestParams request);

    @o_2("/mbackend/rest/service/manage/dynamic/pin")
    b_2<GeneralResponse<CardOTPActivationRespParams>> manageDynamicPin(@a_2 CardOTPActivationRequestParams request);

    @o_2("/mbackend/rest/service/giftCard/issuance")
    b_2<GeneralResponse<CardIssuanceResponse>> giftCardIssuance(@a_2 CardIssuanceParam request);

    /**
     * Gift card reissue runs as step 1, an optional OTP resend, then step 2. Step 1 and the resend
     * both return CardInquiryResponse. Only step 2 returns the issuance result.
     */
    @o_2("/mbackend/rest/service/giftCard/reissueStep1")
    b_2<GeneralResponse<CardInquiryResponse>> reissueGiftCardStep1(@a_2 CardInquiryParam request);

    @o_2("/mbackend/rest/service/giftCard/reissueStep2")
    b_2<GeneralResponse<CardIssuanceResponse>> reissueGiftCardStep2(@a_2 CardConfirmParam request);

    @o_2("/mbackend/rest/service/giftCard/reissueResendOtp")
    b_2<GeneralResponse<CardInquiryResponse>> resendGiftCardOtp(@a_2 GiftCardResendRequestParam request);

    @o_2("/mbackend/rest/service/account/linkAccountToCard")
    b_2<GeneralResponse<AccountToCardRespParams>> linkAccountToCard(@a_2 LinkAccountToCardRequestParams request);

    /**
     * The path reads unlinkAccountToCard even though the method name says From. Match server logs
     * by the path string, not the method name.
     */
    @o_2("/mbackend/rest/service/account/unlinkAccountToCard")
    b_2<GeneralResponse<AccountToCardRespParams>> unlinkAccountFromCard(@a_2 DisconnectAccFromCardRequestParams request);

    /**
     * Both virtual card issuance steps take VirtualCardParam and return VirtualCardResponse. Only
     * step 1 has a v2 variant, further below.
     */
    @o_2("/mbackend/rest/service/virtualCard/issuanceStep1")
    b_2<GeneralResponse<VirtualCardResponse>> issueVirtualCardStep1(@a_2 VirtualCardParam request);

    @o_2("/mbackend/rest/service/virtualCard/issuanceStep2")
    b_2<GeneralResponse<VirtualCardResponse>> issueVirtualCardStep2(@a_2 VirtualCardParam request);

    @o_2("/mbackend/rest/service/virtualCard/extend")
    b_2<GeneralResponse<VirtualCardRespParams>> extendVirtualCard(@a_2 VirtualCardRequestParam request);

    @o_2("/mbackend/rest/service/user/profile/update")
    b_2<GeneralResponse<UserInfoRespParams>> updateUserProfile(@a_2 UserCardInfoRequestParams request);

    /**
     * Setting or changing PIN2 uses one request type and one response type across step 1, the OTP
     * resend and step 2.
     */
    @o_2("/mbackend/rest/service/card/setOrChange/Pin2Step1")
    b_2<GeneralResponse<SetOrChangePin2Response>> setOrChangePin2Step1(@a_2 SetOrChangePin2Param request);

    @o_2("/mbackend/rest/service/card/setOrChange/Pin2ResendOtp")
    b_2<GeneralResponse<SetOrChangePin2Response>> resendPin2Otp(@a_2 SetOrChangePin2Param request);

    @o_2("/mbackend/rest/service/card/setOrChange/Pin2Step2")
    b_2<GeneralResponse<SetOrChangePin2Response>> setOrChangePin2Step2(@a_2 SetOrChangePin2Param request);

    /**
     * The V2 calls append /v2 to the v1 path and take their own V2 request types. The response
     * types stay the same as v1.
     */
    @o_2("/mbackend/rest/service/virtualCard/issuanceStep1/v2")
    b_2<GeneralResponse<VirtualCardResponse>> issueVirtualCardStep1V2(@a_2 VirtualCardParamV2 request);

    @o_2("/mbackend/rest/service/virtualCard/extend/v2")
    b_2<GeneralResponse<VirtualCardRespParams>> extendVirtualCardV2(@a_2 VirtualCardRequestParamV2 request);

}
