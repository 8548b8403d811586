package com.talroren.doctor.presentation.notifications.components

/**
 * Values are fixed at construction; the properties are open so subclasses can return something else.
 * The list's own section and header rows give only the types they stand for.
 */
open class SectionInfo(
    open val id: Long = -1L,
    open val sectionType: String = "",
    open val headerType: String = "",
)
