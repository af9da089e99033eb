/*
 * Builds a promotion page as a RecyclerView with one header row followed by one row per
 * HuoDongItems entry. getItemViewType picks the row kind: position 0 is always the header, and
 * every later row uses the shop layout when the header Detail has type "1", otherwise the plate
 * layout. onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills it from
 * mHeaderData or from mItemData shifted by one. Taps are sent to onAdItemClickListener, which the
 * host must set before taps are handled; while it is null, clicks do nothing.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.Detail
import com.pelvedex.waimai.model.HuoDongItems
import com.pelvedex.waimai.utils.TimeUtil
import com.bumptech.glide.Glide

const val TYPE_HEADER = 0

const val TYPE_SHOP_ITEM = 1

const val TYPE_PLATE_ITEM = 2

/**
 * mItemData and mHeaderData are public vars, but nothing here calls a notify method, so a caller
 * that replaces them must refresh the adapter itself.
 */
class AdvertisementItemAdapter(
    val context: Context,
    var mItemData: List<HuoDongItems>,
    var mHeaderData: Detail
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional callback; each click handler calls it through a safe call, so it may be assigned or
     * cleared at any time.
     */
    var onAdItemClickListener: OnAdItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                VHHeader(
                    LayoutInflater.from(context)
                        .inflate(R.layout.adapter_advertisment_header, parent, false)
                )
            }

            TYPE_SHOP_ITEM -> {
                VHShopItem(
                    LayoutInflater.from(context)
                        .inflate(R.layout.adapter_advertisment_shop_item, parent, false)
                )
            }

            else -> {
                VHPlateItem(
                    LayoutInflater.from(context)
                        .inflate(R.layout.adapter_advertisment_plate_item, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is VHHeader -> {

                mHeaderData.apply {
                    Utils.LoadRoundPicture(context, "$banner", holder.adImage)
                    holder.adTitle.text = title

                    // stime and ltime are read as seconds and multiplied by 1000 to give the
                    // milliseconds that TimeUtil receives, then shown as day-month-year for the
                    // start and end of the promotion.
                    holder.adTime.text = String.format(context.getString(R.string.活动时间XX),
                        TimeUtil.getDateToString(stime.toLong() * 1000, "dd-MM-yyyy"),
                    TimeUtil.getDateToString(ltime.toLong() * 1000, "dd-MM-yyyy"))

                    holder.adImage.setOnClickListener {
                        onAdItemClickListener?.onAdImageClicked(mHeaderData)
                    }


                }

            }

            is VHShopItem -> {

                // Row 0 is the header, so adapter position 1 maps to mItemData[0] and position n
                // maps to mItemData[n - 1].
                mItemData[position - 1].apply {

                    holder.adItemShopName.text = title

                    // The score is scaled by ten into the RatingBar's integer progress, so "4.5"
                    // gives 45; a blank string or NaN gives 0.
                    avgScore?.let {
                        if (it.isEmpty() || it.toFloat().isNaN()){
                            holder.adItemShopStar.progress=0

                        }else{
                            holder.adItemShopStar.progress = (it.toFloat() * 10).toInt()

                        }
                    }
                    // Covers a null score, which the let block above skips, as well as an empty
                    // one, so a recycled row never keeps the previous shop's stars.
                    if(avgScore.isNullOrEmpty()){
                        holder.adItemShopStar.progress = 0
                    }

                    Utils.loadRect(context, logo, holder.adItemImage,5)

                    // A null avgScore is shown as the text "null" here, because string templates
                    // do not skip null values.
                    holder.adItemShopScore.text = "$avgScore"+context.getString(R.string.分)
                    holder.adItemShopComment.text = String.format(context.getString(R.string.评价_s),avgScore)

                    holder.adItemStartToDelivery.text = String.format(context.getString(R.string.起送价_配送费),minAmount,"")

                    holder.adItemDeliveryCost.text = "$freight€"
                    holder.adItemDistance.text = "$juliLabel/"

                    holder.adItemDeliveryTimeTV.text = String.format(context.getString(R.string.s_分钟),peiTime)

                    // peiType "1" shows the platform-delivery icon; any other value, including
                    // null, shows the shop-delivery icon.
                    if (peiType=="1"){
                        holder.adItemSend.setImageResource( R.mipmap.ic_platgive)
                    }else{
                        holder.adItemSend.setImageResource(R.mipmap.ic_shopgive)
                    }

                    // yysjStatus "1" hides the status label, while any other value shows it.
                    // INVISIBLE still reserves the label's space in the layout.
                    if (yysjStatus=="1"){
                        holder.adItemStatus.visibility = View.INVISIBLE

                    }else{
                        holder.adItemStatus.visibility = View.VISIBLE
                    }

                    holder.adItem.setOnClickListener {
                        // The lambda captures the position from this bind, so it indexes the list
                        // entry that was bound to this row.
                        onAdItemClickListener?.onAdClicked(mItemData[position - 1])
                    }

                }

            }

            is VHPlateItem -> {

                mItemData[position - 1].apply {
                    // asBitmap decodes only a still image, so animated sources show their first
                    // frame.
                    Glide.with(context).asBitmap() // 确保只加载为静态图片
                        .load(photo)
                        .into(holder.adPlateItemImage)



                    holder.adPlateItemTitle.text = title
                    holder.adPlateItemPrice.text = String.format(context.getString(R.string.元f),price)
                    holder.adPlateItemShopName.text = shop_title

                    holder.adPlateItem.setOnClickListener {

                        onAdItemClickListener?.onAdPlateAddClicked(mItemData[position - 1])

                    }

                    holder.adPlateItemAdd.setOnClickListener {

                        onAdItemClickListener?.onAdPlateAddClicked(mItemData[position - 1])
                    }

                }

            }

        }

    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty mItemData still shows one row.
        return mItemData.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                TYPE_HEADER
            }

            // The header's type decides the layout of every item row together, so one list never
            // mixes shop and plate rows.
            mHeaderData.type == "1" -> {
                TYPE_SHOP_ITEM
            }

            else -> {
                TYPE_PLATE_ITEM
            }
        }
    }

    /**
     * Holds the banner image, title and date-range views that are filled from mHeaderData.
     */
    inner class VHHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var adImage: ImageView = itemView.findViewById(R.id.adIV)
        var adTitle: TextView = itemView.findViewById(R.id.adTextTV)
        var adTime: TextView = itemView.findViewById(R.id.adTextContentTV)

    }

    /**
     * Holds the views for one shop row, including the logo, rating bar, delivery price, distance,
     * delivery time, delivery-type icon and status label.
     */
    inner class VHShopItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var adItem: ConstraintLayout = itemView.findViewById(R.id.adItemCL)
        var adItemImage: ImageView = itemView.findViewById(R.id.adItemIV)

        var adItemSend: ImageView = itemView.findViewById(R.id.adItemSendIV)
        var adItemStatus: TextView = itemView.findViewById(R.id.adItemStatusTV)

        var adItemShopName: TextView = itemView.findViewById(R.id.adItemTitleTV)
        var adItemShopStar: RatingBar = itemView.findViewById(R.id.adItemShopStarRB)
        var adItemShopScore: TextView = itemView.findViewById(R.id.adItemShopScoreTV)
        var adItemShopComment: TextView = itemView.findViewById(R.id.adItemShopCommentTV)

        var adItemStartToDelivery: TextView = itemView.findViewById(R.id.adItemStartToDeliveryTV)

        var adItemDeliveryCost: TextView = itemView.findViewById(R.id.adItemDeliveryCostTV)
        var adItemDistance: TextView = itemView.findViewById(R.id.adItemDistanceTV)

        var adItemDeliveryTimeTV: TextView = itemView.findViewById(R.id.adItemDeliveryTimeTV)

    }

    /**
     * Holds the views for one dish row: the photo, title, price, shop name and add button.
     */
    inner class VHPlateItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var adPlateItem: ConstraintLayout = itemView.findViewById(R.id.adPlateItemCL)
        var adPlateItemImage: ImageView = itemView.findViewById(R.id.adPlateItemIV)
        var adPlateItemTitle: TextView = itemView.findViewById(R.id.adPlateItemTitleTV)
        var adPlateItemPrice: TextView = itemView.findViewById(R.id.adPlateItemPriceTV)
        var adPlateItemShopName: TextView = itemView.findViewById(R.id.adPlateItemShopNameTV)
        var adPlateItemAdd: ImageView = itemView.findViewById(R.id.adPlateItemAddIV)

    }





}
