/*
 * Koin qualifier keyed by a class: its value is the class's full name, computed once, while
 * equality and hashing compare the class itself.
 */
package app.value

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypeValue(val kclass: KClass<*>) : Qualifier {

    val name: String = kclass.getFullName()

    override val value: String
        get() = name

    override fun toString(): String {
        return "q:'${name}'"
    }

    override fun equals(other: Any?) = other is TypeValue && kclass == other.kclass

    override fun hashCode() = kclass.hashCode()

}
