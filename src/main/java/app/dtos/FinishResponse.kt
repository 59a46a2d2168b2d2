package app.dtos

import com.raldelix.miclaro.domain.DomainMapper
import com.raldelix.miclaro.domain.model.OutageDiagnoseReport

/**
 * DTO of the report of a finished diagnose: the measured speeds, when the test got that far.
 */
data class FinishResponse(
    val speedInfo: SpeedInfoDto?
) : DomainMapper<OutageDiagnoseReport> {

    override fun mapToDomain() = OutageDiagnoseReport(speedInfo?.mapToDomain())
}
