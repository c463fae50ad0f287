/*
 * Part of the bank stand-in (BankStandIn): the customer's settings that the bank keeps, as the
 * settings screens change them: the log-in name (LoginApi's change/lgnn1 and lgnn2); the mobile
 * number, the e-mail, the accounts' settings (default, shown in the list, order, the total
 * balance shown), the cards' order and the accounts' mobile transfer permission
 * (UserProfileService); the frequently used entries (FrequentlyUsedService's add: an entry of a
 * name already kept replaces it; update and remove: the entry of the id, an unknown one refused;
 * sync/all: the entries the app changed over SMS, each kept as add does or, marked deleted,
 * removed; get/{type}: the entries kept of the type, every one for ALL); the
 * disabling of the customer's financial services (FinancialService: a one-time code by SMS from
 * reqOtpSms, then disable/homa/service with that code). A change that the bank confirms with a
 * code sends the code by SMS first; the change goes into the customer's record (bank.json's
 * customer, settings and frequentlyUsed), so a later log-in uses it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.BankStandIn.text;

final class SettingPaths {

    private SettingPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/service/change/lgnn1", SettingPaths::loginNameStepOne);
        BankStandIn.path("/mbackend/rest/service/change/lgnn2", SettingPaths::loginNameStepTwo);
        BankStandIn.path("/mbackend/rest/service/mobile/change/first", SettingPaths::mobileStepOne);
        BankStandIn.path("/mbackend/rest/service/mobile/change/final", SettingPaths::mobileStepTwo);
        BankStandIn.path("/mbackend/rest/service/user/email/update", SettingPaths::email);
        BankStandIn.path("/mbackend/rest/service/user/profile/update", SettingPaths::profile);
        BankStandIn.path("/mbackend/rest/service/tmp", SettingPaths::mobileTransferPermission);
        BankStandIn.path("/mbackend/rest/service/frequent/add", call -> keepFrequentlyUsed(call.json()));
        BankStandIn.path("/mbackend/rest/service/frequent/sync/all", SettingPaths::syncFrequentlyUsed);
        BankStandIn.path("/mbackend/rest/service/frequent/get", SettingPaths::frequentlyUsed);
        BankStandIn.path("/mbackend/rest/service/frequent/update", SettingPaths::updateFrequentlyUsed);
        BankStandIn.path("/mbackend/rest/service/frequent/remove", SettingPaths::removeFrequentlyUsed);
        BankStandIn.path("/mbackend/rest/service/reqOtpSms", SettingPaths::oneTimeCode);
        BankStandIn.path("/mbackend/rest/service/disable/homa/service", SettingPaths::disableFinancialServices);
    }

    private static JsonObject settings() {
        return BankStandIn.data().getAsJsonObject("settings");
    }

    /** The customer's settings as UserInfoRespParams reads them: the accounts in their order, with their flags. */
    private static JsonObject userInfo(JsonObject customer) {
        JsonArray accounts = new JsonArray();
        for (JsonElement kept : settings().getAsJsonArray("accounts")) {
            for (JsonElement element : AccountPaths.summary()) {
                JsonObject row = element.getAsJsonObject();
                if (text(row, "accountNo").equals(text(kept.getAsJsonObject(), "accountNo"))) {
                    row.addProperty("showInList", text(kept.getAsJsonObject(), "showInList"));
                    row.addProperty("tmp", text(kept.getAsJsonObject(), "mobileTransfer"));
                    accounts.add(row);
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("email", text(customer, "email"));
        info.addProperty("defaultAccount", text(customer, "defaultAccount"));
        info.addProperty("lang", text(customer, "lang"));
        info.addProperty("showTotalBalance", text(settings(), "showTotalBalance"));
        info.add("accounts", accounts);
        return info;
    }

    /** The customer's settings of the request's accounts, by account number; an unknown account is refused. */
    private static JsonObject[] kept(JsonArray accounts) throws BankStandIn.Refusal {
        JsonObject[] kept = new JsonObject[accounts.size()];
        for (int i = 0; i < accounts.size(); i++) {
            String accountNo = text(accounts.get(i).getAsJsonObject(), "accountNo");
            for (JsonElement element : settings().getAsJsonArray("accounts")) {
                if (text(element.getAsJsonObject(), "accountNo").equals(accountNo)) {
                    kept[i] = element.getAsJsonObject();
                }
            }
            if (kept[i] == null) {
                throw new BankStandIn.Refusal("acc.notexists");
            }
        }
        return kept;
    }

    /** The cards' order, or the accounts' settings: the default account, the language, the total balance shown, and each account shown or not, in the order sent. */
    private static Object profile(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject request = call.json();
        if (request.has("cards")) {
            // The card settings page sends its cards in the order chosen.
            settings().add("cardOrder", request.get("cards"));
            return userInfo(call.customer());
        }
        JsonArray accounts = request.getAsJsonArray("accounts");
        JsonObject[] kept = kept(accounts);
        JsonArray order = new JsonArray();
        for (int i = 0; i < kept.length; i++) {
            kept[i].addProperty("showInList", text(accounts.get(i).getAsJsonObject(), "showInList"));
            order.add(kept[i]);
        }
        settings().add("accounts", order);
        settings().addProperty("showTotalBalance", call.json("showTotalBalance"));
        for (String field : new String[] {"defaultAccount", "lang"}) {
            if (!call.json(field).isEmpty()) {
                call.customer().addProperty(field, call.json(field));
            }
        }
        return userInfo(call.customer());
    }

    /** Each account's permission of transfers by mobile number, as sent. */
    private static Object mobileTransferPermission(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonArray accounts = call.json().getAsJsonArray("accounts");
        JsonObject[] kept = kept(accounts);
        for (int i = 0; i < kept.length; i++) {
            kept[i].addProperty("mobileTransfer", text(accounts.get(i).getAsJsonObject(), "tmp"));
        }
        return userInfo(call.customer());
    }

    /** A new log-in name other than the present one gets a code by SMS. */
    private static Object loginNameStepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        String name = call.json("newLoginName");
        if (name.equals(text(call.customer(), "userName"))) {
            throw new BankStandIn.Refusal("loginname.exists");
        }
        call.session.steps.put("newLoginName", name);
        LoginPaths.sendCode(call.session, "changeLoginName");
        return null;
    }

    /** The name of step one with its code: the customer logs in with it from now on. */
    private static Object loginNameStepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (!call.json("newLoginName").equals(call.session.steps.get("newLoginName"))) {
            throw new BankStandIn.Refusal("loginname.invalid");
        }
        LoginPaths.checkCode(call.session, "changeLoginName", call.json("confirmCode"));
        call.customer().addProperty("userName", call.session.steps.remove("newLoginName"));
        return null;
    }

    /** A new mobile number other than the present one gets a code by SMS. */
    private static Object mobileStepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        String mobile = call.json("newMobile");
        if (mobile.equals(text(call.customer(), "mobile"))) {
            throw new BankStandIn.Refusal("mobile.exists");
        }
        call.session.steps.put("newMobile", mobile);
        LoginPaths.sendCode(call.session, "changeMobile");
        return null;
    }

    /** The number of step one with its code becomes the customer's; the session goes on. */
    private static Object mobileStepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (!call.json("newMobile").equals(call.session.steps.get("newMobile"))) {
            throw new BankStandIn.Refusal("mobile.invalid");
        }
        LoginPaths.checkCode(call.session, "changeMobile", call.json("confirmCode"));
        call.customer().addProperty("mobile", call.session.steps.remove("newMobile"));
        JsonObject answer = new JsonObject();
        answer.addProperty("instanceNo", call.session.instanceNo);
        return answer;
    }

    private static Object email(BankStandIn.Call call) {
        call.customer().addProperty("email", call.json("email"));
        return null;
    }

    /** The entry kept under its name (the one of that name replaced) with its id, as FrequentlyUsedItemRespParams reads it. */
    private static JsonObject keepFrequentlyUsed(JsonObject request) {
        JsonArray items = BankStandIn.data().getAsJsonArray("frequentlyUsed");
        int next = 1;
        JsonObject item = null;
        for (JsonElement element : items) {
            next = Math.max(next, Integer.parseInt(text(element.getAsJsonObject(), "id")) + 1);
            if (text(element.getAsJsonObject(), "itemName").equals(text(request, "itemName"))) {
                item = element.getAsJsonObject();
            }
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", String.valueOf(next));
            items.add(item);
        }
        fill(item, request);
        return item;
    }

    private static void fill(JsonObject item, JsonObject request) {
        for (String field : new String[] {"itemName", "itemType", "itemValue"}) {
            item.addProperty(field, text(request, field));
        }
    }

    private static Object updateFrequentlyUsed(BankStandIn.Call call) throws BankStandIn.Refusal {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("frequentlyUsed")) {
            if (text(element.getAsJsonObject(), "id").equals(call.json("id"))) {
                fill(element.getAsJsonObject(), call.json());
                return null;
            }
        }
        throw new BankStandIn.Refusal("invalid.item.id");
    }

    private static Object removeFrequentlyUsed(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (!removeFrequentlyUsedById(call.json("id"))) {
            throw new BankStandIn.Refusal("invalid.item.id");
        }
        return null;
    }

    private static boolean removeFrequentlyUsedById(String id) {
        return BankStandIn.data().getAsJsonArray("frequentlyUsed").asList().removeIf(item -> text(item.getAsJsonObject(), "id").equals(id));
    }

    /** Each entry of the batch kept (as add does) or, marked deleted, removed by its id; the entries the bank keeps then. */
    private static Object syncFrequentlyUsed(BankStandIn.Call call) {
        for (JsonElement element : call.json().getAsJsonArray("list")) {
            JsonObject change = element.getAsJsonObject();
            if ("1".equals(text(change, "delete"))) {
                removeFrequentlyUsedById(text(change, "id"));
            } else {
                keepFrequentlyUsed(change);
            }
        }
        return BankStandIn.data().getAsJsonArray("frequentlyUsed");
    }

    /** The entries kept of the path's type ({type}), every one for ALL. */
    private static Object frequentlyUsed(BankStandIn.Call call) {
        String path = call.exchange.getRequestURI().getPath();
        String type = path.substring(path.lastIndexOf('/') + 1);
        JsonArray items = new JsonArray();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("frequentlyUsed")) {
            if (type.equals("ALL") || type.equals(text(element.getAsJsonObject(), "itemType"))) {
                items.add(element);
            }
        }
        return items;
    }

    /** A fresh one-time code by SMS for the service the request names. */
    private static Object oneTimeCode(BankStandIn.Call call) {
        LoginPaths.sendCode(call.session, "otp " + call.json("serviceType"));
        return null;
    }

    /** One of the customer's accounts with the code sent for DFS: the customer's financial services are off. */
    private static Object disableFinancialServices(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = new JsonObject();
        account.addProperty("accountNo", call.json("accountCode"));
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        kept(accounts);
        LoginPaths.checkCode(call.session, "otp DFS", call.json("accountPin"));
        settings().addProperty("financialServices", "0");
        return null;
    }
}
