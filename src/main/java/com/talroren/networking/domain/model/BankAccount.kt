/*
 * Serializable Gson model of a bank account. The Field object repeats the JSON keys for use
 * elsewhere, and Limit holds two numeric constants.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BankAccount(
    val id: Long,
    @SerializedName("company_name")
    val companyName: String,
    @SerializedName("account_iban")
    val accountIban: String,
    @SerializedName("bank_code")
    val bankCode: String,
) : Serializable {

    /**
     * ENTITY_NAME holds the same key as companyName's serialized name, company_name.
     */
    object Field {
        const val ENTITY_NAME = "company_name"
        const val ACCOUNT_IBAN = "account_iban"
        const val BANK_CODE = "bank_code"
    }

    object Limit {
        const val BANK_CODE_A = 8
        const val BANK_CODE_B = 10
    }
}
