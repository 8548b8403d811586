/*
 * Serializable flat copy of a job place's two titles, plus a language value.
 */
package com.talroren.networking.domain.model

import java.io.Serializable

data class JobLocation(
    val id: Long,
    val city: String,
    val institute: String,
    val language: String
) : Serializable {

    /**
     * Copies the location and place titles, using empty strings when either selection is null.
     */
    constructor(job: JobPlace, language: String) : this(
        job.id,
        job.location?.title.orEmpty(),
        job.place?.title.orEmpty(),
        language
    )
}
