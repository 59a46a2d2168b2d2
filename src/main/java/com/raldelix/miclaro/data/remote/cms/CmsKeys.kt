package com.raldelix.miclaro.data.remote.cms

/** The common type of the *CmsKeys enums: a CMS key resource with its placeholder text. */
typealias CmsKeys = cms.CmsKey
