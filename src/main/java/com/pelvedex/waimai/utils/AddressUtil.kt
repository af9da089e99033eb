/*
 * Keeps the user's default address in Hawk under one key and mirrors its coordinates and text into
 * Api.LAT, Api.LON and Api.CURRENT_ADDRESS. setDefaultAddress writes both at once.
 * loadDefaultAddress copies the stored address back into Api. clearDefaultAddress deletes only the
 * stored copy and leaves the Api fields unchanged.
 */
package com.pelvedex.waimai.utils

import com.pelvedex.common.model.AddressBean
import com.pelvedex.common.utils.Api
import com.orhanobut.hawk.Hawk

private const val DEFAULT_ADDRESS = "DEFAULT_ADDRESS"

/**
 * 设为默认地址
 */
fun setDefaultAddress(address: AddressBean) {
    Hawk.put(DEFAULT_ADDRESS, address)
    setAddressTitle(address.lat.toDouble(), address.lng.toDouble(), address.addr)
}

/**
 * 设置地址栏
 */
fun setAddressTitle(lat: Double, lng: Double, address: String?) {
    Api.LAT = lat
    Api.LON = lng
    Api.CURRENT_ADDRESS = address
}

/**
 * 是否已存在默认地址
 */
fun hasDefaultAddress(): Boolean {
    // The safe cast yields false both when nothing is stored and when the stored value is not an
    // AddressBean.
    return (Hawk.get<Any>(DEFAULT_ADDRESS) as? AddressBean) != null
}

/**
 * 取地址栏
 */
fun getAddressTitle(): String? {
    return Api.CURRENT_ADDRESS
}

/**
 * 取默认地址
 */
fun getDefaultAddress(): AddressBean? {
    // Returns null when the key is absent.
    return Hawk.get<AddressBean?>(DEFAULT_ADDRESS, null)
}

/**
 * 刷新默认地址
 */
fun loadDefaultAddress() {
    val address = getDefaultAddress()
    // With no stored address, the Api fields keep their current values.
    if (address != null) {
        setAddressTitle(address.lat.toDouble(), address.lng.toDouble(), address.addr)
    }
}

/**
 * 取默认地址ID
 */
fun getDefaultAddressId(): String? {
    // Null when no AddressBean is stored.
    return (Hawk.get<Any>(DEFAULT_ADDRESS) as? AddressBean)?.addr_id
}

/**
 * 清除掉默认地址
 */
fun clearDefaultAddress() {
    Hawk.delete(DEFAULT_ADDRESS)
}
