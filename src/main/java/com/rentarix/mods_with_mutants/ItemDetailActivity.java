package com.rentarix.mods_with_mutants;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Item screen opened by LoadingActivity: shows the item name and the item's picture, chosen by
 * the same three extras as the screens before it.
 */
public class ItemDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        String category = getIntent().getStringExtra("uyuismaqytop");
        String itemName = getIntent().getStringExtra("kxoksgiliarzwxyvj");
        String itemNumber = getIntent().getStringExtra("kxoksgiliarzwxyvjnum");

        ((TextView) findViewById(R.id.vclho3b)).setText(itemName);
        ImageView picture = findViewById(R.id.mjjeep4);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The asset name joins the item number, then the category: item 2 of category 1 reads
        // big/n6psjfhuvmle421.jpg. A missing extra is joined as the text null.
        picture.setImageBitmap(LoadingActivity.loadAssetBitmap(this, "big/n6psjfhuvmle4" + itemNumber + category + ".jpg"));
        picture.setAdjustViewBounds(true);
    }
}
