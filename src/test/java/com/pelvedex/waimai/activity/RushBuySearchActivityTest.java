/*
 * Checks that the 团购 search still works when its first loads fail. The API base URL points at an
 * unreachable local port while the screen builds, and is restored before a keyword is searched. An
 * RxJava error handler records any error that would otherwise escape. The test expects no such
 * error, one shop row for 火锅, and exactly one stored SearchHistory row for that keyword.
 */
package com.pelvedex.waimai.activity;

import static com.pelvedex.testing.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvedex.common.utils.Api;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.litepal.SearchHistory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

/** The 团购 search: a typed keyword's deals, the keyword kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class RushBuySearchActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @Test
    public void aTypedKeywordShowsItsDealsThoughTheTagsFailedToLoad() {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        RxJavaPlugins.setErrorHandler(crash::set);
        Api.URL = "http://127.0.0.1:1/"; // no network while the hot and history tags load
        RushBuySearchActivity search = Robolectric.buildActivity(RushBuySearchActivity.class).setup().get();
        // settle lets the failed tag requests end before the base URL is restored, so none of them
        // reaches the stub.
        Screens.settle();
        Api.URL = server.stub.baseUrl();

        search.etSearch.setText("火锅");
        search.tvBtn.performClick();

        await(() -> search.rvShop.getAdapter().getItemCount() == 1);
        Screens.settle();
        RxJavaPlugins.reset();
        assertNull(crash.get());
        assertEquals(1, DataSupport.where("searchContent=?", "火锅").find(SearchHistory.class).size());
    }
}
