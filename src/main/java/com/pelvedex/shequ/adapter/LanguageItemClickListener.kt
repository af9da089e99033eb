/*
 * Callback that LanguageItemAdapter uses to report a tapped language row.
 */
package com.pelvedex.shequ.adapter

import android.view.View

/**
 * 用于语言选择的监听
 */
interface LanguageItemClickListener {
    fun languageItemChecked(view: View, position: Int)
}
