/*
 * Shows the member's saved cards from the client/member/card/index endpoint and lets the caller
 * pick one. initData sets up the pull-to-refresh layout, reads the launching intent's extras,
 * builds the list adapter over mdatalist and then makes the first request. The same
 * requestBankData runs on pull-to-refresh and again after returning from the add-card screen.
 * Tapping a card returns its card_id with RESULT_OK and closes the screen, unless the launcher
 * passed the SelectBanktype extra as "selectbank", in which case taps do nothing. An empty result
 * swaps the list for the empty-state frame.
 */
package com.pelvedex.waimai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccessCallback;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.BankListAdapter;
import com.pelvedex.waimai.model.BankModel;
import com.pelvedex.waimai.model.Response_Bank_model;
import com.pelvedex.waimai.utils.ProgressDialogUtil;
import com.pelvedex.waimai.widget.MyClassicsFooter;
import com.pelvedex.waimai.widget.MyClassicsHeader;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SeleteCreditCardActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.seach_iv)
    ImageView seachIv;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.Rv_BankList)
    RecyclerView RvBankList;
    @BindView(R.id.ll_AddBank)
    LinearLayout llAddBank;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.empty_Imageview)
    FrameLayout emptyImageview;

    /**
     * Created in InintRvBankList over mdatalist. requestBankData's success callback notifies it,
     * so it must exist before the first request returns.
     */
    private BankListAdapter MbanklistAdapter;
    /**
     * Refilled in place (clear, then addAll) and never reassigned, so the adapter built over it
     * keeps seeing the current cards.
     */
    private ArrayList<BankModel> mdatalist = new ArrayList<>();
    private int pagerIndex;
    /**
     * Holds the SelectBanktype extra. The value "selectbank" turns a tap on a card into a no-op
     * instead of a returned result.
     */
    private String SelectBankValue;
    private String WhereValue;
    /**
     * Intent extra keys. Type is sent to AddBankActivity; SelectBanktype and wherekey are read
     * from the launching intent.
     */
    private String CardModel = "CardModel";
    private String Type = "Type";
    private String SelectBanktype = "SelectBanktype";
    private String wherekey = "WhereKey";

    /**
     * Request code for AddBankActivity. onActivityResult reloads the list whenever this code comes
     * back, whatever the result code.
     */
    public static final int REQUEST_CODE_BANK = 18;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.attachBaseContext(newBase));
    }


    @Override
    protected void initData() {
        //设置 Header 为 经典样式
        srlRefresh.setRefreshHeader(new MyClassicsHeader(this));
        //设置 Footer 为 经典样式
        srlRefresh.setRefreshFooter(new MyClassicsFooter(this));
        // Order matters here. The intent is read before any tap can consult SelectBankValue, and
        // the adapter exists before requestBankData so the success callback has something to
        // notify.
        BindInitViewData();
        inintSpringView();
        InintRvBankList();
        requestBankData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two independent triggers: any RESULT_OK reloads the list, and the add-card request code
        // reloads it again regardless of result. A successful add therefore issues two requests.
        if (resultCode == Activity.RESULT_OK) {
            requestBankData();
        }
        switch (requestCode) {
            case REQUEST_CODE_BANK: {
                requestBankData();
                break;
            }
        }
    }

    //获取银行卡列表信息
    private void requestBankData() {

        // Posts with no parameters. onBeforeAnimate shows the progress dialog, and both the
        // success and error callbacks stop the refresh and load-more indicators and dismiss it.
        HttpUtils.postUrl(SeleteCreditCardActivity.this, "client/member/card/index", null, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String purl, String result) {
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                ProgressDialogUtil.dismiss(SeleteCreditCardActivity.this);
                // Only the card-index URL is handled; any other echoed URL falls through with no
                // effect beyond stopping the indicators.
                switch (purl) {
                    case "client/member/card/index": {
                        Response_Bank_model banks = new Gson().fromJson(result, Response_Bank_model.class);
                        // An error value of "0" means success. Anything else shows the server's
                        // message and leaves the current list as it was.
                        if (banks.error.equals("0")) {
                            // Because the list is cleared before the size check, an empty
                            // successful response also drops the old cards while the empty-state
                            // frame hides the list.
                            mdatalist.clear();
                            if (banks.getData().size() > 0) {
                                emptyImageview.setVisibility(View.GONE);
                                RvBankList.setVisibility(View.VISIBLE);
                                mdatalist.addAll(banks.getData());
                                MbanklistAdapter.notifyDataSetChanged();
                            } else {
                                emptyImageview.setVisibility(View.VISIBLE);
                                RvBankList.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.show(banks.message);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onBeforeAnimate() {
                ProgressDialogUtil.showProgressDialog(SeleteCreditCardActivity.this);
            }

            @Override
            public void onErrorAnimate() {
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                ProgressDialogUtil.dismiss(SeleteCreditCardActivity.this);
            }
        });
    }

    private void InintRvBankList() {
        MbanklistAdapter = new BankListAdapter(this, mdatalist);
        MbanklistAdapter.setmOnItemClickListent(new BankListAdapter.onItemClickListent() {
            @Override
            public void onitemClickListent(int postion) {
                // This check is null-safe: with no SelectBanktype extra, the tap returns the card.
                if (SelectBankValue != null && SelectBankValue.equals("selectbank")) {
                    return;
                } else {
                    Intent intent = new Intent();
                    // For example, tapping the third row (postion 2) returns mdatalist.get(2)'s
                    // card_id under the "card_id" key.
                    intent.putExtra("card_id",mdatalist.get(postion).getCard_id());
                    SeleteCreditCardActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RvBankList.setLayoutManager(manager);
        RvBankList.setAdapter(MbanklistAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化下拉刷新UI
     */
    private void inintSpringView() {
        // Pull-to-refresh reloads the whole list, so there is no page state; load-more only needs
        // the finishLoadMore calls in the callbacks.
        srlRefresh.setOnRefreshListener(refreshLayout -> requestBankData());
    }

    private void BindInitViewData() {
        tvTitle.setText(R.string.我的信用卡);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeleteCreditCardActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            SelectBankValue = intent.getStringExtra(SelectBanktype);
            WhereValue = intent.getStringExtra(wherekey);
        }
    }

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, which looks up each @BindView id in
        // the inflated layout. initData uses these bound views.
        setContentView(R.layout.activity_selete_credit_card);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_AddBank, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_AddBank: {
                // Started for a result so that onActivityResult can reload the list when the add
                // screen returns.
                Intent intent = new Intent(this, AddBankActivity.class);
                intent.putExtra(Type, "Add");
                startActivityForResult(intent, REQUEST_CODE_BANK);
                break;
            }
            case R.id.iv_close:
                finish();
                break;
        }
    }


}
