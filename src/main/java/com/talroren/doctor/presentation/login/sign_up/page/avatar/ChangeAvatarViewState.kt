/*
 * Avatar image path, either local or remote, empty by default.
 */
package com.talroren.doctor.presentation.login.sign_up.page.avatar

import com.raldavo.core.ViewState

data class ChangeAvatarViewState(var imagePath: String = ""): ViewState()
