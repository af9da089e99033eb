/*
 * Lets the user pick a phone area code from a grouped list and returns it to the calling activity
 * as the "code" extra. initData takes the groups from the Hawk cache under "PhoneCodeCity". When
 * the cache is empty it fetches them from the server instead. initCode then binds the grouped
 * adapter, the search filter, the row tap handler and the letter side bar. All of these read
 * countryCodes, so a late network reply that replaces the list and rebinds the adapter is seen by
 * later searches and side bar taps.
 */
package com.pelvedex.waimai.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.shequ.activity.AccountActivity
import com.pelvedex.shequ.activity.ChangeMobileActivity
import com.pelvedex.shequ.activity.ChangePasswordActivity
import com.pelvedex.shequ.activity.LoginActivity
import com.pelvedex.shequ.activity.QuickLoginActivity
import com.pelvedex.waimai.MineSideBar
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MineCountryAdapter
import com.pelvedex.waimai.adapter.MinePhoneCodeSelectedAdapter
import com.pelvedex.waimai.model.PhoneCode
import com.pelvedex.waimai.model.PhoneCodeCityModel
import com.pelvedex.waimai.utils.RecyclerItemClickListener
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_phone_code.*

class ChooseCountryActivity : SwipeBaseActivity(),View.OnClickListener{

    private lateinit var phoneCodeAdapter: MinePhoneCodeSelectedAdapter
    private lateinit var countryAdapter: MineCountryAdapter
    // Raw value read from the cache; it is used only in initData to decide whether a network
    // request is needed.
    private var phoneCodeCity: MutableList<PhoneCodeCityModel>? = null
    // 手机区域号码Model
    private var countryCodes: MutableList<PhoneCodeCityModel> = mutableListOf()
    // Kept as a field because the side bar handler must call scrollToPositionWithOffset on the
    // same manager that the list uses.
    private val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    override fun onClick(v: View?) {
        when {
            v == phoneBackIconIV -> {
                finish()
            }
            v == phoneBackTV -> {
                finish()
            }
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_phone_code)
        phoneBackIconIV.setOnClickListener(this)
        phoneBackTV.setOnClickListener(this)
    }

    override fun initData() {
        phoneCodeCity = Hawk.get("PhoneCodeCity")
        // A missing cache and an empty cache both lead to the request. initCode still runs right
        // away, so the list starts empty until the reply arrives.
        if (phoneCodeCity != null && phoneCodeCity!!.isNotEmpty()) {
            countryCodes = phoneCodeCity!!
        } else {
            requestPhoneCodeCityData()
        }
        initCode()
    }

