/*
 * Checks the category shop list opened through JHRoute with a category link, and the invitation
 * screen with its copy, QR and share actions. Each test starts a fresh stub server while signed
 * out. The invitation tests set Api.TOKEN to member 1's token themselves, and the rule's after()
 * clears it again. shopTitles waits until the shop adapter holds the expected count, then lays the
 * list out tall, so every row's title can be read top to bottom.
 */
package com.pelvedex.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.JHRoute;
import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The category shop list reached by its link, and the invitation screen started by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class CategoryShopsAndInvitationTest {

    @Rule
    public final Screens.Server server = new Screens.Server(false);

    @After
    public void tearDown() {
        // Rules wrap @After, so this drains work that is still posted to the main looper before
        // the rule stops the stub server.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BusinessListActivity openCategory(String link) {
        JHRoute.route(link);
        // JHRoute starts the screen from the application context, so the Intent is read from the
        // application's shadow and not from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BusinessListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BusinessListActivity.class, intent).setup().get();
    }

    /** The shop titles the list shows, top to bottom, once a page has come. */
    private static List<String> shopTitles(RecyclerView list, int count) {
        // The list's adapter is an LRecyclerViewAdapter wrapper. The shop count is read from its
        // inner adapter, so that wrapper rows are not counted.
        RecyclerView.Adapter<?> shops = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        Screens.await(() -> shops.getItemCount() == count);
        // A 4000-pixel height gives room for all four shops, so each one is bound as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Children without tv_title, such as wrapper rows, are skipped, so only shop titles
            // are returned.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void categoryLinkListsThatCategorysShopsAndOpensOne() {
        BusinessListActivity screen = openCategory("waimai/cate?cate_id=1");
        RecyclerView list = screen.findViewById(R.id.content_view);
        // 美食 holds 中餐 and 西餐: open shops first, then the closed one
        assertEquals(Arrays.asList("老四川火锅 Hot Pot Sichuan", "兰州拉面 Lamian Lanzhou", "Pizzería Sol 太阳披萨",
                "Tapas La Latina 拉丁小吃"), shopTitles(list, 4));
        // The toolbar title arrives separately from the list. contentEquals compares it with the
        // CharSequence that getText returns.
        Screens.await(() -> "美食".contentEquals(((TextView) screen.findViewById(R.id.toolbar_text)).getText()));

        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && title.getText().toString().startsWith("兰州拉面")) {
                // The click goes to the row's cl_item, the view that opens the shop. The started
                // Intent must carry shop id "2".
                list.getChildAt(i).findViewById(R.id.cl_item).performClick();
            }
        }
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra(ShopActivity.SHOP_ID));
    }

    @Test
    public void sortChoiceKeepsTheCategoryAndReordersFromPageOne() {
        BusinessListActivity screen = openCategory("waimai/cate?cate_id=1");
        RecyclerView list = screen.findViewById(R.id.content_view);
        // Waits for the first page, so that the reorder below is measured against a loaded list.
        shopTitles(list, 4);

        screen.findViewById(R.id.ll_sequence).performClick();
        // The sort menu is a PopupWindow, found through the application's shadow.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = sort.getContentView().findViewById(R.id.rv_sort);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 2000);
        // The choices are laid out first so that row 5 exists. Picking it must relabel the sort
        // control and reload the same four shops in the new order.
        choices.getChildAt(5).findViewById(R.id.rl_root_item).performClick(); // 起送最低价

        assertEquals("起送最低价", ((TextView) screen.findViewById(R.id.tv_sequence)).getText().toString());
        assertEquals(Arrays.asList("兰州拉面 Lamian Lanzhou", "Pizzería Sol 太阳披萨", "老四川火锅 Hot Pot Sichuan",
                "Tapas La Latina 拉丁小吃"), shopTitles(list, 4));
    }

    @Test
    public void invitationShowsTheMembersCodeCopiesItAndDrawsItsQrCode() {
        // The rule here starts signed out, so the token is set by hand. The rule's after() resets
        // it.
        Api.TOKEN = "stub-token-1";
        PromotionCodeActivity screen = Robolectric.buildActivity(PromotionCodeActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.promotionCodeCodeTV);
        // The member's invitation code arrives from the server as "1". The other figures are read
        // only after it is shown.
        Screens.await(() -> "1".contentEquals(code.getText()));
        // member 1 invited members 2 and 3, and 2 invited 4
        assertEquals("7.50", ((TextView) screen.findViewById(R.id.promotionCodeMoneyTV)).getText().toString());
        assertEquals("一级好友：2人", ((TextView) screen.findViewById(R.id.promotionCodeFirstLevelTV)).getText().toString());
        assertEquals("二级好友：1人", ((TextView) screen.findViewById(R.id.promotionCodeSecondLevelTV)).getText().toString());

        screen.findViewById(R.id.promotionCodeBorderView).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the border copies the code. The first item of the primary clip must hold it.
        assertEquals("1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.promotionCodeFaceToFaceTV).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("邀请码：1", ((TextView) qr.findViewById(R.id.invitationCodeTv)).getText().toString());
        // A BitmapDrawable with a non-null bitmap shows that the QR image was drawn into the
        // dialog.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.invitationCodeQrIv)).getDrawable()).getBitmap());
    }

    @Test
    public void shareOffersThePlatformsAndTellsThatNoneIsAvailable() {
        Api.TOKEN = "stub-token-1";
        PromotionCodeActivity screen = Robolectric.buildActivity(PromotionCodeActivity.class).setup().get();
        Screens.await(() -> "1".contentEquals(((TextView) screen.findViewById(R.id.promotionCodeCodeTV)).getText()));

        screen.findViewById(R.id.promotionCodeShareTV).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView platforms = share.findViewById(R.id.rl_share);
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        platforms.layout(0, 0, 1080, 400);
        // Screens.texts walks the laid-out list in layout order, so the expected list fixes both
        // the platforms and their order.
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "QQ空间"), Screens.texts(platforms));

        platforms.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first platform must close the dialog and report 分享失败 by toast.
        assertFalse(share.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
