/*
 * Shows the member's invitation details and offers ways to share the invite code. onCreate makes
 * this activity the click listener for five views and fetches the invitation data. The success
 * callback stores that data in promotion and fills in the code, the money and the first and second
 * level counts. Every click action reads promotion, so an action taken before a successful
 * response passes null values onward.
 */
package com.pelvedex.waimai.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pelvedex.common.dialog.InvitationQrcodeDialog
import com.pelvedex.common.model.Response_Member_Invitation
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.waimai.R
import com.pelvedex.waimai.dialog.ShareDialog
import com.pelvedex.waimai.model.ShareItem
import kotlinx.android.synthetic.main.activity_promotion_code.*

class PromotionCodeActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var myClipboard: ClipboardManager
    // Invitation data from the latest successful response, null until one arrives.
    private var promotion: Response_Member_Invitation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_code)
        myClipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        promotionCodeBackIV.setOnClickListener(this)
        promotionCodeBorderView.setOnClickListener(this)
        promotionCodeInviteIntroIV.setOnClickListener(this)
        promotionCodeShareTV.setOnClickListener(this)
        promotionCodeFaceToFaceTV.setOnClickListener(this)
        getData()
    }

    private fun getData() {
        HttpUtils.postUrlWithBaseResponse(
            this,
            "client/member/distribution/invite",
            null,
            true,
            object : OnRequestSuccess<BaseResponse<Response_Member_Invitation>>() {
                // If data is null, promotion is reset to null and loadView leaves the text views
                // as they are.
                override fun onSuccess(url: String, data: BaseResponse<Response_Member_Invitation>?) {
                    super.onSuccess(url, data)
                    this@PromotionCodeActivity.promotion = data?.data
                    loadView()
                }

                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    // A failed request only shows the exception message, and promotion keeps its
                    // previous value.
                    ToastUtil.show(e?.message)
                }
            })
    }

    private fun loadView() {
        // The block runs only when promotion is non-null. The two level strings are format
        // templates filled with the counts.
        promotion?.also {
            promotionCodeCodeTV.text = it.pid
            promotionCodeMoneyTV.text = it.money
            promotionCodeFirstLevelTV.text =
                String.format(getString(R.string.invitation_first_level), it.firstLevelCount)
            promotionCodeSecondLevelTV.text =
                String.format(getString(R.string.invitation_second_level), it.secondLevelCount)
        }
    }

    // Builds a share item from the code, the share link and the invitee red package amount, then
    // shows it in a ShareDialog that closes on an outside touch.
    private fun shareCode() {
        val shareItem = ShareItem()
        shareItem.title =
            String.format(getString(R.string.invitation_title), promotion?.pid)
        shareItem.setREImageRocs(R.mipmap.face_to_face_share)
        shareItem.url = promotion?.shareUrl
        shareItem.description = String.format(getString(R.string.invitation_description), promotion?.cfg?.inviteeRedPackage)
        val dialog = ShareDialog(this)
        dialog.setItem(shareItem)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    override fun onClick(view: View) {
        when (view) {
            promotionCodeBackIV -> {
                finish()
            }
            promotionCodeBorderView -> {
                // Copies the invite code to the system clipboard as plain text, labelled with the
                // invitation_code string.
                val myClip =
                    ClipData.newPlainText(getString(R.string.invitation_code), promotion?.pid)
                myClipboard.setPrimaryClip(myClip)
                ToastUtil.show(getString(R.string.invitation_code_copyed))
            }
            promotionCodeInviteIntroIV -> {
                val intent = Intent()
                intent.setClass(this, InvitationRulesActivity::class.java)
                // The rules text from the config is passed under the extra invitation_rules.
                intent.putExtra("invitation_rules", promotion?.cfg?.intro)
                startActivity(intent)
            }
            promotionCodeShareTV -> {
                shareCode()
            }
            promotionCodeFaceToFaceTV -> {
                showFaceToFaceQrcode()
            }
        }
    }

    private fun showFaceToFaceQrcode(){
        val dialog = InvitationQrcodeDialog(this)
        // The QR dialog receives the invitee red package amount and the code before it is shown.
        dialog.money = promotion?.cfg?.inviteeRedPackage
        dialog.code = promotion?.pid
        dialog.show()

    }
}
