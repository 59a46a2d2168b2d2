package com.raldelix.miclaro.asynctask.map;

/**
 * A marker type. Anything passed as this contract must also implement NearestCacTaskListener.
 */
public interface NearestCacContract
{
}
