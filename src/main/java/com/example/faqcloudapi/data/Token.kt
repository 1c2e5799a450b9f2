/*
 * Serializable token response whose property names match its JSON keys.
 */
package com.example.faqcloudapi.data

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val access_token: String,
    val expires_in: Int,
    val token_type: String,
    val refresh_token: String
)
