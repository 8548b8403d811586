/*
 * Each constant's string is the eventName a tracker sends; properties keeps Event's empty default,
 * so these events carry no extra data.
 */
package app.analytics

/**
 * The doctor's actions that are tracked.
 */
enum class DocEvents(override val eventName: String) : Event {
    ADD_PATIENT_CONTACTS("Doc: Add patient contacts"),
    CALL_US("Doc: Call us"),
    OPEN_HELP_OTP("Doc: Open help OTP"),
    SEND_PROGRAM("Doc: Send program"),
    SEND_VIA_SMS("Doc: Send via SMS"),
    SEND_VIA_TELEGRAM("Doc: Send via Telegram"),
    WRITE_ON_SMS("Doc: Write on SMS"),
    WRITE_VIA_WHATSAPP("Doc: Write via WhatsApp"),
}
