package com.talroren.doctor.presentation.login.sign_up.page.avatar

import android.net.Uri
import androidx.lifecycle.Observer
import coil.load
import com.talroren.doctor.R
import com.talroren.doctor.presentation.profile.job_info.JobInfoHolderFragment
import com.talroren.doctor.presentation.profile.job_info.JobInfoHolderViewState
import com.raldavo.core.CoreFragment
import com.raldavo.core.ViewState
import kotlinx.coroutines.d0_2
import java.io.File

/**
 * Serves two screens. Branch 0 casts the target and the value to the avatar page types, and any
 * other branch casts them to the job info types, so both must match.
 */
class AvatarViewObserver<T : ViewState?>(private val target: CoreFragment, private val branch: Int): Observer<T> {
    override fun onChanged(value: T) {
        when (branch) {
            0 -> {
                // A null state leaves the views untouched and skips updateState.
                val imagePath = (value as ChangeAvatarViewState?)?.imagePath ?: return
                val binding = (target as ChangeAvatarFragment).binding
                if (imagePath.isNotEmpty()) {
                    // Remote URLs load through a Uri, and any other path is read as a local file.
                    if (imagePath.startsWith("http")) {
                        val path = Uri.parse(imagePath)
                        binding.ivAvatar.load(path) {
                            e(p2.a_2())
                            b(R.drawable.drawable_avatar_placeholder)
                        }
                    } else {
                        binding.ivAvatar.load(File(imagePath)) {
                            e(p2.a_2())
                            b(R.drawable.drawable_avatar_placeholder)
                        }
                    }
                    // The action icon shows edit once a photo exists and add while none does.
                    binding.ivAction.setImageResource(R.drawable.ic_btn_edit)
                } else {
                    binding.ivAction.setImageResource(R.drawable.ic_btn_add)
                    pa.a_2.b.a("Image is empty, just show placeholder")
                }
                target.updateState()
            }
            else -> {
                (value as JobInfoHolderViewState?)?.let {
                    val binding = (target as JobInfoHolderFragment).binding
                    binding.avatarImage.isEnabled = it.isBackButtonEnabled
                    binding.actionButton.isEnabled = d0_2.o(it.nextButtonState)
                }
            }
        }
    }
}
