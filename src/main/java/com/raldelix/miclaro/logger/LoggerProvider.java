/*
 * Keeps a static reference to the most recently constructed LoggerProvider, because each
 * constructor call overwrites it; getInstance throws IllegalStateException until one has been
 * built.
 */
package com.raldelix.miclaro.logger;

import org.jetbrains.annotations.NotNull;

public class LoggerProvider {

    private static LoggerProvider instance;
    private final Logger logger;

    public LoggerProvider(@NotNull Logger logger) {
        this.logger = logger;
        instance = this;
    }

    public static LoggerProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LoggerProvider not initialized. Make sure it's injected during app initialization.");
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }
}
