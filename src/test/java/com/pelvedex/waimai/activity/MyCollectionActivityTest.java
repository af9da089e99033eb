package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvedex.waimai.R;
import com.pelvedex.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Favourites: the shops tab and the news tab page on their own (member 1 keeps five shops and one
 * headline); a shop taken out leaves the others listed once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    private static int rows(LRecyclerView list) {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    @Test
    public void theShopsLoadTheirSecondPageThoughTheNewsHaveOne() {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        LRecyclerView shops = a.findViewById(R.id.collectionShopContentRV);
        LRecyclerView news = a.findViewById(R.id.collectionNewsContentRV);
        await(() -> rows(shops) == 4 && rows(news) == 1);

        // Scrolled to its end, the shop list asks for its page 2.
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        shops.layout(0, 0, 1080, shops.getMeasuredHeight());
        shops.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> rows(shops) == 5);

        // A shop taken out of the favourites: the list is read again from its first page.
        shops.getChildAt(0).findViewById(R.id.faItemFavoritesIV).performClick();
        await(() -> rows(shops) == 4);
    }
}