    private fun initCode(){
        // 创建adapter对象
        countryAdapter = MineCountryAdapter(this, countryCodes)
        // 标记RecyclerView有临时状态
        phoneItemRV.setHasTransientState(true)
        // 设置RecyclerView的布局管理器
        phoneItemRV.layoutManager = linearLayoutManager
        // 是RecyclerView使用Adapter
        phoneItemRV.adapter = countryAdapter

        phoneSearchET.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(arg0: Editable?) {
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }
            // Each keystroke builds a fresh result list. Empty text restores the grouped adapter
            // over countryCodes. Otherwise every code in every group whose codeName or codeCode
            // contains the text, ignoring case, goes into a flat list with no letter rows. For
            // example, "an" keeps each code whose name contains "an" or "AN".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                val phoneCodes: MutableList<PhoneCode> = mutableListOf()
                phoneCodeAdapter = MinePhoneCodeSelectedAdapter(phoneCodes)
                phoneItemRV.adapter = phoneCodeAdapter
                if (s == null || s.isEmpty()) {
                    countryAdapter = MineCountryAdapter(this@ChooseCountryActivity, countryCodes)
                    phoneItemRV.adapter = countryAdapter
                } else {
                    for (i in countryCodes.indices) {
                        for (j in countryCodes[i].codes.indices) {
                            if(countryCodes[i].codes[j].codeName.contains(s, true)|| countryCodes[i].codes[j].codeCode.contains(s,true)){
                                phoneCodes.add(countryCodes[i].codes[j])
                            }
                        }
                        phoneCodeAdapter = MinePhoneCodeSelectedAdapter(phoneCodes)
                        phoneItemRV.adapter = phoneCodeAdapter
                        phoneCodeAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        // 实现item的点击事件
        phoneItemRV.addOnItemTouchListener(RecyclerItemClickListener(baseContext, object :
                RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The code comes from the text shown in the tapped row, so this works for both the
                // grouped and the filtered adapter. A letter row has no phoneCodeTV: its tap does
                // nothing.
                val code   = view.findViewById<TextView>(R.id.phoneCodeTV)?.text?.toString() ?: return
                // setResult keeps only its last call, so the caller receives addAddressIntent. All
                // six intents carry the same code. The class set on each intent plays no part in
                // where an activity result is delivered.
                val accountIntent = Intent() // 谁跳转过来我就给谁返回数据
                val loginIntent = Intent()
                val changePasswordIntent = Intent()
                val quickLoginIntent = Intent()
                val changeMobileIntent = Intent()
                val addAddressIntent = Intent()
                accountIntent.setClass(this@ChooseCountryActivity, AccountActivity::class.java)
                loginIntent.setClass(this@ChooseCountryActivity, LoginActivity::class.java)
                changePasswordIntent.setClass(this@ChooseCountryActivity, ChangePasswordActivity::class.java)
                quickLoginIntent.setClass(this@ChooseCountryActivity, QuickLoginActivity::class.java)
                changeMobileIntent.setClass(this@ChooseCountryActivity, ChangeMobileActivity::class.java)
                addAddressIntent.setClass(this@ChooseCountryActivity, AddAddressActivity::class.java)
                accountIntent.putExtra("code", code)
                loginIntent.putExtra("code", code)
                changePasswordIntent.putExtra("code", code)
                quickLoginIntent.putExtra("code", code)
                changeMobileIntent.putExtra("code", code)
                addAddressIntent.putExtra("code", code)
                setResult(Activity.RESULT_OK, accountIntent)
                setResult(Activity.RESULT_OK, loginIntent)
                setResult(Activity.RESULT_OK, changePasswordIntent)
                setResult(Activity.RESULT_OK, quickLoginIntent)
                setResult(Activity.RESULT_OK, changeMobileIntent)
                setResult(Activity.RESULT_OK, addAddressIntent)
                finish()
            }
        }))

        // 添加索引的点击事件
        phoneSidebar.setOnIndexChangeListener(object : MineSideBar.OnIndexChangeListener {
            // Finds the flat adapter position of a letter's first code. Each earlier group takes
            // one letter row plus codes.size rows. With groups A (3 codes) and B (2 codes),
            // tapping B adds 4 for A, so lastIndex is 4 (B's letter row) and the list scrolls
            // position 5, B's first code, to the top. A letter that matches no group scrolls
            // nothing.
            override fun onIndexChange(words: String?) {
                if (countryCodes.isNotEmpty()) {
                    var lastIndex = 0
                    for (i in countryCodes.indices) {
                        if (countryCodes[i].letter == words) {
                            linearLayoutManager.scrollToPositionWithOffset(lastIndex+1, 0)
                            break
                        }
                        lastIndex += countryCodes[i].codes.size + 1
                    }
                }
            }
        })
    }

    // Posts an empty body to the phone code endpoint. This callback overrides only onSuccess, so
    // countryCodes changes only when a reply arrives. The reply is written to the cache first and
    // then read back, so later openings skip the request.
    private fun requestPhoneCodeCityData() {
        val url = "client/data/phone_code"
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, url, "", false, object : OnRequestSuccess<BaseResponse<MutableList<PhoneCodeCityModel>>>() {
            override fun onSuccess(url: String, data: BaseResponse<MutableList<PhoneCodeCityModel>>) {
                super.onSuccess(url, data)
                Hawk.put("PhoneCodeCity", data.data)
                countryCodes = Hawk.get("PhoneCodeCity")
                // 列表已换成新对象，重新绑定adapter
                countryAdapter = MineCountryAdapter(this@ChooseCountryActivity, countryCodes)
                phoneItemRV.adapter = countryAdapter
            }
        })
    }
}
