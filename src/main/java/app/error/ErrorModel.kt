/*
 * Holds an optional subject and message; toString labels it "Error", not ErrorModel.
 */
package app.error

data class ErrorModel(
        val subject: String? = null,
        val message: String? = null,
) {

    override fun toString(): String = "Error(subject=$subject, message=$message)"
}
