/*
 * Shows the account screen: a header with avatar, name, phone and four counters, a row of function
 * buttons, two function lists and a sign-in entry, all under a pull-to-refresh layout. Each
 * onStart fills the header either with logged-out placeholders or from the member profile request,
 * then requests the function layout. Pull-to-refresh repeats both requests. Both replies fill
 * views only while the fragment still has a view, and they store the withdraw flag and links that
 * later clicks read. A local broadcast receiver is registered when the view is created and
 * unregistered in onDestroy.
 */
package com.pelvedex.waimai.mine.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvedex.common.utils.Api
import com.pelvedex.common.utils.Auth
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.JHRoute
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.shequ.activity.LoginActivity
import com.pelvedex.shequ.activity.PersonalActivity
import com.pelvedex.waimai.R
import com.pelvedex.waimai.activity.MyCouponsActivity
import com.pelvedex.waimai.activity.PointsActivity
import com.pelvedex.waimai.activity.RedEnvelopeActivity
import com.pelvedex.waimai.activity.WaimaiBalanceActivity
import com.pelvedex.waimai.activity.WebViewActivity
import com.pelvedex.waimai.mine.adapter.RvNewMineFunctionAdapter
import com.pelvedex.waimai.model.MineFunctionBean
import com.pelvedex.waimai.model.MineProfileBean
import com.pelvedex.waimai.service.MessageReceiver
import com.pelvedex.waimai.utils.getLocalizableString
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_mine_new.view.*
import kotlinx.android.synthetic.main.layout_functions.view.*

class NewMineFragment : Fragment(), OnRefreshListener, View.OnClickListener {

    // Set in registerBroadcast and read in onDestroy, so onViewCreated must have run before the
    // fragment is destroyed.
    private lateinit var messageReceiver: MessageReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only pull-down refresh is offered; onRefresh answers it.
        requireView().srlMain.setEnableLoadMore(false)
        requireView().srlMain.setOnRefreshListener(this)

        // Both lists scroll vertically; their adapters are set later, when the function reply
        // arrives.
        requireView().rvFunction1.layoutManager = LinearLayoutManager(context)
        requireView().rvFunction2.layoutManager = LinearLayoutManager(context)

        // All seven entries share onClick, which branches on the clicked view's id.
        requireView().clLogin.setOnClickListener(this)
        requireView().ivSettings.setOnClickListener(this)
        requireView().llBalance.setOnClickListener(this)
        requireView().llRedPacket.setOnClickListener(this)
        requireView().llCoupons.setOnClickListener(this)
        requireView().llIntegral.setOnClickListener(this)
        requireView().llSignIn.setOnClickListener(this)

