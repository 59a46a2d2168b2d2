package com.raldelix.miclaro.domain.model

// Resultado del diagnóstico de línea y configuración.
data class OutageReport(
    val hasLineError: Boolean,
    val hasConfigurationError: Boolean,
    val details: List<ReportDetail>,
    val message: String
)
