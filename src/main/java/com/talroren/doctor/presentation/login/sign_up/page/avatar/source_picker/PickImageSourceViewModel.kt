/*
 * View model for the source picker sheet, with no state or logic.
 */
package com.talroren.doctor.presentation.login.sign_up.page.avatar.source_picker

import com.raldavo.core.CoreViewModel
import com.raldavo.core.ViewState

class PickImageSourceViewModel: CoreViewModel<ViewState>() {
}
