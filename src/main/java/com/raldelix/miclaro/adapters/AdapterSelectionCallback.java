package com.raldelix.miclaro.adapters;

public interface AdapterSelectionCallback
{
}
