package com.raldelix.miclaro.data.repositories

import cms.CmsKey

/**
 * The CMS lookup as the view models call it on their injected [RepositoryContract]: one or more keys
 * passed one by one. The contract itself declares nothing, so the call goes to the CMS repository
 * that the DI components inject (a cast that throws for any other implementation, as the callers
 * that cast by hand already do).
 */
suspend fun RepositoryContract.fetchCmsContents(vararg keys: CmsKey): Map<CmsKey, String> =
    (this as CmsRepositoryImpl).fetchCmsContents(arrayOf(*keys))

/** The same lookup with the keys already gathered in an array. */
@JvmName("fetchCmsContentsOf")
suspend fun RepositoryContract.fetchCmsContents(keys: Array<out CmsKey>): Map<CmsKey, String> =
    (this as CmsRepositoryImpl).fetchCmsContents(arrayOf(*keys))

/** The lookup under the name that the invoice validation texts loader uses. */
suspend fun RepositoryContract.fetchCmsTexts(vararg keys: CmsKey): Map<CmsKey, String> =
    fetchCmsContents(*keys)
