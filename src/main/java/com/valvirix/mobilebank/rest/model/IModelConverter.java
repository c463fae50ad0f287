package com.valvirix.mobilebank.rest.model;

/**
 * Defines an interface for Objects that are capable of populating themselves from/to BEAN objects.
 *
 */

public interface IModelConverter<T> {

    /** Builds the BEAN from this object; a converter that only reads a BEAN leaves this out. */
    default T toModel() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no toModel");
    }

    /** Fills this object from the BEAN; a converter that only builds a BEAN leaves this out. */
    default void fromModel(T model) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no fromModel");
    }
}
