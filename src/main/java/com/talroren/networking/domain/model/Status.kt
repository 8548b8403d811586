/*
 * Progress states that Gson maps to the JSON values "none", "in_progress" and "completed".
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

enum class Status {

   @SerializedName("none")
   NONE,
   @SerializedName("in_progress")
   IN_PROGRESS,
   @SerializedName("completed")
   COMPLETED

}
