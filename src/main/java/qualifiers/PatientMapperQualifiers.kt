package qualifiers

import org.koin.core.qualifier.named

/**
 * Koin qualifiers of the two patient mappers (both are registered under Mapper).
 */
object PatientMapperQualifiers {
    val modelToEntity = named("patient_model_to_entity_mapper")
    val entityToModel = named("patient_entity_to_model_mapper")
}
