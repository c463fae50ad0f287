package app.events;

public class ProgressEvent {

    private final boolean show;

    public ProgressEvent(boolean show) {
        this.show = show;
    }
}
