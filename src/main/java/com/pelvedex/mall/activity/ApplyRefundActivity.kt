/*
 * Shows the refund application screen, where four reason icons act as a single-choice group above
 * a vertical list of photo slots backed by AddPhotoAdapter. The activity itself listens for clicks
 * on the reason icons. onCreate must inflate the layout before initView looks the views up.
 */
package com.pelvedex.mall.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.mall.adapter.AddPhotoAdapter
import com.pelvedex.waimai.R

class ApplyRefundActivity : AppCompatActivity(),View.OnClickListener {
    private lateinit var addPhotoAdapter: AddPhotoAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_refund)
        initView()

    }


    private fun initView() {
        findViewById<ImageView>(R.id.ivReason1).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivReason2).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivReason3).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivReason4).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.rvPhotos).layoutManager = LinearLayoutManager(this)
        // The adapter is built with its default limit of six photos and starts with only the add
        // slot.
        addPhotoAdapter = AddPhotoAdapter(this)
        findViewById<RecyclerView>(R.id.rvPhotos).adapter = addPhotoAdapter
    }

    /**
     * Each icon's selected state becomes whether it is the clicked view. After any click exactly
     * one reason is selected, and clicking the selected one leaves it selected.
     */
    override fun onClick(v: View) {
        //选中点击的理由
        findViewById<ImageView>(R.id.ivReason1).isSelected = findViewById<ImageView>(R.id.ivReason1)==v
        findViewById<ImageView>(R.id.ivReason2).isSelected = findViewById<ImageView>(R.id.ivReason2)==v
        findViewById<ImageView>(R.id.ivReason3).isSelected = findViewById<ImageView>(R.id.ivReason3)==v
        findViewById<ImageView>(R.id.ivReason4).isSelected = findViewById<ImageView>(R.id.ivReason4)==v
    }


}
