/*
 * Checks whether the app may post notifications and shows a prompt asking the user to turn them
 * on. getNotificationAlertConfig posts to the server on the io scheduler, then converts the reply
 * on the main thread and passes it to showNotificationAlert. If the request fails, the dialog
 * still appears with built-in fallback text. The caller's INotificationAlertAction runs only when
 * the positive button is pressed.
 */
package com.pelvedex.waimai.utils

import android.app.AlertDialog
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.waimai.model.NotificationAlertConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

//判断应用是否开启通知权限
fun isNotificationActive(ctx: Context): Boolean {
    return NotificationManagerCompat.from(ctx).areNotificationsEnabled()
}

//获取通知提示框的文案,
fun getNotificationAlertConfig(ctx: Context, confirm: INotificationAlertAction) {
    HttpUtils.postWithObserver("magic/noti_config", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(object : GsonConvertForRx<BaseResponse<NotificationAlertConfig>>() {})
            .subscribe(object : Subscriber<BaseResponse<NotificationAlertConfig>> {
                override fun onSubscribe(s: Subscription?) {
                    // Asks for a single item, so at most one onNext arrives and at most one dialog
                    // is shown.
                    s?.request(1)
                }

                override fun onNext(t: BaseResponse<NotificationAlertConfig>?) {
                    showNotificationAlert(ctx, t, confirm)
                }

                override fun onError(t: Throwable?) {
                    // Any failure, including a conversion error from the map step, passes null so
                    // the dialog falls back to the default text.
                    showNotificationAlert(ctx, null, confirm)
                }

                override fun onComplete() {
                }

            })
}

//获取到信息之后展示提示对话框
private fun showNotificationAlert(ctx: Context, response: BaseResponse<NotificationAlertConfig>?, action: INotificationAlertAction) {
    // A null response or null data both use these fixed texts, so the prompt never depends on the
    // server replying.
    val data = response?.data ?: NotificationAlertConfig("开启推送", "开启推送，获取实时订单消息，还有更多平台优惠信息随时掌握.", "稍后再说", "去开启")
    AlertDialog.Builder(ctx).setTitle(data.title).
            setMessage(data.content+"\n请在 应用设置->AIO->通知管理 中开启").
            setNegativeButton(data.cancel_btn) { di, _ ->
                di.dismiss()
            }.
            setPositiveButton(data.ok_btn) { di, _ ->
                action.confirm()
                // confirm runs before the dialog is dismissed.
                di.dismiss()
            }.show()
}
