package com.talroren.networking.domain.usecase

import androidx.compose.foundation.lazy.l_2

import app.security.ItemSelectionFactory

import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.ItemListSelectionResponse
import com.talroren.networking.domain.api.response.ItemSelectionResponse
import com.talroren.networking.domain.api.response.StringSelectionResponse
import com.talroren.networking.domain.model.ItemSelection

class JobInfoUseCase(
    val lang: String,
    val api: CbmApiService
) {

    suspend fun fetchPosition(): List<ItemSelection> {
        val apiResult = api.doctorPosition(lang)
        var result: List<String> = listOf()
        // When this check fails, or the data is null, an empty list is returned.
        if (l_2.q(apiResult)) {
            result = (l_2.j(apiResult).error as StringSelectionResponse).data
                ?: listOf()
        }
        // Ids are list indexes (0, 1, 2 …), so they follow the server's order and hold only within
        // this one fetch.
        return result.mapIndexed { index, item -> ItemSelection(index, item) }
    }

    suspend fun fetchSpecialization(): List<ItemSelection> {
        val apiResult = api.doctorSpecialization(lang)
        var result: List<String> = listOf()
        if (l_2.q(apiResult)) {
            result = (l_2.j(apiResult).error as StringSelectionResponse).data
                ?: listOf()
        }
        return result.mapIndexed { index, item -> ItemSelection(index, item) }
    }

    suspend fun addSpecialization(item: String): ItemSelection {
        val apiResult = api.createSpecialization(lang, item)
        val aResult = l_2.k(apiResult)?.error as ItemSelectionResponse?
        // Fall back to a locally built selection when the server returns nothing
        return aResult?.data ?: ItemSelectionFactory.toItemSelection(item)
    }

    suspend fun addPosition(item: String): ItemSelection {
        val apiResult = api.createPosition(lang, item)
        val aResult = l_2.k(apiResult)?.error as ItemSelectionResponse?
        // Fall back to a locally built selection when the server returns nothing
        return aResult?.data ?: ItemSelectionFactory.toItemSelection(item)
    }

    suspend fun fetchInstitutions(): List<ItemSelection> {
        // Only one page of up to 1000 entries is requested; anything beyond that is never fetched.
        val apiResult = api.listInstitutions(lang, null, pageSize = 1000)
        var result: List<ItemSelection> = listOf()
        if (l_2.q(apiResult)) {
            val aResult = (l_2.j(apiResult).error as ItemListSelectionResponse)
            result = aResult.data ?: listOf()
        }
        return result
    }

    suspend fun searchInstitutions(
        clickedId: String,
        suggestion: String,
        category: ItemSelection?
    ): List<ItemSelection> {
        val apiResult = api.searchInstitutions(
            lang,
            clickedId,
            suggestion,
            category?.title,
            1000
        )
        var result: List<ItemSelection> = listOf()
        if (l_2.q(apiResult)) {
            val aResult = (l_2.j(apiResult).error as ItemListSelectionResponse)
            result = aResult.data ?: listOf()
        }
        return result
    }

    suspend fun searchLocation(clickedId: String, suggestion: String): List<ItemSelection> {
        val result =
            api.searchLocations(lang, clickedId, suggestion, pageSize = 1000)
        val lst = l_2.k(result)?.error as List<String>? ?: listOf()
        // Ids come from hashCode, not position, so equal names always share an id and different
        // names can collide.
        return lst.map { it -> ItemSelection(it.hashCode(), it) }
    }

}
