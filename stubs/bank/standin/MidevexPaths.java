/*
 * Part of the bank stand-in (BankStandIn): the paths of the app's MidevexApi, the digital cheque
 * system: the customer's membership (activation, profile update, deactivation) and the services
 * that the customer asked for, each kept with its trace number and state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.BankStandIn.text;

final class MidevexPaths {

    /** The services' types (MidevexOperationType) and states (MidevexServiceStatus). */
    static final int ACTIVATION = 0;
    static final int UPDATING_PROFILE = 1;
    static final int WAITING_FOR_SIGN = 3;

    private MidevexPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/service/chakad/customerActivationV2", MidevexPaths::activateUser);
        BankStandIn.path("/mbackend/rest/service/midevex/customerActivation", MidevexPaths::activateCustomer);
        BankStandIn.path("/mbackend/rest/service/midevex/customerDeactivation", MidevexPaths::deactivate);
    }

    /** The customer's state in the cheque system. */
    private static JsonObject user() {
        return BankStandIn.data().getAsJsonObject("midevexUser");
    }

    private static boolean active() {
        return user().get("active").getAsBoolean();
    }

    /** The services asked for, oldest first. */
    private static JsonArray services() {
        return BankStandIn.data().getAsJsonArray("midevexServices");
    }

    /** A new service of the type, waiting for the customer's signature; its entry. */
    static JsonObject service(int type, String accountNo) {
        JsonObject service = new JsonObject();
        service.addProperty("traceNo", BankStandIn.code(10));
        service.addProperty("date", TransferPaths.today());
        service.addProperty("time", TransferPaths.now());
        service.addProperty("accountNo", accountNo);
        service.addProperty("serviceType", type);
        service.addProperty("status", WAITING_FOR_SIGN);
        services().add(service);
        return service;
    }

    /**
     * The user's activation (request type 1) or profile update (2): a service that waits for the
     * customer's signature, answered with its trace number. Only a member can update the profile.
     */
    private static Object activateUser(BankStandIn.Call call) throws BankStandIn.Refusal {
        String type = call.json("requestType");
        if (!type.equals("1") && !type.equals("2")) {
            throw new BankStandIn.Refusal("invalid.service.input.data");
        }
        if (type.equals("2") && !active()) {
            throw new BankStandIn.Refusal("customer.with.this.token.is.not.exists");
        }
        JsonObject service = service(type.equals("1") ? ACTIVATION : UPDATING_PROFILE, "");
        JsonObject answer = new JsonObject();
        answer.addProperty("traceNo", text(service, "traceNo"));
        answer.addProperty("requestType", type);
        return answer;
    }

    /** The customer joins the cheque center. */
    private static Object activateCustomer(BankStandIn.Call call) {
        user().addProperty("active", true);
        return null;
    }

    /** The customer leaves the cheque system; one who is no member is refused. */
    private static Object deactivate(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (!active()) {
            throw new BankStandIn.Refusal("user.not.exist.in.midevex");
        }
        user().addProperty("active", false);
        return null;
    }
}
