package event;

public class LogoutEvent {
}
