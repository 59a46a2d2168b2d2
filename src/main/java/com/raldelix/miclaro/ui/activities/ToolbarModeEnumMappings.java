/*
 * Builds, once when the class loads, an int table indexed by ToolbarFactoryMode ordinal that
 * switch statements use to pick a branch.
 */
package com.raldelix.miclaro.ui.activities;

import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;

/**
 * Ordinal-to-branch table for switches over ToolbarFactoryMode.
 */
public abstract class ToolbarModeEnumMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the number of enum constants, so any mode not listed keeps 0; for example, the
        // slot at SIMPLE.ordinal() holds 3.
        int[] toolbarModeMapping = new int[ToolbarFactoryMode.values().length];
        // Each NoSuchFieldError is swallowed, so a missing constant only leaves its slot at 0
        // instead of failing class loading.
        try {
            toolbarModeMapping[ToolbarFactoryMode.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolbarModeMapping[ToolbarFactoryMode.CANCEL_OPERATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolbarModeMapping[ToolbarFactoryMode.SIMPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolbarModeMapping[ToolbarFactoryMode.CANCEL_SELECTION_MODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = toolbarModeMapping;
    }

}
