/*
 * Implemented by types that can convert themselves into a domain value of type T.
 */
package com.raldelix.miclaro.domain;

public interface DomainMapper<T> {
    T mapToDomain();
}
