/*
 * Mutable state of the contact page; the view model and PhoneTextWatcher change its var fields in
 * place and then write the same object back.
 */
package com.talroren.doctor.presentation.login.sign_up.page.contact

import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.Messenger
import com.raldavo.core.ViewState

data class ContactInfoViewState(
    var isShowErrorPhone: Boolean = false,
    var country: Country?,
    var phone: String?,
    var messenger: Messenger?,
    var isDisplayMessengerSelector: Boolean = true,
) : ViewState()
