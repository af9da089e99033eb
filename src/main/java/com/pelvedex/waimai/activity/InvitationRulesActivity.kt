/*
 * Shows a rules string passed in through the intent and closes when the back image is tapped.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelvedex.waimai.R

/**
 * This is the intent extra key under which callers put the rules string that onCreate reads.
 */
const val INVITATION_RULES = "invitation_rules"

class InvitationRulesActivity : AppCompatActivity(),View.OnClickListener{

    private var rules: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the extra is absent, and the TextView then shows empty
        // text.
        rules = intent.getStringExtra(INVITATION_RULES)
        setContentView(R.layout.activity_invitation_rules)
        findViewById<ImageView>(R.id.invitationRulesBackIV).setOnClickListener(this)
        findViewById<TextView>(R.id.invitationRulesRulesTV).text = rules
    }

    override fun onClick(v: View?) {
        if(v == findViewById<ImageView>(R.id.invitationRulesBackIV)){
            finish()
        }
    }
}
