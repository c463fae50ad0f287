/*
 * Holds the bus options as package-visible fields with their defaults. The five logging and event
 * flags start true, and every builder shares one static cached thread pool unless executorService
 * is replaced.
 */
package app.bus;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bus configuration options
 */
public class EventBusBuilder
{
    private final static ExecutorService defaultExecutor = Executors.newCachedThreadPool();

    boolean logSubscriberExceptions = true;
    boolean logNoSubscriberMessages = true;
    boolean sendSubscriberExceptionEvent = true;
    boolean sendNoSubscriberEvent = true;
    boolean eventInheritance = true;
    ExecutorService executorService = defaultExecutor;
    List<Class<?>> skipMethodVerificationClasses;
    boolean ignoreGeneratedIndex;

    EventBusBuilder()
    {
    }

}
