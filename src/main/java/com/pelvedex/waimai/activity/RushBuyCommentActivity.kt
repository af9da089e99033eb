package com.pelvedex.waimai.activity

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.pelvedex.common.galleryfinal.GlideImageLoader
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccessCallback
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.PhotoAdapter
import com.bumptech.glide.Glide
import org.json.JSONObject

/**
 * Result code handed back through setResult after a comment is posted.
 */
private const val COMMENT_SUCCESS_CODE = 102

class RushBuyCommentActivity : SwipeBaseActivity(), View.OnClickListener, View.OnTouchListener {

    val DELETE = "DELETE"
    val PREVIEW = "PREVIEW"
    val NODATA = "NODATA"
    private lateinit var photoAdapter: PhotoAdapter
    var orderId = ""
    var image = ""
    var title = ""

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.rbCommentBackIV) -> finish()
            findViewById<TextView>(R.id.rbCommentBackTV) -> finish()
            findViewById<TextView>(R.id.rbCommentPublicTV) -> requestCommentData()
        }
    }

    private val mphotoDatalist = ArrayList<String>()

    /**
     * 初始化 GalleryFinal 相册配置
     */
    private fun initGalleryFinal() {
        val themeConfig = ThemeConfig.Builder().build()
        val coreConfig = CoreConfig.Builder(this, GlideImageLoader(), themeConfig).build()
        GalleryFinal.init(coreConfig)
    }

    override fun initView() {
        setContentView(R.layout.activity_rush_buy_comment)
        // A missing extra becomes the text "null" here, not an empty string.
        image = "${intent.getStringExtra("image")}"
        title = "${intent.getStringExtra("title")}"
        findViewById<ImageView>(R.id.rbCommentBackIV).setOnClickListener(this)
        findViewById<TextView>(R.id.rbCommentBackTV).setOnClickListener(this)
        findViewById<TextView>(R.id.rbCommentPublicTV).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_take_photo).setOnClickListener(this)
        findViewById<EditText>(R.id.rbCommentET).setOnTouchListener(this)
    }

    override fun initData() {
        Glide.with(MyApplication.context).asBitmap().load(image).into(findViewById<ImageView>(R.id.rbCommentImageIV))
        findViewById<TextView>(R.id.rbCommentTitleTV).text = title
        // Seeds the list with a "photo" placeholder entry, which trueData removes before the list
        // is used for selection or upload.
        mphotoDatalist.add("photo")
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Square thumbnail one fifth of the screen width, for example 216 px on a 1080 px wide
        // screen.
        params.width = Utils.getScreenW(this) / 5
        params.height = Utils.getScreenW(this) / 5
        findViewById<ImageView>(R.id.iv_take_photo).layoutParams = params
        photoAdapter = PhotoAdapter(this@RushBuyCommentActivity)
        findViewById<RecyclerView>(R.id.rv_photo).layoutManager =
            LinearLayoutManager(this@RushBuyCommentActivity, LinearLayoutManager.HORIZONTAL, false)
        photoAdapter.setData(mphotoDatalist)
        findViewById<RecyclerView>(R.id.rv_photo).adapter = photoAdapter
        photoAdapter.setOnItemClickListener { type, position ->
            when (type) {
                DELETE -> {
                    mphotoDatalist.removeAt(position)
                    photoAdapter.setData(mphotoDatalist)
                }
                PREVIEW -> {
                }
                NODATA -> openGallerySingle()
            }

        }
        // GalleryFinal needs this configuration before openGallerySingle opens the gallery.
        initGalleryFinal()
    }

    /**
     * Removes "photo" placeholder entries from the given list itself, not from a copy, and returns
     * that same list.
     */
    private fun trueData(mdata: ArrayList<String>): ArrayList<String> {
        for (i in 0 until mdata.size) {
            if (mdata[i] == "photo") {
                mdata.removeAt(i)
            }
        }
        return mdata
    }

    /**
     * Offers at most 5 images and passes the current paths as already selected.
     */
    private fun openGallerySingle() {
        val functionConfig = FunctionConfig.Builder()
            //设置选择图片的最大数量
            .setMutiSelectMaxSize(5)
            //设置是否开启相机功能
            .setEnableCamera(true)
            //设置裁剪尺寸
            .setCropHeight(100)
            .setCropWidth(100)
            //设置已选数据，再次传入已选的图片路径即可实现图片过滤
            .setSelected(trueData(mphotoDatalist))
            .build()
        GalleryFinal.openGalleryMuti(
            10001,
            functionConfig,
            object : GalleryFinal.OnHanlderResultCallback {
                override fun onHanlderSuccess(
                    reqeustCode: Int,
                    resultList: List<PhotoInfo>
                ) {
                    // A successful result replaces the whole list with the chosen paths, so the
                    // placeholder is not added again.
                    if (reqeustCode == 10001) {
                        mphotoDatalist.clear()
                        for (i in resultList.indices) {
                            val photoInfo = resultList[i]
                            mphotoDatalist.add(photoInfo.photoPath)
                        }
                        photoAdapter.setData(mphotoDatalist)
                    }
                }

                override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
                }
            })
    }

    private fun requestCommentData() {
        // This is the same list object as mphotoDatalist, so the placeholder is dropped from it as
        // well.
        val newPhotoDataList = trueData(mphotoDatalist)
        orderId = "${intent.getStringExtra("order_id")}"
        val contentStr = findViewById<EditText>(R.id.rbCommentET).text.toString()
        // The rating is truncated to a whole number, so 3.5 stars is sent as 3.
        val scoreInt = findViewById<RatingBar>(R.id.rbCommentStarRB).rating.toInt()
        val map = JSONObject()
        map.put("order_id", orderId)
        map.put("score", scoreInt)
        map.put("content", contentStr)
        HttpUtils.postWithImages(this@RushBuyCommentActivity, "client/qiang/order/comment", map.toString(), newPhotoDataList, true, object : OnRequestSuccessCallback {
            override fun onSuccess(url: String?, data: String?) {
                ToastUtil.show(getString(R.string.评价成功))
                setResult(COMMENT_SUCCESS_CODE)
                finish()
            }

            override fun onErrorAnimate() {
            }

            override fun onBeforeAnimate() {
            }
        })
    }

    /**
     * While the text can still scroll, the parent is stopped from intercepting touches so the drag
     * scrolls the text. ACTION_UP releases the parent again. Returning false lets the EditText
     * handle the event itself.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v?.id == R.id.rbCommentET) {
            val parent = findViewById<EditText>(R.id.rbCommentET)
            if (canVerticalScroll(parent)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event != null)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
            }
        }
        return false
    }

    private fun canVerticalScroll(editText: EditText): Boolean {
        val scrollY: Int = editText.scrollY
        // Hidden text height. For example, a 600 px layout in a 300 px view with 10 px top and
        // bottom padding gives 600 - 280 = 320.
        val scrollRange = editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        if (scrollRange == 0) {
            return false
        }
        // True if the text is scrolled down at all or has not reached the bottom, which is
        // scrollRange - 1.
        return scrollY > 0 || scrollY < scrollRange - 1
    }
}
