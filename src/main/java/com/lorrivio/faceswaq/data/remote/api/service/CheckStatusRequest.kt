/*
 * Body for the status check, naming the task to poll as task_id.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class CheckStatusRequest(
    @SerializedName("task_id")
    val task_id: String
)
