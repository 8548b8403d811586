/*
 * Keeps the signed-in session in an encrypted preferences file: the access token, the user and the
 * country as Gson JSON, and the language, logged state and country type as plain strings. Each
 * write goes through the androidx edit block, which applies asynchronously by default. Each read
 * goes back to the preferences, so this object caches no value. clearSession drops the token,
 * user, country and logged state but keeps the language and the country type.
 */
package com.talroren.networking.data.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.orDefault
import com.google.gson.Gson
import extensions.orZero
import preferences.UserPreferences

class SecureSessionStorage(
    context: Context,
    private val gson: Gson
) : UserPreferences {

    /**
     * Built from the application context, and the context parameter itself is not kept. Keys are
     * encrypted with AES-SIV and values with AES-GCM, under a master key with an AES-256-GCM
     * scheme.
     */
    private val prefs: SharedPreferences =
        EncryptedSharedPreferences.create(
            context.applicationContext,
            "cbm_doctor_prefs",
            MasterKey.Builder(context.applicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    private companion object {
        const val KEY_ACCESS_TOKEN = "key:access_token"
        const val KEY_USER_DATA = "key:user_data"
        const val KEY_LAST_LANG = "key:last_lang"
        const val KEY_LOGGED_STATE = "key:logged_state"
        const val KEY_USER_COUNTRY = "key:user_country"
        const val KEY_USER_COUNTRY_TYPE = "key:user_country_type"
    }

    /**
     * An absent token reads as an empty string.
     */
    override val accessToken: String
        get() = prefs.getString(KEY_ACCESS_TOKEN, "").orEmpty()

    override fun saveAccessToken(token: String?) {
        prefs.edit { putString(KEY_ACCESS_TOKEN, token) }
    }

    override fun clearAccessToken() {
        prefs.edit { remove(KEY_ACCESS_TOKEN) }
    }

    override fun setUserCountryType(value: User.CountryType) {
        prefs.edit {
            putString(KEY_USER_COUNTRY_TYPE, value.name)
        }
    }

    /**
     * A stored name that matches no constant makes valueOf throw, while an absent key passes null
     * on to orDefault.
     */
    override fun getUserCountryType(): User.CountryType = prefs.getString(KEY_USER_COUNTRY_TYPE, null)
        ?.let {
            User.CountryType.valueOf(it)
        }
        .orDefault()

    override fun saveUser(user: User?) {
        prefs.edit {
            putString(KEY_USER_DATA, gson.toJson(user))
        }
    }

    /**
     * Saving a null user stores the JSON text "null", which Gson reads back as null; an absent or
     * empty value also gives null.
     */
    override fun getUser(): User? = prefs.getString(KEY_USER_DATA, null).takeUnless {
        it.isNullOrEmpty()
    }?.let {
        gson.fromJson(it, User::class.java)
    }

    override fun saveUserCountry(country: Country?) {
        prefs.edit {
            putString(KEY_USER_COUNTRY, gson.toJson(country))
        }
    }

    override fun getUserCountry(): Country? = prefs.getString(KEY_USER_COUNTRY, null).takeUnless {
        it.isNullOrEmpty()
    }?.let {
        gson.fromJson(it, Country::class.java)
    }

    override fun getLastLang(): String? = prefs.getString(KEY_LAST_LANG, null)

    /**
     * The token is removed in its own edit, so it is written apart from the other three removals.
     */
    override fun clearSession() {
        prefs.edit { remove(KEY_ACCESS_TOKEN) }
        prefs.edit {
            remove(KEY_USER_DATA)
            remove(KEY_LOGGED_STATE)
            remove(KEY_USER_COUNTRY)
        }
    }

    override fun setLastLang(lang: String?) {
        prefs.edit { putString(KEY_LAST_LANG, lang) }
    }

    override fun getUserId(): Long {
        return (getUser()?.id).orZero()
    }

    override fun setLoggedState(value: LoggedState) {
        prefs.edit() { putString(KEY_LOGGED_STATE, value.name) }
    }

    override fun getLoggedState(): LoggedState =
        LoggedState.valueOf(prefs.getString(KEY_LOGGED_STATE, LoggedState.NONE.name)!!)
}
