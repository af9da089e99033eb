/*
 * Lets the user choose between following the system language, Simplified Chinese and Spanish, then
 * restarts the app. initView builds three Language rows from the "sp_language" value in Hawk. The
 * adapter's click callback updates the checked flags and calls MultiLanguageUtils.changeLanguage
 * at once. Save closes all activities, starts the launch intent and ends the process, while back
 * only finishes this screen.
 */
package com.pelvedex.shequ.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.shequ.adapter.LanguageItemAdapter
import com.pelvedex.shequ.adapter.LanguageItemClickListener
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.activity.SwipeBaseActivity
import com.pelvedex.waimai.utils.ActivityUtil
import com.pelvedex.waimai.utils.MultiLanguageUtils
import com.orhanobut.hawk.Hawk
import kotlin.system.exitProcess

class LanguageActivity() : SwipeBaseActivity(), View.OnClickListener  {
    private lateinit var languageAdapter:LanguageItemAdapter
    private var languages: MutableList<Language> = mutableListOf()
    private var followSystem = false
    override fun initView() {
        setContentView(R.layout.activity_language)
        findViewById<ImageView>(R.id.reBackIV).setOnClickListener(this)
        findViewById<TextView>(R.id.reSaveTV).setOnClickListener(this)
        // Any stored value other than "zh" or "es", including the empty default, checks the
        // follow-system row.
        followSystem = (Hawk.get("sp_language","") != "zh" && Hawk.get("sp_language","") != "es")
        // The rows must stay in the order follow-system, Chinese, Spanish, because the click
        // handler addresses them by index 0, 1 and 2.
        languages.add(Language(getString(R.string.跟随系统),followSystem))
        languages.add(Language(getString(R.string.简体中文),Hawk.get("sp_language","") == "zh"))
         languages.add(Language(getString(R.string.spain),Hawk.get("sp_language","") == "es"))
        languageAdapter = LanguageItemAdapter(MyApplication.context,languages)
        findViewById<RecyclerView>(R.id.languageRV).adapter = languageAdapter
        findViewById<RecyclerView>(R.id.languageRV).layoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL,false)
        languageAdapter.onLanguageItemClickListener = (object : LanguageItemClickListener{
            override fun languageItemChecked(view: View, position: Int) {
                if (position == 0){
                    languages[0].checked = true
                    languages[1].checked = false
                    languages[2].checked = false

                    // Only the first system locale is used. If it is null, the fallbacks are "es"
                    // and "rES".
                    val curLanguage = MultiLanguageUtils.getSystemLanguage()[0]
                    var curGroup = curLanguage?.country ?: "rES"
                    var curLang = curLanguage?.language ?: "es"

                    // changeLanguage is called twice here: first with the system language and
                    // region, then with both arguments null.
                    MultiLanguageUtils.changeLanguage(MyApplication.context,curLang,curGroup)
                    MultiLanguageUtils.changeLanguage(MyApplication.context,null,null)

                }else if (position == 1){
                    languages[0].checked = false
                    languages[1].checked = true
                    languages[2].checked = false

                    // Region codes carry an "r" prefix, the same form as Android resource
                    // qualifiers.
                    MultiLanguageUtils.changeLanguage(MyApplication.context,"zh","rCN")
                }else if (position == 2){
                    languages[0].checked = false
                    languages[1].checked = false
                    languages[2].checked = true

                    MultiLanguageUtils.changeLanguage(MyApplication.context,"es","rES")
                }
                // The adapter gets the same list back and redraws every row, so all three check
                // marks update together.
                languageAdapter.mItemData = languages
                languageAdapter.notifyDataSetChanged()
            }

        })
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // v is compared with each freshly looked-up view, so only the back and save views trigger
        // anything.
        when(v){
            findViewById<ImageView>(R.id.reBackIV) -> finish()
            findViewById<TextView>(R.id.reSaveTV) -> {
           ActivityUtil.getInstance().finishAllActivity();
            val intent = MyApplication.context.packageManager.getLaunchIntentForPackage(MyApplication.context.packageName)
            if (null != intent) {
                // FLAG_ACTIVITY_CLEAR_TOP is added only when the package has a launch intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
                startActivity(intent)

                // Ending the process right after requesting the relaunch means the app starts over
                // in a new process rather than keeping the old one's in-memory state.
                exitProcess(0)
            }
        }
    }

}
