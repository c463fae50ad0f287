/*
 * Static helpers for the service screens. One turns a receiver list into display text, one swaps
 * the list entry that has a given trace number, and one opens the first-step receipt fragment with
 * the trace number taken from the event's response.
 */
package app.midevex.receipt;

import android.app.Activity;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesFirstStepResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesResponseEntity;
import com.valvirix.mobilebank.rest.model.response.MidevexUserActivationResponse;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;

import java.util.List;

import app.ui2.ToolbarActivity;

import app.rest.base.BaseEvent;

public class MidevexReceiptUtils {

	/**
	 * Each receiver adds two lines, its name and then "(label: idCode)". For example, name A,
	 * label X and code 12 give "A\n(X: 12)\n". An empty list returns "".
	 */
	public static String buildReceiversText(List<QuavodexReceiversForNahab> receivers, Activity activity) {
		StringBuilder receiversSb = new StringBuilder();
		String receiversStr = "";
		for (QuavodexReceiversForNahab receiver: receivers) {
			receiversSb.append(receiver.getReceiverName()).append("\n").append("(");
			receiversSb.append(MidevexReceiptUtils.getSignerLabel(receiver.getIdType(), activity)).append(": ")
					.append(receiver.getIdCode()).append(")").append("\n");
			receiversStr = receiversSb.toString();
		}
		return receiversStr;
	}

	public static void replaceEntity(List<MidevexServicesResponseEntity> entityList, MidevexServicesResponseEntity responseEntity) {
		for (MidevexServicesResponseEntity entity: entityList) {
			// Matching is by trace number, so every entry's getTraceNo must be non-null. The
			// matching entry is overwritten in place through set.
			if (entity.getTraceNo().equals(responseEntity.getTraceNo()))
				entityList.set(entityList.indexOf(entity), responseEntity);
		}
	}

	private static String getSignerLabel(int idType, Activity activity) {
		int labelResId = new QuavodexOwnerReceiverSigner().getIdTypeLabel(idType);
		// A label id of 0 means there is no string resource, so a dash is shown instead of calling
		// getString.
		if (labelResId == 0)
			return "-";
		else
			return activity.getString(labelResId);
	}

	public static void showFirstStepReceipt(ToolbarActivity activity, BaseEvent event, int receiptMessage) {
		String traceNo = "";
		// Only these two response types supply a trace number; any other response leaves it as an
		// empty string on the receipt.
		if (event.getResponse() instanceof MidevexServicesFirstStepResponse)
			traceNo = ((MidevexServicesFirstStepResponse) event.getResponse()).getTraceNo();
		else if (event.getResponse() instanceof MidevexUserActivationResponse)
			traceNo = ((MidevexUserActivationResponse) event.getResponse()).getTraceNo();

		activity.showFragment(MidevexFirstStepReceiptFragment.newInstance(traceNo, receiptMessage),
				"midevexFirstStepReceiptFragment", false);
	}


}
