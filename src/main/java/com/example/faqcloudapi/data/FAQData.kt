package com.example.faqcloudapi.data

import kotlinx.serialization.Serializable

/**
 * One page of the FAQ list; total_num counts every matching entry.
 */
@Serializable
data class FAQData(
    val code: Int,
    val info: String,
    val total_num: Int = 0,
    val data: List<FAQListData>? = null
)
