/*
 * Shows a bottom sheet listing NotesLabel entries in a vertical list, with the close button's
 * action supplied by the caller. All views are built in the constructor, so the dialog is ready
 * before it is shown.
 */
package com.pelvedex.waimai.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.ShowConditionItemAdapter
import com.pelvedex.waimai.model.NotesLabel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.dialog_show_condition.*

class ShowConditionDialog(private val context: Context, val notesLabel: List<NotesLabel>) :
    BottomSheetDialog(context, R.style.TransBottomSheetDialogStyle) {
    private lateinit var showConditionItem: MutableList<NotesLabel>
    private lateinit var showConditionItemAdapter: ShowConditionItemAdapter

    // Runs at construction time so that cancelIV exists when setOnNegativeListener is called, even
    // before show().
    init {
        setCustomDialog()

    }

    private fun setCustomDialog() {
        @SuppressLint("InflateParams") val mView =
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_condition, null)
        super.setContentView(mView)

        // Copies the given list, so later changes to notesLabel do not reach the adapter.
        showConditionItem = mutableListOf()
        showConditionItem.addAll(notesLabel)
        showConditionItemAdapter = ShowConditionItemAdapter(getContext(), showConditionItem)
        conditionRL.adapter = showConditionItemAdapter

        conditionRL.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)

    }

    // Replaces any earlier listener; the dialog does not close itself here unless the listener
    // does.
    fun setOnNegativeListener(listener: View.OnClickListener) {
        cancelIV.setOnClickListener(listener)
    }
}
