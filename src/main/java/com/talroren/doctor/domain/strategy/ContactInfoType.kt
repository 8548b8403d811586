package com.talroren.doctor.domain.strategy

/**
 * Тип пользователя.
 */
enum class ContactInfoType {
    /** Доктор */
    DOCTOR,

    /** Пациент */
    PATIENT;

    /**
     * This is true only for DOCTOR and false for PATIENT.
     */
    val isDoctor get() = this == DOCTOR
}
