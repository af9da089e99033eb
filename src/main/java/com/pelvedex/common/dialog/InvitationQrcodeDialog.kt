/*
 * Shows a dialog with a transparent window background that displays an invitation code, its QR
 * image and a reward description, and closes when the dismiss label is tapped. onCreate reads
 * money and code only once, so set both before the dialog is first shown, because later changes
 * are not redrawn.
 */
package com.pelvedex.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvedex.waimai.R
import com.uuzuche.lib_zxing.activity.CodeUtils

class InvitationQrcodeDialog(context: Context) : Dialog(context), View.OnClickListener {

    var money: String? = "0"
    var code: String? = "----"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the window's default background so only the layout's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_invitation_qrcode)
        findViewById<TextView>(R.id.invitationCodeDismissTv).setOnClickListener(this)
        findViewById<TextView>(R.id.invitationCodeTv).text = String.format(context.getString(R.string.invitation_dialog_code), code)
        // Encodes code into a 400 by 400 QR bitmap.
        findViewById<ImageView>(R.id.invitationCodeQrIv).setImageBitmap(CodeUtils.createImage(code, 400, 400, null))
        findViewById<TextView>(R.id.invitationCodeDescTv).text = String.format(context.getString(R.string.invitation_dialog_money_desc), money)
    }

    override fun onClick(view: View?) {
        when (view) {
            // Matches by identity against the dismiss label, the only view given this listener.
            findViewById<TextView>(R.id.invitationCodeDismissTv) -> {
                dismiss()
            }
        }
    }
}
