/*
 * Fills the rows of the "mine" page function list, each with an icon, a localized title and an
 * intro. A tap either opens the Meiqia customer-chat screen or routes the entry's link through
 * JHRoute. The chat opens for entries that have a phone value or one of two fixed titles, and
 * every other entry follows its link. When a user record is stored in Hawk, that user's name,
 * phone and avatar are sent along with the chat.
 */
package com.pelvedex.waimai.mine.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.common.model.Data
import com.pelvedex.common.utils.JHRoute
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.MineFunctionBean
import com.pelvedex.waimai.utils.getLocalizableString
import com.pelvedex.waimai.widget.MQGlideImageLoader4
import com.bumptech.glide.Glide
import com.meiqia.meiqiasdk.imageloader.MQImage
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class RvNewMineFunctionAdapter(val context: Context, val data: List<MineFunctionBean.Functions>) :
    RecyclerView.Adapter<RvNewMineFunctionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.rv_item_mine_function, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load(data[position].photo)
            .into(holder.ivIcon)

        // Only the displayed text is localized; the click handler below compares the raw title.
        holder.tvTitle.text = getLocalizableString(context, data[position].title)
        holder.tvSubTitle.text = data[position].intro

        holder.rlItem.setOnClickListener {
            // An entry with a phone opens the chat and nothing else.
            if (!TextUtils.isEmpty(data[position].phone)) {
                openMeiqia()
                return@setOnClickListener
            }

            // Matches the raw stored title, so these two entries reach the chat even when they
            // have no phone value.
            if(data[position].title=="商家入驻" || data[position].title=="骑手入驻"){
                openMeiqia()
            }else {
                JHRoute.route(data[position].link)
            }
        }
    }

    // 打开美洽客服，已登录时附带用户信息
    private fun openMeiqia() {
        // These global SDK settings are applied again on every open, before the intent is built.
        MQConfig.isShowClientAvatar = true
        MQImage.setImageLoader(MQGlideImageLoader4())
        val data = Hawk.get<Data>("user", null)
        val customizedId: String
        val clientInfo = HashMap<String, String>()
        val intent: Intent

        if (data != null) {
            // A user without a uid is given the current time as text and saved back under "user",
            // so later chats reuse that same id instead of creating a new one.
            if (data.uid == null) {
                data.uid = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(Date())
                Hawk.put("user", data)
            }
            // For example, uid 1024 gives the customized id "cus_1024" for setCustomizedId.
            customizedId = "cus_" + data.uid
            clientInfo["name"] = data.nickname
            clientInfo["tel"] = data.mobile
            clientInfo["avatar"] = data.face
            intent = MQIntentBuilder(context)
                .updateClientInfo(clientInfo)
                .setCustomizedId(customizedId)
                .build()
        } else {
            // With no stored user, the chat opens with neither client info nor a customized id.
            intent = MQIntentBuilder(context)
                .build()
        }

        context.startActivity(intent)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once when the row is inflated, so each later bind reuses them.
         */
        val rlItem: RelativeLayout = view.findViewById(R.id.rlItem)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
    }
}
