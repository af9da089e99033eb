/*
 * Shows a bottom sheet of rush-buy catalog entries read from Hawk under the key "rushBuyCatalog",
 * and passes the title and cate_id of the tapped entry to onCatalogItemClickListener. The content
 * is built in init, so the list and heading are fixed once the dialog is constructed. The item
 * listener and the close-icon handler can still be attached afterwards.
 */
package com.pelvedex.waimai.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.OnRushBuyCatalogItemClickListener
import com.pelvedex.waimai.adapter.ShowRushBuyCatalogItemAdapter
import com.pelvedex.waimai.model.RushBuyCatalogItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.hawk.Hawk

class ShowRushBuyCatalogDialog(context: Context) :
    BottomSheetDialog(context, R.style.TransBottomSheetDialogStyle) {

    /**
     * Kept from the constructor for the heading string; the layout and adapter use the dialog's
     * own getContext().
     */
    private val context: Context
    private lateinit var showRushBuyCatalogItemAdapter: ShowRushBuyCatalogItemAdapter
    /**
     * Read at the moment of each item click, so assigning it after construction still works; while
     * it is null, clicks do nothing.
     */
    var onCatalogItemClickListener: OnCatalogItemClickListener? = null

    init {
        this.context = context
        // Must run after context is assigned, because setCustomDialog reads it for the heading.
        setCustomDialog()
    }

    private fun setCustomDialog() {
        @SuppressLint("InflateParams") val mView: View =
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_condition, null)
        setContentView(mView)

        val rushBuyCatalogList: List<RushBuyCatalogItem> =
            Hawk.get("rushBuyCatalog")
        val conditionExplainTV = findViewById<TextView>(R.id.conditionExplainTV)
        conditionExplainTV!!.text = context.getString(R.string.分类)

        showRushBuyCatalogItemAdapter = ShowRushBuyCatalogItemAdapter(getContext(), rushBuyCatalogList)
        findViewById<RecyclerView>(R.id.conditionRL)!!.adapter = showRushBuyCatalogItemAdapter
        findViewById<RecyclerView>(R.id.conditionRL)!!.layoutManager =
            LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        showRushBuyCatalogItemAdapter.onRushBuyCatalogItemClickListener = (object :
            OnRushBuyCatalogItemClickListener {
            override fun rushBuyCatalogItemAdapterItemClicked(item: RushBuyCatalogItem) {
                onCatalogItemClickListener?.onCatalogItemClicked(
                    item.title,
                    item.cate_id
                )
            }
        })
    }

    fun setOnNegativeListener(listener: View.OnClickListener) {
        // Works any time after construction because init has already set the content view; calling
        // it again replaces the previous handler.
        findViewById<ImageView>(R.id.cancelIV)!!.setOnClickListener(listener)
    }
}
