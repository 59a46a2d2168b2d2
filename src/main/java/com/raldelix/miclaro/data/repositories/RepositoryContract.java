/*
 * Empty interface with no members; implementing it adds no methods to a class.
 */
package com.raldelix.miclaro.data.repositories;

public interface RepositoryContract {

}
