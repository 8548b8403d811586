/*
 * Holds step counts split by load level, read from JSON through Gson keys, along with two helpers
 * that work out a total and an all-high-load check.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName

data class Statistics(@SerializedName("normal_steps_count")
                      val normalStepsCount: Int,
                      @SerializedName("high_load_steps_count")
                      val highLoadStepsCount: Int,
                      @SerializedName("low_load_steps_count")
                      val lowLoadStepsCount: Int) {

   fun getTotalSteps() = normalStepsCount + highLoadStepsCount + lowLoadStepsCount
   /**
    * For example, counts (0, 5, 0) give true, while (1, 5, 0) or all zeros give false.
    */
   fun onlyHighSteps() = normalStepsCount <= 0 && lowLoadStepsCount <= 0 && highLoadStepsCount > 0

}
