/*
 * Mutable state the profile screen renders: doctor contact details, whether the phone shows, an
 * optional email width limit, and the menu actions.
 */
package com.talroren.doctor.presentation.profile

import androidx.annotation.DimenRes
import com.talroren.doctor.presentation.profile.model.ProfileAction
import com.raldavo.core.ViewState

data class ProfileViewState(
	var avatarUrl: String,
	var doctorName: String,
	var email: String,
	var phone: String,
	var isShowPhone: Boolean,
	@DimenRes var maxWidthEmailResId: Int?,
	var actions: MutableList<ProfileAction>,
) : ViewState()
