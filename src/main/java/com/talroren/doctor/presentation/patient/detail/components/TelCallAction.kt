/*
 * Asks the UriHandler to open a tel: URI, appending the phone string to the scheme as given.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.ui.platform.UriHandler

class TelCallAction(
    private val uriHandler: UriHandler,
    private val phone: String
) : Function0<Unit> {

    override fun invoke() {
        uriHandler.openUri(uri = "tel:$phone")
    }

}
