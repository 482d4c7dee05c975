package com.common.module.model

/**
 * What the promotion screen shows: logo, description, "name##button" text and the store link.
 */
data class ChangeStatus(
    val appLogo: String?,
    val description: String?,
    val buttonText: String?,
    val playStoreUrl: String?
)
