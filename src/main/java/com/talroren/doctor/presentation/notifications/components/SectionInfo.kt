package com.talroren.doctor.presentation.notifications.components

/**
 * Values are fixed at construction; the getters are open so subclasses can return something else.
 */
open class SectionInfo(
    private val position: Long,
    private val sectionType: String,
    private val headerType: String
) {
    open fun getHeaderType(): String {
        return this.headerType
    }

    open fun getPosition(): Long {
        return this.position
    }

    open fun getSectionType(): String {
        return this.sectionType
    }
}
