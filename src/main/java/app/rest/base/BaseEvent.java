package app.rest.base;

import app.rest.event.ServiceEvent;

/**
 * An event carrying the request that was sent and the response that came back. The name picks
 * the factory that makes it.
 */
public class BaseEvent<Q, R> extends ServiceEvent {

    private final Q request;
    private final R response;

    public BaseEvent(String name, Q request, R response) {
        this.request = request;
        this.response = response;
    }

    public Q getRequest() {
        return request;
    }

    public R getResponse() {
        return response;
    }
}
