package com.valvirix.mobilebank.rest.model;

/**
 * Defines an interface for Objects that are capable of populating themselves from/to BEAN objects.
 *
 */

public interface IModelConverter<T> {

}
