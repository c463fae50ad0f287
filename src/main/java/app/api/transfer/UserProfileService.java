package app.api.transfer;

import com.valvirix.mobilebank.rest.model.requests.ChangeMobileNumberRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FTTypeListParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChangeSmsStatusRequestParam;
import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.requests.UserInfoRequestParams;
import com.valvirix.mobilebank.rest.model.response.ChangeMobileNumberRespParams;
import com.valvirix.mobilebank.rest.model.response.FTTypeListResponse;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InfoRespParams;
import com.valvirix.mobilebank.rest.model.response.UserInfoRespParams;

import java.util.List;

import okhttp3.d0_2;

/**
 * getUserInfo binds the /service/tmp path and sends UserInfoRequestParams.
 */
public interface UserProfileService {
    //User profile services
    @cd.o_2("/mbackend/rest/service/tmp")
    ad.b_2<GeneralResponse<UserInfoRespParams>> getUserInfo(@cd.a_2 UserInfoRequestParams infoRequestParams);

    @cd.o_2("/mbackend/rest/service/FT/BelleTix")
    ad.b_2<GeneralResponse<d0_2>> userFTMaxAmount(@cd.a_2 UserFTMaxAmountParam userFTMaxAmountParam);

    @cd.f_2("/mbackend/rest/service/info")
    ad.b_2<GeneralResponse<InfoRespParams>> getPublicInfo();

    /**
     * Changing the mobile number takes two calls, first and then final, both with
     * ChangeMobileNumberRequestParams. Only final returns ChangeMobileNumberRespParams.
     */
    @cd.o_2("/mbackend/rest/service/mobile/change/first")
    ad.b_2<GeneralResponse<d0_2>> changeMobileNumberFirst(@cd.a_2 ChangeMobileNumberRequestParams changeMobileNumberRequestParams);

    @cd.o_2("/mbackend/rest/service/mobile/change/final")
    ad.b_2<GeneralResponse<ChangeMobileNumberRespParams>> changeMobileNumberFinal(@cd.a_2 ChangeMobileNumberRequestParams changeMobileNumberRequestParams);

    /**
     * changeSmsQuavodexStatus and userProfileUpdate share /user/profile/update with different
     * request types and the same response type.
     */
    @cd.o_2("/mbackend/rest/service/user/profile/update")
    ad.b_2<GeneralResponse<UserInfoRespParams>> changeSmsQuavodexStatus(@cd.a_2 QuavodexChangeSmsStatusRequestParam changeMobileNumberRequestParams);

    @cd.o_2("/mbackend/rest/service/user/profile/update")
    ad.b_2<GeneralResponse<UserInfoRespParams>> userProfileUpdate(@cd.a_2 UserInfoRequestParams infoRequestParams);

    @cd.o_2("/mbackend/rest/service/FT/Types")
    ad.b_2<GeneralResponse<List<FTTypeListResponse>>> FTTypeList(@cd.a_2 FTTypeListParam ftTypeListParam);

    /**
     * Email change reuses UserInfoRequestParams but has its own path and returns a d0_2 body.
     */
    @cd.o_2("/mbackend/rest/service/user/email/update")
    ad.b_2<GeneralResponse<d0_2>> changeUserEmail(@cd.a_2 UserInfoRequestParams requestParams);

}
