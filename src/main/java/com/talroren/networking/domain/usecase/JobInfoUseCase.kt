/*
 * Wraps CbmApiService calls for job-profile lookups (positions, specializations, institutions,
 * locations), passing the instance's lang to each. The fetch and search methods turn a non-success
 * result or a null payload into an empty list, so callers always receive a list of ItemSelection.
 * The add methods return the server's ItemSelection, or one built locally from the input text. The
 * class holds only read-only properties, so its methods need no particular call order.
 */
package com.talroren.networking.domain.usecase

import app.network.asSuccess
import app.network.asSuccessOrNull
import app.network.isSuccess
import app.security.toItemSelection

import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.ItemSelection

class JobInfoUseCase(
    val lang: String,
    val api: CbmApiService
) {

    suspend fun fetchPosition(): List<ItemSelection> {
        val apiResult = api.doctorPosition(lang)
        var result: List<String> = listOf()
        if (apiResult.isSuccess()) {
            result = apiResult.asSuccess().data.data
                ?: listOf()
        }
        // Ids are list positions, so they follow the server's order: ["Resident","Surgeon"]
        // becomes (0,"Resident"), (1,"Surgeon").
        return result.mapIndexed { index, item -> ItemSelection(index, item) }
    }

    suspend fun fetchSpecialization(): List<ItemSelection> {
        val apiResult = api.doctorSpecialization(lang)
        var result: List<String> = listOf()
        if (apiResult.isSuccess()) {
            result = apiResult.asSuccess().data.data
                ?: listOf()
        }
        // As with positions, ids are indexes and change if the server reorders the list.
        return result.mapIndexed { index, item -> ItemSelection(index, item) }
    }

    suspend fun addSpecialization(item: String): ItemSelection {
        val apiResult = api.createSpecialization(lang, item)
        val aResult = apiResult.asSuccessOrNull()?.data
        // Fall back to a locally built selection when the server returns nothing
        return aResult?.data ?: item.toItemSelection()
    }

    suspend fun addPosition(item: String): ItemSelection {
        val apiResult = api.createPosition(lang, item)
        val aResult = apiResult.asSuccessOrNull()?.data
        // Fall back to a locally built selection when the server returns nothing
        return aResult?.data ?: item.toItemSelection()
    }

    suspend fun fetchInstitutions(): List<ItemSelection> {
        // The null argument passes no filter, and results are capped at 1000 entries.
        val apiResult = api.listInstitutions(lang, null, limit = 1000)
        var result: List<ItemSelection> = listOf()
        if (apiResult.isSuccess()) {
            val aResult = apiResult.asSuccess().data
            result = aResult.data ?: listOf()
        }
        return result
    }

    suspend fun searchInstitutions(
        query: String,
        countryCode: String,
        globalFilter: ItemSelection?
    ): List<ItemSelection> {
        val apiResult = api.searchInstitutions(
            lang,
            query,
            countryCode,
            globalFilter?.title,
            1000
        )
        var result: List<ItemSelection> = listOf()
        if (apiResult.isSuccess()) {
            val aResult = apiResult.asSuccess().data
            result = aResult.data ?: listOf()
        }
        return result
    }

    suspend fun searchLocation(query: String, countryId: String): List<ItemSelection> {
        val result =
            api.searchLocations(lang, query, countryId, limit = 1000)
        val lst = result.asSuccessOrNull()?.data ?: listOf()
        // The id comes from the string's hash rather than its index, so the same text gets the
        // same id whatever its position.
        return lst.map { it -> ItemSelection(it.hashCode(), it) }
    }

}
