package com.raldelix.miclaro.domain.model

// Tarea de diagnóstico identificada por [taskId], con su [status] y,
// opcionalmente, un [report] y un [diagnoseReport].
data class OutageDiagnoseTask(
    val taskId: String,
    val status: DiagnoseStatus,
    val report: OutageReport? = null,
    val diagnoseReport: OutageDiagnoseReport? = null
)
