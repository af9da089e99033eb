/*
 * Binds the in-store search screen's views to fields of its activity: the search box, the result
 * list, the cart bar and three bottom sheets. Taps on ten of these views go to the single handler
 * onViewClicked. Each lookup searches the given root by id, casts the view to the field's type and
 * writes the activity field, so the activity should read those fields only after construction.
 * Every clickable view is also kept in a field here, because unbind clears the activity's fields
 * but still needs the views to detach their listeners. unbind may run once; a second call throws.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class InStoreSearchActivity_ViewBinding implements Unbinder {
    private InStoreSearchActivity target;
    private View ivBackView;
    private View ivCoucouView;
    private View llBottomView;
    private View llSearchDelView;
    private View rlShopCartView;
    private View tvBottomTipView;
    private View tvSelectedView;
    private View tvSubmitView;
    private View tvTipsView;
    private View tvZitiView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be inflated;
     * any id missing from it makes a required lookup throw.
     */
    public InStoreSearchActivity_ViewBinding(InStoreSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in declaration order. If one throws, the fields and listeners assigned before it
     * stay set, and no binding object is returned to unbind them.
     */
    public InStoreSearchActivity_ViewBinding(InStoreSearchActivity target, View source) {
        this.target = target;
        // The description string is used only in the exception message when the id is absent or
        // the view has the wrong type.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // All ten listeners call the same onViewClicked with the tapped view, so the activity has
        // to tell them apart by the view's id. The debouncing base class ignores further clicks,
        // on this or any other debounced view, until a task it posts to the view has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_search_delete, "field 'llSearchDel' and method 'onViewClicked'");
        target.llSearchDel = Utils.castView(view2, R.id.ll_search_delete, "field 'llSearchDel'", LinearLayout.class);
        this.llSearchDelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The result list is found under the generic content_view id, the same id the address
        // screen uses for its list; the lookup searches only this activity's root.
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'rvSearch'", RecyclerView.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_coucou, "field 'ivCoucou' and method 'onViewClicked'");
        target.ivCoucou = Utils.castView(view3, R.id.iv_coucou, "field 'ivCoucou'", ImageView.class);
        this.ivCoucouView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Cost, count, cart image and old cost are display-only. They get fields but no listener,
        // and unbind only nulls them.
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.tvTips, "field 'tvTips' and method 'onViewClicked'");
        target.tvTips = Utils.castView(view4, R.id.tvTips, "field 'tvTips'", TextView.class);
        this.tvTipsView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view5, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        this.tvSubmitView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
        target.llBottom = Utils.castView(view6, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        this.llBottomView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        View view7 = Utils.findRequiredView(source, R.id.rl_shopCart, "field 'rlShopCart' and method 'onViewClicked'");
        target.rlShopCart = Utils.castView(view7, R.id.rl_shopCart, "field 'rlShopCart'", RelativeLayout.class);
        this.rlShopCartView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // Three BottomSheetLayout fields come from three distinct ids. Swapping the ids would
        // still compile and cast without error, because all three views have the same type.
        target.minatoSheetLayout = Utils.findRequiredViewAsType(source, R.id.minatoSheetLayout, "field 'minatoSheetLayout'", BottomSheetLayout.class);
        target.shopCartLayout = Utils.findRequiredViewAsType(source, R.id.bottomShopCartSheetLayout, "field 'shopCartLayout'", BottomSheetLayout.class);
        target.formatLayout = Utils.findRequiredViewAsType(source, R.id.bottomFormatSheetLayout, "field 'formatLayout'", BottomSheetLayout.class);
        // statusView binds the same statusview id as the address screen, under a differently
        // capitalised field name.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusView'", MultipleStatusView.class);
        View view8 = Utils.findRequiredView(source, R.id.tv_bottom_tip, "field 'tvBottomTip' and method 'onViewClicked'");
        target.tvBottomTip = Utils.castView(view8, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
        this.tvBottomTipView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
        target.tvSelected = Utils.castView(view9, R.id.tv_selected, "field 'tvSelected'", TextView.class);
        this.tvSelectedView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvOldCost = Utils.findRequiredViewAsType(source, R.id.tv_old_cost, "field 'tvOldCost'", TextView.class);
        // This is the last click binding. Ten views in total get listeners, and each is mirrored
        // by one of the ten View fields declared above.
        View view10 = Utils.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti' and method 'onViewClicked'");
        target.tvZiti = Utils.castView(view10, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
        this.tvZitiView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared. The remaining steps can
        // still reach the activity, while a repeat call sees null and throws.
        InStoreSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // All twenty-two bound fields are nulled, so the activity no longer refers to views after
        // unbind; reading them afterwards gives null.
        target.ivBack = null;
        target.etContent = null;
        target.llSearchDel = null;
        target.toolbar = null;
        target.rvSearch = null;
        target.ivCoucou = null;
        target.tvCost = null;
        target.tvTips = null;
        target.tvSubmit = null;
        target.llBottom = null;
        target.imgCart = null;
        target.tvCount = null;
        target.rlShopCart = null;
        target.rlRoot = null;
        target.minatoSheetLayout = null;
        target.shopCartLayout = null;
        target.formatLayout = null;
        target.statusView = null;
        target.tvBottomTip = null;
        target.tvSelected = null;
        target.tvOldCost = null;
        target.tvZiti = null;
        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures the activity; nulling the field then drops this binding's reference to the
        // view. These ten pairs must match the ten listeners set in the constructor, or a view
        // keeps a listener pointing at the cleared activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.llSearchDelView.setOnClickListener(null);
        this.llSearchDelView = null;
        this.ivCoucouView.setOnClickListener(null);
        this.ivCoucouView = null;
        this.tvTipsView.setOnClickListener(null);
        this.tvTipsView = null;
        this.tvSubmitView.setOnClickListener(null);
        this.tvSubmitView = null;
        this.llBottomView.setOnClickListener(null);
        this.llBottomView = null;
        this.rlShopCartView.setOnClickListener(null);
        this.rlShopCartView = null;
        this.tvBottomTipView.setOnClickListener(null);
        this.tvBottomTipView = null;
        this.tvSelectedView.setOnClickListener(null);
        this.tvSelectedView = null;
        this.tvZitiView.setOnClickListener(null);
        this.tvZitiView = null;
    }
}
