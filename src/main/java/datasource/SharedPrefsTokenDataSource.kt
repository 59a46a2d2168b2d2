package datasource

import android.content.SharedPreferences
import com.raldelix.miclaro.entities.users.Tokens

/**
 * Keeps the SSO tokens in the given preferences (the app's "mi_claro_storage" file).
 */
class SharedPrefsTokenDataSource(private val preferences: SharedPreferences) : TokenLocalDataSource {

    override fun saveToken(tokens: Tokens) {
        preferences.edit()
            .putString(KEY_ACCESS_TOKEN, tokens.accessToken)
            .putString(KEY_REFRESH_TOKEN, tokens.refreshToken)
            .putString(KEY_TOKEN_TYPE, tokens.tokenType)
            .apply()
    }

    /** The stored access token, or null before the first sign-in. */
    fun accessToken(): String? = preferences.getString(KEY_ACCESS_TOKEN, null)

    /** The stored refresh token, or null before the first sign-in. */
    fun refreshToken(): String? = preferences.getString(KEY_REFRESH_TOKEN, null)

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_TOKEN_TYPE = "token_type"
    }
}
