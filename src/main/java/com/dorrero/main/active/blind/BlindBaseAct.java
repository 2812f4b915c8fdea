package com.dorrero.main.active.blind;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

import app.date.DensityUtils;

/**
 * Base for screens in this package, with a blind_color_primary toolbar, a white title and a custom
 * back icon.
 */
public abstract class BlindBaseAct extends BaseActivity {

    /** Every blind-date screen shows the title bar (isHeaderHidden still hides it). */
    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getTitleTextColor() {
        return R.color.white;
    }

    @Override
    public void setupToolbar() {
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.blind_color_primary));

        // The base title bar has no left icon of its own, so the back icon is added to it here.
        ImageView ivLeft = new ImageView(this);
        ivLeft.setId(R.id.iv_left);
        ((Toolbar) findViewById(R.id.toolbar)).addView(ivLeft, new Toolbar.LayoutParams(Gravity.START | Gravity.CENTER_VERTICAL));
        ViewGroup.LayoutParams layoutParams = ivLeft.getLayoutParams();
        // The back icon width is fixed at 38 dp and converted to pixels for the current density.
        layoutParams.width = DensityUtils.dp2px(this, 38.0F);
        ivLeft.setLayoutParams(layoutParams);
        ivLeft.setImageResource(R.drawable.blind_ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back key.
                onBackPressed();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getToolbarTitle());
    }
}
