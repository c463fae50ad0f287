package app.mapping;

import functions.UnaryFunction;
import markers.FunctionType;

public interface KeyValueMapper<T, V> extends ValueHolder<V>, UnaryFunction<T, V>
{
	interface KeyValueMapperSpec<T, V> extends Accessor, FunctionType, UnaryFunction<T, V>
	{
	}

	/**
	 * Returns the value for key, matching the unary function's shape.
	 */
	V get(T key);

	KeyValueMapperSpec<T, V> spec();
}
