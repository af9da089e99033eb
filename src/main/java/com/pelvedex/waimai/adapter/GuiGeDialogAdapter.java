/*
 * Lists a dish's specification groups, one row per group, with the group key as the title and its
 * options as selectable tags in a TagFlowLayout. Selection state lives in SparseArrays keyed by
 * the group's adapter position. itemMap holds the chosen option index, and valMap, keyMap and
 * priceMap hold the matching value, key and parsed price that callers read through the getters.
 * When a group has a non-empty val array, binding preselects the stored index, or 0, and records
 * it. Tag clicks record the new choice and then pass map, the per-group selected-tag counts, to
 * the OnSelectListener.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.model.Data_WaiMai_ShopDetail;
import com.pelvedex.common.utils.LogUtil;
import com.pelvedex.waimai.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GuiGeDialogAdapter extends RecyclerView.Adapter<GuiGeDialogAdapter.MyViewHolder> {
    private Context mContext;
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification;
    private LayoutInflater layoutInflater;
    private TagAdapter<Data_WaiMai_ShopDetail.DetailEntity.newVal> mAdapter;
    /**
     * Keyed by group position; set to 1 when a tag view is built, then replaced by the size of the
     * selected set from the flow layout's select callback.
     */
    SparseArray<Integer> map = new SparseArray<>();
    private OnSelectListener selectListener;
    /**
     * Chosen option index per group; it outlives rebinding, so a row scrolled back into view
     * restores its selection.
     */
    SparseArray<Integer> itemMap = new SparseArray<>();
    SparseArray<String> valMap = new SparseArray<>();
    SparseArray<String> keyMap = new SparseArray<>();
    SparseArray<Double> priceMap = new SparseArray<>();

    public GuiGeDialogAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.adapter_guige_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvAttr.setText(specification.get(position).key);
        // A new TagAdapter is built on each bind, so the mAdapter field refers to the most
        // recently bound row.
        mAdapter = new TagAdapter<Data_WaiMai_ShopDetail.DetailEntity.newVal>(specification.get(position).new_val) {

            @Override
            public View getView(FlowLayout parent, int position_, Data_WaiMai_ShopDetail.DetailEntity.newVal s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.adapter_guige_dialog_item,
                        holder.tflAttr, false);
                // Puts the group into map, which must be non-empty before a tag click notifies the
                // listener.
                map.put(position, 1);
                // Only the exact string "0" hides the surcharge; e.g. value "Large" with price
                // "1.5" shows "Large +1.5€".
                if (!s.price.equals("0")) {
                    tv.setText(s.value + " +" + s.price + "€");
                } else {
                    tv.setText(s.value);

                }
                return tv;
            }
        };
        holder.tflAttr.setAdapter(mAdapter);
        // Groups without a val array get no default and no entries in the value, key or price maps
        // until a tag is tapped.
        if (specification.get(position).val != null && specification.get(position).val.length > 0) {
            // E.g. on the first bind itemMap has no entry, so index 0 is selected; after the user
            // picks index 2, a rebind restores 2.
            Integer itemPosition = itemMap.get(position) == null ? 0 : itemMap.get(position);
            mAdapter.setSelectedList(itemPosition);
            selectTag(position, itemPosition);
        }
        // position is the group index captured at bind time; position_ is the tag index within
        // that group.
        holder.tflAttr.setOnTagClickListener((view, position_, parent) -> {
            selectTag(position, position_);
            // The choice is recorded before the listener runs, so the getters already reflect the
            // tap inside onSelected.
            if (selectListener != null && map.size() > 0) {
                LogUtil.i("setOnTagClickListener--->position=" + position);
                selectListener.onSelected(map);
            }
            return true;
        });
        holder.tflAttr.setOnSelectListener(selectPosSet -> {
            // Stores how many tags are selected in this group, e.g. 0 after the only choice is
            // deselected.
            map.put(position, selectPosSet.size());

        });
    }

    private void selectTag(int position, int position_) {
        // position_ is used as an index into both new_val and val, so the two must line up.
        Data_WaiMai_ShopDetail.DetailEntity.newVal s = specification.get(position).new_val.get(position_);


        itemMap.put(position, position_);
        valMap.put(position, specification.get(position).val[position_]);
        keyMap.put(position, specification.get(position).key);

        try {
            // A price that doesn't parse is stored as 0.0 instead of passing the exception on.
            priceMap.put(position, Double.parseDouble(s.price));
        } catch (Exception e) {
            priceMap.put(position, 0.0d);
        }
    }

    public SparseArray<String> getValMap() {
        return valMap;
    }

    public SparseArray<String> getKeyMap() {
        return keyMap;
    }

    public SparseArray<Double> getPriceMap() {
        return priceMap;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }


    @Override
    public int getItemCount() {
        // Reads specification directly, so setData has to come before the list is laid out.
        return specification.size();
    }


    public void setData(List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification) {
        this.specification = specification;
        // The selection maps are not reset here, so entries from an earlier list stay keyed by
        // position.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.tfl_attr)
        TagFlowLayout tflAttr;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnSelectListener {
        void onSelected(SparseArray<Integer> map);
    }


}
