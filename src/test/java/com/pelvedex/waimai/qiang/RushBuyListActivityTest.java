/*
 * Checks the items RushBuyListActivity shows for a category id, picking another category from its
 * sheet, and a pull-down recovery after a failed first load. The first test fetches
 * client/app/info itself and stores qiang_cates under the Hawk key rushBuyCatalog before the
 * screen is built, as the rush-buy tab does. The second test sets an unreachable Api.URL, builds
 * the screen, then points back at the stub and starts a refresh.
 */
package com.pelvedex.waimai.qiang;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.RushBuyListActivity;
import com.pelvedex.waimai.model.RushBuyCatalogBean;
import com.pelvedex.testing.Screens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rush-buy category screen: a category's items, and another category picked in its sheet. */
@RunWith(RobolectricTestRunner.class)
public class RushBuyListActivityTest {

    /**
     * The stub server; it serves four items for category 1 and one for the category picked later.
     */
    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Test
    public void showsTheCategoryAndReloadsForThePickedOne() {
        // The categories the rush-buy tab keeps from client/app/info.
        BaseResponse<?>[] info = new BaseResponse<?>[1];
        // The one-element array carries the response out of the anonymous callback, which can only
        // capture an effectively final local.
        HttpUtils.postUrlWithBaseResponse(RuntimeEnvironment.getApplication(), "client/app/info", "", false,
                new OnRequestSuccess<BaseResponse<RushBuyCatalogBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<RushBuyCatalogBean> data) {
                        // The catalog is stored before the array is filled, so it is already in
                        // Hawk when the await ends.
                        Hawk.put("rushBuyCatalog", data.getData().getQiang_cates());
                        info[0] = data;
                    }
                });
        await(() -> info[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RushBuyListActivity.class)
                .putExtra(RushBuyListActivity.CATE_ID, "1");
        RushBuyListActivity activity = Robolectric.buildActivity(RushBuyListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_nearby);
        // 美食 and its child 火锅: four items.
        await(() -> list.getAdapter().getItemCount() == 4);

        // Clicking the title opens the category sheet as a dialog, which is read back as the
        // latest dialog.
        activity.findViewById(R.id.tv_title).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView cates = sheet.findViewById(R.id.conditionRL);
        // The sheet's RecyclerView has no children until it is measured and laid out.
        cates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cates.layout(0, 0, 1080, cates.getMeasuredHeight());
        // Child 1 is the second category in the sheet.
        TextView second = (TextView) cates.getChildAt(1);
        assertEquals("休闲娱乐", second.getText().toString());
        second.performClick();

        // The picked category's single item replaces the four, and the title follows the pick.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("休闲娱乐", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void withNoNetworkAtTheStartAPullDownLoadsTheCategory() {
        // Nothing listens on loopback port 1, so the screen's first load fails.
        Api.URL = "http://127.0.0.1:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RushBuyListActivity.class)
                .putExtra(RushBuyListActivity.CATE_ID, "1");
        RushBuyListActivity activity = Robolectric.buildActivity(RushBuyListActivity.class, intent).setup().get();
        // Settled before the address is restored, so the first load has gone to the dead port.
        Screens.settle();

        // The stub is back in place before the refresh, so only the pull-down's load can fill the
        // list.
        Api.URL = server.stub.baseUrl();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh(); // as a pull down does

        RecyclerView list = activity.findViewById(R.id.rv_nearby);
        // Four items, the same as category 1 in the first test.
        await(() -> list.getAdapter().getItemCount() == 4);
    }
}
