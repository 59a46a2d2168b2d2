/*
 * Declares authentication access. Sign-in and token refresh return Kotlin Flows of Result, while
 * the token, token type, session-lite flag and saved credentials are read directly.
 */
package com.raldelix.miclaro.domain.repositories;

import app.core.UnitValue;

import com.raldelix.miclaro.domain.model.Result;
import com.raldelix.miclaro.domain.model.Token;
import com.raldelix.miclaro.domain.model.TokenType;

import kotlinx.coroutines.flow.Flow;

public interface AuthenticationRepository {
    Flow<Result<UnitValue>> refreshToken();

    boolean isSessionLite();

    TokenType getTokenType();

    String getToken();

    Flow<Result<Token>> signIn(String userName, String password);

    String getSavedUserName();

    String getSavedPassword();
}
