package app.di

import app.value.Qualifier
import org.koin.core.definition.BeanDefinition
import org.koin.core.scope.b_2

class DefinitionRegistry(
    val createdAtStart: Boolean,
    val allowOverride: Boolean
) {

    val qualifier: Qualifier = b_2.d

    val extraQualifiers = ArrayList<Qualifier>()

    val definitions: HashSet<BeanDefinition<*>> = hashSetOf()

    var initialized = false

    /**
     * Each option is on if either this registry or the argument enables it, so an argument can
     * only turn an option on.
     */
    fun createOptions(override: Boolean, createdAtStart: Boolean): org.koin.core.definition.b_2 {
        return org.koin.core.definition.b_2(
            this.createdAtStart || createdAtStart,
            allowOverride || override
        )
    }
}
