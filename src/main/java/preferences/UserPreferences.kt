package preferences

import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.User

/**
 * The session store: token, current user, country and language. SecureSessionStorage implements
 * it; the members with bodies are the other names callers use for the same values.
 */
interface UserPreferences {
    val accessToken: String
    fun saveAccessToken(token: String?)
    fun clearAccessToken()
    fun setUserCountryType(value: User.CountryType)
    fun getUserCountryType(): User.CountryType
    fun saveUser(user: User?)
    fun getUser(): User?
    fun saveUserCountry(country: Country?)
    fun getUserCountry(): Country?
    fun getLastLang(): String?
    fun clearSession()
    fun setLastLang(lang: String?)
    fun getUserId(): Long
    fun setLoggedState(value: LoggedState)
    fun getLoggedState(): LoggedState

    fun getToken(): String = accessToken

    fun user(): User? = getUser()

    fun currentUser(): User? = getUser()

    fun getCurrentUser(): User? = getUser()

    fun userId(): Long = getUserId()

    fun session(): LoggedState = getLoggedState()

    fun loginState(): LoggedState = getLoggedState()

    fun getCountry(): Country? = getUserCountry()

    fun setCountry(country: Country?) = saveUserCountry(country)

    /** The country saved at phone login; the sign-up steps start only once it is set. */
    fun profileValue(): Country? = getUserCountry()

    fun currentCountry(): User.CountryType = getUserCountryType()

    fun setCountryType(value: User.CountryType) = setUserCountryType(value)

    fun saveCountryType(value: User.CountryType) = setUserCountryType(value)

    /** The language code the cached country list was loaded for. */
    fun getCountryCode(): String? = getLastLang()

    fun setCountryCode(code: String?) = setLastLang(code)

    fun clear() = clearSession()

    /** Nothing beyond the session is cached in these preferences. */
    fun clearCache() {}
}

/*
 * Property-style names callers use; they are extensions because their getters would clash with
 * getUser(), getUserId(), getCountry() and get/setLoggedState() above.
 */
val UserPreferences.user: User? get() = getUser()

val UserPreferences.userId: Long get() = getUserId()

val UserPreferences.country: Country? get() = getUserCountry()

var UserPreferences.loggedState: LoggedState
    get() = getLoggedState()
    set(value) = setLoggedState(value)

var UserPreferences.countryType: User.CountryType
    get() = getUserCountryType()
    set(value) = setUserCountryType(value)
