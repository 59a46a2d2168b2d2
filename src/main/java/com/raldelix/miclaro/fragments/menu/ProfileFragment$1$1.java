/*
 * TypeToken subclass that captures the generic type ArrayList<ClaroTvSubscription>, so Gson can
 * deserialize a JSON array into that list type.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.entities.users.ClaroTvSubscription;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ProfileFragment$1$1 extends TypeToken<ArrayList<ClaroTvSubscription>> {
    public ProfileFragment$1$1() {
    }
}
