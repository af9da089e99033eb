// Stand-in for SuperTextView (com.coorchice.library), which no registry serves: a TextView drawing
// a rounded background from its layout attributes corner (dimension), solid (colour), stroke_width
// (dimension) and stroke_color (colour), each read when the app declares an attribute of that name.
// No caller sets them in code.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        // Only these four attributes are read, and they only set a plain GradientDrawable
        // background. The library's SuperTextView draws its shape itself and has more options,
        // such as per-corner radii, state drawables, text stroke and adjusters, which this stub
        // ignores.
        String[] names = {"corner", "solid", "stroke_width", "stroke_color"};
        int[] ids = new int[names.length];
        boolean any = false;
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            any |= ids[i] != 0;
        }
        if (!any) {
            return;
        }
        float corner = 0, strokeWidth = 0;
        int solid = Color.TRANSPARENT, strokeColor = Color.TRANSPARENT;
        boolean set = false;
        for (int i = 0; i < names.length; i++) {
            if (ids[i] == 0) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ids[i]});
            if (a.hasValue(0)) {
                set = true;
                switch (i) {
                    case 0: corner = a.getDimension(0, 0); break;
                    case 1: solid = a.getColor(0, Color.TRANSPARENT); break;
                    case 2: strokeWidth = a.getDimension(0, 0); break;
                    default: strokeColor = a.getColor(0, Color.TRANSPARENT); break;
                }
            }
            a.recycle();
        }
        if (set) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(corner);
            background.setColor(solid);
            if (strokeWidth > 0) {
                background.setStroke(Math.round(strokeWidth), strokeColor);
            }
            setBackground(background);
        }
    }
}
