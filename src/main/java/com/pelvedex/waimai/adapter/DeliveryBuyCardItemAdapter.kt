/*
 * Shows purchasable delivery cards as RecyclerView rows, one per DeliveryCardListItem in the list
 * given at construction. onBindViewHolder loads the card photo as the row background and writes
 * the title, price, per-day limit, per-order reduction and validity days. The last three fill
 * string resources and the price is built in code. A tap on the card passes both the item and the
 * tapped view to the listener. The caller may assign that listener after construction.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.DeliveryCardListItem
import com.bumptech.glide.Glide

class DeliveryBuyCardItemAdapter(
    private val context: Context,
    private val mItemData: List<DeliveryCardListItem>
    ) : RecyclerView.Adapter<DeliveryBuyCardItemAdapter.ItemViewHolder>() {
    
    /**
     * Receives the tapped view along with the item, unlike the collection adapters' listeners,
     * which get only the item.
     */
    var onDeliveryCardItemClickListener: OnDeliveryCardItemClickListener? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_delivery_card_item, parent, false))
    }
    
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // 绑定 Item UI 对应的数据
        val itemData = mItemData[position]
        // Loads through Glide as a bitmap straight into the background image, with no rounding
        // helper as the collection adapters use.
        Glide.with(context).asBitmap().load(itemData.photo).into(holder.cardItemBg)
        holder.cardItemTitle.text = itemData.title
        // The price text is built in code from the escaped symbol, a space and the raw amount
        // string, so it bypasses string resources.
        holder.cardItemPrice.text = "\u20AC ${itemData.amount}"
        // Each of these three lines fills one resource with one field: limits, reduce, then days.
        holder.cardItemSingleDay.text = String.format(context.getString(R.string.配送卡_单日), itemData.limits)
        holder.cardItemSingleOrder.text = String.format(context.getString(R.string.配送卡_每单), itemData.reduce)
        holder.cardItemDate.text = String.format(context.getString(R.string.有限期限), itemData.days)
        // 绑定点击事件
        holder.cardItemCL.setOnClickListener {
            // it is the cardItemCL view itself, handed on so the host can work with the tapped
            // card's view.
            onDeliveryCardItemClickListener?.deliveryCardItemClicked(mItemData[position], it)
        }
    }
    
    override fun getItemCount() = mItemData.size
    
    /**
     * Looks up each view once per inflated row, so rebinding a recycled holder only resets text,
     * image and listener.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardItemCL: ConstraintLayout = itemView.findViewById(R.id.cardItemCL)
        var cardItemBg: ImageView = itemView.findViewById(R.id.cardItemBgIV)
        var cardItemTitle: TextView = itemView.findViewById(R.id.cardItemTitleTV)
        var cardItemPrice: TextView = itemView.findViewById(R.id.cardItemPriceTV)
        var cardItemSingleDay: TextView = itemView.findViewById(R.id.cardItemSingleDayIV)
        var cardItemSingleOrder: TextView = itemView.findViewById(R.id.cardItemSingleOrderIV)
        var cardItemDate: TextView = itemView.findViewById(R.id.cardItemDateIV)
    }
    
}
