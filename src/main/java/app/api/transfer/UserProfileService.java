/*
 * Declares Retrofit calls for the user profile: user info, FT max amount and FT types, public
 * info, two-step mobile number change, profile and SMS status updates, and email change. Two
 * methods share the profile update path with different request classes, and several payloads are
 * an okhttp3.ResponseBody rather than a model class. Each method only builds a Call, and nothing
 * is sent until it is executed or enqueued.
 */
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

import okhttp3.ResponseBody;

public interface UserProfileService {
    //User profile services
    @retrofit2.http.POST("/mbackend/rest/service/tmp")
    retrofit2.Call<GeneralResponse<UserInfoRespParams>> getUserInfo(@retrofit2.http.Body UserInfoRequestParams infoRequestParams);

    /**
     * This posts UserFTMaxAmountParam to FT/BelleTix, and the payload type is an
     * okhttp3.ResponseBody.
     */
    @retrofit2.http.POST("/mbackend/rest/service/FT/BelleTix")
    retrofit2.Call<GeneralResponse<ResponseBody>> userFTMaxAmount(@retrofit2.http.Body UserFTMaxAmountParam userFTMaxAmountParam);

    /**
     * This GET sends no body and decodes the payload as InfoRespParams.
     */
    @retrofit2.http.GET("/mbackend/rest/service/info")
    retrofit2.Call<GeneralResponse<InfoRespParams>> getPublicInfo();

    /**
     * The first and final mobile-change calls send the same ChangeMobileNumberRequestParams. The
     * first returns only a ResponseBody, and the final returns ChangeMobileNumberRespParams.
     */
    @retrofit2.http.POST("/mbackend/rest/service/mobile/change/first")
    retrofit2.Call<GeneralResponse<ResponseBody>> changeMobileNumberFirst(@retrofit2.http.Body ChangeMobileNumberRequestParams changeMobileNumberRequestParams);

    /**
     * This final call posts to the change/final path and is the one that yields the typed
     * ChangeMobileNumberRespParams.
     */
    @retrofit2.http.POST("/mbackend/rest/service/mobile/change/final")
    retrofit2.Call<GeneralResponse<ChangeMobileNumberRespParams>> changeMobileNumberFinal(@retrofit2.http.Body ChangeMobileNumberRequestParams changeMobileNumberRequestParams);

    /**
     * changeSmsQuavodexStatus and userProfileUpdate share /user/profile/update with different
     * request types and the same response type.
     */
    @retrofit2.http.POST("/mbackend/rest/service/user/profile/update")
    retrofit2.Call<GeneralResponse<UserInfoRespParams>> changeSmsQuavodexStatus(@retrofit2.http.Body QuavodexChangeSmsStatusRequestParam changeMobileNumberRequestParams);

    /**
     * This posts the same UserInfoRequestParams class that getUserInfo posts to /tmp, but to
     * user/profile/update.
     */
    @retrofit2.http.POST("/mbackend/rest/service/user/profile/update")
    retrofit2.Call<GeneralResponse<UserInfoRespParams>> userProfileUpdate(@retrofit2.http.Body UserInfoRequestParams infoRequestParams);

    /**
     * The FT types payload is a List of FTTypeListResponse, fetched by POST with an
     * FTTypeListParam body.
     */
    @retrofit2.http.POST("/mbackend/rest/service/FT/Types")
    retrofit2.Call<GeneralResponse<List<FTTypeListResponse>>> FTTypeList(@retrofit2.http.Body FTTypeListParam ftTypeListParam);

    /**
     * Email change reuses UserInfoRequestParams but has its own path and returns a ResponseBody body.
     */
    @retrofit2.http.POST("/mbackend/rest/service/user/email/update")
    retrofit2.Call<GeneralResponse<ResponseBody>> changeUserEmail(@retrofit2.http.Body UserInfoRequestParams requestParams);

}
