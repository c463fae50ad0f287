/*
 * Describes one subscriber method by its reflective Method, thread mode and event type, with
 * equality based on a lazily built text key.
 */
package app.bus;

import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Method;

final class SubscriberMethod
{
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;

    /** Used for efficient comparison */
    String methodString;

    SubscriberMethod(Method method, ThreadMode threadMode, Class<?> eventType)
    {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
    }

    /**
     * Builds the key once, under this object's lock. For a method onEvent in class a.Foo taking
     * a.Bar, the key is "a.Foo#onEvent(a.Bar".
     */
    private synchronized void buildMethodString()
    {
        if (methodString == null)
        {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof SubscriberMethod)
        {
            buildMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            otherSubscriberMethod.buildMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);

        }
        else
        {
            return false;
        }
    }

    /**
     * Equal instances share declaring class and method name, which is what Method.hashCode
     * combines, so equal objects hash alike.
     */
    @Override
    public int hashCode()
    {
        return method.hashCode();
    }
}
