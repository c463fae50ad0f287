/*
 * UserApi is a lazily created singleton that starts login, registration, password reset,
 * login-name change, captcha, news, version and logout requests against the LoginApi Retrofit
 * service, and turns each reply into an EventBus event. Each public method builds the service
 * through RetrofitProvider, creates the call and passes it with a matching callback to
 * executeRequest from BaseService. Callbacks that extend ResponseCallback override onBusinessError
 * and post an event from AppState.getConfig().createEvent, made of a string key, an optional model
 * and an optional payload. LoginCallback and CaptchaCallback implement Retrofit's Callback
 * directly and read status codes, content types and JSON error bodies themselves, mapping them to
 * typed error events. Every public method returns void, so callers learn results only from posted
 * events.
 */
package app.cheque2;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.api.transfer.LoginApi;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.events.AuthErrorEvent;
import app.events.BackendErrorEvent;
import events.ErrorEvent3;
import app.events.EventMessage;
import app.events.ForgotPasswordEvent;
import app.events.InvalidStateError;
import app.events.LoginDisabledError;
import app.event.LoginFailedEvent;
import event.LogoutEvent;
import app.event.MaxLoginExceededError;
import app.event.SilentErrorEvent;
import app.events.TimeoutError;
import app.events.UnknownError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.CustomerProfile;
import app.model.LoginCredentials2;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

import com.valvirix.mobilebank.rest.model.requests.ChangeLoginNameRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LanteRiaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoginRequestParam;
import com.valvirix.mobilebank.rest.model.requests.NewsRequestParams;
import com.valvirix.mobilebank.rest.model.requests.PasswordRequestParams;
import com.valvirix.mobilebank.rest.model.requests.RegisterRequestParams;
import com.valvirix.mobilebank.rest.model.response.LanteRiaRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.LoginFinalStepRespParams;
import com.valvirix.mobilebank.rest.model.response.NewsRespParams;
import com.valvirix.mobilebank.rest.model.response.RegisterConfirmRespParams;
import com.valvirix.mobilebank.rest.model.response.VersionInfoRespParams;
import com.valvirix.tosenew.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseService, whose executeRequest receives every call built in this class together with
 * the callback that handles its reply.
 */
public class UserApi extends BaseService {

	private static UserApi instance = null;

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static UserApi getInstance() {
		if (instance == null)
			instance = new UserApi();
		return instance;
	}


