/*
 * Who pays, mapped onto PaymentType: an individual pays by CARD and a legal entity by ACCOUNT.
 */
package com.talroren.networking.domain.model

enum class PaymentInputType {
    INDIVIDUAL, LEGAL_ENTITY;

    fun isIndividual() = this == INDIVIDUAL

    fun type() = if (isIndividual()) PaymentType.CARD else PaymentType.ACCOUNT

    companion object {
        /**
         * Null or CARD maps to INDIVIDUAL.
         */
        fun fromType(type: PaymentType?) = if (type == PaymentType.ACCOUNT) LEGAL_ENTITY else INDIVIDUAL
    }
}
