package app.events;

public class PassEvent {

    private final String pass;

    public PassEvent(String pass) {
        this.pass = pass;
    }

    public String getPass() {
        return pass;
    }
}
