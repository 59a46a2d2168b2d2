/*
 * Declares one logging call for entering the online store, returning a Flow of Result.
 */
package com.raldelix.miclaro.domain.repositories;

import com.raldelix.miclaro.domain.model.Result;

import kotlinx.coroutines.flow.Flow;

public interface LogRepository {
    Flow<Result<Object>> logEnteringOnlineStore(String identifier, String detail);
}
