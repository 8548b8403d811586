/*
 * Reacts to a new code by resyncing the country list in the background and then refreshing the
 * stored country. The saved country is matched again by its phone code, so the stored entry comes
 * from the freshly synced data.
 */
package com.talroren.networking.domain.manager

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import storage.CountriesRepository
import preferences.UserPreferences

class AppConfigManager(
    private val prefs: UserPreferences,
    private val countriesStorage: CountriesRepository,
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed sync from cancelling the scope, so later launches still run.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default + job

    fun setLanguage(newLanguageCode: String?) {
        // A null argument differs from a non-null stored code, so null also triggers a sync and is
        // then stored.
        if (newLanguageCode != prefs.getCountryCode()) {
            Logger.info("Need to update local dependent data")
            launch {
                countriesStorage.syncCountries()
                prefs.getCountry()?.let {
                    // If no synced country has the stored phone code, the saved country is left
                    // unchanged.
                    countriesStorage.getCountryByPhoneCode(it.phoneCode)?.let { country ->
                        prefs.setCountry(country)
                    }
                }
            }
            // This runs right after launch without waiting, so the new code is saved while the
            // sync may still be running.
            prefs.setCountryCode(newLanguageCode)
        }
    }
}
