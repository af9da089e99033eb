/*
 * Checks the two-level category popup with data from the server. The test requests
 * client/waimai/cate/index through HttpUtils and passes the reply's items to the popup as its top
 * level. It then clicks a top category and that category's only sub-category. The listener records
 * every id the popup reports, so the final equality proves exactly one report, "21", and the popup
 * is expected to have closed by then.
 */
package com.pelvedex.waimai.home;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.widget.AllCategoryPopWin;
import com.pelvedex.waimai.model.HomeCategory;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The category picker of the home tab, filled from client/waimai/cate/index as HomeFragment fills it. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryPopWinTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Test
    public void subCategoryOfTheChosenTopCategoryIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // The anchor becomes the activity's content, so it sits in a window when show(anchor)
        // places the popup against it.
        activity.setContentView(anchor);
        AllCategoryPopWin popWin = new AllCategoryPopWin(activity);
        List<String> chosen = new ArrayList<>();
        // chosen::add keeps each reported id in order, so an extra or repeated report fails the
        // list comparison below.
        popWin.setListener(chosen::add);
        // The popup's data arrives only through this callback, not by the time show returns, which
        // is why the rows are awaited below.
        HttpUtils.postUrlWithBaseResponse(activity, "client/waimai/cate/index", "", false,
                new OnRequestSuccess<BaseResponse<HomeCategory>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<HomeCategory> response) {
                        popWin.setPrimaryDataList(response.getData().getItems());
                    }
                });
        popWin.show(anchor);
        RecyclerView primary = popWin.getContentView().findViewById(R.id.rv_primary);
        RecyclerView secondary = popWin.getContentView().findViewById(R.id.rv_secondary);
        // The await polls until all three top-category rows are bound, since they appear only
        // after the reply is handed to the popup.
        await(() -> primary.getChildCount() == 3);

        // Index 1 is the second top category; its sub-list is expected to refill with a single
        // row.
        primary.getChildAt(1).performClick();
        await(() -> secondary.getChildCount() == 1);
        assertEquals("奶茶 Té con leche", ((TextView) secondary.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        secondary.getChildAt(0).performClick();

        assertEquals(List.of("21"), chosen);
        // Choosing a sub-category both reports it and dismisses the popup.
        assertFalse(popWin.isShowing());
    }
}
