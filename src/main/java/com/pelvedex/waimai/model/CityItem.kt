/*
 * Holds one city record decoded by Gson, with each Kotlin property bound by @SerializedName to its
 * JSON key, so renaming a property keeps the mapping intact while editing an annotation string
 * changes which key is read.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is typed String, including ids and orderby, so any numeric comparison or sort on
 * them needs an explicit parse first.
 */
data class CityItem(
    @SerializedName("adcode") val adcode: String,
    @SerializedName("audit") val audit: String,
    @SerializedName("city_cname") val cityCname: String,
    @SerializedName("city_code") val cityCode: String,
    @SerializedName("city_en_name") val cityEnName: String,
    @SerializedName("city_id") val cityId: String,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("dateline") val dateline: String,
    @SerializedName("domain") val domain: String,
    @SerializedName("kfqq") val kfqq: String,
    @SerializedName("logo") val logo: String,
    @SerializedName("mail") val mail: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("orderby") val orderby: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("pinyin") val pinyin: String,
    @SerializedName("province_id") val provinceId: String,
    @SerializedName("province_name") val provinceName: String,
    @SerializedName("py") val py: String,
    @SerializedName("siteurl") val siteurl: String,
    @SerializedName("theme_id") val themeId: String
)
