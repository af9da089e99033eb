/*
 * Shows a shopping-cart style list in a RecyclerView: one header row at position 0, then one row
 * per AdvertisementItemModel in mItemData. getItemViewType, getItemCount and onBindViewHolder all
 * use the same offset of one, so list index i appears at adapter position i + 1. Item rows load
 * the image with Glide and fill in the name, the score and a formatted remaining-count text. A tap
 * on the choose icon is passed to onMallPointsShopCarItemClickListener when one is set.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.bumptech.glide.Glide

/**
 * onCreateViewHolder compares against POINT_SHOP_CAR_ITEM; any other view type gets the header.
 */
const val POINT_SHOP_CAR_HEADER = 0//头布局
const val POINT_SHOP_CAR_ITEM = 1//条目

class MallPointsShopCarItemAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate both row layouts, to start Glide requests and to read the string resource
     * for the remaining-count text.
     */
    val context: Context

    /**
     * Read by index at bind time and again on choose taps. Assigning a new list here does not by
     * itself redraw the rows.
     */
    var mItemData: MutableList<AdvertisementItemModel>

    /**
     * While this is null, taps on the choose icon do nothing.
     */
    var onMallPointsShopCarItemClickListener: OnMallPointsShopCarItemClickListener? = null


    constructor(context: Context, mItemData: MutableList<AdvertisementItemModel>) : super() {
        this.context = context
        this.mItemData = mItemData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == POINT_SHOP_CAR_ITEM) {
            viewHolder = VHItem(
                LayoutInflater.from(context).inflate(
                    R.layout.adapter_mall_points_shop_car_item,
                    parent, false
                )
            )
        } else {
            viewHolder = VHHeader(
                LayoutInflater.from(context).inflate(
                    R.layout.adapter_mall_points_shop_car_header,
                    parent, false
                )
            )
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHItem) {
            // position 0 is the header, so items are shifted by one
            val itemData = mItemData[position - 1]

            // Glide.with(context) ties the request to that context, and asBitmap decodes the
            // shopImage source as a single still bitmap before it is set on the image view.
            Glide.with(context)
                .asBitmap()
                .load(itemData.shopImage)
                .into(holder.mpShopCarItemImage)

            holder.mpOrderItemContentShopName.setText(itemData.shopName)
            holder.mpOrderDetailPoint.setText(itemData.shopScore)
            // The string resource is used as a format pattern, with shopComment as its only
            // argument.
            holder.mpOrderDetailLeft.setText(String.format(context.getString(R.string.剩余数量x), itemData.shopComment))

            // The listener looks the model up again from mItemData, using the position captured at
            // this bind, instead of reusing itemData.
            holder.mpShopCarChooseItem.setOnClickListener {
                onMallPointsShopCarItemClickListener?.onChooseClicked(mItemData[position - 1])
            }
            holder.mpOrderDetailAdd.setOnClickListener {

            }

            holder.mpOrderDetailSub.setOnClickListener {

            }
        }else if (holder is VHHeader){
            holder.mpShopCarHeader.setOnClickListener {

            }

            holder.mpShopCarHeaderDelete.setOnClickListener {

            }
        }
    }

    /**
     * The count is one more than the list size because of the header, so an empty list still shows
     * one row, the header.
     */
    override fun getItemCount(): Int {
        return mItemData.size + 1
    }

    /**
     * Example: with three models, positions 0 to 3 give header, item, item, item, and position 3
     * binds mItemData[2].
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return POINT_SHOP_CAR_HEADER
        return POINT_SHOP_CAR_ITEM
    }

    /**
     * Each view is looked up once when the holder is created, so later binds reuse the same
     * references.
     */
    inner class VHItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mpShopCarChooseItem :ImageView = itemView.findViewById(R.id.mpShopCarChooseItemIV)
        var mpShopCarItemImage :ImageView = itemView.findViewById(R.id.mpShopCarItemImageIV)
        var mpOrderItemContentShopName :TextView = itemView.findViewById(R.id.mpOrderItemContentShopNameTV)
        var mpOrderDetailPoint :TextView = itemView.findViewById(R.id.mpOrderDetailPointTV)
        var mpOrderDetailLeft :TextView = itemView.findViewById(R.id.mpOrderDetailLeftTV)
        var mpOrderDetailAdd :ImageView = itemView.findViewById(R.id.mpOrderDetailAddIV)
        var mpOrderDetailSub :ImageView = itemView.findViewById(R.id.mpOrderDetailSubIV)
    }

    inner class VHHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mpShopCarHeader :ImageView = itemView.findViewById(R.id.mpShopCarHeaderIV)
        var mpShopCarHeaderDelete :ImageView = itemView.findViewById(R.id.mpShopCarHeaderDeleteIV)
    }
}
