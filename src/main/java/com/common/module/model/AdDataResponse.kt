package com.common.module.model

/**
 * The app's own ad answered by getAds and kept as JSON; Gson reads it by these field names.
 */
data class AdDataResponse(
    val changeStatus: ChangeStatus?
)
