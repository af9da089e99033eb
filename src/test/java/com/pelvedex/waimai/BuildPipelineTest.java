package com.pelvedex.waimai;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.pelvedex.waimai.adapter.OrderStatusItemAdapter;
import com.pelvedex.waimai.model.OrderStatusModel;
import com.pelvedex.waimai.model.RushBuyListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resource pipeline and the models as the server's JSON fills them. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void orderStatusRowInflatesItsLayoutAndShowsTheLog() {
        OrderStatusModel model = new Gson().fromJson(
                "{\"logs\":[{\"time\":\"2026-12-01 10:00\",\"log\":\"商家已接单\"}]}", OrderStatusModel.class);
        android.content.Context context = RuntimeEnvironment.getApplication();
        OrderStatusItemAdapter adapter = new OrderStatusItemAdapter(context, model.getLogs());

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder((OrderStatusItemAdapter.ItemViewHolder) holder, 0);

        assertEquals(1, adapter.getItemCount());
        assertEquals("商家已接单", ((TextView) holder.itemView.findViewById(R.id.statusTV)).getText().toString());
        assertEquals("2026-12-01 10:00", ((TextView) holder.itemView.findViewById(R.id.statusTimeTV)).getText().toString());
    }

    @Test
    public void rushBuyListTakesItsPagerFromSnakeCaseKeys() {
        RushBuyListModel model = new Gson().fromJson(
                "{\"items\":[],\"pager\":{\"current_page\":\"2\",\"limit\":\"10\",\"total_page\":\"5\"}}",
                RushBuyListModel.class);

        assertEquals("2", model.getPager().getCurrentPage());
        assertEquals("5", model.getPager().getTotalPage());
        assertEquals(0, model.getItems().size());
    }
}
