package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import com.raldelix.miclaro.data.remote.cms.OutageCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl

/**
 * Handles the act of loading diagnostic texts from the
 * CMS using the help of the [cmsRepository] instance.
 *
 * @param cmsRepository The repository used to access
 * the CMS data.
 *
 */
suspend fun AutoDiagnoseFragment.loadDiagnosticTexts(cmsRepository : CmsRepositoryImpl) {
    // Suspends until every listed CMS key is fetched, so nothing below runs before the texts are
    // available.
    val result = cmsRepository.fetchCmsContents(
        OutageCmsKeys.OUTAGE_DIAGNOSTIC_LOTTIE_URL,
        OutageCmsKeys.AUTO_DIAGNOSE_WAITING_TEXT,
        OutageCmsKeys.OUTAGE_DIAGNOSTIC_IN_PROGRESS,
        OutageCmsKeys.OUTAGE_DIAGNOSTIC_FAILED,
        OutageCmsKeys.OUTAGE_DIAGNOSTIC_TIMEOUT,
        OutageCmsKeys.OUTAGE_DIAGNOSTIC_ID_NOT_FOUND,
        OutageCmsKeys.OUTAGE_DIAGNOSTIC_COMPLETED,
        OutageCmsKeys.OUTAGE_AUTO_FIX_COMPLETED_SUCCESSFULLY,
        OutageCmsKeys.OUTAGE_AUTO_FIX_PENDING,
        OutageCmsKeys.OUTAGE_AUTO_FIX_REJECTED, OutageCmsKeys.OUTAGE_AUTO_FIX_NO_NEEDED,
        OutageCmsKeys.OUTAGE_AUTO_FIX_FAILED
    )

    // Texts are applied before the animation and the diagnosis start, so the status views already
    // hold CMS content when progress updates arrive.
    setCmsValues(result)
    showDiagnoseAnimation()
    startAutoDiagnose()
}
