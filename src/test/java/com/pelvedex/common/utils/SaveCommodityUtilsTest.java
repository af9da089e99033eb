/*
 * Robolectric tests of the cart kept in LitePal through SaveCommodityUtils, each starting from
 * empty Commodity and Shop tables. The goods helper stores product ids as "id:0", so the count
 * calls pass that form, while a category names its products by the bare id.
 */
package com.pelvedex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvedex.common.model.Data_WaiMai_ShopDetail;
import com.pelvedex.common.model.ShopDetail;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.litepal.ShopCarOperator;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The local cart's counting: per cart key and person, per goods, per category, per shop. */
@RunWith(RobolectricTestRunner.class)
public class SaveCommodityUtilsTest {

    @Before
    public void emptyCart() {
        // Clearing both tables makes every test's counts start from zero, whatever ran before.
        DataSupport.deleteAll(Commodity.class);
        DataSupport.deleteAll(Shop.class);
    }

    private static Goods goods(String shopId, String productId, String price) {
        Goods g = new Goods();
        g.setShop_id(shopId);
        g.setShop_name("Shop " + shopId);
        g.setProduct_id(productId + ":0");
        g.setName("P" + productId);
        g.setPrice(price);
        g.setSale_sku(10);
        return g;
    }

    @Test
    public void addingCountsPerCartKeyAndPersonAndSumsPerGoodsAndShop() throws Exception {
        Goods tea = goods("3", "301", "3.80");
        // Shop 3 gets two iced cups and one hot cup for person -1, plus one iced cup for person 7,
        // and shop 1 gets one pot. So the per-key count splits by person into 2 and 1. The goods
        // and shop counts sum all four cups, the whole-cart count adds the pot for 5, and the cart
        // spans two shops.
        assertTrue(SaveCommodityUtils.addCommodity(tea, "冰", 0d, "P301+冰", "-1"));
        assertTrue(SaveCommodityUtils.addCommodity(tea, "冰", 0d, "P301+冰", "-1"));
        assertTrue(SaveCommodityUtils.addCommodity(tea, "热", 0.5, "P301+热", "-1"));
        SaveCommodityUtils.addCommodity(tea, "冰", 0d, "P301+冰", "7");
        SaveCommodityUtils.addCommodity(goods("1", "101", "28"), null, 0d, "P101", "-1");

        assertEquals(2, SaveCommodityUtils.getCommodityCount("301:0", "P301+冰", "-1"));
        assertEquals(1, SaveCommodityUtils.getCommodityCount("301:0", "P301+冰", "7"));
        assertEquals(4, SaveCommodityUtils.getGoodsNum("3", "301:0"));
        assertEquals(4, SaveCommodityUtils.getShopCartCommCount("3"));
        assertEquals(5, (int) ShopCarOperator.getInstance().getShopcarCommodityCount().blockingFirst());
        assertEquals(2, DataSupport.findAll(Shop.class).size());
    }

    @Test
    public void minusToNoneDropsTheLineAndTheEmptyShop() {
        Goods noodles = goods("2", "201", "9.90");
        SaveCommodityUtils.addCommodity(noodles, null, 0d, "P201", "-1");
        SaveCommodityUtils.addCommodity(noodles, null, 0d, "P201", "-1");

        // Two steps down from two units empty the line, and the third finds nothing and returns
        // false. After that, both the line and its now-empty shop are expected gone from the
        // tables.
        assertTrue(SaveCommodityUtils.minusCommodity(noodles, "P201", "-1"));
        assertEquals(1, SaveCommodityUtils.getCommodityCount("201:0", "P201", "-1"));
        assertTrue(SaveCommodityUtils.minusCommodity(noodles, "P201", "-1"));
        assertFalse(SaveCommodityUtils.minusCommodity(noodles, "P201", "-1"));
        assertTrue(DataSupport.findAll(Commodity.class).isEmpty());
        assertTrue(DataSupport.findAll(Shop.class).isEmpty());
    }

    @Test
    public void categoryCountTakesTheCategorysGoodsForAllOrOnePerson() {
        SaveCommodityUtils.addCommodity(goods("1", "101", "28"), null, 0d, "P101", "-1");
        SaveCommodityUtils.addCommodity(goods("1", "101", "28"), null, 0d, "P101", "5");
        SaveCommodityUtils.addCommodity(goods("1", "102", "9.5"), null, 0d, "P102", "-1");
        // The category holds only product 101, so its count is the two units added for persons -1
        // and 5, and product 102 is ignored. Filtered to person 5, the count is 1.
        Data_WaiMai_ShopDetail.DetailEntity pot = new Data_WaiMai_ShopDetail.DetailEntity();
        pot.shop_id = "1";
        pot.product_id = "101";
        ShopDetail.ItemsEntity cate = new ShopDetail.ItemsEntity();
        cate.products = Collections.singletonList(pot);

        assertEquals(2, SaveCommodityUtils.getTypeCommodityCount(new Type(cate, 0)));
        assertEquals(1, SaveCommodityUtils.getTypeCommodityCount(new Type(cate, 0), "5"));
    }

    @Test
    public void existingLinesChangeByOneAndTotalsTakeTheAttributePrice() {
        SaveCommodityUtils.addCommodity(goods("3", "301", "3.80"), "热", 0.5, "P301+热", "-1");
        Commodity line = DataSupport.findAll(Commodity.class).get(0);
        // Starting from one unit at 3.80 with a 0.5 attribute, two increments give 3 units and a
        // total of 3 × (3.80 + 0.5) = 12.9. This shows the attribute price is added to each unit.
        SaveCommodityUtils.addExistedCommodity(line);
        SaveCommodityUtils.addExistedCommodity(line);

        Commodity stored = DataSupport.findAll(Commodity.class).get(0);
        assertEquals(3, stored.getCount());
        assertEquals(12.9, stored.getTotalPrice(), 1e-9);
        // One decrement takes the goods count from 3 to 2, and clearing shop 3 then leaves it no
        // units at all.
        SaveCommodityUtils.removeExistedCommodity(stored);
        assertEquals(2, SaveCommodityUtils.getGoodsNum("3", "301:0"));
        SaveCommodityUtils.clearShopCart("3");
        assertEquals(0, SaveCommodityUtils.getShopCartCommCount("3"));
    }
}
