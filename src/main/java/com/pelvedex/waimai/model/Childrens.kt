package com.pelvedex.waimai.model

/**
 * A sub-category under a RushBuyCatalogItem. Nothing reads its values yet, so it declares none:
 * Gson skips the keys it does not know.
 */
class Childrens
