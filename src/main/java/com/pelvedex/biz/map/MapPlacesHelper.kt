/*
 * Turns a coordinate or a search text into address results for the map. Reverse lookups use the
 * platform Geocoder. Searches go to Places autocomplete, limited to the countries in countryList
 * ("es" by default), and each returned place id is then posted to the server's place-detail
 * endpoint, whose RespAddress becomes a GoogleLocationBean. query runs this on an IO coroutine
 * held in mFindJob and hands results to Callback on the main thread, while queryByServerSuspend
 * does the same inside a caller's coroutine. Starting a new query or calling cancel keeps the
 * previous one from reporting.
 */
package com.pelvedex.biz.map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.model.GoogleLocationBean
import com.pelvedex.waimai.model.RespAddress
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class MapPlacesHelper {

    /**
     * Job of the latest query. It is replaced on each call, so only the newest search can still
     * reach its callback.
     */
    private var mFindJob: Job? = null

    //返回根据经纬度获取第一个地址文本
    fun geocoderLatLngFirstText(lat:Double,lng:Double,context: Context = MyApplication.getContext()): String? {
        // Asks for a single result and returns its first address line, or null when the lookup
        // fails or finds nothing.
        val fromLatLng = geocoderLatLng(lat,lng,context,1)
        return fromLatLng?.firstOrNull()?.getAddressLine(0)
    }

    //根据经纬度获取地址列表
    fun geocoderLatLng(lat:Double,lng:Double,context: Context = MyApplication.getContext(),maxSize:Int = 1): MutableList<Address>? {
        // Only IOException is caught here, so any other exception thrown by getFromLocation
        // reaches the caller. The returned list may also be null or empty.
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            return geocoder.getFromLocation(lat,lng,maxSize)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * With no text, the search uses the first address line for lat/lng instead. Any failure,
     * including one from a single place-detail request, makes the whole result null rather than
     * partial.
     */
    suspend fun queryByServerSuspend(context: Context = MyApplication.getContext(), text: String?, lat: Double, lng: Double, maxSize: Int = 2): List<GoogleLocationBean>? {
        try {
            var mText = text
            if (text.isNullOrEmpty()) {
                val address = geocoder(context, lat, lng)
                mText = address?.getAddressLine(0)
            }
            if (mText.isNullOrEmpty()) {
                return null
            }
            // Place ids are cut to maxSize before any detail request, so at most maxSize server
            // calls run, one after another. For example, 5 predictions with maxSize 2 give 2
            // calls.
            return queryPlacesIds(mText, lat, lng)?.map {
                it.placeId
            }?.take(maxSize)?.map {
                GoogleLocationBean.fromServerAddress(requestAndCacheAddress(it))
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 获取placeId对应的地址详情
     */
    suspend fun requestAndCacheAddress(placeId: String): RespAddress {
        // Bridges the callback-based HTTP call into a suspend call. The continuation resumes once,
        // from onSuccess or onFailure, or with the exception if posting the request itself throws.
        return suspendCoroutine { continuation ->
            try {
                val json = JSONObject()
                json.put("place_id", placeId)
                val requestBody = json.toString()
                HttpUtils.postUrlWithBaseResponse(MyApplication.getContext(), "client/map/place/detail", requestBody, false,
                        object : OnRequestSuccess<BaseResponse<RespAddress>>() {
                            override fun onSuccess(url: String, data: BaseResponse<RespAddress>) {
                                super.onSuccess(url, data)
                                // A nonzero error code becomes an IOException carrying the server
                                // message, so callers see it as a failure.
                                if (data.error == 0) {
                                    continuation.resume(data.data)
                                } else {
                                    continuation.resumeWithException(IOException(data.message))
                                }
                            }

                            override fun onFailure(e: Exception?) {
                                super.onFailure(e)
                                continuation.resumeWithException(e ?: IOException("no reply"))
                            }
                        })
            } catch (e: Exception) {
                Log.e("tag", e.message!!)
                continuation.resumeWithException(e)
            }
        }
    }

    fun query(context: Context = MyApplication.getContext(), text: String?, lat: Double, lng: Double, maxSize: Int = 2, callback: Callback) {
        // Cancels the previous search first. Its coroutine then fails its isActive checks, and a
        // cancellation thrown at a suspend point also lands in the catch below, so it never calls
        // back.
        cancel()
        // A fresh scope is made on each call, so mFindJob is the only handle that can stop this
        // coroutine.
        mFindJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                var mText = text
                if (text.isNullOrEmpty()) {
                    val address = geocoder(context, lat, lng)
                    mText = address?.getAddressLine(0)
                }
                if (mText.isNullOrEmpty()) {
                    // When no search text can be found, null is reported rather than an empty
                    // list.
                    if (isActive) withContext(Dispatchers.Main) { callback.onSuccess(null) }
                    return@launch
                }
                // Detail requests run one after another, and a single failure jumps to the catch,
                // dropping every result.
                val data = queryPlacesIds(mText, lat, lng)?.take(maxSize)?.map {
                    GoogleLocationBean.fromServerAddress(requestAndCacheAddress(it.placeId))
                }
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(data?.toMutableList())
                    }
                }
            } catch (e: Exception) {
                // Errors are logged and answered as no result, so the caller goes on.
                Log.e("", "MapPlacesHelper error = ${e.message}")
                if (isActive) withContext(Dispatchers.Main) { callback.onSuccess(null) }
            }
        }
    }

    fun cancel() {
        mFindJob?.cancel()
    }

    /**
     * Created on the first search, from the application context.
     */
    private val mClient: PlacesClient by lazy { Places.createClient(MyApplication.getContext()) }

    /**
     * One session token is shared by every autocomplete request made through this instance.
     */
    private val mAutoCompleteToken: AutocompleteSessionToken by lazy { AutocompleteSessionToken.newInstance() }

    /**
     * Runs the blocking Geocoder lookup on the caller's thread even though the function is
     * suspend. query calls it from Dispatchers.IO. Any exception or empty result gives null.
     */
    suspend fun geocoder(context: Context = MyApplication.getContext(), lat: Double, lng: Double): Address? {
        return try {
            val geocoder = Geocoder(context, Locale.getDefault())
            geocoder.getFromLocation(lat, lng, 1)?.getOrNull(0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null for an empty search. Otherwise it returns the predictions, filtered to the
     * address type and countryList, with the Task listeners resuming the coroutine.
     */
    private suspend fun queryPlacesIds(search: String?, lat: Double = 0.0, lng: Double = 0.0, countryList: List<String> = listOf("es")): List<AutocompletePrediction>? {
        if (search.isNullOrEmpty()) {
            return null
        }
        return suspendCoroutine {
            val builder = FindAutocompletePredictionsRequest.builder()
            // Origin is set for any point but the 0.0, 0.0 defaults, which send no origin.
            if (lat != 0.0 || lng != 0.0) {
                builder.origin = LatLng(lat, lng)
            }
            builder.setCountries(countryList)
            builder.setTypesFilter(listOf("address"))
            builder.sessionToken = mAutoCompleteToken
            builder.query = search
            val request = builder.build()
            mClient.findAutocompletePredictions(request).addOnSuccessListener { response ->
                it.resume(response.autocompletePredictions)
            }.addOnFailureListener { exception ->
                it.resumeWithException(exception)
            }
        }
    }

    /**
     * Receives results on the main thread. Null means there was no search text or an error
     * occurred, while a returned list may be empty.
     */
    interface Callback {
        fun onSuccess(list: MutableList<GoogleLocationBean>?)
    }
}
