/*
 * Drives the confirmation screen for a rush-buy order. It loads the item's order preview, lets the
 * user switch between in-shop use and delivery and change the quantity, then submits the order and
 * hands off to payment. initView reads qiang_id from the launching intent, and initData uses it to
 * fetch the first preview. Each mode toggle, each quantity tap and each address picked with
 * RESULT_OK goes through requestRushBuyPreChangeOrderData. That call re-prices the order and
 * settles the ziti and amount fields that the create request later sends. The delivery address id
 * travels in addrId, filled from the server's default address or from the one the user picked.
 */
package com.pelvedex.waimai.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.LogUtil
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.ResponseException
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.home.activity.ReceivingAddressActivity
import com.pelvedex.waimai.model.RushBuyCreateOrderModel
import com.pelvedex.waimai.model.RushBuyPreOrderModel
import com.bumptech.glide.Glide
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * Request code for the address chooser started from onClick; onActivityResult only reacts to
 * results carrying this code. Being declared at top level, it is visible to the whole package.
 */
val REQUEST_ADDRESS = 291

class RushBuyPreOrderActivity : SwipeBaseActivity(), View.OnClickListener {
    /**
     * Shop coordinates. They are set only when a preview reports a shop address, and are passed to
     * MapLocationActivity when the address row is tapped in in-shop mode. Until then they stay
     * null.
     */
    var endLat: String? = null
    var endLng: String? = null
    /**
     * address and addr_id hold the delivery address picked in ReceivingAddressActivity. A
     * non-empty addr_id makes later previews show this address instead of the server's default.
     */
    var address: String? = null
    var addr_id: String? = null
    /**
     * Address id sent with the create request. It is taken from the server's default address or
     * overwritten by the user's pick.
     */
    var addrId: String? = null
    /**
     * Id of the rush-buy item, read in initView and parsed to an Int for each request.
     */
    private var qiangId = ""


