package storage

import com.talroren.networking.domain.model.Country

/**
 * The country list from the API, cached on the device. CountriesStorageImpl implements it; the
 * members with bodies are the other names callers use.
 */
interface CountriesRepository {
    suspend fun fetchCountries(): List<Country>
    suspend fun getDeviceCountry(): Country?
    suspend fun getCountryByPhoneCode(phoneCode: String): Country?
    suspend fun clearCache()

    suspend fun loadCountries(): List<Country> = fetchCountries()

    suspend fun getCountries(): List<Country> = fetchCountries()

    /** Drops the cached list and loads it again, e.g. after the app language changed. */
    suspend fun syncCountries(): List<Country> {
        clearCache()
        return fetchCountries()
    }

    suspend fun clearCountries() = clearCache()

    suspend fun getDefaultCountry(): Country? = getDeviceCountry()

    suspend fun getCurrentCountry(): Country? = getDeviceCountry()

    /** The country whose phone code starts the number, e.g. "+380..." gives UA. */
    suspend fun getCountryByPhone(phoneNumber: String): Country? = getCountryByPhoneCode(phoneNumber)

    suspend fun getCountriesByPhone(phone: String): Country? = getCountryByPhoneCode(phone)
}
