/*
 * Contract for types that build an instance from JSON and turn themselves back into JSON; either
 * result may be null.
 */
package com.raldelix.miclaro.entities;

import androidx.annotation.Nullable;

public interface EntityBaseInterface<T>
{
    @Nullable
    T fromJson(@Nullable String jsonString);

    @Nullable
    String toJson();
}
