/*
 * Lists coupons in a faded, marked-out style, one row per MyCouponsItem from the supplied list.
 * Each row uses the same adapter_my_coupones_item layout as MyCouponsItemAdapter and fills in the
 * amount, the order threshold, the title and a formatted dateline. It then always shows the
 * out-of-date image and dims every text.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.MyCouponsItem
import com.pelvedex.waimai.utils.TimeUtil

class MyCouponsHistoryItemAdapter(private val context: Context, private val mItemData : List<MyCouponsItem>) : RecyclerView.Adapter<MyCouponsHistoryItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_my_coupones_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = mItemData[position]

        holder.mcMoney.text = "€ ${data.couponAmount}"
        // The 满多少可用 resource is used as a format string with orderAmount as its only argument, so
        // the resource must hold exactly one placeholder that suits that value.
        holder.mcMoneyUseLimit.text = String.format(context.getString(R.string.满多少可用),data.orderAmount)
        holder.mcName.text = data.title
        // dateline is widened to Long before it is multiplied by 1000 (12 becomes 12000), so the
        // product cannot overflow Int before TimeUtil formats it.
        val date = TimeUtil.getDateToString(
            data.dateline.toLong() * 1000, "yyyy-MM-dd HH:mm:ss"
        )
        holder.mcUseLimitDate.text = String.format(context.getString(R.string.有效期到),date)
        // Visibility and colours are set the same way on every bind, so a recycled row never keeps
        // state from another position.
        holder.mcOutOfDate.visibility = View.VISIBLE
        // Each colour starts with alpha 80 in #AARRGGBB form, so the text is drawn at about half
        // opacity.
        holder.mcMoney.setTextColor(Color.parseColor("#80ff3333"))
        holder.mcMoneyUseLimit.setTextColor(Color.parseColor("#80686868"))
        holder.mcName.setTextColor(Color.parseColor("#80000000"))
        holder.mcUseLimitDate.setTextColor(Color.parseColor("#80686868"))
    }

    override fun getItemCount() : Int {
        return mItemData.size
    }

    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var mcMoney : TextView = itemView.findViewById(R.id.mcMoneyTV)
        var mcMoneyUseLimit : TextView = itemView.findViewById(R.id.mcMoneyUseLimitTV)
        var mcName : TextView = itemView.findViewById(R.id.mcNameTV)
        var mcUseLimitDate : TextView = itemView.findViewById(R.id.mcUseLimitDateIV)
        var mcOutOfDate : ImageView = itemView.findViewById(R.id.mcOutOfDateIV)
    }

}
