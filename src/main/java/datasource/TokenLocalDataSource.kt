package datasource

import com.raldelix.miclaro.entities.users.Tokens

/**
 * Where the SSO tokens are kept between calls.
 */
interface TokenLocalDataSource {

    fun saveToken(tokens: Tokens)
}
