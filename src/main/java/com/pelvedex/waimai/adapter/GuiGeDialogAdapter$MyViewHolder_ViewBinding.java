/*
 * Looks up the attribute title and the tag flow view inside a specification row and assigns them
 * to the holder's fields. unbind clears those fields and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package com.pelvedex.waimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuiGeDialogAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private GuiGeDialogAdapter.MyViewHolder target;

   public GuiGeDialogAdapter$MyViewHolder_ViewBinding(GuiGeDialogAdapter.MyViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType fails when the id is missing or has another type, and puts the
      // quoted field name in that error message.
      target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
      target.tflAttr = Utils.findRequiredViewAsType(source, R.id.tfl_attr, "field 'tflAttr'", TagFlowLayout.class);
   }

   public void unbind() {
      GuiGeDialogAdapter.MyViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvAttr = null;
         target.tflAttr = null;
      }
   }
}
