/*
 * Shows one coupon row for each Config in mConfigs. The amount and spend threshold change from row
 * to row, while the shop title and expiry date come from the single Shop and ShopCoupon passed in,
 * so they are the same on every row. The out-of-date marker is hidden on all rows.
 */
package com.pelvedex.waimai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.Config
import com.pelvedex.waimai.model.Shop
import com.pelvedex.waimai.model.ShopCoupon
import com.pelvedex.waimai.utils.TimeUtil

class ShopCouponsItemAdapter(private val context: Context, private val mCoupon: ShopCoupon,private val mConfigs: List<Config>, private val mShop: Shop) :
    RecyclerView.Adapter<ShopCouponsItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mcMoney = itemView.findViewById<TextView>(R.id.mcMoneyTV)
        var mcMoneyUseLimit = itemView.findViewById<TextView>(R.id.mcMoneyUseLimitTV)
        var mcName = itemView.findViewById<TextView>(R.id.mcNameTV)
        var mcUseLimitDate = itemView.findViewById<TextView>(R.id.mcUseLimitDateIV)
        var mcOutOfDate = itemView.findViewById<ImageView>(R.id.mcOutOfDateIV)
    }

    override fun getItemCount(): Int {
        // The row count comes from mConfigs alone. mCoupon and mShop are single objects shared by
        // every row.
        return mConfigs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_my_coupones_item, parent, false)
        return ItemViewHolder(itemView)
    }

    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Only the row's Config changes from row to row; the date and shop name below come from
        // shared objects.
        val data = mConfigs[position]
        //满多少金额可用 data.orderAmount
        holder.mcMoney.text = "€ ${data.couponAmount}"
        // The localized threshold template is filled with orderAmount.
        holder.mcMoneyUseLimit.text =
            String.format(context.getString(R.string.满多少可用), data.orderAmount)
        holder.mcName.text = mShop.title

        // ltime is multiplied by 1000 (seconds to milliseconds, so 1000 gives 1,000,000) and then
        // formatted as year-month-day.
        val mTime = mCoupon.ltime.toLong()
        val time = TimeUtil.getDateToString(mTime * 1000, "yyyy-MM-dd")

        holder.mcUseLimitDate.text = String.format(context.getString(R.string.有效期到), time)

        // INVISIBLE hides the marker but keeps its space in the layout, unlike GONE.
        holder.mcOutOfDate.visibility = View.INVISIBLE
    }
}
