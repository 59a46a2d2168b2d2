package com.raldelix.miclaro.fragments.postpaidroaming;

// Implemented by the activity that hosts the postpaid roaming flow.
public interface RoamingFlowContract
{
}
