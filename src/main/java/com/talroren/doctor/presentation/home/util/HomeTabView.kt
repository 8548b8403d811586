/*
 * Shows one home tab: the tab layout item is inflated into a clickable, focusable frame, and the
 * icon, selected icon and label come from HomeTabView XML attributes or from setTabImages.
 * Selection swaps the icon through a state list drawable and shows the indicator. Assigning badge
 * shows or hides the badge view and gives it the red attention background.
 */
package com.talroren.doctor.presentation.home.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.talroren.doctor.R
import app.binding.AvatarTextBinding as LayoutHomeTabItemBinding
import logging.Logger

class HomeTabView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding:LayoutHomeTabItemBinding

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_home_tab_item, null, false)
        binding = LayoutHomeTabItemBinding.bind(view)
        addView(binding.root)

        isClickable = true
        isFocusable = true

        setupAttrs(attrs)
    }

    /**
     * Indexes 0, 1 and 2 follow the order of the HomeTabView styleable, and recycle runs in
     * finally even if setTabImages throws. A null attrs leaves the tab empty.
     */
    private fun setupAttrs(attrs: AttributeSet?) {
        attrs?.let {
            with(context.obtainStyledAttributes(it, R.styleable.HomeTabView)) {
                try {
                    setTabImages(
                        getDrawable(0),
                        getDrawable(1),
                        getString(2),
                    )
                } finally {
                    recycle()
                }
            }
        }
    }

    data class Badge(val type:Type = Type.ATTENTION, val count:Int = 0){
        enum class Type{ ATTENTION }
    }
    var badge:Badge? = null
        set(value){
            field = value

            // The badge is visible exactly when a Badge object is set. Its count is not written to
            // the view here.
            binding.tvBadge.isVisible = field != null
            // Without a badge the attention background is kept as well
            when(badge?.type ?: Badge.Type.ATTENTION){
                Badge.Type.ATTENTION ->{
                    binding.tvBadge.setBackgroundResource(R.drawable.background_badge_red_tab)
                }
            }
        }

    fun setTabImages(tabImage:Drawable?, tabImageSelected:Drawable?, label:String?){

        if(tabImage != null && tabImageSelected != null){
            val listDrawable = StateListDrawable()
            // StateListDrawable uses the first entry whose states match, so the selected entry
            // must come before the plain enabled one. Otherwise the plain enabled entry would also
            // match a selected tab.
            listDrawable.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected), tabImageSelected)
            listDrawable.addState(intArrayOf(android.R.attr.state_enabled), tabImage)
            binding.ivImage.setImageDrawable(listDrawable)
        }else{
            // If either image is missing, the current icon stays, but the label is still updated
            // below.
            Logger.log("Can't set tab image states, because image is NULL")
        }

        binding.tvLabel.text = label
    }

    override fun setSelected(selected: Boolean) {
        // super.setSelected also passes the selected state to the child views, which makes the
        // state list icon switch.
        super.setSelected(selected)
        binding.ivIndicator.isVisible = selected
    }

}
