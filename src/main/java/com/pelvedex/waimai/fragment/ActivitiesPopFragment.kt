/*
 * Shows a centered, full-width popup with a rounded logo, a title and a list of lines, and
 * dismisses itself when its OK text is tapped. The content comes from the fragment arguments
 * "pop_logo", "pop_title" and "pop_huodong", so the caller must set them before the fragment is
 * shown; missing ones are read as null. onCreateView both inflates the layout and configures the
 * host dialog's window, so the styling is applied each time the view is created.
 */
package com.pelvedex.waimai.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.ActivitiesPopItemAdapter

class ActivitiesPopFragment : DialogFragment(), View.OnClickListener {
    private lateinit var activitiesPopItemAdapter: ActivitiesPopItemAdapter

    override fun onClick(v: View?) {
        // Only the OK text registers this listener, so this compares the clicked view with that
        // same TextView found under the root view returned from onCreateView.
        if (v == view!!.findViewById<TextView?>(R.id.activitiesPopOkTV))
            dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return requireActivity().layoutInflater.inflate(R.layout.dialog_activities_pop, container, false).let {
            //无标题
            dialog?.run {
                // A window feature has to be requested before the dialog's content is set, which
                // DialogFragment does after onCreateView returns, so this call comes in time.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            //动画与透明背景
            dialog?.window?.apply {
                setWindowAnimations(R.style.pop_bottom_anim)
                setBackgroundDrawableResource(R.color.transparent)
            }

            //设置dialog 居中并铺满宽度
            dialog?.window?.run {
                // Lets the layout extend behind the status bar; the translucent-status flag is
                // cleared so that the transparent status bar color can take effect.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                setStatusBarColor(Color.TRANSPARENT)
                // Assigning the edited params back to attributes is what makes the window apply
                // them; changing the returned object without reassigning it would not update the
                // window.
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
            val popLogo = arguments?.getString("pop_logo")
            val popTitle = arguments?.getString("pop_title")
            val huodong = arguments?.getStringArrayList("pop_huodong")

            //填充数据
            Utils.loadStrPictureRound(
                requireContext(),
                popLogo.toString(),
                it.findViewById<ImageView>(R.id.activitiesPopIV),
                13
            )
            it.findViewById<TextView>(R.id.activitiesPopTitleTV).text=popTitle

            // The list is passed unchanged and may be null when "pop_huodong" was not supplied.
            activitiesPopItemAdapter = ActivitiesPopItemAdapter(huodong)
            it.findViewById<RecyclerView>(R.id.activitiesPopContentRV)
                .layoutManager = LinearLayoutManager(requireContext())
            it.findViewById<RecyclerView>(R.id.activitiesPopContentRV)
                .adapter = activitiesPopItemAdapter
            it.findViewById<TextView>(R.id.activitiesPopOkTV).setOnClickListener(this)
            it
        }
    }
}
