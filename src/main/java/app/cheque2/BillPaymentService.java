/*
 * Sends bill-payment requests to the server through a Retrofit BillPaymentApi service and turns
 * each reply into an EventBus event. Each public method builds a call, pairs it with a callback
 * that holds the request params, and hands both to executeRequest from the base service. Plain
 * bills, special bills and the ObsaRix batch each go in two steps: a first request, then a final
 * one. Each callback posts an event named after its step, carrying the request and the response.
 * The singleton keeps the current bill's id, payer and trace values in fields that the plain-bill
 * callbacks read when the reply arrives, so those fields hold whatever the latest payBill or
 * payBillFromBillInfo call set.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import app.api.transfer.BillPaymentApi;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.PaymentRecord;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BillPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BillPaymentRequestParamsShetabi;
import com.valvirix.mobilebank.rest.model.requests.SpecialBillPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.response.ObsaRixFinalRespParams;
import com.valvirix.mobilebank.rest.model.response.ObsaRixRespParams;
import com.valvirix.mobilebank.rest.model.response.BillPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.SpecialBillPaymentRespParams;

public class BillPaymentService extends BaseService {
	/**
	 * The single shared instance, created lazily by getInstance. The fields below live on it, so
	 * every caller shares them.
	 */
	private static BillPaymentService instance;
	// Values of the current bill, copied onto the response params in the callbacks
	private String billId;
	/**
	 * Only payBillFromBillInfo sets traceNumber and payerId. payBill sets just billId, so these
	 * two keep the values left by the previous bill.
	 */
	private String traceNumber;
	private String payerId;

	/**
	 * Creates the instance on the first call. Every later call returns that same object, with
	 * whatever bill values it already holds.
	 */
	public static BillPaymentService getInstance() {
		if (instance == null) {
			instance = new BillPaymentService();
		}
		return instance;
	}

	/**
	 * Final batch step, sent through finalizeBatchBill. Its callback also sets the
	 * update_constants preference.
	 */
	public void payBatchFinal(ObsaRixFinalRequestParams reqParams) {
		Call<GeneralResponse<ObsaRixFinalRespParams>> call = RetrofitProvider
				.getInstance().createService(BillPaymentApi.class)
				.finalizeBatchBill(reqParams);
		executeRequest(call, new ObsaRixFinalCallback(reqParams));
	}

	/**
	 * First batch step, sent through firstBatchBill. Its callback posts the event with the raw
	 * params objects rather than their toModel() forms.
	 */
	public void payBatch(ObsaRixRequestParams reqParams) {
		Call<GeneralResponse<ObsaRixRespParams>> call = RetrofitProvider
				.getInstance().createService(BillPaymentApi.class)
				.firstBatchBill(reqParams);
		executeRequest(call, new ObsaRixCallback(reqParams));
	}

	/**
	 * Enquiry step for a plain bill. It stores billId first so that the step-one callback can set
	 * that id on the response when the reply comes back.
	 */
	public void payBill(String billId,
			BillPaymentRequestParams reqParams) {
		this.billId = billId;
		Call<GeneralResponse<BillPaymentRespParams>> call = RetrofitProvider
				.getInstance().createService(BillPaymentApi.class)
				.enquireBill(reqParams);
		executeRequest(call, new BillPaymentStepOneCallback(reqParams));
	}

	public void payBillFromBillInfo(PaymentRecord reqParams) {
		// A null record clears all three fields to null instead of keeping the previous bill's
		// values. Note the mapping: the transaction id becomes billId, the paying account (the
		// destination account) or card (the amount) becomes payerId, and the source account
		// becomes traceNumber.
		this.billId = reqParams != null ? reqParams.getTransactionId() : null;
		// Example: a CARD record with amount "5000" gives payerId "5000". Any other type,
		// including a null type (CARD.equals(null) is false), takes the destination account.
		this.payerId = reqParams != null ? (PaymentType.CARD.equals(reqParams.getType())
				? reqParams.getAmount() : reqParams.getDestinationAccount()) : null;
		this.traceNumber = reqParams != null ? reqParams.getSourceAccount()
				: null;

		Call<GeneralResponse<BillPaymentRespParams>> call = null;
		BillPaymentStepTwoCallback callback = null;
		// The config flag picks the endpoint: payBillShetabi with Shetabi params, or payBill with
		// plain params. Both fill their body with populateFrom on the same record. The Shetabi
		// params are passed where BillPaymentRequestParams is expected, so they must be that type
		// or a subclass, which lets one callback class serve both branches.
		if (AppConfig.isShetabiPaymentEnabled()) {
			BillPaymentRequestParamsShetabi shetabiReqParams = new BillPaymentRequestParamsShetabi();
			shetabiReqParams.populateFrom(reqParams);
			call = RetrofitProvider.getInstance()
					.createService(BillPaymentApi.class)
					.payBillShetabi(shetabiReqParams);
			callback = new BillPaymentStepTwoCallback(shetabiReqParams);
		} else {
			BillPaymentRequestParams billPaymentReqParams = new BillPaymentRequestParams();
			billPaymentReqParams.populateFrom(reqParams);
			call = RetrofitProvider.getInstance()
					.createService(BillPaymentApi.class)
					.payBill(billPaymentReqParams);
			callback = new BillPaymentStepTwoCallback(billPaymentReqParams);
		}

		executeRequest(call, callback);
	}

	/**
	 * Enquiry step for a special bill. Unlike payBill it stores no field values, so its callbacks
	 * post only the request and the response.
	 */
	public void paySpecialBill(SpecialBillPaymentRequestParams reqParams) {
		Call<GeneralResponse<SpecialBillPaymentRespParams>> call = RetrofitProvider
				.getInstance().createService(BillPaymentApi.class)
				.enquireSpecialBill(reqParams);
		executeRequest(call, new SpecialBillPaymentStepOneCallback(reqParams));
	}

	/**
	 * Payment step for a special bill. It uses the same params type as the enquiry, and its
	 * callback sets update_constants.
	 */
	public void paySpecialBillFinal(
			SpecialBillPaymentRequestParams reqParams) {
		Call<GeneralResponse<SpecialBillPaymentRespParams>> call = RetrofitProvider
				.getInstance().createService(BillPaymentApi.class)
				.paySpecialBill(reqParams);
		executeRequest(call, new SpecialBillPaymentStepTwoCallback(reqParams));
	}

	/**
	 * Step-one callback. It keeps the request so that the event can carry the request's model
	 * form.
	 */
	class BillPaymentStepOneCallback extends
			ResponseCallback<BillPaymentRespParams> {

		private BillPaymentRequestParams reqParams;

		public BillPaymentStepOneCallback(BillPaymentRequestParams params) {
			super(params);
			reqParams = params;
		}

		@Override
		public void onBusinessError(
				Call<GeneralResponse<BillPaymentRespParams>> call,
				Response<GeneralResponse<BillPaymentRespParams>> response) {
			// billId is read when the reply arrives, so a payBill call made before this reply
			// lands puts the newer id here.
			response.body().getRespParams().setId(billId);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("billPaymentStepOne",
							reqParams.toModel(),
							response.body().getRespParams().toModel()));
		}
	}

	class BillPaymentStepTwoCallback extends
			ResponseCallback<BillPaymentRespParams> {

		private BillPaymentRequestParams reqParams;

		public BillPaymentStepTwoCallback(BillPaymentRequestParams params) {
			super(params);
			reqParams = params;
		}

		@Override
		public void onBusinessError(
				Call<GeneralResponse<BillPaymentRespParams>> call,
				Response<GeneralResponse<BillPaymentRespParams>> response) {
			// All three values are read from the singleton when the reply arrives. After
			// payBillFromBillInfo with a null record, all three are null.
			response.body().getRespParams().setId(billId);
			response.body().getRespParams().setSrc(payerId);
			response.body().getRespParams().setSrcCode(traceNumber);
			// Only this callback, ObsaRixFinalCallback and SpecialBillPaymentStepTwoCallback set
			// this flag. The first-step callbacks leave it alone.
			AppPreferences.putBoolean("update_constants", true);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("billPaymentStepTwo",
							reqParams.toModel(),
							response.body().getRespParams().toModel()));
		}
	}

	class ObsaRixCallback extends
			ResponseCallback<ObsaRixRespParams> {

		private ObsaRixRequestParams reqParams;

		public ObsaRixCallback(ObsaRixRequestParams params) {
			super(params);
			this.reqParams = params;
		}

		@Override
		public void onBusinessError(
				Call<GeneralResponse<ObsaRixRespParams>> call,
				Response<GeneralResponse<ObsaRixRespParams>> response) {
			// Posts the request and response objects as they are, without toModel(), unlike the
			// bill callbacks.
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("obsaRixStepFirst", reqParams, response.body().getRespParams()));
		}

	}

	class ObsaRixFinalCallback extends
			ResponseCallback<ObsaRixFinalRespParams> {

		private ObsaRixFinalRequestParams reqParams;

		public ObsaRixFinalCallback(
				ObsaRixFinalRequestParams params) {
			super(params);
			this.reqParams = params;
		}

		@Override
		public void onBusinessError(
				Call<GeneralResponse<ObsaRixFinalRespParams>> call,
				Response<GeneralResponse<ObsaRixFinalRespParams>> response) {
			AppPreferences.putBoolean("update_constants", true);
			EventBus.getDefault()
					.post(AppState
							.getConfig()
							.createEvent("obsaRixStepFinal", reqParams, response.body().getRespParams()));
		}
	}

	class SpecialBillPaymentStepOneCallback extends
			ResponseCallback<SpecialBillPaymentRespParams> {

		private SpecialBillPaymentRequestParams reqParams;

		public SpecialBillPaymentStepOneCallback(
				SpecialBillPaymentRequestParams params) {
			super(params);
			this.reqParams = params;
		}

		@Override
		public void onBusinessError(
				Call<GeneralResponse<SpecialBillPaymentRespParams>> call,
				Response<GeneralResponse<SpecialBillPaymentRespParams>> response) {
			// Sends only the request and response models, because this path copies no singleton
			// field values onto the response.
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("specialBillPaymentStepOne", reqParams.toModel(), response.body().getRespParams().toModel()));
		}
	}

	class SpecialBillPaymentStepTwoCallback extends
			ResponseCallback<SpecialBillPaymentRespParams> {

		private SpecialBillPaymentRequestParams reqParams;

		public SpecialBillPaymentStepTwoCallback(
				SpecialBillPaymentRequestParams params) {
			super(params);
			this.reqParams = params;
		}

		@Override
		public void onBusinessError(
				Call<GeneralResponse<SpecialBillPaymentRespParams>> call,
				Response<GeneralResponse<SpecialBillPaymentRespParams>> response) {
			AppPreferences.putBoolean("update_constants", true);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("specialBillPaymentStepTwo", reqParams.toModel(), response.body().getRespParams().toModel()));
		}
	}
}
