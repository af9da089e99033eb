/*
 * Pairs one shop-detail item entity with an integer type id, both public.
 */
package com.pelvedex.waimai.model;

import com.pelvedex.common.model.ShopDetail;

public class Type {

    public Type(ShopDetail.ItemsEntity itemsEntity, int typeId) {
        this.itemsEntity = itemsEntity;
        this.typeId = typeId;
    }

    public ShopDetail.ItemsEntity itemsEntity;
    public int typeId;
}
