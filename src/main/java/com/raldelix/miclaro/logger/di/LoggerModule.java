/*
 * Single-instance module: the private constructor leaves INSTANCE as the only object, and
 * provideLogger builds a new MiClaroLogger on every call with the given debug flag.
 */
package com.raldelix.miclaro.logger.di;

import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.logger.MiClaroLogger;

import org.jetbrains.annotations.NotNull;

public final class LoggerModule {
    @NotNull
    public static final LoggerModule INSTANCE = new LoggerModule();

    private LoggerModule() {
    }

    @NotNull
    public final Logger provideLogger(boolean isDebugMode) {
        return new MiClaroLogger(isDebugMode);
    }
}
