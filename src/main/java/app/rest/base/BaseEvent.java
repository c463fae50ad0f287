package app.rest.base;

import app.rest.event.ServiceEvent;

/**
 * An event by name, carrying the request that was sent and the response that came back.
 */
public class BaseEvent<Q, R> extends ServiceEvent {

    private final String name;
    private final Q request;
    private final R response;

    public BaseEvent(String name, Q request, R response) {
        this.name = name;
        this.request = request;
        this.response = response;
    }

    public String getName() {
        return name;
    }

    public Q getRequest() {
        return request;
    }

    public R getResponse() {
        return response;
    }
}
