/*
 * One CMS entry parsed by Gson, pairing a bodyWork string with a cmsCodeId string.
 */
package com.raldelix.miclaro.entities.cms

import com.google.gson.annotations.SerializedName

data class CmsContent(
    @SerializedName("bodyWork")
    val bodyWork:String
    ,@SerializedName("cmsCodeId")
    val cmsCodeId:String){}
