/*
 * Provides toJsonOrEmpty, which returns the empty string for every argument, null included,
 * without calling toJson.
 */
package com.raldelix.miclaro.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class EntityHelper
{
    @NonNull
    public static String toJsonOrEmpty(@Nullable EntityBaseInterface entity)
    {
        return "";
    }
}
