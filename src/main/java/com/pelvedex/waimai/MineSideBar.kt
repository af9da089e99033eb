/*
 * Draws the letters A to Z as a vertical index strip and reports the letter under a finger press.
 * onDraw splits the measured height into equal rows and stores that row height in singleHeight.
 * onTouchEvent divides the touch y by the stored value, so it relies on a draw having run first.
 * selectedIndex both highlights the letter on the next draw and stops repeat reports for the same
 * letter.
 */
package com.pelvedex.waimai

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.pelvedex.waimai.utils.DensityUtil

class MineSideBar : View {


    private val paint = Paint()
    /**
     * -1 means no letter is highlighted until the first press.
     */
    private var selectedIndex = -1
    private var indexChangeListener: OnIndexChangeListener? = null
    private var singleHeight: Int = 0
    // 索引字母，与 PhoneCodeCityModel.letter 对应
    private val WORDS = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth // 获取对应宽度

        // With a measured height of 520, each row is 520 / 26 = 20 pixels; integer division drops
        // any remainder at the bottom.
        singleHeight = getMeasuredHeight() / WORDS.size
        for (i in WORDS.indices) {
            paint.color = Color.BLACK
            paint.typeface = Typeface.DEFAULT
            paint.isAntiAlias = true
            //抗锯齿
            paint.textSize = DensityUtil.dip2px(context, 11f).toFloat()
            paint.isFakeBoldText = true
            //粗体
            if (i == selectedIndex) {
                paint.color = Color.parseColor("#93D099")
                paint.isFakeBoldText = true
            } else {
                paint.color = Color.BLACK
                paint.isFakeBoldText = true
            }

            // This centres the letter horizontally. py is the baseline at the bottom of row i, so
            // with 20-pixel rows A sits at 20 and Z at 520.
            var px = width / 2 - paint.measureText(WORDS[i]) / 2
            var py = (singleHeight * i + singleHeight).toFloat()
            //// 绘制字符           X轴坐标            Y轴坐标
            canvas.drawText(WORDS[i], px, py, paint)
            // Resetting clears every paint setting, which is why each pass of the loop sets
            // colour, typeface, anti-aliasing, size and bold again.
            paint.reset() // 重置画笔
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Only the initial press selects a letter; moves and releases fall into the empty
            // branch, so dragging along the strip does not change the selection. For example, y =
            // 45 with 20-pixel rows gives index 2, the letter C.
            MotionEvent.ACTION_DOWN -> {
                // 获取当前手指落在哪个位置的索引
                // y坐标 / 单个格子高度 = 当前下标值
                val index = event.y.toInt() / singleHeight
                // 防止下标越界  && 当前下标值不等于上一次
                if (index in 0 until WORDS.size && index != selectedIndex) {
                    selectedIndex = index
                    indexChangeListener?.onIndexChange(WORDS[selectedIndex]) //把索引对应的字符串传给远程实现接口
                    invalidate()
                }
            }
            else -> {

            }
        }
        // Returning true for every event keeps the rest of the gesture delivered to this view.
        return true
    }

    fun setOnIndexChangeListener(indexChangeListener: OnIndexChangeListener) {
        this.indexChangeListener = indexChangeListener
    }

    interface OnIndexChangeListener {
        /**
         * 当索引改变
         */
        fun onIndexChange(words: String?)
    }
}
