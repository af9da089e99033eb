/*
 * Draws the ImageView content clipped to a circle, with a stroked ring around it. The constructor
 * reads the ring colour and width from styled attributes. onDraw renders the normal image into an
 * offscreen bitmap and paints it through a shader as a filled circle. It then strokes a circle
 * inset by half the stroke width.
 */
package com.pelvedex.waimai.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import com.pelvedex.waimai.R
import kotlin.math.min

class CircleImageView : ImageView {

    /**
     * strokePaint copies this colour only when it is first used, so changes made after the first
     * draw do not recolour the ring.
     */
    internal var strokeColor: Int = Color.WHITE

    private val strokeWidth:Float

    private val strokePaint: Paint by lazy {
        Paint().apply {
            color = strokeColor
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    private val bitmapPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?):this(context,attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageView)
        // 0: 边框颜色, 1: 边框宽度
        strokeColor = array.getColor(0, Color.WHITE)
        // Defaults to 5dp converted to pixels, for example 15px at density 3.
        strokeWidth=array.getDimension(1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
                        context.resources.displayMetrics))
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {

        //需要先将原有的进行绘制
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        // A new bitmap is allocated on every draw and captures the image as ImageView would render
        // it.
        super.onDraw(Canvas(bitmap))

        // CLAMP repeats edge pixels if the circle reaches past the bitmap.
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        bitmapPaint.shader = bitmapShader

        //画图片
        canvas.drawCircle((width / 2).toFloat(), (width / 2).toFloat(),
                (width - 2 * strokeWidth) / 2, bitmapPaint)

        strokePaint.strokeWidth=strokeWidth
        //画边框
        canvas.drawArc(getStrokeArea(), 0f, 360f, false, strokePaint)

    }

    private fun getStrokeArea(): RectF {
        // Uses the shorter side so the ring stays circular. For example, a 100px width with a 10px
        // stroke gives RectF(5,5,95,95), which strokes from 0 to 10px. The image circle has radius
        // 40 around (50,50) and starts where the ring ends.
        val min = min(width, height).toFloat()
        val delta=strokeWidth/2
        return RectF(delta,delta,min-delta,min-delta)
    }
}
