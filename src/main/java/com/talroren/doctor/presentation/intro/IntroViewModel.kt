/*
 * Holds the intro pages state and exposes the countries repository so the fragment can preload
 * countries.
 */
package com.talroren.doctor.presentation.intro

import com.raldavo.core.CoreViewModel
import storage.CountriesRepository

class IntroViewModel(val countriesStorage:CountriesRepository):CoreViewModel<PagesViewState>()
