/*
 * Gson model wrapping a list of strings under the JSON key cmsCodes.
 */
package com.raldelix.miclaro.entities.cms

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CmsCodes(@SerializedName("cmsCodes")
                    val cmsCodes:ArrayList<String>){}
