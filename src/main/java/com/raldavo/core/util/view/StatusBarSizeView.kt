/*
 * Placeholder view whose height is forced to the system status bar height, read from the platform
 * dimen resource and cached in a companion field shared by every instance. The height is applied
 * when the view attaches to a window, and again from onSizeChanged if layout still leaves it at
 * zero height.
 */
package com.raldavo.core.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 作用：状态栏填充占位View，高度为系统状态栏高度
 */
class StatusBarSizeView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    companion object {
        private var statusBarHeight: Int = 0
    }

    init {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Only the first instance that finds the resource reads it. If the resource is absent the
        // cache stays 0 and attach sets the height to 0.
        if (statusBarHeight == 0 && resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
    }

    /**
     * 当view attached到Window之际调用，可以在xml中设置高度，运行时再重新设置高度
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor so the height given in xml is kept.
        if(isInEditMode) {
            return
        }
        val layoutParams = this.layoutParams
        layoutParams.height = statusBarHeight
        this.layoutParams = layoutParams
    }

    /**
     * 当view尺寸大小改变时，有机会得到真正的尺寸
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h == 0 && statusBarHeight != 0) {
            // Posted instead of set directly, so the change runs after this callback returns
            // rather than inside the current size change.
            postDelayed({ layoutParams = layoutParams.apply { height = statusBarHeight } }, 0)
        }
    }
}
