/*
 * Groups diagnosis classifications under a type title. It defines three fixed types, A, B and C,
 * with three items each, such as A1 to A3. Their items follow the same naming pattern of type
 * letter plus index.
 */
package com.talroren.networking.domain.model

data class DiagnosisClassificationType(
    val title: String,
    val items: List<DiagnosisClassification>
) {
    companion object {
        val TYPE_A = DiagnosisClassificationType(
            title = "A",
            items = listOf(
                DiagnosisClassification(title = "A1"),
                DiagnosisClassification(title = "A2"),
                DiagnosisClassification(title = "A3"),
            )
        )

        val TYPE_B = DiagnosisClassificationType(
            title = "B",
            items = listOf(
                DiagnosisClassification(title = "B1"),
                DiagnosisClassification(title = "B2"),
                DiagnosisClassification(title = "B3"),
            )
        )

        val TYPE_C = DiagnosisClassificationType(
            title = "C",
            items = listOf(
                DiagnosisClassification(title = "C1"),
                DiagnosisClassification(title = "C2"),
                DiagnosisClassification(title = "C3"),
            )
        )
    }
}

/**
 * Returns a new list of the three types in the order A, B, C on each access. The type objects
 * inside it are the shared companion instances.
 */
val DiagnosisClassificationType.Companion.default get() = listOf(
    DiagnosisClassificationType.TYPE_A,
    DiagnosisClassificationType.TYPE_B,
    DiagnosisClassificationType.TYPE_C,
)
