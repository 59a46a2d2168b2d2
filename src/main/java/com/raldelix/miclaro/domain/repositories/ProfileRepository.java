/*
 * Declares a profile info fetch returning a Flow of Result carrying UnitValue.
 */
package com.raldelix.miclaro.domain.repositories;

import app.core.UnitValue;

import com.raldelix.miclaro.domain.model.Result;

import kotlinx.coroutines.flow.Flow;

public interface ProfileRepository {
    Flow<Result<UnitValue>> getProfileInfo();
}
