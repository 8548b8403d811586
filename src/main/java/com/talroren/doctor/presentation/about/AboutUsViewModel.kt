/*
 * Gives the About screen a single state that carries a fixed version string.
 */
package com.talroren.doctor.presentation.about

import com.raldavo.core.CoreViewModel

class AboutUsViewModel(lang: String) : CoreViewModel<AboutUsViewState>() {
    init {
        viewState.value = AboutUsViewState("3.1.0")
    }
}
