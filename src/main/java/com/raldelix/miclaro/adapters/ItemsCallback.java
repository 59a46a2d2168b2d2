package com.raldelix.miclaro.adapters;

import java.util.ArrayList;

public interface ItemsCallback
{
    /**
     * Receives the chosen objects as a raw ArrayList; the caller fixes the element type.
     */
    void submitItems(ArrayList selectedObjects);
}