	/**
	 * The callback keeps the request params so its event can carry the credentials next to the
	 * instance number taken from the reply.
	 */
	public void finalizeRegistration(RegisterRequestParams params){
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.finalizeRegister(params)
				,new RegisterFinalizeCallback(params));
	}

	/**
	 * Holds the request params from construction until onBusinessError turns them into a
	 * LoginCredentials2 model.
	 */
	class RegisterFinalizeCallback extends ResponseCallback<RegisterConfirmRespParams> {
		private RegisterRequestParams params;
		public RegisterFinalizeCallback(RegisterRequestParams params){
			this.params=params;
		}
		@Override
		public void onBusinessError(Call<GeneralResponse<RegisterConfirmRespParams>> call,
				Response<GeneralResponse<RegisterConfirmRespParams>> response) {
			// The conversion has to come before the field is cleared on the next line, because the
			// field is null afterwards.
			LoginCredentials2 credential = params.toModel();
			params=null;
			// Relies on the reply body and its respParams being present; the instance number read
			// from them becomes the event payload.
			RegisterConfirmRespParams paramsSuc = response.body().getRespParams();
			EventBus.getDefault().post(AppState.getConfig().createEvent("registerFinalize", credential, paramsSuc.getInstanceNo()));
		}

	}
	/**
	 * Takes no arguments; VersionInfoCallback posts the converted version model under the key
	 * "versionInfo".
	 */
	public void getVersionInfo() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getVersionInfo()
				,new VersionInfoCallback());
	}
	/**
	 * Step one and step two call different service methods, and each callback posts the raw
	 * respParams under its own key.
	 */
	public void changeLoginNameStepOne(
			ChangeLoginNameRequestParams changeLoginNameRequestParams) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.changeLoginName1(
								changeLoginNameRequestParams)
				,new ChangeLoginNameStepOneCallback());
	}

	public void changeLoginNameStepTwo(
			ChangeLoginNameRequestParams changeLoginNameRequestParams) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.changeLoginName2(
								changeLoginNameRequestParams)
				,new ChangeLoginNameStepTwoCallback());
	}


	/**
	 * On the business path ChangePasswordCallback posts a "changePassword" event with neither
	 * model nor payload.
	 */
	public void changePassword(PasswordRequestParams passwordRequestParams) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.changePassword(passwordRequestParams)
				,new ChangePasswordCallback());
	}

	/**
	 * isEnabled is not sent to the server; it travels in the callback and becomes the active flag
	 * of the CustomerProfile model in the event.
	 */
	public void forgetPasswordStepOne(
			LanteRiaRequestParams lanteRiaRequestParams, boolean isEnabled) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.resetFirstStep(
								lanteRiaRequestParams)
				,new ForgetPasswordStepOneCallback(lanteRiaRequestParams, isEnabled));
	}

	/**
	 * Sends through resetPasswordBsi; the callback posts the converted response model under
	 * "forgetUserNamePasswordStepThree".
	 */
	public void forgetPasswordStepThree(
			LanteRiaRequestParams lanteRiaRequestParams) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.resetPasswordBsi(
								lanteRiaRequestParams)
				,new ForgetPasswordStepThreeCallback());
	}

	/**
	 * isPasswordResetStepTwoV1Enabled chooses between resetPassword and resetPasswordStepTwoV1. Only the V1 callback
	 * keeps the request, so that its event can carry the request model next to the response
	 * params.
	 */
	public void forgetPasswordStepTwo(
			LanteRiaRequestParams lanteRiaRequestParams) {
		// The service is created once here and then used by whichever branch the flag selects.
		LoginApi requestService = RetrofitProvider.getInstance().createService(LoginApi.class);
		if (!AppConfig.isPasswordResetStepTwoV1Enabled()) {
			executeRequest(
					requestService
							.resetPassword(
									lanteRiaRequestParams)
					,new ForgetPasswordStepTwoCallback());
		} else {
			executeRequest(
					requestService
							.resetStep2Bsi(
									lanteRiaRequestParams)
					,new ForgetPasswordStepTwoV1Callback(lanteRiaRequestParams));
		}
	}

	/**
	 * All six captcha methods call the same getCaptcha endpoint; only the callback differs, and
	 * that callback picks the event key for the image bytes.
	 */
	public void getAccountOpeningCaptcha() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getCaptcha()
				,new AccountOpeningCaptchaCallback());
			}

	public void getCardPin2Captcha() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getCaptcha()
				,new CardPin2CaptchaCallback());
	}
	public void getForgetPasswordCaptcha() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getCaptcha()
				,new ForgetPasswordCaptchaCallback());
	}
	public void getLoginCaptcha() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getCaptcha()
				,new LoginCaptchaCallback());
	}
	public void getNews(NewsRequestParams newsRequestParams) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getNews(
								newsRequestParams)
				,new NewsCallback());
	}
	public void getRegisterCaptcha() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getCaptcha()
				,new RegisterCaptchaCallback());
			}
	public void getGiftCardCaptcha() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.getCaptcha()
				,new GiftCardCaptchaCallback());
	}
	/**
	 * The callback turns these params into credentials and posts them with the instance number
	 * from the reply under "loginConfirm".
	 */
	public void confirmLogin(RegisterRequestParams params){
		executeRequest(
		RetrofitProvider.getInstance().createService(LoginApi.class)
						.loginConfirm(params)
				,new LoginConfirmCallback(params));
	}
	public void loginRegister(RegisterRequestParams params){
		// getDeviceId must not return null here, since isEmpty is called on it directly; the
		// params object passed in is changed in place when the placeholder is set.
		LoginApi   requestService = RetrofitProvider.getInstance().createService(LoginApi.class);
		// emulator builds send a placeholder instead of an empty value
		if (params.getDeviceId().isEmpty() && Build.PRODUCT.contains("sdk")) {
			params.setDeviceId("-");
		}
		executeRequest(
				requestService.loginRegister(params)
				,new LoginRegisterCallback(params));
	}


	/**
	 * Sends the captcha text through resendLoginOtp; it shares LoginCallback with loginStepOne and
	 * loginStepTwo, so all three report through the same events.
	 */
	public void loginWithCaptcha(String userName, String password, String captchaString) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.resendLoginOtp(
								userName,
								password,
								captchaString)
				,new LoginCallback(userName, password));
	}

	/**
	 * Calls the service's loginFinalStep method and handles the reply with LoginCallback rather
	 * than LoginFinalStepCallback.
	 */
	public void loginStepOne(String userName, String password) {
	executeRequest(
			RetrofitProvider.getInstance().createService(LoginApi.class)
					.loginFinalStep(
							userName,
							password)
			,new LoginCallback(userName, password));
		}
	/**
	 * Calls loginFinalStepWithSms; LoginFinalStepCallback posts the typed response params under
	 * "loginFinalStep" with no model.
	 */
	public void finalizeLogin(String userName, String password){
	executeRequest(
			RetrofitProvider.getInstance().createService(LoginApi.class)
					.loginFinalStepWithSms(
							userName,
							password)
			,new LoginFinalStepCallback());
	}
	/**
	 * Calls the service's loginStepOne method; as with the other LoginCallback users, the
	 * credentials are kept in the callback for the two-step branch.
	 */
	public void loginStepTwo(String userName, String password) {

	executeRequest(
			RetrofitProvider.getInstance().createService(LoginApi.class)
					.loginStepOne(
							userName,
							password)
			,new LoginCallback(userName, password));
	}

	/**
	 * LogoutCallback posts a plain LogoutEvent rather than an event built by createEvent.
	 */
	public void logout() {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.logout()
				,new LogoutCallback());
	}

	/**
	 * isEnabled is not sent; RegisterStepOneCallback sets it on the credentials it posts under
	 * "register".
	 */
	public void registerStepOne(RegisterRequestParams registerRequestParams, boolean isEnabled) {
		executeRequest(
				RetrofitProvider.getInstance().createService(LoginApi.class)
						.prefinalizeRegister(
								registerRequestParams)
				,new RegisterStepOneCallback(registerRequestParams, isEnabled));
	}

	public void registerConfirm(RegisterRequestParams registerRequestParams) {
	executeRequest(
			RetrofitProvider.getInstance().createService(LoginApi.class)
					.confirmRegister(
							registerRequestParams)
			,new RegisterConfirmCallback(registerRequestParams));
	}

		/**
		 * Posts the credentials under "registerConfirm" with a null payload, since the reply body
		 * carries nothing used here.
		 */
		class RegisterConfirmCallback extends ResponseCallback<ResponseBody> {
			RegisterRequestParams params;
			public RegisterConfirmCallback(RegisterRequestParams params){
				this.params=params;
			}
			@Override
			public void onBusinessError(Call<GeneralResponse<ResponseBody>> call,
					Response<GeneralResponse<ResponseBody>> response) {

				// Converts before clearing the field, for the same reason as in the other
				// credential callbacks.
				LoginCredentials2 credential = params.toModel();
				params=null;
				EventBus.getDefault().post(AppState.getConfig().createEvent("registerConfirm", credential, null));
			}

		}



	/**
	 * Works like RegisterConfirmCallback but posts under "loginRegister".
	 */
	class LoginRegisterCallback extends ResponseCallback<ResponseBody> {
		RegisterRequestParams params;
		public LoginRegisterCallback(RegisterRequestParams params){
			this.params=params;
		}
		@Override
		public void onBusinessError(Call<GeneralResponse<ResponseBody>> call,
				Response<GeneralResponse<ResponseBody>> response) {
			LoginCredentials2 credential = params.toModel();
			params=null;
			EventBus.getDefault().post(AppState.getConfig().createEvent("loginRegister", credential, null));
		}

	}

	/**
	 * Unlike the two callbacks above, reads the instance number from the reply and posts it as the
	 * payload.
	 */
	class LoginConfirmCallback extends ResponseCallback<RegisterConfirmRespParams> {
		RegisterRequestParams params;
		public LoginConfirmCallback(RegisterRequestParams params){
			this.params=params;
		}
		@Override
		public void onBusinessError(Call<GeneralResponse<RegisterConfirmRespParams>> call,
				Response<GeneralResponse<RegisterConfirmRespParams>> response) {
			LoginCredentials2 credential = params.toModel();
			params=null;
			EventBus.getDefault().post(AppState.getConfig().createEvent("loginConfirm", credential, response.body().getRespParams().getInstanceNo()));
		}

	}

	/**
	 * Keeps both the params and the isEnabled flag passed to registerStepOne.
	 */
	class RegisterStepOneCallback extends ResponseCallback<ResponseBody> {
		boolean isEnabled;
		RegisterRequestParams params;
		public RegisterStepOneCallback(RegisterRequestParams params, boolean isEnabled){
			this.params=params;
			this.isEnabled=isEnabled;
		}
		@Override
		public void onBusinessError(Call<GeneralResponse<ResponseBody>> call,
					Response<GeneralResponse<ResponseBody>> response) {
				LoginCredentials2 credential = params.toModel();
			params=null;
			// The flag is set on the converted model, not on the params, so it must follow
			// toModel.
			credential.setEnabled(isEnabled);
			EventBus.getDefault().post(AppState.getConfig().createEvent("register", credential, null));
		}

	}

	/**
	 * Holds no state; the whole typed respParams object becomes the event payload.
	 */
	class LoginFinalStepCallback extends ResponseCallback<LoginFinalStepRespParams>{

		@Override
		public void onBusinessError(Call<GeneralResponse<LoginFinalStepRespParams>> call,
				Response<GeneralResponse<LoginFinalStepRespParams>> response) {
			LoginFinalStepRespParams params = 	response.body().getRespParams();
			EventBus.getDefault().post(AppState.getConfig().
					createEvent("loginFinalStep",null,params));
		}
	}
	/**
	 * Implements Callback directly, so it handles success and HTTP error replies itself instead of
	 * relying on ResponseCallback; credentials are held as char arrays until a reply arrives.
	 */
	class LoginCallback implements Callback<ResponseBody> {

		/**
		 * Created once per callback and filled only in the two-step branch below, just before
		 * being posted.
		 */
		private LoginRequestParam loginRequest = new LoginRequestParam();
		private char[] username;
		private char[] password;

		public LoginCallback(String username, String password) {
			// Null arguments become empty arrays, so String.valueOf later yields "" instead of
			// failing.
			this.username = username != null ? username.toCharArray() : new char[0];
			this.password = password != null ? password.toCharArray() : new char[0];
		}

		@Override
		public void onResponse( Call<ResponseBody> call, Response<ResponseBody> response) {
			// Local copies keep the credentials usable for the rest of this method after the field
			// below is cleared.
			char[] username = this.username ;
			char[] password = this.password ;
			// the stored user name copy is released once a response arrives
			this.username = null ;
			// A 200 reply is read as JSON only when its content type matches exactly; for example
			// "application/json" with no charset falls to the final else and posts
			// LoginDisabledError.
			if ( response.code()==200 ) {
				if ( response.body().contentType()!=null &&
						response.body().contentType().toString().equals ( "application/json;charset=UTF-8" ) ) {
					try {
						JSONObject responseObject = null;
						responseObject = new JSONObject(response.body().string());

						// A 200 JSON body with no respCode posts no event at all.
						if( responseObject.has ( "respCode" ) ){
							String respCode = responseObject.get ( "respCode" ).toString () ;
							// get throws JSONException when resultCode is absent, so a body with
							// only {"respCode":"login.failed"} ends in the catch below as
							// UnknownError, not LoginFailedEvent.
							String resultCode = responseObject.get ( "resultCode" ).toString () ;
							if(respCode.equalsIgnoreCase ( "login.failed" )){
								// A login failure while already logged in is reported as a
								// SilentErrorEvent rather than LoginFailedEvent.
								if(AppPreferences.isLoggedIn ()){
									EventBus.getDefault ().post(new SilentErrorEvent() );
								}else {
									EventBus.getDefault().post (new LoginFailedEvent());
								}
							}
							else if(respCode.equalsIgnoreCase ( "password.locked" )){
								EventBus.getDefault().post(new ForgotPasswordEvent());
							}

							else if(respCode.equalsIgnoreCase ( "invalid.state" )){
								EventBus.getDefault().post(new InvalidStateError() );
							}
							else if(respCode.equalsIgnoreCase ( "auth.error" )){
								EventBus.getDefault().post(new AuthErrorEvent () );
							}else if(respCode.equalsIgnoreCase ( "max.login.exceeded" )){
								EventBus.getDefault().post(new MaxLoginExceededError () );
							}
							else if ( respCode.equalsIgnoreCase ( "a" )
										&& resultCode.equalsIgnoreCase ( "0" ) ) {
								// This is reached only for respCode "a" with resultCode "0".
								// isTwoStepLoginEnabled decides whether the credentials are passed on as a
								// "loginStepOne" event or the login is reported as disabled.
								if( AppConfig.isTwoStepLoginEnabled () ) {
									loginRequest.setUserName ( username != null ? String.valueOf ( username ) : "" ) ;
									loginRequest.setPass ( password != null ? String.valueOf ( password ) : "" ) ;
									// The event carries the rebuilt LoginRequestParam so a later
									// step can resend the same user name and password.
									EventBus.getDefault ().post ( AppState.getConfig ().createEvent ( "loginStepOne" , loginRequest , null ) ) ;
								}else {
									EventBus.getDefault ().post ( new LoginDisabledError () ) ;
								}
							} else if(respCode.equalsIgnoreCase ( "card.pin2.mismatched" )){

								// Codes with no branch of their own fall through to ErrorEvent3
								// carrying the respCode.
								EventBus.getDefault().post(new BackendErrorEvent("card.pin2.mismatched") );

							}
							else
								EventBus.getDefault().post(new ErrorEvent3(respCode));
						}



					} catch(JSONException e){
						// JSON parse and body read failures are both logged and reported as a
						// plain UnknownError.
						Log.e(getClass().getName(), e.getMessage());
						EventBus.getDefault().post(new UnknownError());
					} catch(IOException e){
						Log.e(getClass().getName(), e.getMessage());
						EventBus.getDefault().post(new UnknownError());
					}

				}else EventBus.getDefault().post(new LoginDisabledError());
			}
			else if  ( response.raw().code()==503 ||  response.raw().code()==504 ||
					response.raw().code()==500)
				EventBus.getDefault().post(new ErrorEvent3("http.error"));
			else if  ( response.raw().code()==400 )
				EventBus.getDefault().post(new ErrorEvent3("badRequest"));
			else if  ( response.raw().code()==503 ||  response.raw().code()==504)
				EventBus.getDefault().post(new ErrorEvent3("http.error"));

			else {
				// Reached for any code other than 200, 400, 500, 503 and 504; for example a 406
				// with a non-empty BLOCKING-PAGE header posts "w.code01" with that header value as
				// its only argument.
				String blocking = response.headers().get ( "BLOCKING-PAGE" );
				if ( response.raw().code () == 406&&!TextUtils.isEmpty(blocking))
					EventBus.getDefault().post(new ErrorEvent3 ( "w.code01" , new String[] {blocking}, "" ));
				else {
					try {
						JSONObject responseObject = null;
						// Error bodies are parsed only when their content type matches exactly;
						// anything else goes to the UnknownError branch below.
						if(response.errorBody().contentType()!=null && response.errorBody().contentType().toString().equals
								("application/json;charset=UTF-8")) {
							responseObject = new JSONObject(response.errorBody().string());
							// Defaults keep a missing respCode, errorArray or respMessage from
							// failing; a body without respCode reaches ErrorEvent3 with an empty
							// code.
							String respCode = "";
							String respMessage = "";
							String[] errorArray = new String[0];
							if (responseObject.has("respCode")) {
								respCode = responseObject.get("respCode").toString();
							}
							// errorArray takes priority; respParams is used only when errorArray
							// is missing and respParams holds a JSON array.
							if (responseObject.has("errorArray")) {
								JSONArray errors = responseObject.getJSONArray("errorArray");
								errorArray = new String[errors.length()];
								for (int i = 0; i < errors.length(); i++) {
									errorArray[i] = errors.get(i).toString();
								}
							}else if (responseObject.has("respParams")&&
									!responseObject.get("respParams").equals(null)
									&&responseObject.get("respParams") instanceof JSONArray) {
								// Each element is turned into a string, so objects inside the
								// array reach ErrorEvent3 as their JSON text.
								JSONArray errorJson =new JSONArray(String.valueOf(responseObject.get("respParams")));
								errorArray = new String[errorJson.length()];
								for (int i = 0; i < errorJson.length(); i++) {
									errorArray[i] = errorJson.get(i).toString();
								}
							}
							if (responseObject.has("respMessage")) {
								respMessage = responseObject.get("respMessage").toString();
							}
							// This mapping differs from the 200 path: session codes become
							// EventMessage, while login.failed and max.login.exceeded have no
							// branch here and go to ErrorEvent3.
							if (respCode.equalsIgnoreCase("password.locked"))
								EventBus.getDefault().post(new ForgotPasswordEvent());
							else if (respCode.equalsIgnoreCase("invalid.state"))
								EventBus.getDefault().post(new InvalidStateError());
							else if (respCode.equalsIgnoreCase("session.invalid"))
								EventBus.getDefault().post(new EventMessage("session.invalid"));
							else if (respCode.equalsIgnoreCase("session.expired"))
								EventBus.getDefault().post(new EventMessage("session.expired"));
							else if (respCode.equalsIgnoreCase("auth.error"))
								EventBus.getDefault().post(new AuthErrorEvent());
							else if (respCode.equalsIgnoreCase("card.pin2.mismatched"))
								EventBus.getDefault().post(new BackendErrorEvent("card.pin2.mismatched"));

							else
								EventBus.getDefault().post(new ErrorEvent3(respCode, errorArray, respMessage));
						} else {
							// The event is posted before the body is read for logging, so a
							// failing read still reports UnknownError first.
							EventBus.getDefault().post(new UnknownError());
							Log.e(getClass().getName(), response.errorBody().string());
						}

						} catch (JSONException e) {
						Log.e(getClass().getName(), e.getMessage());
						EventBus.getDefault().post(new UnknownError());
					} catch(IOException e){
						Log.e(getClass().getName(), e.getMessage());
						EventBus.getDefault().post(new UnknownError());
					}
				}
			}

		}

		@Override
		public void onFailure( Call<ResponseBody> call, Throwable t) {
			// Without an active VPN the throwable is mapped to a timeout, certificate or
			// connection error; with one, the user is asked to disable it and this method itself
			// posts no event.
			if (!(InputValidator.isVpnActive() ))

			if(t instanceof SocketTimeoutException)
				EventBus.getDefault().post(new TimeoutError(t));
			else if(t instanceof SSLPeerUnverifiedException)
				EventBus.getDefault().post(new UnknownError("invalid.certificate"));
			else EventBus.getDefault().post(new UnknownError("failed.to.connect.to.server"));
			else {
				try {
					// The ResourceMessageException thrown next is caught at once and dropped, so
					// nothing leaves this method.
					InputValidator.requestVpnDisable();
					throw new ResourceMessageException(  R.string.disable_vpn);
				} catch (ResourceMessageException e) {
				}
			}
		}
	}
	/**
	 * Receives the reply only after CaptchaCallback has checked status 200 and the image/png type;
	 * the raw bytes become the payload.
	 */
	class RegisterCaptchaCallback extends CaptchaCallback {

		@Override
		public void onCaptchaReceived(Call<ResponseBody> call, Response<ResponseBody> response) {
			try {
				EventBus.getDefault().post(AppState.getConfig().createEvent("registerGetCaptcha", null, response.body().bytes()));
			} catch(IOException e){
				Log.e(getClass().getName(), e.getMessage());
				EventBus.getDefault().post(new UnknownError());
			}
		}
	}




	/**
	 * Ignores the reply body and posts only the event key.
	 */
	class ChangePasswordCallback extends ResponseCallback<ResponseBody> {
		@Override
		public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
			EventBus.getDefault().post(AppState.getConfig().createEvent("changePassword", null, null));
		}
	}

	class ChangeLoginNameStepOneCallback extends ResponseCallback<ResponseBody> {


		@Override
		public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
			// The payload is the respParams object as received, not converted to a model.
			EventBus.getDefault().post(AppState.getConfig().createEvent("changeLoginNameStepOne", null, response.body().getRespParams()));
		}
	}

	class ChangeLoginNameStepTwoCallback extends ResponseCallback<ResponseBody> {


		@Override
		public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
			EventBus.getDefault().post(AppState.getConfig().createEvent("changeLoginNameStepTwo", null, response.body().getRespParams()));
		}
	}
	/**
	 * On a read failure it posts "captcha.get.error" without logging, unlike the register and
	 * account-opening captcha callbacks.
	 */
	class ForgetPasswordCaptchaCallback extends CaptchaCallback {

		@Override
		public void onCaptchaReceived(Call<ResponseBody> call, Response<ResponseBody> response) {
			try {
				EventBus.getDefault().post(AppState.getConfig().createEvent("forgetUserNamePasswordGetCaptcha", null, response.body().bytes()));
			} catch(IOException e){
				EventBus.getDefault().post(new UnknownError("captcha.get.error"));
			}
		}
	}


	/**
	 * Passes the params to the ResponseCallback constructor as well as keeping its own final
	 * reference for building the event model.
	 */
	class ForgetPasswordStepOneCallback extends ResponseCallback<ResponseBody> {
		private final LanteRiaRequestParams params;
		boolean isEnabled;

		public ForgetPasswordStepOneCallback(LanteRiaRequestParams runnable, boolean isEnabled) {
			super(runnable);
			this.params = runnable;
			this.isEnabled=isEnabled;
		}
		@Override
		public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
			// The model is rebuilt from the request params on each call, and isEnabled is set as
			// its active flag.
			CustomerProfile active1 = params.toModel();
			active1.setActive(isEnabled);
			EventBus.getDefault().post(AppState.getConfig().createEvent("forgetUserNamePasswordStepOne", active1, null));
		}
	}

	class ForgetPasswordStepTwoCallback extends ResponseCallback<LanteRiaRespParams> {

		@Override
		public void onBusinessError(Call<GeneralResponse<LanteRiaRespParams>> call, Response<GeneralResponse<LanteRiaRespParams>> response) {
			// Converts respParams to a model before posting, whereas the V1 callback posts
			// respParams as received.
			EventBus.getDefault().post(AppState.getConfig().createEvent("forgetUserNamePasswordStepTwo", null, response.body().getRespParams().toModel()));
		}
	}

	/**
	 * Keeps the request so its event holds both the request model and the raw response params.
	 */
	class ForgetPasswordStepTwoV1Callback extends ResponseCallback<LanteRiaRespParams> {

		private final LanteRiaRequestParams params;

		public ForgetPasswordStepTwoV1Callback(LanteRiaRequestParams runnable) {
			super(runnable);
			this.params = runnable;
		}

		@Override
		public void onBusinessError(Call<GeneralResponse<LanteRiaRespParams>> call, Response<GeneralResponse<LanteRiaRespParams>> response) {
			EventBus.getDefault().post(AppState.getConfig().createEvent("forgetUserNamePasswordStepTwoV1", params.toModel(), response.body()
					.getRespParams()));
		}
	}

	class ForgetPasswordStepThreeCallback extends ResponseCallback<LanteRiaRespParams> {
		@Override
		public void onBusinessError(Call<GeneralResponse<LanteRiaRespParams>> call, Response<GeneralResponse<LanteRiaRespParams>> response) {
			// Same shape as step two, with its own key, and reached through resetPasswordBsi.
			EventBus.getDefault().post(AppState.getConfig().createEvent("forgetUserNamePasswordStepThree", null, response.body().getRespParams().toModel()));
		}
	}

	/**
	 * Posts the captcha bytes under "accountOpeningGetCaptcha" and logs read failures before
	 * reporting UnknownError.
	 */
	class AccountOpeningCaptchaCallback extends CaptchaCallback {

		@Override
		public void onCaptchaReceived(Call<ResponseBody> call, Response<ResponseBody> response) {
			try {
				EventBus.getDefault().post( AppState.getConfig().createEvent ( "accountOpeningGetCaptcha" , null , response.body().bytes() ) ) ;
			} catch(IOException e){
				Log.e(getClass().getName(), e.getMessage());
				EventBus.getDefault().post(new UnknownError());
			}
		}
	}

	/**
	 * Same as the account-opening callback apart from its key, "setOrChangeCardPin2GetCaptcha".
	 */
	class CardPin2CaptchaCallback extends CaptchaCallback {

		@Override
		public void onCaptchaReceived(Call<ResponseBody> call, Response<ResponseBody> response) {
			try {
				EventBus.getDefault().post( AppState.getConfig().createEvent ( "setOrChangeCardPin2GetCaptcha" , null ,
						response.body().bytes() ) ) ;
			} catch(IOException e){
				Log.e(getClass().getName(), e.getMessage());
				EventBus.getDefault().post(new UnknownError());
			}
		}
	}
	/**
	 * Same as the account-opening callback apart from its key, "giftCardIssuanceGetCaptcha".
	 */
	class GiftCardCaptchaCallback extends CaptchaCallback {

		@Override
		public void onCaptchaReceived(Call<ResponseBody> call, Response<ResponseBody> response) {
			try {
				EventBus.getDefault().post( AppState.getConfig().createEvent ( "giftCardIssuanceGetCaptcha" , null ,
						response.body().bytes() ) ) ;
			} catch(IOException e){
				Log.e(getClass().getName(), e.getMessage());
				EventBus.getDefault().post(new UnknownError());
			}
		}
	}
	/**
	 * Like the forget-password captcha callback, a read failure posts "captcha.get.error" with no
	 * log entry.
	 */
	class LoginCaptchaCallback extends CaptchaCallback {

		@Override
		public void onCaptchaReceived(Call<ResponseBody> call, Response<ResponseBody> response) {
			try {
				EventBus.getDefault().post(AppState.getConfig().createEvent("loginGetCaptcha", null, response.body().bytes()));
			} catch(IOException e){
				EventBus.getDefault().post(new UnknownError("captcha.get.error"));
			}
		}
	}
	/**
	 * The business path posts LogoutEvent whatever the reply body holds.
	 */
	class LogoutCallback extends ResponseCallback<ResponseBody> {
		@Override
		public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
			EventBus.getDefault().post(new LogoutEvent());
		}
	}

	class NewsCallback extends ResponseCallback<List<NewsRespParams>> {

		@Override
		public void onBusinessError(Call<GeneralResponse<List<NewsRespParams>>> call, Response<GeneralResponse<List<NewsRespParams>>> response) {
			List<Object> newsModels = new ArrayList<>();
			// A null or empty list leaves newsModels empty, so the event always carries a list,
			// never null.
			if (response.body().getRespParams() != null && response.body().getRespParams().size() > 0)
				for (NewsRespParams newsDto : response.body().getRespParams())
					newsModels.add(newsDto.toModel());

			EventBus.getDefault().post(AppState.getConfig().createEvent("getNews", null, newsModels));
		}
	}
	/**
	 * Checks a captcha reply before any subclass sees it: only a 200 reply typed image/png reaches
	 * onCaptchaReceived; for example a 200 with "image/jpeg" posts "captcha.get.error".
	 */
	abstract class CaptchaCallback implements Callback<ResponseBody> {

		@Override
		public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
			if(response.code() == 200) {
				if(response.body().contentType()!=null && response.body().contentType().
						toString().equals("image/png"))
					onCaptchaReceived(call, response);
				else EventBus.getDefault().post(new UnknownError("captcha.get.error"));
			} else if  ( response.raw().code()==503 ||  response.raw().code()==504)

				EventBus.getDefault().post(new ErrorEvent3("http.error"));
			else {
				// A 500 reply lands here rather than in the http.error branch above, so its body
				// is parsed like any other error.
				try {
					if (response.errorBody().contentType() != null && response.errorBody().contentType().
							toString().equals("application/json;charset=UTF-8")) {
						JSONObject responseObject =
								new JSONObject(response.errorBody().string());
						String respCode = "";
						String respMessage = "";
						String[] errorArray = new String[0];
						if (responseObject.has("respCode")) {
							respCode = responseObject.get("respCode").toString();
						}
						if (responseObject.has("errorArray")) {
							JSONArray errors = responseObject.getJSONArray("errorArray");
							errorArray = new String[errors.length()];
							for (int i = 0; i < errors.length(); i++) {
								errorArray[i] = errors.get(i).toString();
							}
						}else if (responseObject.has("respParams")&&
								!responseObject.get("respParams").equals(null)
								&&responseObject.get("respParams") instanceof JSONArray) {
							JSONArray errorJson =new JSONArray(String.valueOf(responseObject.get("respParams")));
							errorArray = new String[errorJson.length()];
							for (int i = 0; i < errorJson.length(); i++) {
								errorArray[i] = errorJson.get(i).toString();
							}
						}
						if (responseObject.has("respMessage")) {
							respMessage = responseObject.get("respMessage").toString();
						}
						// Same mapping as LoginCallback's error path, without the
						// card.pin2.mismatched branch.
						if (respCode.equalsIgnoreCase("password.locked"))
							EventBus.getDefault().post(new ForgotPasswordEvent());
						else if (respCode.equalsIgnoreCase("invalid.state"))
							EventBus.getDefault().post(new InvalidStateError());
						else if (respCode.equalsIgnoreCase("session.invalid"))
							EventBus.getDefault().post(new EventMessage("session.invalid"));
						else if (respCode.equalsIgnoreCase("session.expired"))
							EventBus.getDefault().post(new EventMessage("session.expired"));
						else if (respCode.equalsIgnoreCase("auth.error"))
							EventBus.getDefault().post(new AuthErrorEvent());
							else EventBus.getDefault().post(new ErrorEvent3(respCode, errorArray, respMessage));
					} else {
						// As in LoginCallback, the event comes before the body is read for
						// logging.
						EventBus.getDefault().post(new UnknownError());
						Log.e(getClass().getName(), response.errorBody().string());
					}
				}catch (JSONException e) {
					Log.e(getClass().getName(), e.getMessage());
					EventBus.getDefault().post(new UnknownError());
				} catch(IOException e){
					Log.e(getClass().getName(), e.getMessage());
					EventBus.getDefault().post(new UnknownError());
				}
			}


		}

		@Override
		public void onFailure( Call<ResponseBody> call, Throwable t) {
			// No VPN check here; every throwable other than a timeout becomes a plain
			// UnknownError.
			if(t instanceof SocketTimeoutException)
				EventBus.getDefault().post(new TimeoutError(t));
			else {
				// String.valueOf keeps a null message from reaching Log.e; it is logged as the
				// text "null".
				Log.e(getClass().getName(), String.valueOf(t.getMessage()));
				EventBus.getDefault().post(new UnknownError());
			}
		}

		/**
		 * Called only from onResponse after the status and content-type checks, so subclasses can
		 * read the body bytes directly.
		 */
		public abstract void onCaptchaReceived(Call<ResponseBody> call, Response<ResponseBody> response);
	}


	class VersionInfoCallback extends ResponseCallback<VersionInfoRespParams> {


		@Override
		public void onBusinessError(Call<GeneralResponse<VersionInfoRespParams>> call, Response<GeneralResponse<VersionInfoRespParams>> response) {
			// Relies on respParams being present and converts it to a model before posting under
			// "versionInfo".
			EventBus.getDefault().post(AppState.getConfig().createEvent("versionInfo", null, response.body().getRespParams().toModel()));
		}
	}








}
