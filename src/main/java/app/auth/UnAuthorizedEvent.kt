/*
 * Data class holding one message string, compared and copied by value.
 */
package app.auth

data class UnAuthorizedEvent(val message: String)
