package com.raldelix.miclaro.domain.model

//  Un elemento del array `details` de [OutageReport].
data class ReportDetail(
    val errorType: OutageReportErrorType,
    val metricKeyDescription: String,
    val state: OutageReportDetailState
)
