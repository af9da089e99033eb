/*
 * Shows each AdvertisementItemModel as a row with an image, the shop name and the delivery-cost
 * text. Taps on the row or on its cart icon go to an optional listener, which receives the tapped
 * item. All rows come from one layout and are filled by position from mItemData.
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
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.bumptech.glide.Glide

class MallPointsCatalogAllItemAdapter(
    private val context: Context,
    private val mItemData: MutableList<AdvertisementItemModel>
) : RecyclerView.Adapter<MallPointsCatalogAllItemAdapter.ItemViewHolder>() {

    /**
     * Optional; while it is null, taps on a row or on its cart icon do nothing.
     */
    var onMallPointsCatalogsItemClickListener: OnMallPointsCatalogsItemClickListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pointsItem = itemView.findViewById<ConstraintLayout>(R.id.pointsItemCL)
        var pointsItemImage = itemView.findViewById<ImageView>(R.id.pointsItemImageIV)
        var pointsItemTitle = itemView.findViewById<TextView>(R.id.pointsItemTitleTV)
        var pointsItemPoints = itemView.findViewById<TextView>(R.id.pointsItemPointsTV)
        var pointsItemShopCar =
            itemView.findViewById<ImageView>(R.id.pointsItemShopCarIV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.adapter_mall_points_item,
                parent, false
            )
        return ItemViewHolder(view)
    }

    /**
     * Indexes mItemData directly and relies on getItemCount to keep the position below its size.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemData = mItemData[position]
        Glide.with(context).asBitmap().load(itemData.shopImage)
            .into(holder.pointsItemImage)
        holder.pointsItemTitle.text = itemData.shopName
        holder.pointsItemPoints.text = itemData.shopDeliveryCoast

        // The click handler captures the position from this bind and reads mItemData again when
        // tapped, so it reports whatever item is at that index at tap time.
        holder.pointsItem.setOnClickListener {
            if (onMallPointsCatalogsItemClickListener != null) {
                onMallPointsCatalogsItemClickListener!!.mallPointsCatalogsItemAdapterItemClicked(
                    mItemData[position]
                )
            }
        }

        holder.pointsItemShopCar.setOnClickListener {
            if (onMallPointsCatalogsItemClickListener != null) {
                onMallPointsCatalogsItemClickListener!!.mallPointsCatalogsItemShopCarClicked(
                    mItemData[position]
                )
            }
        }
    }

    /**
     * One row per item, with no header or footer.
     */
    override fun getItemCount(): Int = mItemData.size
}
