package com.talroren.doctor.presentation.login.sign_up.page.expirience

/**
 * The "add a work place" row at the end of the experience list. Once places exist, the row offers
 * to add more.
 */
class AddJobHolderModel(var isVisible: Boolean = false) {
    val isAddMore: Boolean get() = isVisible
}
