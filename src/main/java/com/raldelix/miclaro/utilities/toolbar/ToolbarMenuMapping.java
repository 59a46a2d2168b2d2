/*
 * Builds a table in the static initializer that maps each ToolbarType to a fixed number from 1 to
 * 12, indexed by the constant's ordinal. The table is built once when the class first loads and is
 * only read after that.
 */
package com.raldelix.miclaro.utilities.toolbar;

import com.raldelix.miclaro.types.ToolbarType;

public abstract class ToolbarMenuMapping {
    /**
     * Indexed by ToolbarType ordinal. A slot holds 0 for any constant not assigned below.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length, so every ordinal of the loaded enum is a valid index. For
        // example, HOME's slot gets 1 and REGISTER_OR_RECOVER's slot gets 12.
        int[] mapping = new int[ToolbarType.values().length];
        try {
            mapping[ToolbarType.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.NAVIGATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.EDIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.DELETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.MULTI_ACTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.ADD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.INFO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.TRANSACTION_PERFORMED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.EDIT_CANCELLABLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.DELETE_CANCELLABLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.INVOICE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarType.REGISTER_OR_RECOVER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot is filled.
        $EnumSwitchMapping$0 = mapping;
    }
}
