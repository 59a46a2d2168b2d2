package com.raldelix.miclaro.entities

import com.google.gson.annotations.SerializedName

/**
 * This class is used for parsing the json containing the password when removing a prepaid favorite
 */
data class RemovePrepaidFavoriteHolder constructor(@SerializedName("favoriteMsisdn") val favoriteMsisdn: String,
                                                   @SerializedName("password") val password: String,
                                                   @SerializedName("favoriteType") val favoriteType: String)
