/*
 * Part of the bank stand-in (BankStandIn): the paths of the app's MidevexApi, the digital cheque
 * system: the customer's membership (activation, profile update, deactivation), the services
 * that the customer asked for, each kept with its trace number and state (the waiting cartable),
 * and the cheques received in the customer's cartable, which the customer may cash into an account;
 * the electronic cheque books: a new one asked for with a code sent by SMS, the requests' states,
 * their history and revoke, and the books of an account with their sheets; the names of a
 * cheque's receivers by their id codes, a received cheque transferred to them or given back, and a
 * sheet of a book issued as a cheque, each a service waiting for the customer's signature; a
 * received cheque looked up by its Belnotix id, by its receiver or, with its receivers, by anyone
 * who has the id, and the receiver's confirmation of it (a rejected one leaves the cartable); a
 * cheque of the customer's registered for its receivers; the owner of a sheet by its Belnotix id.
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
    static final int TRANSFER = 3;
    static final int GIVEBACK = 4;
    static final int ISSUE = 5;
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
        BankStandIn.path("/mbackend/rest/service/chakad/eChequebook/requestStep1", MidevexPaths::bookRequest);
        BankStandIn.path("/mbackend/rest/service/midevex/eChequebook/requestResendOtp", MidevexPaths::bookRequestAgain);
        BankStandIn.path("/mbackend/rest/service/chakad/eChequebook/requestStep2", MidevexPaths::bookRequestConfirmed);
        BankStandIn.path("/mbackend/rest/service/midevex/eChequebook/reqsStatus", MidevexPaths::bookRequests);
        BankStandIn.path("/mbackend/rest/service/midevex/eChequebook/reqStatusDetail", MidevexPaths::bookRequestHistory);
        BankStandIn.path("/mbackend/rest/service/midevex/eChequebook/reqRevoke", MidevexPaths::bookRequestRevoked);
        BankStandIn.path("/mbackend/rest/service/midevex/eChequebook/fetch", MidevexPaths::books);
        BankStandIn.path("/mbackend/rest/service/midevex/eChequebook/sheetsFetch", MidevexPaths::sheets);
        BankStandIn.path("/mbackend/rest/service/cheque/Quavodex/ReceiversNameInquiry", MidevexPaths::receivers);
        BankStandIn.path("/mbackend/rest/service/cheque/Quavodex/transfer", MidevexPaths::transfer);
        BankStandIn.path("/mbackend/rest/service/midevex/caltaBex", MidevexPaths::caltaBex);
        BankStandIn.path("/mbackend/rest/service/cheque/Quavodex/inquiry", call -> cheque(call.json("belnotixId")));
        BankStandIn.path("/mbackend/rest/service/cheque/Quavodex/confirm", MidevexPaths::confirm);
        BankStandIn.path("/mbackend/rest/service/cheque/sayyad/inquiry", MidevexPaths::owners);
        BankStandIn.path("/mbackend/rest/service/cheque/Pichak/registrationStep1", call -> null);
        BankStandIn.path("/mbackend/rest/service/cheque/Pichak/registrationStep2", MidevexPaths::registerCheque);
        BankStandIn.pathBeforeLogIn("/mbackend/rest/service/quavodex/inquiry/issuer", MidevexPaths::issuerInquiry);
        BankStandIn.path("/mbackend/rest/service/chakad/cheque/issueV2", MidevexPaths::issue);
        BankStandIn.path("/mbackend/rest/service/midevex/cheque/issue", MidevexPaths::issueCheque);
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

    /** The cheque with its receivers, in the issuer inquiry's names; an unknown one is not found. */
    private static Object issuerInquiry(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject answer;
        try {
            answer = cheque(call.json("belnotixId")).deepCopy();
        } catch (BankStandIn.Refusal notInCartable) {
            throw new BankStandIn.Refusal("cheque.not.found");
        }
        answer.add("fromIBAN", answer.remove("fromIban"));
        answer.add("receivers", answer.remove("holders"));
        return answer;
    }

    /** The receiver accepts the cheque, or rejects it with a reason and it leaves the cartable; a cheque answered already is refused. */
    private static Object confirm(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject cheque = cheque(call.json("belnotixId"));
        if (cheque.has("accepted")) {
            throw new BankStandIn.Refusal("cheque.is.not.confirm.needed");
        }
        if (call.json().get("accept").getAsBoolean()) {
            cheque.addProperty("accepted", true);
        } else {
            BankStandIn.data().getAsJsonArray("midevexCheques").remove(cheque);
        }
        return hostAnswer(BankStandIn.code(10), TransferPaths.today(), TransferPaths.now());
    }

    /** A cheque of one of the customer's accounts registered for its receivers, each known to the bank. */
    private static Object registerCheque(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject cheque = call.json().getAsJsonObject("chequeRequest");
        AccountPaths.account(text(cheque, "fullName"));
        knownReceivers(cheque.getAsJsonArray("signers"));
        return hostAnswer(BankStandIn.code(10), TransferPaths.today(), TransferPaths.now());
    }

    /** A Quavodex operation's answer (QuavodexChequeRegisterResponseParam): its trace code, date and time. */
    private static JsonObject hostAnswer(String code, String date, String time) {
        JsonObject answer = new JsonObject();
        answer.addProperty("HostActionCode", code);
        answer.addProperty("transactionDate", date);
        answer.addProperty("transactionTime", time);
        return answer;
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
        row.addProperty("code", "002");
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

    /** The requests for electronic cheque books, oldest first. */
    private static JsonArray bookRequests() {
        return BankStandIn.data().getAsJsonArray("midevexChequebookRequests");
    }

    /** The account of the request, the customer's, in rials (01) and with ten sheets, or the bank's refusal. */
    private static JsonObject bookAccount(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = AccountPaths.account(call.json("accountNo"));
        if (!text(account, "accountNo").startsWith("01")) {
            throw new BankStandIn.Refusal("acc.notchacking");
        }
        if (!"10".equals(call.json("chequebookSheets"))) {
            throw new BankStandIn.Refusal("invalid.chequebook.type");
        }
        return account;
    }

    private static JsonObject bookAnswer(JsonObject account) {
        JsonObject answer = new JsonObject();
        answer.addProperty("accountNo", text(account, "accountNo"));
        return answer;
    }

    /** A cheque book asked for: the request waits for the code that the bank sends by SMS. */
    private static Object bookRequest(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = bookAccount(call);
        LoginPaths.sendCode(call.session, "chequebookRequest");
        return bookAnswer(account);
    }

    /** The code again, for the captcha typed, while the request waits. */
    private static Object bookRequestAgain(BankStandIn.Call call) throws BankStandIn.Refusal {
        String shown = call.session.steps.remove("captcha");
        if (shown == null || !shown.equals(call.json("captcha"))) {
            throw new BankStandIn.Refusal("captcha.incorrect");
        }
        JsonObject account = bookAccount(call);
        LoginPaths.sendCode(call.session, "chequebookRequest");
        return bookAnswer(account);
    }

    /** The request confirmed with the code: it is registered under a new number, waiting at the bank. */
    private static Object bookRequestConfirmed(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = bookAccount(call);
        LoginPaths.checkCode(call.session, "chequebookRequest", call.json("confirmCode"));
        JsonObject request = new JsonObject();
        request.addProperty("coreReqId", BankStandIn.code(8));
        request.addProperty("accountNo", text(account, "accountNo"));
        request.addProperty("chequebookType", "1");
        request.addProperty("chequebookSheets", call.json("chequebookSheets"));
        request.addProperty("chequeType", "1");
        request.addProperty("reqStatus", "0");
        request.add("history", new JsonArray());
        bookRequestChanged(request, 10);
        bookRequests().add(request);
        JsonObject answer = bookAnswer(account);
        answer.addProperty("coreReqId", text(request, "coreReqId"));
        answer.addProperty("date", TransferPaths.today());
        answer.addProperty("time", TransferPaths.now());
        return answer;
    }

    /** A row of the request's history (EChequebookReqStatusDetailRespParams), of a MidevexChangeStatus code. */
    private static void bookRequestChanged(JsonObject request, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("statusDate", TransferPaths.today());
        row.addProperty("statusTime", TransferPaths.now());
        row.addProperty("status", String.valueOf(status));
        row.addProperty("description", TransferPaths.now());
        request.getAsJsonArray("history").add(row);
    }

    /** The account's requests and their states (EChequebookReqsStatusListResponse). */
    private static Object bookRequests(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = AccountPaths.account(call.json("accountNo"));
        JsonArray list = new JsonArray();
        for (JsonElement each : bookRequests()) {
            if (text(each.getAsJsonObject(), "accountNo").equals(text(account, "accountNo"))) {
                JsonObject row = each.getAsJsonObject().deepCopy();
                row.remove("history");
                list.add(row);
            }
        }
        JsonObject answer = bookAnswer(account);
        answer.add("statusArray", list);
        return answer;
    }

    /** The request of the number, or the bank's refusal. */
    private static JsonObject bookRequest(String coreReqId) throws BankStandIn.Refusal {
        for (JsonElement each : bookRequests()) {
            if (text(each.getAsJsonObject(), "coreReqId").equals(coreReqId)) {
                return each.getAsJsonObject();
            }
        }
        throw new BankStandIn.Refusal("electronic.chequebook.request.not.found");
    }

    /** The changes of the request's state (EChequebookReqStatusDetailsResponse). */
    private static Object bookRequestHistory(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject request = bookRequest(call.json("coreReqId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("coreReqId", text(request, "coreReqId"));
        answer.add("statusDetailArray", request.getAsJsonArray("history"));
        return answer;
    }

    /** A request of the account that still waits (state 0) is cancelled (state 4); another is refused. */
    private static Object bookRequestRevoked(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject request = bookRequest(call.json("coreReqId"));
        if (!text(request, "accountNo").equals(call.json("accountNo")) || !"0".equals(text(request, "reqStatus"))) {
            throw new BankStandIn.Refusal("can.not.revoke.electronic.chequebook.request");
        }
        request.addProperty("reqStatus", "4");
        bookRequestChanged(request, 50);
        return null;
    }

    /** The account's electronic cheque books (EChequebooksFetchResponse), their sheets left out. */
    private static Object books(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = AccountPaths.account(call.json("accountNo"));
        JsonArray list = new JsonArray();
        for (JsonElement each : BankStandIn.data().getAsJsonArray("midevexChequebooks")) {
            if (text(each.getAsJsonObject(), "accountNo").equals(text(account, "accountNo"))) {
                JsonObject book = each.getAsJsonObject().deepCopy();
                book.remove("sheets");
                list.add(book);
            }
        }
        JsonObject answer = bookAnswer(account);
        answer.addProperty("customerId", text(BankStandIn.data().getAsJsonObject("customer"), "nationalCode"));
        answer.addProperty("customerName", text(BankStandIn.data().getAsJsonObject("customer"), "name"));
        answer.addProperty("chequebooksCount", list.size());
        answer.add("eChequebookDetailsList", list);
        return answer;
    }

    /** The sheets of the account's book of the series and serials (EChequebookSheetsFetchResponse). */
    private static Object sheets(BankStandIn.Call call) throws BankStandIn.Refusal {
        for (JsonElement each : BankStandIn.data().getAsJsonArray("midevexChequebooks")) {
            JsonObject book = each.getAsJsonObject();
            if (text(book, "accountNo").equals(call.json("accountNo")) && text(book, "seriesNo").equals(call.json("seriesNo"))
                    && text(book, "serialFrom").equals(call.json("serialFrom"))) {
                JsonObject answer = bookAnswer(book);
                answer.addProperty("customerId", text(BankStandIn.data().getAsJsonObject("customer"), "nationalCode"));
                answer.addProperty("customerName", text(BankStandIn.data().getAsJsonObject("customer"), "name"));
                answer.addProperty("seriesNo", text(book, "seriesNo"));
                answer.addProperty("zenneNoCount", book.getAsJsonArray("sheets").size());
                answer.add("eChequeSheetDetailsList", book.getAsJsonArray("sheets"));
                return answer;
            }
        }
        throw new BankStandIn.Refusal("invalid.series.number");
    }

    /**
     * The owner of a sheet of the customer's electronic cheque books by its Belnotix id
     * (BelnotixInquiryRespParams): the customer, with the account's IBAN and the count of the
     * customer's rejected cheques; an unknown id is not found.
     */
    private static Object owners(BankStandIn.Call call) throws BankStandIn.Refusal {
        for (JsonElement book : BankStandIn.data().getAsJsonArray("midevexChequebooks")) {
            for (JsonElement sheet : book.getAsJsonObject().getAsJsonArray("sheets")) {
                if (text(sheet.getAsJsonObject(), "belnotixId").equals(call.json("sayyadId"))) {
                    int rejected = 0;
                    for (JsonElement cheque : BankStandIn.data().getAsJsonArray("cheques")) {
                        rejected += text(cheque.getAsJsonObject(), "status").equals("chq.rejected") ? 1 : 0;
                    }
                    JsonObject owner = new JsonObject();
                    owner.addProperty("chequeOwnerName", text(LoginPaths.customer(), "name"));
                    owner.addProperty("rejectedCount", Integer.toString(rejected));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("iban", AccountPaths.iban(text(book.getAsJsonObject(), "accountNo")));
                    answer.addProperty("sayyadId", call.json("sayyadId"));
                    answer.add("chequeOwnerInfo", new JsonArray());
                    answer.getAsJsonArray("chequeOwnerInfo").add(owner);
                    return answer;
                }
            }
        }
        throw new BankStandIn.Refusal("cheque.not.found");
    }

    /** The name of the person of the id code (the customer or one of the bank's people), or "". */
    private static String name(String idCode) {
        JsonObject customer = BankStandIn.data().getAsJsonObject("customer");
        if (text(customer, "nationalCode").equals(idCode)) {
            return text(customer, "name");
        }
        for (JsonElement each : BankStandIn.data().getAsJsonArray("people")) {
            if (text(each.getAsJsonObject(), "idCode").equals(idCode)) {
                return text(each.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The receivers' names by their id codes (QuavodexReceiversFromNahabRespParams); an unknown one is marked so. */
    private static Object receivers(BankStandIn.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement each : call.json().getAsJsonArray("receiversId")) {
            JsonObject receiver = each.getAsJsonObject().deepCopy();
            String name = name(text(receiver, "idCode"));
            receiver.addProperty("receiverName", name);
            receiver.addProperty("inquiryResult", name.isEmpty() ? "receiver identifier does not exist" : "ok");
            list.add(receiver);
        }
        JsonObject answer = new JsonObject();
        answer.add("receiversList", list);
        return answer;
    }

    /** A copy of the receivers, each with its name. */
    private static JsonArray named(JsonArray receivers) {
        JsonArray named = receivers.deepCopy();
        for (JsonElement each : named) {
            each.getAsJsonObject().addProperty("receiverName", name(text(each.getAsJsonObject(), "idCode")));
        }
        return named;
    }

    /** The receivers of a request, each known to the bank by its id code, or the bank's refusal. */
    private static JsonArray knownReceivers(JsonArray receivers) throws BankStandIn.Refusal {
        if (receivers == null || receivers.size() == 0) {
            throw new BankStandIn.Refusal("cheque.transfer.confirmed.by.invalid.receivers");
        }
        for (JsonElement each : receivers) {
            if (name(text(each.getAsJsonObject(), "idCode")).isEmpty()) {
                throw new BankStandIn.Refusal("cheque.transfer.confirmed.by.invalid.receivers");
            }
        }
        return receivers;
    }

    /**
     * A received cheque transferred to the signers (signer type 0) or given back to its issuer (1):
     * it leaves the cartable, and the service, with the receivers, waits for the customer's signature.
     */
    private static Object transfer(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject request = call.json().getAsJsonObject("signerRequest");
        JsonObject cheque = cheque(text(request, "receiverName"));
        boolean giveback = "1".equals(text(request, "signerType"));
        JsonArray receivers = giveback ? new JsonArray() : knownReceivers(request.getAsJsonArray("signers"));
        JsonObject service = service(giveback ? GIVEBACK : TRANSFER, "");
        service.addProperty("belnotixId", text(cheque, "belnotixId"));
        service.addProperty("description", text(request, "receiverCode"));
        service.add("receivers", receivers);
        BankStandIn.data().getAsJsonArray("midevexCheques").remove(cheque);
        return hostAnswer(text(service, "traceNo"), text(service, "date"), text(service, "time"));
    }

    /**
     * A cheque of the cartable transferred to receivers each known to the bank (MidevexCaltaBexResponse,
     * which names them): it leaves the cartable, and the service waits for the customer's signature.
     */
    private static Object caltaBex(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject cheque = cheque(call.json("belnotixId"));
        JsonArray receivers = named(knownReceivers(call.json().getAsJsonArray("receivers")));
        JsonObject service = service(TRANSFER, "");
        service.addProperty("belnotixId", text(cheque, "belnotixId"));
        service.addProperty("description", call.json("transferDescription"));
        service.add("receivers", receivers);
        BankStandIn.data().getAsJsonArray("midevexCheques").remove(cheque);
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"belnotixId", "destIban", "transferDescription"}) {
            answer.addProperty(field, call.json(field));
        }
        answer.addProperty("date", text(service, "date"));
        answer.addProperty("time", text(service, "time"));
        answer.addProperty("trasferResultCode", 1);
        answer.add("receivers", receivers);
        return answer;
    }

    /**
     * An unused sheet of the account's book issued as a cheque to the inquired receivers: the sheet
     * is used, and the service waits for the customer's signature; another sheet is refused.
     */
    private static Object issue(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject answer = new JsonObject();
        answer.addProperty("traceNo", text(issued(call), "traceNo"));
        return answer;
    }

    /** The same issue answered with the cheque as issued (MidevexNorviRaResponse), its receivers named. */
    private static Object issueCheque(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject service = issued(call);
        JsonObject answer = call.json().deepCopy();
        answer.addProperty("chequeType", 1);
        answer.addProperty("date", text(service, "date"));
        answer.addProperty("time", text(service, "time"));
        answer.addProperty("belnotixId", text(service, "belnotixId"));
        answer.addProperty("srcIban", AccountPaths.iban(call.json("accountNo")));
        answer.add("receivers", service.get("receivers"));
        return answer;
    }

    /** The sheet of the request (by its series too, where the request names one) issued; the service that waits for the signature. */
    private static JsonObject issued(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject sheet = null;
        for (JsonElement each : BankStandIn.data().getAsJsonArray("midevexChequebooks")) {
            JsonObject book = each.getAsJsonObject();
            if (!text(book, "accountNo").equals(call.json("accountNo"))
                    || !call.json("seriesNo").isEmpty() && !text(book, "seriesNo").equals(call.json("seriesNo"))) {
                continue;
            }
            for (JsonElement row : book.getAsJsonArray("sheets")) {
                if (text(row.getAsJsonObject(), "serialNo").equals(call.json("serialNo"))) {
                    sheet = row.getAsJsonObject();
                }
            }
        }
        if (sheet == null || !"O".equals(text(sheet, "status"))) {
            throw new BankStandIn.Refusal("chq.invalid", call.json("serialNo"), call.json("accountNo"));
        }
        JsonArray receivers = named(knownReceivers(call.json().getAsJsonArray("receivers")));
        sheet.addProperty("status", "U");
        sheet.addProperty("amount", call.json("amount"));
        sheet.addProperty("dueDate", call.json("dueDate"));
        sheet.add("receivers", receivers);
        JsonObject service = service(ISSUE, call.json("accountNo"));
        service.addProperty("belnotixId", text(sheet, "belnotixId"));
        service.add("receivers", receivers);
        return service;
    }
}
