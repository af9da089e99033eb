package com.pelvedex.waimai.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.fragment.WaiMai_ShopCarFragment;

/**
 * The cart as a screen of its own (the home page's cart button): the cart tab's page with a back
 * button.
 */
public class ShopCartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        if (savedInstanceState == null) {
            WaiMai_ShopCarFragment fragment = new WaiMai_ShopCarFragment();
            Bundle args = new Bundle();
            args.putBoolean(WaiMai_ShopCarFragment.SHOW_BACK, true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
