/*
 * Part of the bank stand-in (BankStandIn): the paths of the app's LoginApi, for the log-in,
 * the log-out, the captcha and the version.
 */
package standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import static standin.BankStandIn.text;

public final class LoginPaths {

    /** The code of the captcha drawn last. */
    private static String captchaShown;

    private LoginPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/loginStepOne", LoginPaths::stepOne);
        BankStandIn.path("/mbackend/loginStepOneResendOtp", LoginPaths::stepOneWithCaptcha);
        BankStandIn.path("/mbackend/loginFinalStep", LoginPaths::finalStep);
        BankStandIn.path("/mbackend/logout", LoginPaths::logout);
        BankStandIn.path("/mbackend/captcha", LoginPaths::captcha);
        BankStandIn.path("/mbackend/rest/public/service/versionInfo", LoginPaths::version);
    }

    /** The code of the captcha drawn last, as the customer reads it off the picture. */
    public static String captchaShown() {
        return captchaShown;
    }

    static JsonObject customer() {
        return BankStandIn.data().getAsJsonObject("customer");
    }

    /** Sends a fresh code by SMS for the step of the session that it confirms. */
    static void sendCode(BankStandIn.Session session, String step) {
        String code = BankStandIn.code(6);
        session.steps.put(step, code);
        Phone.sms(text(BankStandIn.data(), "codeSender"), text(BankStandIn.data(), "bank") + " code: " + code);
    }

    /** The code that the session was sent for the step matches the one typed; it is used up. */
    static void checkCode(BankStandIn.Session session, String step, String typed) throws BankStandIn.Refusal {
        String sent = session.steps.remove(step);
        if (sent == null || !sent.equals(typed)) {
            throw new BankStandIn.Refusal("confirm.code.mismatch");
        }
    }

    /** User name and password: right ones get a code by SMS, answered as the app's raw log-in reply reads it. */
    private static Object stepOne(BankStandIn.Call call) {
        JsonObject customer = customer();
        if (!text(customer, "userName").equals(call.form("username"))
                || !text(customer, "password").equals(call.form("password"))) {
            return BankStandIn.json("{\"resultCode\":\"1\",\"respCode\":\"login.failed\"}");
        }
        call.session.steps.put("loginUser", call.form("username"));
        sendCode(call.session, "login");
        return BankStandIn.json("{\"resultCode\":\"0\",\"respCode\":\"a\"}");
    }

    private static Object stepOneWithCaptcha(BankStandIn.Call call) {
        String shown = call.session.steps.remove("captcha");
        if (shown == null || !shown.equals(call.form("captcha"))) {
            return BankStandIn.json("{\"resultCode\":\"1\",\"respCode\":\"captcha.incorrect\"}");
        }
        return stepOne(call);
    }

    /** The user name with the SMS code: the session is signed in under a fresh instance number. */
    private static Object finalStep(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (!call.form("username").equals(call.session.steps.get("loginUser"))) {
            throw new BankStandIn.Refusal("login.failed");
        }
        checkCode(call.session, "login", call.form("smsPin"));
        call.session.customer = customer();
        call.session.instanceNo = BankStandIn.fresh(16);
        JsonObject answer = new JsonObject();
        answer.addProperty("instanceNo", call.session.instanceNo);
        return answer;
    }

    private static Object logout(BankStandIn.Call call) {
        call.session.customer = null;
        call.session.instanceNo = null;
        return null;
    }

    private static Object version(BankStandIn.Call call) {
        JsonObject version = BankStandIn.data().getAsJsonObject("version");
        JsonObject answer = new JsonObject();
        answer.addProperty("clientLatestVersion", text(version, "latest"));
        answer.addProperty("clientLatestVersionLink", text(version, "link"));
        return answer;
    }

    /** A fresh five-digit code, drawn as a PNG picture in seven-segment digits. */
    private static Object captcha(BankStandIn.Call call) {
        String code = BankStandIn.code(5);
        call.session.steps.put("captcha", code);
        captchaShown = code;
        System.out.println("Bank stand-in: captcha " + code);
        // Segments a to g of each digit, as bits 0 to 6.
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        BufferedImage image = new BufferedImage(20 * code.length() + 8, 34, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(new Color(0x1A237E));
        for (int i = 0; i < code.length(); i++) {
            int lit = segments[code.charAt(i) - '0'];
            for (int bar = 0; bar < 7; bar++) {
                if ((lit >> bar & 1) != 0) {
                    graphics.fillRect(6 + 20 * i + bars[bar][0], 4 + bars[bar][1], bars[bar][2], bars[bar][3]);
                }
            }
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new BankStandIn.Raw(200, "image/png", png.toByteArray());
    }
}
