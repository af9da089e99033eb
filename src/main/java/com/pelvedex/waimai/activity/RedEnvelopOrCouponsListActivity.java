/*
 * Shows a caller-supplied list of either red envelopes or coupons, marks the currently chosen one,
 * and returns the tapped item as the activity result. Callers build the start intent with one of
 * the two static builders. initView picks the mode by whether the red-envelope extra is present.
 * That choice decides the adapter, the title and the result key. A tap sets RESULT_OK and finishes
 * at once, while the back button finishes without setting a result.
 */
package com.pelvedex.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.CouponsAdapter;
import com.pelvedex.waimai.adapter.RedEnvelopAdapter;
import com.pelvedex.waimai.model.CouponsBean;
import com.pelvedex.waimai.model.HongbaoBean;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopOrCouponsListActivity extends BaseActivity {

    /**
     * Extra keys written by the builders and read in initView; only the presence of the
     * red-envelope list key decides which mode the screen runs in.
     */
    private static final String INTENT_PARAM_VIEW_MODE = "viewMode";
    private static final String INTENT_PARAM_RED_ENVELOPES = "redEnvelops";
    private static final String INTENT_PARAM_RED_ENVELOPE_ID = "redEnvelopId";
    private static final String INTENT_PARAM_COUPONS = "coupons";
    private static final String INTENT_PARAM_COUPONS_ID = "couponsId";

    public static final int VIEW_MODE_SELECT = 18;
    public static final int VIEW_MODE_HISTORY = 19;

    /**
     * Keys under which the tapped item comes back in the result intent; a caller reads the key
     * that matches the builder it used.
     */
    public static final String RESULT_PARAM_RED_ENVELOPE = "redEnvelop";
    public static final String RESULT_PARAM_COUPONS = "coupons";

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The list is copied into an ArrayList so it can be stored as a Serializable extra; a null
     * list throws from the ArrayList constructor before any intent is returned.
     */
    public static Intent buildRedEnvelopIntent(Context context, List<HongbaoBean> redEnvelops, String selectdRedEnvelopId) {
        Intent intent = new Intent(context, RedEnvelopOrCouponsListActivity.class);
        intent.putExtra(INTENT_PARAM_RED_ENVELOPES, new ArrayList<>(redEnvelops));
        intent.putExtra(INTENT_PARAM_RED_ENVELOPE_ID, selectdRedEnvelopId);
        return intent;
    }

    /**
     * This intent carries no red-envelope list extra, so initView falls through to the coupon
     * branch.
     */
    public static Intent buildCouponsIntent(Context context, List<CouponsBean> redEnvelops, String selectdCouponsId) {
        Intent intent = new Intent(context, RedEnvelopOrCouponsListActivity.class);
        intent.putExtra(INTENT_PARAM_COUPONS, new ArrayList<>(redEnvelops));
        intent.putExtra(INTENT_PARAM_COUPONS_ID, selectdCouponsId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, or the bound fields would not find their
        // views.
        setContentView(R.layout.activity_red_envelop_or_coupons_list);
        ButterKnife.bind(this);

        // No setResult here, so the caller receives Android's default RESULT_CANCELED with no
        // data.
        backIv.setOnClickListener(v -> {
            finish();
        });

        BaseRvAdapter adapter;
        Intent intent = getIntent();
        // Any intent without the red-envelope list, including one built by buildCouponsIntent,
        // takes the coupon branch.
        if (intent.hasExtra(INTENT_PARAM_RED_ENVELOPES)) {
            String selectdRedEnvelopId = intent.getStringExtra(INTENT_PARAM_RED_ENVELOPE_ID);
            ArrayList<HongbaoBean> hongbaoBeanArrayList = (ArrayList<HongbaoBean>) intent.getSerializableExtra(INTENT_PARAM_RED_ENVELOPES);
            RedEnvelopAdapter redEnvelopAdapter = new RedEnvelopAdapter(this, true);
            redEnvelopAdapter.setSlelcetdRedEnvelopId(selectdRedEnvelopId);
            redEnvelopAdapter.addData(hongbaoBeanArrayList);
            adapter = redEnvelopAdapter;
            // The tapped item goes back under RESULT_PARAM_RED_ENVELOPE with RESULT_OK, and
            // finish() closes the screen straight away, so only one selection is ever returned.
            redEnvelopAdapter.setOnItemClickListener((view, data) -> {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(RESULT_PARAM_RED_ENVELOPE, data);
                setResult(RESULT_OK, returnIntent);
                finish();
            });
            titleTv.setText(R.string.使用红包);
        } else {
            String selectdCouponsId = intent.getStringExtra(INTENT_PARAM_COUPONS_ID);
            ArrayList<CouponsBean> couponsBeanArrayList = (ArrayList<CouponsBean>) intent.getSerializableExtra(INTENT_PARAM_COUPONS);
            CouponsAdapter couponsAdapter = new CouponsAdapter(this, true);
            couponsAdapter.setSlelcetdCouponsId(selectdCouponsId);
            couponsAdapter.addData(couponsBeanArrayList);
            adapter = couponsAdapter;
            // Same flow as the red-envelope branch, but the item is returned under
            // RESULT_PARAM_COUPONS.
            couponsAdapter.setOnItemClickListener((view, data) -> {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(RESULT_PARAM_COUPONS, data);
                setResult(RESULT_OK, returnIntent);
                finish();
            });
            titleTv.setText(R.string.使用优惠券);
        }

        // Both branches assign adapter, so it is always set by the time it is attached here.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }
}
