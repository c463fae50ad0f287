/*
 * Part of the bank stand-in (BankStandIn): the paths of the app's MidevexApi, the digital cheque
 * system: the customer's membership (activation, profile update, deactivation), the services
 * that the customer asked for, each kept with its trace number and state (the waiting cartable),
 * and the cheques received in the customer's cartable, which the customer may cash into an account.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.BankStandIn.text;

final class MidevexPaths {

    /** The services' types (MidevexOperationType) and states (MidevexServiceStatus). */
    static final int ACTIVATION = 0;
    static final int UPDATING_PROFILE = 1;
    static final int CARTABLE = 2;
    static final int SUCCESS = 0;
    static final int WAITING_FOR_SIGN = 3;
    static final int SUCCESS_VISIBLE = 4;

    private MidevexPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/service/chakad/customerActivationV2", MidevexPaths::activateUser);
        BankStandIn.path("/mbackend/rest/service/midevex/customerActivation", MidevexPaths::activateCustomer);
        BankStandIn.path("/mbackend/rest/service/midevex/customerDeactivation", MidevexPaths::deactivate);
        BankStandIn.path("/mbackend/rest/service/midevex/servicesHistory", MidevexPaths::history);
        BankStandIn.path("/mbackend/rest/service/midevex/service/update", MidevexPaths::update);
        BankStandIn.path("/mbackend/rest/service/midevex/cartableInquiry", MidevexPaths::cartable);
        BankStandIn.path("/mbackend/rest/service/midevex/eCheque/cashing", MidevexPaths::cash);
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

    /** The services asked for, newest first (MidevexServiceHistoryResponse). */
    private static Object history(BankStandIn.Call call) {
        JsonArray newestFirst = new JsonArray();
        for (int i = services().size() - 1; i >= 0; i--) {
            newestFirst.add(services().get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("midevexServicesResponseEntities", newestFirst);
        return answer;
    }

    /**
     * The state of the service of the trace number, asked again: one that waited for the
     * customer's signature (given meanwhile in the signing app) is done now; an activation makes
     * the customer a member. A service already done is refused.
     */
    private static Object update(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject service = null;
        for (JsonElement each : services()) {
            if (text(each.getAsJsonObject(), "traceNo").equals(call.json("traceNo"))) {
                service = each.getAsJsonObject();
            }
        }
        if (service == null) {
            throw new BankStandIn.Refusal("mssp.trace.no.not.found");
        }
        if (service.get("status").getAsInt() != WAITING_FOR_SIGN) {
            throw new BankStandIn.Refusal("service.completed.before");
        }
        int type = service.get("serviceType").getAsInt();
        service.addProperty("status", type == CARTABLE ? SUCCESS_VISIBLE : SUCCESS);
        if (type == ACTIVATION) {
            user().addProperty("active", true);
        }
        return service;
    }

    /** The cheques received in the customer's cartable; only a member has one. */
    private static Object cartable(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (!active()) {
            throw new BankStandIn.Refusal("customer.with.this.token.is.not.exists");
        }
        JsonObject answer = new JsonObject();
        answer.add("midevexChequeDataList", BankStandIn.data().getAsJsonArray("midevexCheques"));
        return answer;
    }

    /** The received cheque of the id, or the bank's refusal. */
    static JsonObject cheque(String belnotixId) throws BankStandIn.Refusal {
        for (JsonElement each : BankStandIn.data().getAsJsonArray("midevexCheques")) {
            if (text(each.getAsJsonObject(), "belnotixId").equals(belnotixId)) {
                return each.getAsJsonObject();
            }
        }
        throw new BankStandIn.Refusal("cheque.isnot.in.cartable");
    }

    /**
     * A received cheque cashed into one of the customer's accounts: once its due date has come,
     * its amount goes onto the account (a statement row) and it leaves the cartable.
     */
    private static Object cash(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject cheque = cheque(call.json("belnotixId"));
        if (text(cheque, "dueDate").compareTo(TransferPaths.today()) > 0) {
            throw new BankStandIn.Refusal("midevex.dueDate.is.not.coming.of");
        }
        JsonObject account = AccountPaths.account(call.json("accountNo"));
        long amount = Long.parseLong(text(cheque, "amount"));
        account.addProperty("balance", account.get("balance").getAsLong() + amount);
        account.addProperty("available", account.get("available").getAsLong() + amount);
        String traceNo = BankStandIn.code(6);
        JsonObject row = new JsonObject();
        row.addProperty("date", TransferPaths.today());
        row.addProperty("time", TransferPaths.now());
        row.addProperty("amount", amount);
        row.addProperty("code", "004");
        row.addProperty("desc", "Cheque " + text(cheque, "serialNo"));
        row.addProperty("traceNo", traceNo);
        account.getAsJsonArray("statement").add(row);
        BankStandIn.data().getAsJsonArray("midevexCheques").remove(cheque);
        JsonObject answer = new JsonObject();
        answer.addProperty("traceNo", traceNo);
        answer.addProperty("date", TransferPaths.today());
        answer.addProperty("time", TransferPaths.now());
        answer.addProperty("accountNo", text(account, "accountNo"));
        answer.addProperty("destIban", text(account, "iban"));
        for (String field : new String[]{"seriesNo", "serialNo", "belnotixId", "amount", "fromIban"}) {
            answer.addProperty(field, text(cheque, field));
        }
        answer.addProperty("feeAmount", "0");
        return answer;
    }
}
