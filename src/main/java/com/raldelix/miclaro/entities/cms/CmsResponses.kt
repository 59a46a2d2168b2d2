/*
 * Gson wrapper mapping the JSON key cmsResponses onto cmsContentList, a list of CmsContent.
 */
package com.raldelix.miclaro.entities.cms

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CmsResponses(@SerializedName("cmsResponses")
                        val cmsContentList:ArrayList<CmsContent>) {}
