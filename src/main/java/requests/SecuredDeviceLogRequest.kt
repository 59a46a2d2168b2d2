package requests

import java.io.Serializable

/**
 * Body of the request that marks the device as secured: how the user proved the line (the
 * validation type) and the value entered for it. Sent as Gson JSON and passed between screens as a
 * Serializable argument.
 */
data class SecuredDeviceLogRequest(
    val validationType: String,
    val value: String
) : Serializable
