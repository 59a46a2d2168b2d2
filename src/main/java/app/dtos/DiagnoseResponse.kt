package app.dtos

import com.raldelix.miclaro.domain.DomainMapper
import com.raldelix.miclaro.domain.model.DiagnoseStatus
import com.raldelix.miclaro.domain.model.OutageDiagnoseTask

/**
 * DTO of a diagnose task, as answered when the task is created and when its state is asked for:
 * the task id, its status (a DiagnoseStatus name; anything else maps to UNKNOWN), and the line
 * report and the finish report once the task has them.
 */
data class DiagnoseResponse(
    val taskId: String?,
    val status: String?,
    val report: ReportDto?,
    val diagnoseReport: FinishResponse?
) : DomainMapper<OutageDiagnoseTask> {

    override fun mapToDomain() = OutageDiagnoseTask(
        taskId.orEmpty(),
        DiagnoseStatus.values().firstOrNull { it.name == status } ?: DiagnoseStatus.UNKNOWN,
        report?.mapToDomain(),
        diagnoseReport?.mapToDomain()
    )
}
