package com.pelvedex.common.utils;

import com.pelvedex.common.model.Data_WaiMai_ShopDetail;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.OrderingPersonBean;
import com.pelvedex.waimai.model.Type;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * The local cart, kept with LitePal: a Commodity row per goods, cart key (spec plus attributes)
 * and ordering person, and a Shop row per shop that has goods in it.
 */
public class SaveCommodityUtils {

    private static List<Commodity> find(String productId, String cartAttr, String personId) {
        return DataSupport.where("product_id = ? and shopcart_name = ? and person_id = ?",
                s(productId), s(cartAttr), s(personId)).find(Commodity.class);
    }

    private static String s(String value) {
        return value == null ? "" : value;
    }

    private static String person(String personId) {
        return personId == null ? OrderingPersonBean.DEFAULT_ORDERINGPERSONID : personId;
    }

    private static int sum(List<Commodity> commodities) {
        int count = 0;
        for (Commodity commodity : commodities) {
            count += commodity.getCount();
        }
        return count;
    }

    /** How many of a goods with this cart key the person has in the cart. */
    public static int getCommodityCount(String productId, String cartAttr, String personId) {
        return sum(find(productId, cartAttr, person(personId)));
    }

    /** Adds one goods under its cart key; the first one of a shop also stores the shop. */
    public static boolean addCommodity(Goods goods, String attrName, Double attrPrice, String cartAttr, String personId) {
        List<Commodity> rows = find(goods.product_id, cartAttr, person(personId));
        if (!rows.isEmpty()) {
            Commodity commodity = rows.get(0);
            commodity.setCount(commodity.getCount() + 1);
            return commodity.save();
        }
        Commodity commodity = new Commodity();
        commodity.setShop_id(s(goods.shop_id));
        commodity.setProduct_id(goods.product_id);
        commodity.setType_id(goods.typeId);
        commodity.setSpec_name(goods.name);
        commodity.setShopcart_name(s(cartAttr));
        commodity.setAttr_name(attrName);
        commodity.setAttr_price(String.valueOf(attrPrice == null ? 0d : attrPrice));
        commodity.setSpec_photo(goods.logo);
        commodity.setPrice(goods.price);
        commodity.setOldprice(Utils.parseDouble(goods.oldprice));
        commodity.setIs_discount(goods.is_discount);
        commodity.setPackage_price(goods.PagePrice);
        commodity.setSale_sku(goods.sale_sku);
        commodity.setCount(1);
        commodity.setPerson_id(person(personId));
        if (DataSupport.where("shop_id = ?", s(goods.shop_id)).find(Shop.class).isEmpty()) {
            new Shop(s(goods.shop_id), goods.getShop_name()).save();
        }
        return commodity.save();
    }

    /** Takes one goods with this cart key out of the cart; false when there is none. */
    public static boolean minusCommodity(Goods goods, String cartAttr, String personId) {
        List<Commodity> rows = find(goods.product_id, cartAttr, person(personId));
        if (rows.isEmpty()) {
            return false;
        }
        minus(rows.get(0));
        return true;
    }

    /** How many of a goods (every spec key and person) the shop's cart holds. */
    public static int getGoodsNum(String shopId, String productId) {
        return sum(DataSupport.where("shop_id = ? and product_id = ?", s(shopId), s(productId)).find(Commodity.class));
    }

    /** Empties the shop's cart. */
    public static void clearShopCart(String shopId) {
        DataSupport.deleteAll(Commodity.class, "shop_id = ?", s(shopId));
        DataSupport.deleteAll(Shop.class, "shop_id = ?", s(shopId));
    }

    /** One less of a cart line, for its own person. */
    public static void removeExistedCommodity(Commodity commodity) {
        minusExistedCommodity(commodity, commodity.getPerson_id());
    }

    public static void addExistedCommodity(Commodity commodity) {
        addExistedCommodity(commodity, commodity.getPerson_id());
    }

    /** One more of a cart line, for the person. */
    public static void addExistedCommodity(Commodity commodity, String personId) {
        List<Commodity> rows = find(commodity.getProduct_id(), commodity.getShopcart_name(), person(personId));
        if (rows.isEmpty()) {
            return;
        }
        Commodity row = rows.get(0);
        row.setCount(row.getCount() + 1);
        row.save();
        commodity.setCount(row.getCount());
    }

    /** One less of a cart line, for the person. */
    public static void minusExistedCommodity(Commodity commodity, String personId) {
        List<Commodity> rows = find(commodity.getProduct_id(), commodity.getShopcart_name(), person(personId));
        if (rows.isEmpty()) {
            return;
        }
        minus(rows.get(0));
        commodity.setCount(Math.max(0, commodity.getCount() - 1));
    }

    /** The count drops by one; at none the line goes, and the shop when its cart is empty. */
    private static void minus(Commodity row) {
        if (row.getCount() > 1) {
            row.setCount(row.getCount() - 1);
            row.save();
            return;
        }
        DataSupport.deleteAll(Commodity.class, "id = ?", String.valueOf(row.getId()));
        if (getShopCartCommCount(row.getShop_id()) == 0) {
            DataSupport.deleteAll(Shop.class, "shop_id = ?", s(row.getShop_id()));
        }
    }

    /** How many goods of a menu category are in the cart, for every person. */
    public static int getTypeCommodityCount(Type type) {
        return typeCount(type, null);
    }

    /** How many goods of a menu category the person has in the cart. */
    public static int getTypeCommodityCount(Type type, String personId) {
        return typeCount(type, person(personId));
    }

    private static int typeCount(Type type, String personId) {
        if (type == null || type.itemsEntity == null || type.itemsEntity.products == null) {
            return 0;
        }
        int count = 0;
        for (Data_WaiMai_ShopDetail.DetailEntity product : type.itemsEntity.products) {
            for (Commodity commodity : DataSupport.where("shop_id = ? and product_id like ?",
                    s(product.shop_id), s(product.product_id) + ":%").find(Commodity.class)) {
                if (personId == null || personId.equals(commodity.getPerson_id())) {
                    count += commodity.getCount();
                }
            }
        }
        return count;
    }

    /** How many goods the shop's cart holds. */
    public static int getShopCartCommCount(String shopId) {
        return sum(DataSupport.where("shop_id = ?", s(shopId)).find(Commodity.class));
    }
}