        // Pairs with the unregistration in onDestroy.
        registerBroadcast()
    }

    // onStart runs again whenever the screen returns to the foreground, such as after the login
    // screen closes, so the header always matches the current login state.
    override fun onStart() {
        super.onStart()

        // The function request runs in both cases; only the header depends on login.
        if (Auth.hasLogin()) {
            loadProfile()
        } else {
            loadDefault()
        }
        loadFunctions()
    }

    override fun onClick(v: View) {
        // One empty Intent per click; each branch sets its own target class and extras.
        val intent = Intent()
        when (v.id) {
            R.id.ivSettings -> { // 个人资料
                if (Auth.hasLogin()) {
                    context?.let { intent.setClass(it, PersonalActivity::class.java) }
                    startActivity(intent)
                } else {
                    goLogin()
                }
            }
            // When already logged in, tapping the header does nothing.
            R.id.clLogin -> { // 登录
                if (!Auth.hasLogin()) {
                    goLogin()
                }
            }
            R.id.llBalance -> { // 余额
                if (Auth.hasLogin()) {
                    context?.let { intent.setClass(it, WaimaiBalanceActivity::class.java) }
                    intent.putExtra("allow_tixian", mAllowWithdraw)
                    startActivity(intent)
                } else {
                    goLogin()
                }
            }
            R.id.llCoupons -> { // 优惠券
                if (Auth.hasLogin()) {
                    context?.let { intent.setClass(it, MyCouponsActivity::class.java) }
                    startActivity(intent)
                } else {
                    goLogin()
                }
            }
            R.id.llRedPacket -> { // 红包
                if (Auth.hasLogin()) {
                    context?.let { intent.setClass(it, RedEnvelopeActivity::class.java) }
                    startActivity(intent)
                } else {
                    goLogin()
                }
            }
            R.id.llIntegral -> { // 积分
                if (Auth.hasLogin()) {
                    context?.let { intent.setClass(it, PointsActivity::class.java) }
                    startActivity(intent)
                } else {
                    goLogin()
                }
            }
            // This entry is visible only after a function reply with have_signin equal to "1",
            // which also stores mSignInUrl.
            R.id.llSignIn -> {
                if (Auth.hasLogin()) {
                    context?.let {
                        intent.setClass(it, WebViewActivity::class.java)
                    }
                    // The page address travels under the key that WebViewActivity defines.
                    intent.putExtra(WebViewActivity.URL,mSignInUrl)
                    startActivity(intent)
                } else {
                    goLogin()
                }
            }
        }
    }

    // Every account entry falls back to this when nobody is logged in.
    private fun goLogin() {
        LoginActivity.goLogin(context)
    }

    // 未登录状态
    private fun loadDefault() {
        // The avatar is loaded only while the fragment has a context.
        context?.let {
            Glide.with(it).load(R.drawable.icon_default_avatar).into(requireView().ivAvatar)
        }
        requireView().tvName.text = getString(R.string.立即登录)
        requireView().tvPhone.text = getString(R.string.str_login_vip)
        // The counters are reset to "0", replacing any values left from an earlier profile load.
        requireView().tvBalance.text = "0"
        requireView().tvRedPacket.text = "0"
        requireView().tvCoupons.text = "0"
        requireView().tvIntegral.text = "0"
    }

    /** Null until the profile comes, which the balance screen takes as no withdrawal. */
    private var mAllowWithdraw: String? = null
    // These links are set only by the profile reply; reading one before it arrives throws
    // UninitializedPropertyAccessException.
    private lateinit var mRedPacketUrl: String // 红包
    private lateinit var mCouponsUrl: String // 优惠券
    private lateinit var mIntegralUrl: String // 积分
    private lateinit var mSignInUrl: String // 签到
    // Posts to client/member/info with an empty body. Only success is handled, so on failure the
    // header keeps what it showed before.
    private fun loadProfile() {
        HttpUtils.postUrlWithBaseResponse(context, "client/member/info", "",false, object : OnRequestSuccess<BaseResponse<MineProfileBean>>() {
            override fun onSuccess(url: String, data: BaseResponse<MineProfileBean>) {
                super.onSuccess(url, data)
                // A reply after the screen's view is gone has nothing to fill.
                if (this@NewMineFragment.view == null) return

                // 头像区域
                context?.let {
                    // The avatar URL comes from the face field.
                    Glide.with(it).load(data.data.face).into(requireView().ivAvatar)
                }
                requireView().tvName.text = data.data.nickname // 用户名
                requireView().tvPhone.text = data.data.mobile // 电话
                requireView().tvBalance.text = data.data.money // 余额
                requireView().tvRedPacket.text = data.data.hongbao_count // 红包
                requireView().tvCoupons.text = data.data.coupon_count // 优惠券
                requireView().tvIntegral.text = data.data.jifen // 积分

                // 余额
                mAllowWithdraw = data.data.allow_tixian
                // These links are kept for later navigation and are replaced on each profile
                // reply.
                mRedPacketUrl = data.data.hongbao_url
                mCouponsUrl = data.data.coupon_url
                mIntegralUrl = data.data.jifen_url
            }
        })
    }

    private fun loadFunctions() {
        // Posts to client/app/info; its reply drives the sign-in entry, the protocol texts and all
        // three function zones.
        HttpUtils.postUrlWithBaseResponse(context, "client/app/info", "",false, object : OnRequestSuccess<BaseResponse<MineFunctionBean>>() {
            override fun onSuccess(url: String, data: BaseResponse<MineFunctionBean>) {
                super.onSuccess(url, data)
                // A reply after the screen's view is gone has nothing to fill.
                if (this@NewMineFragment.view == null) return

                // 用户数据区域
                val customModule = data.data.customModule

                // Only the exact string "1" shows sign-in; any other value, null included, hides
                // it and leaves mSignInUrl as it was.
                if ("1" == data.data.have_signin) {
                    requireView().llSignIn.visibility = View.VISIBLE
                    mSignInUrl = data.data.signin_link
                } else {
                    requireView().llSignIn.visibility = View.GONE
                }

                // 优惠券与红包协议
                Api.COUPON_PROTOCOL = data.data.coupon_protocol
                // The protocol texts go into fields on Api, so screens outside this fragment read
                // them, and each function reply overwrites them.
                Api.RED_ENVELOP_PROTOCOL = data.data.redenvelop_protocol


                // zone 1
                requireView().llFunctions.removeAllViews()
                // The row was emptied just above, so a refresh does not stack a second set of
                // buttons; customModule index 0 is the button row, 1 and 2 feed the two lists.
                val zone1 = customModule[0]
                for (item in zone1) {
                    // Width 0 with weight 1 splits the row evenly: four items each take a quarter
                    // of the width.
                    var params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.weight = 1f
                    var view = mkFunc(item.photo, item.title)
                    view.setOnClickListener {
                        // Each button hands its own link to JHRoute.route.
                        JHRoute.route(item.link)
                    }
                    requireView().llFunctions.addView(view, params)
                }

                // zone 2
                requireView().rvFunction1.adapter =RvNewMineFunctionAdapter(context!!, customModule[1])

                // zone 3
                requireView().rvFunction2.adapter = RvNewMineFunctionAdapter(context!!, customModule[2])

                // The refresh indicator is closed only here, when the function reply arrives, not
                // when the profile reply does.
                requireView().srlMain.finishRefresh()
            }
        })
    }

    // Inflated with a null parent, so the LayoutParams given to addView decide the size. The label
    // passes through getLocalizableString before display.
    private fun mkFunc(photoUrl: String, name:String) : View {
        var view = layoutInflater.inflate(R.layout.layout_functions, null)
        view.ivIcon.let {
            context?.let { it1 -> Glide.with(it1).load(photoUrl).into(it) }
        }
        view.tvLabel.text = getLocalizableString(context!!, name)
        return view
    }

    // 刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Unlike onStart, refresh requests the profile without checking the login state.
        loadProfile()
        loadFunctions()
    }

    // The receiver listens for exactly three local action strings.
    private fun registerBroadcast() {
        messageReceiver = MessageReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("new_msg_received_action")
        intentFilter.addAction("agent_inputting_action")
        intentFilter.addAction("agent_change_action")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(messageReceiver, intentFilter)
    }

    // Removes the receiver registered in onViewCreated from the same LocalBroadcastManager.
    override fun onDestroy() {
        super.onDestroy()
        messageReceiver.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
    }
}
