package app.value

import app.ext.classFullName
import kotlin.reflect.KClass

class TypeValue(val kclass: KClass<*>) : Qualifier {

    val name: String = classFullName(kclass)

    override val value: String
        get() = name

    override fun toString(): String {
        return "q:'${name}'"
    }

    /**
     * Equality and hash use only kclass; name is derived from it.
     */
    override fun equals(other: Any?) = other is TypeValue && kclass == other.kclass

    override fun hashCode() = kclass.hashCode()

}
