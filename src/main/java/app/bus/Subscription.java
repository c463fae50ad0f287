package app.bus;

/**
 * A subscriber object with one of its event methods: what a pending post delivers its event to.
 */
final class Subscription
{
    final Object subscriber;
    final SubscriberMethod subscriberMethod;

    Subscription(Object subscriber, SubscriberMethod subscriberMethod)
    {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
    }
}
