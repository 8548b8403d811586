/*
 * A diagnosis classification that holds only a title.
 */
package com.talroren.networking.domain.model

data class DiagnosisClassification(val title: String) {
    /**
     * Declared empty so that the empty extension below can attach to it.
     */
    companion object
}

val DiagnosisClassification.Companion.empty get() = DiagnosisClassification("")
