package app.dtos

import com.raldelix.miclaro.domain.DomainMapper
import com.raldelix.miclaro.domain.model.OutageReportDetailState
import com.raldelix.miclaro.domain.model.OutageReportErrorType
import com.raldelix.miclaro.domain.model.ReportDetail

/**
 * DTO of one entry of a diagnose report's "details": the kind of error found, the key of the
 * metric that showed it, and the state of its automatic fix. Unknown names map to UNKNOWN.
 */
data class ServiceFixResponse(
    val errorType: String?,
    val key: String?,
    val state: String?
) : DomainMapper<ReportDetail> {

    override fun mapToDomain() = ReportDetail(
        OutageReportErrorType.values().firstOrNull { it.name == errorType } ?: OutageReportErrorType.UNKNOWN,
        key.orEmpty(),
        OutageReportDetailState.values().firstOrNull { it.name == state } ?: OutageReportDetailState.UNKNOWN
    )

    companion object {
        /** Reads a detail that a plain Gson left as a map of its JSON keys. */
        fun fromMap(map: Map<*, *>) = ServiceFixResponse(
            map["errorType"]?.toString(),
            map["key"]?.toString(),
            map["state"]?.toString()
        )
    }
}
