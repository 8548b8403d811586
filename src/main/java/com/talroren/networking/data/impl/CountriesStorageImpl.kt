/*
 * Supplies the country list and country lookups, keeping the list as JSON in a private
 * SharedPreferences file. Each lookup goes through fetchCountries, which reads that cache first
 * and calls the API only when the cache is missing or empty, storing a successful result.
 * clearCache deletes the stored JSON so the next lookup fetches again. getDeviceCountry works out
 * a country code from telephony or locale data and matches it against the list.
 */
package com.talroren.networking.data.impl

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import app.network.asSuccess
import app.network.isSuccess
import androidx.core.content.edit

import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.model.Country
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.network.NetworkResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger

import storage.CountriesRepository
import preferences.UserPreferences

internal class CountriesStorageImpl(
    private val context: Context,
    private val gson: Gson,
    private val api: CbmApiService,
    telephonyManager: TelephonyManager,
    private val prefs: UserPreferences,
    private val lang: String,
) : CountriesRepository {

    private val preferences = context.getSharedPreferences("countries_local", Context.MODE_PRIVATE)

    private suspend fun getCountryByCountryCode(countryCode: String): Country? {
        return fetchCountries().firstOrNull { countryCode.startsWith(it.countryCode, ignoreCase = true) && it.countryCode.isNotEmpty() }
    }

    /**
     * On API failure the error is logged and an empty list is returned without caching, so the
     * next call tries the network again.
     */
    override suspend fun fetchCountries(): List<Country> {
        val type = object : TypeToken<List<Country>>() {}.type
        // A missing key gives an empty list, which falls through to the network fetch.
        var countries = preferences.getString("countries_data_v2", null)?.let {
            gson.fromJson<List<Country>>(it, type)
        } ?: emptyList()

        if (countries.isNotEmpty()) {
            return countries
        } else {
            val response = api.fetchCountries(lang, 500)
            if (response.isSuccess()) {
                // A null data list becomes empty and is still written, but an empty cached list
                // reads back as empty and causes another fetch.
                countries = response.asSuccess().data.data ?: emptyList()
                val json = gson.toJson(countries, type)
                preferences.edit {
                    putString("countries_data_v2", json)
                }
            } else {
                // Any result that is not a success is cast to NetworkResult.Failure here.
                Logger.logError((response as NetworkResult.Failure<*>).error)
            }
        }

        return countries
    }

    /**
     * Runs on the IO dispatcher and tries sources in order: SIM country ISO, then the CDMA
     * operator code or the network country ISO, then the first locale's country, then "us". It
     * returns null when the code matches no listed country.
     */
    override suspend fun getDeviceCountry(): Country? {
        return withContext(Dispatchers.IO) {
            val telephonyManager = context.getSystemService(TelephonyManager::class.java)
            val code = (telephonyManager?.simCountryIso?.takeIf { it.length == 2 }
                ?: if (telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                    try {
                        val c = Class.forName("android.os.SystemProperties")
                        val get = c.getMethod("get", String::class.java)
                        // Maps the mobile country code of the CDMA home operator to a country code
                        when ((get.invoke(c, "ro.cdma.home.operator.numeric") as String).substring(0, 3).toInt()) {
                            204 -> "NL"
                            232 -> "AT"
                            247 -> "LV"
                            255 -> "UA"
                            262 -> "DE"
                            283 -> "AM"
                            310, 311, 312, 316 -> "US"
                            330 -> "PR"
                            414 -> "MM"
                            434 -> "UZ"
                            450 -> "KR"
                            455 -> "MO"
                            460 -> "CN"
                            619 -> "SL"
                            634 -> "SD"
                            else -> null
                        }?.takeIf { it.length == 2 }
                    } catch (e: Exception) {
                        Logger.d(e, "Unable to get CDMA country code: $e")
                        null
                    }
                } else {
                    telephonyManager?.networkCountryIso?.takeIf { cc -> cc.length == 2 }
                })
                ?: try {
                    when {
                        // An empty locale country is not null, so it ends the chain before "us"
                        // and then matches no country.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> context.resources.configuration.locales.get(0).country
                        else -> context.resources.configuration.locale.country
                    }
                } catch (e: Exception) {
                    Logger.d(e, "Unable to get country code by locale: $e")
                    null
                }
                ?: "us"

            // The match ignores case, so the lowercase "us" fallback finds an uppercase entry.
            fetchCountries()
                .firstOrNull { country ->
                    country.countryCode.equals(code, ignoreCase = true)
                }
        }

    }

    /**
     * All '+' signs are removed, and the first country in list order whose phone code is a prefix
     * wins. For example, "+12025" matches whichever of the entries "1" and "1202" comes first.
     * Entries with an empty phone code are skipped.
     */
    override suspend fun getCountryByPhoneCode(phoneCode: String): Country? {
        return fetchCountries().firstOrNull {
            phoneCode.replace("+", "").startsWith(it.phoneCode, ignoreCase = true) && it.phoneCode.isNotEmpty()
        }
    }

    /**
     * Only the cached list is removed, and the next lookup fetches it from the API again.
     */
    override suspend fun clearCache() {
        preferences.edit()
            .remove("countries_data_v2")
            .apply()
    }

}
