package app.dtos

import com.raldelix.miclaro.domain.DomainMapper
import com.raldelix.miclaro.domain.model.OutageReport

/**
 * DTO of the line and configuration check of a diagnose. The details are kept as read: entries
 * that a plain Gson left as maps and entries already read as [ServiceFixResponse]; entries of any
 * other kind are dropped when mapping.
 */
data class ReportDto(
    val hasLineError: Boolean,
    val hasConfigurationError: Boolean,
    val details: List<Any?>?,
    val message: String?
) : DomainMapper<OutageReport> {

    override fun mapToDomain() = OutageReport(
        hasLineError,
        hasConfigurationError,
        details.orEmpty().mapNotNull { detail ->
            when (detail) {
                is ServiceFixResponse -> detail.mapToDomain()
                is Map<*, *> -> ServiceFixResponse.fromMap(detail).mapToDomain()
                else -> null
            }
        },
        message.orEmpty()
    )
}
