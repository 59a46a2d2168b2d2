package com.raldelix.miclaro.utilities;

/**
 * Holds one shared LiteLoginFlowHelper instance, created when the class loads.
 */
public abstract class StableHolder {
        public static final LiteLoginFlowHelper Companion = new LiteLoginFlowHelper();
        public static final int $stable = 0;

}
