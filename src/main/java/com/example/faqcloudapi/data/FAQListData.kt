package com.example.faqcloudapi.data

import kotlinx.serialization.Serializable

/**
 * One FAQ entry; content is HTML. datatype "delete" marks an entry removed on the server.
 */
@Serializable
data class FAQListData(
    val id: Int,
    val title: String,
    val content: String,
    val sort: Int,
    val datatype: String
)
