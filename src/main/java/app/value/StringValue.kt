/*
 * Koin qualifier whose equality comes from its string value, which toString also returns.
 */
package app.value

import org.koin.core.qualifier.Qualifier

data class StringValue(
    override val value: String
) : Qualifier {
    override fun toString(): String {
        return value
    }
}
