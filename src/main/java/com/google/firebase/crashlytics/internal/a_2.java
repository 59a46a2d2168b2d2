package com.google.firebase.crashlytics.internal;

import com.raldelix.miclaro.fragments.OtpTechnologySelectListener;

/**
 * Listeners that only carry their owner: kind 8 is the OTP technology choice, whose owner b is the
 * OtpTypesActivity that OtpTypesFragment hands the chosen technology to.
 */
public final class a_2 implements OtpTechnologySelectListener {
    public final Object b;
    public final int a;

    public a_2(Object owner, int kind) {
        this.b = owner;
        this.a = kind;
    }
}
