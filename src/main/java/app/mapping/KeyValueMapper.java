/*
 * Typed key-to-value lookup that also satisfies Kotlin's property and one-argument function
 * interfaces, with spec() giving its accessor-and-function view.
 */
package app.mapping;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;

public interface KeyValueMapper<T, V> extends KProperty<V>, Function1<T, V>
{
	interface KeyValueMapperSpec<T, V> extends KProperty.Accessor<V>, KFunction<V>, Function1<T, V>
	{
	}

	V get(T key);

	KeyValueMapperSpec<T, V> spec();
}
