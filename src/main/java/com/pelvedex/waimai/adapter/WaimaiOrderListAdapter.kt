/*
 * Shows orders in a RecyclerView, one row per item passed to setData, with shop name, logo, order
 * time, status, product and price. Each row's bottom bar is rebuilt on every bind from the item's
 * show_btn map: each known key whose value is "1" adds a button, and endtime adds a payment
 * countdown. Every generated button carries a string tag and routes clicks through the adapter's
 * own onClick, which reads the row position from the bar's tag and passes both on to the listener
 * given to setOnClickListener. That listener must be set before any button is clicked.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.pelvedex.common.utils.Utils
import com.pelvedex.common.widget.RoundImageView
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.WaimaiOrderListBean
import com.pelvedex.waimai.utils.LogUtils
import com.bumptech.glide.Glide

import java.util.Date

import org.json.JSONObject

class WaimaiOrderListAdapter(context: Context) : RecyclerView.Adapter<WaimaiOrderListAdapter.ViewHolder>(), View.OnClickListener {

    private var mItems: List<WaimaiOrderListBean.DataBean.ItemsBean> = ArrayList()
    var mContext: Context = context
    /**
     * lateinit: clicking a button before setOnClickListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: OnClickListener
    /**
     * The clicked view must be a direct child of the bottom bar, whose tag initBtn sets to the row
     * position. For example, a "reminder" button in row 2 calls the listener with ("reminder", 2).
     */
    override fun onClick(v: View?) {

        if (v == null) return

        val waimaiOrderTag = v.tag as String                                            // 外卖订单标志
        val llParent = v.parent as ViewGroup
        val position = llParent.tag as Int                                             // 外卖订单递增序号
        // A button whose tag is an empty string is ignored.
        if (TextUtils.isEmpty(waimaiOrderTag)) {
            return
        } else {
            onClickListener.onClick(waimaiOrderTag,position)
        }
    }
    fun setOnClickListener(onClickListener: OnClickListener){
        this.onClickListener = onClickListener
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This must stay declared above the properties below: they are initialized in order and
         * each calls getView, which reads this map.
         */
        val views = SparseArray<View>() // 存储findviewById()，提升性能

        /**
         * 店铺名称
         */
        var tvShopName = getTextView(R.id.tv_shop_name)

        /**
         * 店铺头像
         */
        var ivShopHead = getRoundImageView(R.id.iv_shop_head)

        /**
         * 下单时间
         */
        var tvOrderTime = getTextView(R.id.tv_order_time)

        /**
         * 订单状态
         */
        var tvOrderStatus = getTextView(R.id.tv_order_status)

        /**
         * 商品详情
         */
        var orderCommodity = getTextView(R.id.order_commodity)

        /**
         * 商品价格
         */
        var tvOrderPrice = getTextView(R.id.tv_order_price)

        /**
         * 底部布局
         */
        var bottomLay = getLinearLayoutView(R.id.bottom_lay)

        fun getTextView(id: Int): TextView{
            return getView(id)
        }

        fun getRoundImageView(id: Int): RoundImageView{
            return getView(id)
        }

        fun getLinearLayoutView(id: Int): LinearLayout{
            return getView(id)
        }

        /**
         * The first call for an id runs findViewById and caches the result; later calls return the
         * cached view. The cast is unchecked, so an id of the wrong view type fails at the typed
         * caller, such as getTextView.
         */
        fun <T : View> getView(id: Int): T {

            var view = views[id]

            if (view == null) {
                view = itemView.findViewById(id)
                views.put(id, view)
            }
            @Suppress("UNCHECKED_CAST")
            return view as T
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaimaiOrderListAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_waimai_order_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: WaimaiOrderListAdapter.ViewHolder, position: Int) {

        val item = mItems[position]

        holder.tvShopName.text = item.shop_title
        Glide.with(mContext).load(item.shop_logo).into(holder.ivShopHead)                                   //店铺头像

        // dateline is formatted with this pattern by Utils.convertDate.
        holder.tvOrderTime.text = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm:ss")                 // 下单时间
        holder.tvOrderStatus.text = item.order_status_label                                                 // 订单状态

        holder.orderCommodity.text = item.product_title                                                     // 商品详情
        holder.tvOrderPrice.text = item.product_price                                                       // 商品价格
        // 底部操作按钮布局
        if(item.show_btn != null){
            initBtn(item,holder,position)
        } else {
            // Clearing is needed here, or a recycled row would keep the previous order's buttons.
            holder.bottomLay.removeAllViews()
            holder.bottomLay.visibility = View.GONE
        }
    }
    /**
     * 单独判断每一种图标的显示
     */
    private fun initBtn(item: WaimaiOrderListBean.DataBean.ItemsBean, holder: WaimaiOrderListAdapter.ViewHolder, position:Int) {
        val showBtn = item.show_btn
        // onClick reads this tag back through each button's parent to learn the row.
        holder.bottomLay.tag = position
        holder.bottomLay.removeAllViews()
        // show_btn must be a Map, or this cast throws. Wrapping it in a JSONObject gives a key
        // iterator and get().
        val jsonObject = JSONObject(showBtn as Map<*, *>)
        val iterator = jsonObject.keys()
        // hasNext does not consume a key, so the loop below still sees the first one. An empty map
        // hides the bar.
        if (iterator.hasNext()) {
            holder.bottomLay.visibility = View.VISIBLE
        } else {
            holder.bottomLay.visibility = View.GONE
            return
        }
        // Buttons are appended in the order the iterator yields keys. Keys not checked in
        // isVisibilityBtn add nothing.
        while (iterator.hasNext()) {
            val k = iterator.next()
            isVisibilityBtn(k, jsonObject, item, holder,position)//显示按钮
        }
    }

    /**
     * 根据显示每一个按钮的状态 1是显示 0是不显示
     */
    private fun isVisibilityBtn(k: String, showBtn: JSONObject, item: WaimaiOrderListBean.DataBean.ItemsBean, holder: WaimaiOrderListAdapter.ViewHolder, position: Int) {
        val bottomLay = holder.bottomLay
        // Values are compared with the string "1", so a value of any other type or content adds no
        // button.
        if (k == "endtime" && showBtn.get("endtime") == "1") {
            val pay_ltime = item.pay_ltime
            val dateline = item.dateline
            generateTimeButton(holder.bottomLay, "CancleOrder2", pay_ltime, dateline)
        }
        if (k == "admin" && showBtn.get("admin") == "1") {
            generateButton(bottomLay, R.string.申请客服介入, "kefu")
        }
        if (k == "see" && showBtn.get("see") == "1") {
            generateButton(bottomLay, R.string.查看评价, "lookevaluate")
        }
        if (k == "confirm" && showBtn.get("confirm") == "1") {

            var id = R.string.确认送达

            // Only the label changes; the tag stays "confirm", so the listener cannot tell the two
            // cases apart.
            if (item.pei_type == "3")
                id = R.string.确认自提

            generateButton(bottomLay, id, "confirm")
        }
        if (k == "comment" && showBtn.get("comment") == "1") {
            generateButton(bottomLay, R.string.去评论, "toevaluate")
        }
        if (k == "payback" && showBtn.get("payback") == "1") {
            generateButton(bottomLay, R.string.申请退款, "refundorder")
        }
        if (k == "cui" && showBtn.get("cui") == "1") {
            generateButton(bottomLay, R.string.催单, "reminder")
        }
        if (k == "again" && showBtn.get("again") == "1") {
            generateButton(bottomLay, R.string.再来一单, "again")
        }
        if (k == "canel" && showBtn.get("canel") == "1") {
            generateButton(bottomLay, R.string.取消订单, "CancleOrder")
        }
    }

    /**
     * 生成其他的按钮
     */
    private fun generateButton(container: LinearLayout, strId: Int, clickTag: String) {

        // 按钮
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_btn_layout, container, false)
        // The layout's root must be a TextView, or this cast throws.
        val btn = view as TextView

        // 按钮内容
        val text = mContext.resources.getString(strId)
        btn.text = text

        btn.tag = clickTag
        // Clicks go through the adapter's onClick rather than straight to the outer listener, so
        // the row position can be added.
        btn.setOnClickListener(this)
        container.addView(btn)
    }

    /**
     * 生成待支付+倒计时的按钮
     *
     * @param pay_ltime
     * @param dateline数据库下单时间
     */
    private fun generateTimeButton(container: LinearLayout, clickTag: String, pay_ltime: String, dateline: String?) {

        // Zero, a negative value or an unparsable value (if Utils.parseInt returns zero or less
        // for it) adds no countdown.
        val paytime = Utils.parseInt(pay_ltime)
        if (paytime <= 0) {
            return
        }

        // 可支付的总时长(毫秒)
        val totaltime = paytime * 60 * 1000

        // 已经过去的时间
        val hasgotime = Date().time / 1000 - dateline?.toLong()!!

        // 还有多久能支付
        val lefttime = totaltime - hasgotime * 1000

        // 布局转view
        val btnView = LayoutInflater.from(mContext).inflate(R.layout.item_btn_time_layout, container, false)
        // An expired window hides the countdown button but still adds it to the bar.
        if (lefttime <= 0) {
            btnView.visibility = View.GONE
        }

        // 倒计时内容真布局控件
        val countdown = btnView.findViewById(R.id.countdown) as CountdownView
        val layout_time = btnView.findViewById(R.id.laytime) as LinearLayout

        // 倒计时
        countdown.start(lefttime)

        // 按钮点击tag
        btnView.tag = clickTag

        // 时间结束
        countdown.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
            override fun onEnd(cv: CountdownView) {
                // 取消订单
                btnView.visibility = View.GONE
                // The tag is reset because a tap on the button sets it to "topay"; without this
                // the expiry would be reported as a payment.
                btnView.tag = clickTag
                onClick(btnView)

            }
        })

        // 按钮点击监听事件
        btnView.setOnClickListener {
            LogUtils.d("支付按钮被点击了...")
            // A tap always reports "topay", whatever clickTag was passed in.
            btnView.tag = "topay"
            onClick(btnView)
        }

        container.addView(btnView)
    }

    /**
     * The list is replaced by reference, not copied, and every row is rebound.
     */
    fun setData(items: List<WaimaiOrderListBean.DataBean.ItemsBean>) {
        mItems = items
        notifyDataSetChanged()
    }

    /**
     * goPay receives the clicked button's tag, such as "topay", "confirm" or "CancleOrder2", and
     * position is the row index.
     */
    interface OnClickListener{
        fun onClick(goPay: String, position: Int)
    }
}
