/*
 * Logging contract handed out by LoggerProvider: five message methods take a non-null string
 * followed by varargs, and each has an overload that also takes a Throwable first. Further methods
 * record an exception, attach typed custom keys, and set a user id.
 */
package com.raldelix.miclaro.logger;

import org.jetbrains.annotations.NotNull;

public interface Logger {

    void d(@NotNull String message, Object... args);

    void i(@NotNull String message, Object... args);

    void w(@NotNull String message, Object... args);

    void e(@NotNull String message, Object... args);

    void v(@NotNull String message, Object... args);

    /**
     * The Throwable overloads mirror the string-only methods above in name and argument order,
     * with the Throwable added in front.
     */
    void d(@NotNull Throwable throwable, @NotNull String message, Object... args);

    void i(@NotNull Throwable throwable, @NotNull String message, Object... args);

    void w(@NotNull Throwable throwable, @NotNull String message, Object... args);

    void e(@NotNull Throwable throwable, @NotNull String message, Object... args);

    void v(@NotNull Throwable throwable, @NotNull String message, Object... args);

    void recordException(@NotNull Throwable throwable);

    /**
     * One setCustomKey overload exists for each value type (int, long, float, double, boolean,
     * String), so callers pass values without converting them.
     */
    void setCustomKey(@NotNull String customKey, int customKeyValue);

    void setCustomKey(@NotNull String customKey, long customKeyValue);

    void setCustomKey(@NotNull String customKey, float customKeyValue);

    void setCustomKey(@NotNull String customKey, double customKeyValue);

    void setCustomKey(@NotNull String customKey, boolean customKeyValue);

    void setCustomKey(@NotNull String customKey, @NotNull String customKeyValue);

    void setUserId(@NotNull String userId);
}
