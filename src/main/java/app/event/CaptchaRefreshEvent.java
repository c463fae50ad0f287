package app.event;

public class CaptchaRefreshEvent {
}
