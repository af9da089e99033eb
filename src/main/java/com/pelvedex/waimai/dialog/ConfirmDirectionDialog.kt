/*
 * A dialog that asks the user to confirm a direction. It inflates its layout while being built and
 * fills the title into the confirm_direction string. Callers attach the yes and no handlers
 * afterwards.
 */
package com.pelvedex.waimai.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelvedex.waimai.R

class ConfirmDirectionDialog(context: Context, val title: String) : Dialog(context) {

    /**
     * Inflating in init means findViewById works as soon as the constructor returns. The click
     * listeners can be set at any time after that, and this class never dismisses itself.
     */
    init {
        setCustomDialog()
    }

    private fun setCustomDialog() {
        val mView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_direction, null)
        super.setContentView(mView)
        findViewById<TextView>(R.id.confirmDirectionTitleTV)!!.text = String.format(context.getString(R.string.confirm_direction), title)
    }

    fun setOnPositiveListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.confirmDirectionYesTV)!!.setOnClickListener(listener)
    }

    fun setOnNegativeListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.confirmDirectionNoTV)!!.setOnClickListener(listener)
    }
}
