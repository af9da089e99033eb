/*
 * Resolves city ids from the cached "allCities" list and switches the current city. Api.CITY_ID
 * and the persisted "cityId" change only when the id differs, and Api.CITY_CHANGED is then raised.
 */
package com.pelvedex.waimai.utils

import com.pelvedex.common.utils.Api
import com.pelvedex.waimai.model.CityItem
import com.orhanobut.hawk.Hawk

/**
 * 通过CityName找到CityID
 */
@Suppress("UNCHECKED_CAST")
fun parseCityId(name: String?): String? {
    // Matching ignores case, so "london" finds a city whose cityEnName is "London". The result is
    // null if the list is missing, not a list, or has no match.
    return (Hawk.get<Any>("allCities") as? List<CityItem>)?.find {
        it.cityEnName.equals(name, true)
    }?.cityId
}

/**
 * city不同时设置city并标记已切换
 */
fun setCityWithIdIfDifferent(cityId: String?) {
    // "0" is treated as no city.
    if (cityId == null || cityId == "0" || cityId == Api.CITY_ID) return
    Api.CITY_CHANGED = true
    Api.CITY_ID = cityId
    Hawk.put("cityId", cityId)
}

fun setCityWithNameIdIfDifferent(cityName: String) {
    val cityId = parseCityId(cityName)
    // Unlike the id-based setter, "0" is not filtered here.
    if (cityId == null || cityId == Api.CITY_ID) return
    Api.CITY_CHANGED = true
    Api.CITY_ID = cityId
    Hawk.put("cityId", cityId)
}
