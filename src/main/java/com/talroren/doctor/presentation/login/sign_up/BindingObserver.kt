package com.talroren.doctor.presentation.login.sign_up

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.room.m_2
import coil.request.ImageRequest
import com.talroren.doctor.R
import com.talroren.doctor.presentation.profile.ProfileFragment
import com.talroren.doctor.presentation.profile.ProfileViewState
import com.raldavo.core.CoreFragment
import image.AvatarTransformation
import kotlinx.coroutines.d0_2
import logging.Logger
import java.io.File

/**
 * Renders view state into a fragment's binding: kind 0 is the sign-up holder screen,
 * any other kind is the profile screen.
 */
class BindingObserver(private val fragment: CoreFragment, val kind: Int) : Observer<Any?> {

    /**
     * The casts follow kind: a fragment or state that doesn't match the branch throws
     * ClassCastException. A null state renders nothing.
     */
    override fun onChanged(viewState: Any?) {
        when(kind){
            0 -> {
                val f = fragment as SignUpHolderFragment
                val vs = viewState as SignUpHolderViewState?
                vs?.let {
                    // GONE rather than INVISIBLE, so a hidden button takes no layout space.
                    f.binding.ivBack.visibility = if (it.isBackButtonVisible) View.VISIBLE else View.GONE
                    f.binding.ivBack.isEnabled = it.isBackButtonEnabled
                    f.binding.actionButton.isEnabled = d0_2.o(it.nextButtonState)
                    f.binding.tvSkip.visibility = if (it.isVisibleSkipButton) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val f = fragment as ProfileFragment
                val vs = viewState as ProfileViewState?
                vs?.let {
                    f.binding.apply {
                        // An empty avatarUrl starts no image load; only the add icon is shown.
                        if (vs.avatarUrl.isNotEmpty()) {
                            // Any value starting with "http", https included, loads as a Uri.
                            // Anything else is treated as a local file path.
                            if (vs.avatarUrl.startsWith("http")) {
                                val uri = Uri.parse(vs.avatarUrl)
                                val imageLoader = androidx.compose.foundation.lazy.grid.j_2.h(ivAvatar.context)
                                val builder = ImageRequest.Builder(ivAvatar.context)
                                builder.data(uri)
                                builder.target(ivAvatar)
                                builder.e(AvatarTransformation())
                                builder.b(R.drawable.drawable_avatar_placeholder)
                                imageLoader.enqueue(builder.build())
                            } else {
                                val file = File(vs.avatarUrl)
                                val imageLoader = androidx.compose.foundation.lazy.grid.j_2.h(ivAvatar.context)
                                val builder = ImageRequest.Builder(ivAvatar.context)
                                builder.data(file)
                                builder.target(ivAvatar)
                                builder.e(AvatarTransformation())
                                builder.b(R.drawable.drawable_avatar_placeholder)
                                imageLoader.enqueue(builder.build())
                            }
                            // The overlay icon offers edit when an avatar exists and add when
                            // none.
                            backgroundImage.setImageResource(R.drawable.ic_btn_edit)
                        } else {
                            backgroundImage.setImageResource(R.drawable.ic_btn_add)
                            Logger.verbose("Image is empty, just show placeholder")
                        }
                        titleText.text = vs.doctorName
                        subtitleText.text = vs.phone
                        phoneInfo.visibility =
                            if (vs.isShowPhone) View.VISIBLE else View.GONE
                        // The list is cleared and refilled from the state on every change, not
                        // diffed.
                        f.adapter.clearItems()
                        f.adapter.addItems(vs.actions)
                        root.post(m_2(f, 1))
                    }
                }
            }
        }
    }
}