    /**
     * Dispatches by comparing the clicked view with each widget, looked up again by id; any other
     * view is ignored.
     */
    override fun onClick(v: View?) {
        when {
            v === findViewById<ImageView>((R.id.rushBuyOrderBackIV)) -> finish()

            // Toggles in-shop mode optimistically: ziti and the selected state change before the
            // server answers. The preview request's failure handler flips them back only for the
            // two mode-support messages it recognises.
            v === findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV) -> {
                if (findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV).isSelected) {
                    ziti = 0
                    findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV).setSelected(false)
                } else {
                    ziti = 1
                    findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV).setSelected(true)
                }
                requestRushBuyPreChangeOrderData(amount, ziti)
            }

            // In in-shop mode the row opens a map to the shop's coordinates. Otherwise it opens
            // the address chooser, whose result is handled under REQUEST_ADDRESS.
            v === findViewById<TextView>(R.id.rushBuyOrderAddressTV) -> {
                if (ziti == 1) {
                    startActivity<MapLocationActivity>(
                        "endLat" to endLat, "endLng" to endLng
                    )

                } else {
                    val intent = Intent()
                    intent.setClass(MyApplication.context, ReceivingAddressActivity::class.java)
                    startActivityForResult(intent, REQUEST_ADDRESS)
                }
            }

            // amount is raised before the request, and the minus button gets its active colour
            // because a decrease is now possible. The preview callbacks then settle amount to the
            // accepted or rolled-back value.
            v === findViewById<TextView>(R.id.rushBuyOrderNumberAddTV) -> {
                if (clickGapFilter()) {
                    amount++
                    findViewById<TextView>(R.id.rushBuyOrderNumberSubTV)
                        .setTextColor(getResources().getColor(R.color.color_FF797C))
                    requestRushBuyPreChangeOrderData(amount, ziti)
                }
            }

            // Quantity never goes below 1. From 2, a tap lowers amount to 1 but keeps the active
            // colour. A further tap leaves amount at 1, greys the button and still sends a preview
            // request for 1.
            v == findViewById<TextView>(R.id.rushBuyOrderNumberSubTV) -> {
                if (clickGapFilter()) {
                    if (amount > 1) {
                        amount--
                        findViewById<TextView>(R.id.rushBuyOrderNumberSubTV)
                            .setTextColor(getResources().getColor(R.color.color_FF797C))
                    } else if (amount == 1) {
                        findViewById<TextView>(R.id.rushBuyOrderNumberSubTV)
                            .setTextColor(getResources().getColor(R.color.grgray))

                    }
                    requestRushBuyPreChangeOrderData(amount, ziti)
                }
            }

            // The progress dialog shown here is dismissed in both callbacks of the create request.
            v === findViewById<TextView>(R.id.rushBuyOrderSendTV) -> {
                if (clickGapFilter()) {
                    showProgressDialog(this)
                    requestRushBuyCreateOrderUseEnShopData()
                }
            }
        }
    }


    /**
     * Only the views wired here reach onClick. qiang_id must come with the launching intent,
     * because each request parses qiangId as a number.
     */
    override fun initView() {
        setContentView(R.layout.activity_rush_buy_order)
        findViewById<ImageView>(R.id.rushBuyOrderBackIV).setOnClickListener(this)
        findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV).setOnClickListener(this)
        findViewById<TextView>(R.id.rushBuyOrderAddressTV).setOnClickListener(this)
        findViewById<TextView>(R.id.rushBuyOrderNumberAddTV).setOnClickListener(this)
        findViewById<TextView>(R.id.rushBuyOrderNumberSubTV).setOnClickListener(this)
        findViewById<TextView>(R.id.rushBuyOrderSendTV).setOnClickListener(this)
        qiangId = intent.getStringExtra("qiang_id").toString()

    }

    /**
     * Loads the initial preview; later changes go through requestRushBuyPreChangeOrderData.
     */
    override fun initData() {
        requestRushBuyPreOrderData()
    }

    /**
     * Fetches the first order preview and fills the whole screen from it: mode, address row, item
     * details, stock line and prices. Unlike the change request it sends only qiang_id, so the
     * mode shown comes from the server's zitiStatus.
     */
    private fun requestRushBuyPreOrderData() {
        val json = JSONObject()
        json.put("qiang_id", qiangId!!.toInt())
        HttpUtils.postUrlWithBaseResponse(
            MyApplication.context, "client/qiang/order/order", json.toString(), false,
            object : OnRequestSuccess<BaseResponse<RushBuyPreOrderModel>>() {
                override fun onSuccess(
                    url: String,
                    data: BaseResponse<RushBuyPreOrderModel>
                ) {
                    super.onSuccess(url, data)
                    // ziti becomes 1 only when zitiStatus is exactly "1"; any other value gives 0.
                    ziti = if (data.data.items.zitiStatus.equals("1")) {
                        data.data.items.zitiStatus.toInt()
                    } else {
                        0
                    }
                    findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV).setSelected(ziti == 1)
                    if (data.data.items.zitiStatus.equals("1")) {
                        findViewById<ImageView>(R.id.rushBuyOrderAddressLogoIV).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.rushBuyOrderAddressPeopleTV).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.rushBuyOrderAddressTV).setPadding(40, 10, 20, 10)
                        // In in-shop mode the row shows the shop address. Without one, the format
                        // gets an empty argument and the map coordinates are left as they were.
                        if (data.data.items.shopAddr?.addr == null) {
                            findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                                String.format(
                                    getString(R.string.消费地址S),
                                    ""
                                )
                            )
                        } else {
                            endLat = data.data.items.shopAddr?.lat
                            endLng = data.data.items.shopAddr?.lng
                            findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                                String.format(
                                    getString(R.string.消费地址S),
                                    data.data.items.shopAddr?.addr ?: null
                                )
                            )
                        }
                    } else {
                        findViewById<ImageView>(R.id.rushBuyOrderAddressLogoIV).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.rushBuyOrderAddressTV).setPadding(8, 10, 20, 10)
                        // In delivery mode, the server's default address, when present, fills the
                        // contact line and addrId. Without one, the row asks the user to choose an
                        // address.
                        if (data.data.items.mAddr?.addr == null) {
                            findViewById<TextView>(R.id.rushBuyOrderAddressTV)
                                .setText(getString(R.string.choose_order_address))
                        } else {
                            findViewById<TextView>(R.id.rushBuyOrderAddressPeopleTV).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.rushBuyOrderAddressPeopleTV).setText(
                                String.format(
                                    getString(R.string.收货人S),
                                    data.data.items.mAddr?.contact,
                                    data.data.items.mAddr?.mobile
                                )
                            )
                            addrId = data.data.items.mAddr?.addr_id
                            findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                                String.format(
                                    getString(R.string.收货地址S),
                                    data.data.items.mAddr?.addr ?: null
                                )
                            )
                        }
                    }
                    // shopName fills both the shop header and the label beside the item title.
                    findViewById<TextView>(R.id.rushBuyOrderShopName1TV).setText(data.data.items.shopName)
                    Glide.with(MyApplication.context)
                        .asBitmap()
                        .load(data.data.items.photo)
                        .into(findViewById<ImageView>(R.id.rushBuyOrderContentIV))
                    findViewById<TextView>(R.id.rushBuyOrderContentShopNameTV).setText(data.data.items.title)
                    findViewById<TextView>(R.id.rushBuyOrderContentShopIconTV).setText(data.data.items.shopName)
                    // When isLimit is "0", the third slot of the stock text is a literal "0";
                    // otherwise it is the item's num.
                    if (data.data.items.isLimit.equals("0")) {
                        findViewById<TextView>(R.id.rushBuyOrderContentStockTV).setText(
                            String.format(
                                getString(R.string.已售s库存s限购s),
                                data.data.items.sales,
                                data.data.items.sku,
                                "0"
                            )
                        )

                    } else {
                        findViewById<TextView>(R.id.rushBuyOrderContentStockTV).setText(
                            String.format(
                                getString(R.string.已售s库存s限购s),
                                data.data.items.sales,
                                data.data.items.sku,
                                data.data.items.num
                            )
                        )
                    }
                    findViewById<TextView>(R.id.rushBuyOrderContentPrice2TV).setText("€" + data.data.items.discountPrice)
                    // The first total is computed locally as freight plus one unit's discount
                    // price, to two decimals: freight 2.5 and price 10 show €12.50. Later previews
                    // show the server's amount instead.
                    findViewById<TextView>(R.id.rushBuyPayFinalContentTV).setText("€" + String.format(
                        "%.2f",
                        data.data.items.freight.toDouble() + data.data.items.discountPrice.toDouble()
                    ))
                    findViewById<TextView>(R.id.rushBuyOrderContentPriceTV).setText("€ " + data.data.items.discountPrice)
                    findViewById<TextView>(R.id.rushBuySendPriceContentTV).setText("€ " + data.data.items.freight)
                }
            })
    }


    /**
     * ziti is 1 for in-shop mode and 0 for delivery, as the address row branches show; amount is
     * the quantity. Both are sent with the create request.
     */
    var ziti: Int = 1
    var amount = 1
    /**
     * Re-prices the order for a given quantity and mode. The address row is switched by the
     * requested change_ziti, not by a mode read from the response.
     */
    private fun requestRushBuyPreChangeOrderData(change_num: Int, change_ziti: Int) {
        val json = JSONObject()
        json.put("qiang_id", qiangId!!.toInt())
        json.put("num", change_num)
        json.put("is_ziti", change_ziti)
        HttpUtils.postUrlWithBaseResponse(
            MyApplication.context, "client/qiang/order/perinfo", json.toString(), false,
            object : OnRequestSuccess<BaseResponse<RushBuyPreOrderModel>>() {
                override fun onSuccess(
                    url: String,
                    data: BaseResponse<RushBuyPreOrderModel>
                ) {
                    super.onSuccess(url, data)
                    if (change_ziti == 1) {
                        findViewById<ImageView>(R.id.rushBuyOrderAddressLogoIV).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.rushBuyOrderAddressPeopleTV).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.rushBuyOrderAddressTV).setPadding(40, 10, 20, 10)
                        if (data.data.items.shopAddr?.addr == null) {
                            findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                                String.format(
                                    getString(R.string.消费地址S),
                                    ""
                                )
                            )
                        } else {
                            endLat = data.data.items.shopAddr?.lat
                            endLng = data.data.items.shopAddr?.lng
                            findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                                String.format(
                                    getString(R.string.消费地址S),
                                    data.data.items.shopAddr?.addr ?: null
                                )
                            )
                        }
                    } else {
                        findViewById<ImageView>(R.id.rushBuyOrderAddressLogoIV).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.rushBuyOrderAddressTV).setPadding(8, 10, 20, 10)
                        // A picked address (addr_id) keeps the delivery row filled even when the
                        // server has no default address.
                        if (data.data.items.mAddr?.addr == null && addr_id == null) {
                            findViewById<TextView>(R.id.rushBuyOrderAddressTV)
                                .setText(getString(R.string.choose_order_address))
                        } else {
                            findViewById<TextView>(R.id.rushBuyOrderAddressPeopleTV).setVisibility(View.VISIBLE)
                            // The contact line always comes from the server's default address,
                            // even when a picked address is shown below it.
                            findViewById<TextView>(R.id.rushBuyOrderAddressPeopleTV).setText(
                                String.format(
                                    getString(R.string.收货人S),
                                    data.data.items.mAddr?.contact,
                                    data.data.items.mAddr?.mobile
                                )
                            )
                            // A picked address wins over the server's default: addrId and the
                            // shown text follow addr_id whenever it is non-empty.
                            if (addr_id.isNullOrEmpty()) {
                                addrId = data.data.items.mAddr?.addr_id
                                findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                                    String.format(
                                        getString(R.string.收货地址S),
                                        data.data.items.mAddr?.addr ?: null
                                    )
                                )
                            } else {

                                addrId = addr_id
                                findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                                    String.format(
                                        getString(R.string.收货地址S),
                                        address
                                    )
                                )
                            }
                        }
                    }
                    // amount and the count label take the requested number only on success. The
                    // failure handler relies on the label still holding the last accepted count.
                    amount = change_num!!
                    findViewById<TextView>(R.id.rushBuyOrderNumberCountTV).setText(change_num.toString())
                    // The item line is quantity times unit price, to two decimals: 3 × 9.9 shows
                    // €29.70. The grand total below it is the server's amount.
                    findViewById<TextView>(R.id.rushBuyOrderContentPrice2TV).setText(
                        "€" +
                                String.format("%.2f", change_num.toDouble() * data.data.items.discountPrice.toDouble())
                    )
                    findViewById<TextView>(R.id.rushBuyPayFinalContentTV).setText("€" + data.data.items.amount)
                    findViewById<TextView>(R.id.rushBuySendPriceContentTV).setText("€ " + data.data.items.freight)
                }

                // Each failure is toasted. If the message matches one of the two mode-support
                // strings, ziti and the toggle are set to the opposite of the requested mode.
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    ToastUtil.show(e?.message)
                    if (change_ziti == 1 && (e?.message.equals(getString(R.string.该团购只支持到店消费)) || e?.message.equals(getString(R.string.该团购不支持到店消费)))) {
                        ziti = 0
                        findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV).setSelected(false)
                    } else if (change_ziti == 0 && (e?.message.equals(getString(R.string.该团购只支持到店消费)) || e?.message.equals(getString(R.string.该团购不支持到店消费)))) {
                        ziti = 1
                        findViewById<ImageView>(R.id.rushBuyOrderUseInShopIV).setSelected(true)
                    }
                    // A message starting with this prefix is taken to mean the requested quantity
                    // was refused, so amount is rolled back one step from the requested value. For
                    // example, a failed request for 5 leaves amount at 4. Any other failure goes back
                    // to the count shown, the one the server last accepted.
                    if (e?.message.orEmpty().startsWith("单笔")) {
                        amount = change_num - 1
                    } else {
                        amount = findViewById<TextView>(R.id.rushBuyOrderNumberCountTV).text.toString().toIntOrNull() ?: amount
                    }
                }
            })
    }

    /**
     * Submits the order with the current quantity, mode and addrId, then opens ToPayNewActivity
     * with the order id and amount. A peiType of "0" selects TO_RUSH_BUY_DELIVERY; any other value
     * selects TO_RUSH_BUY.
     */
    private fun requestRushBuyCreateOrderUseEnShopData() {
        val json = JSONObject()
        json.put("qiang_id", qiangId.toInt())
        json.put("num", amount)
        json.put("is_ziti", ziti)
        // addrId may still be null here, for example in in-shop mode with no delivery address
        // loaded. JSONObject.put with a null value removes the key rather than adding it.
        json.put("addr_id", addrId)
        HttpUtils.postUrlWithBaseResponse(
            MyApplication.context, "client/qiang/order/create", json.toString(), false,
            object : OnRequestSuccess<BaseResponse<RushBuyCreateOrderModel>>() {
                override fun onSuccess(
                    url: String,
                    data: BaseResponse<RushBuyCreateOrderModel>
                ) {
                    super.onSuccess(url, data)
                    dismiss(this@RushBuyPreOrderActivity)
                    ToastUtil.show(getString(R.string.订单提交成功))
                    if (data.data.peiType == "0") {
                        startActivity<ToPayNewActivity>(
                            "ORDER_ID" to data.data.orderId,
                            "MONEY" to data.data.amount.toDouble(),
                            "FROM" to ToPayNewActivity.TO_RUSH_BUY_DELIVERY,
                            "BACK_URL" to ""
                        )
                    } else {
                        startActivity<ToPayNewActivity>(
                            "ORDER_ID" to data.data.orderId,
                            "MONEY" to data.data.amount.toDouble(),
                            "FROM" to ToPayNewActivity.TO_RUSH_BUY,
                            "BACK_URL" to ""
                        )
                    }
                }

                // Messages from ResponseException are logged and shown as they are; any other
                // exception falls back to create_coupon_error.
                override fun onFailure(e: Exception) {
                    super.onFailure(e)
                    dismiss(this@RushBuyPreOrderActivity)

                    LogUtil.d((e as? ResponseException)?.message ?: getString(R.string.create_coupon_error))
                    ToastUtil.show((e as? ResponseException)?.message ?: getString(R.string.create_coupon_error))
                }
            })
    }

    /**
     * Handles the address chooser's result only when it returns RESULT_OK. The picked address
     * becomes both addr_id and addrId, and a fresh preview is requested in the current mode with
     * quantity reset to 1. That request runs even when no data came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ADDRESS -> if (resultCode == RESULT_OK) {
                if (null != data) {

                    address = data.getStringExtra("address")
                    addr_id = data.getStringExtra("addr_id")
                    addrId = addr_id
                    findViewById<TextView>(R.id.rushBuyOrderAddressTV).setText(
                        String.format(
                            getString(
                                R.string.收货地址S
                            ), address
                        )
                    )
                }
                requestRushBuyPreChangeOrderData(1, ziti)
            }

            else -> {}
        }
    }

}
