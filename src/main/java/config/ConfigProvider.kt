package config

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's soft cache: values kept in memory for as long as the process lives (one instance,
 * provided as a singleton), such as whether a screen's request was already performed and the
 * results it loaded. A key that was never stored, or was removed, reads as null.
 */
class ConfigProvider {

    private val values = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    /** Stores the value under the key; a null value removes the key. */
    operator fun set(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun put(key: String, value: Any?) = set(key, value)

    fun add(key: String, value: Any?) = set(key, value)

    fun remove(key: String): Any? = values.remove(key)
}
