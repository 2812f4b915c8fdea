/*
 * Lets the user pick the city a post is published to and returns the choice to the caller.
 * readIntentData creates the presenter before initView builds the five-column grid and asks for
 * cities, and the presenter delivers the list back through showCities. showCities preselects the
 * stored user city if it is listed, and otherwise the last entry. It attaches the confirm handler
 * only at that point, so confirming cannot happen before data arrives.
 */
package com.dorrero.main.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.BindContract;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.dynamic.CityBean;
import com.dorrero.main.presenter.mine.CityPresenter;
import com.dorrero.main.ui.adapter.PublishCityAdapter;

import app.date.DensityUtils;

import media.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import ui.widget.GridSpacingFractionDecoration;

/**
 * 选择动态发布的城市
 */
public class SelectCityActivity extends BaseActivity implements BindContract.CityView {

    @BindView(R.id.tv_city)
    public TextView tv_city;

    @BindView(R.id.rv_city)
    public RecyclerView rv_city;

    @BindView(R.id.view_status)
    public View viewStatus;

    /**
     * selectedCityId is the id returned on confirm; otherCityId is the id of the last list entry,
     * used as the fallback.
     */
    private int selectedCityId,otherCityId;

    public PublishCityAdapter cityAdapter;

    public CityPresenter presenter;

    /**
     * The same list instance the adapter was built with; showCities refills it in place so the
     * adapter sees the new data.
     */
    public List<CityBean> cityList;

    @Override
    public void readIntentData() {
        cityList = new ArrayList<>();
        presenter = new CityPresenter(SelectCityActivity.this);
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        cityAdapter = new PublishCityAdapter(cityList);
        cityAdapter.setOnItemClickListener((adapter, view, i) -> {
            onCityItemClick(adapter,view,i);
        });
        rv_city.setLayoutManager(new GridLayoutManager(this, 5));
        // Spacing is 10dp converted to pixels for the device density, across the same five spans
        // as the grid.
        rv_city.addItemDecoration(new GridSpacingFractionDecoration(5, DensityUtils.dpToPx(this, 10.0F), false));
        rv_city.setAdapter(cityAdapter);
        loadCities();
    }

    /**
     * 获取城市列表
     */
    public void loadCities(){
        presenter.loadCities();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_select_city);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean hasToolbarShadow() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public String getRightText() {
        return getString(R.string.queren);
    }

    @Override
    public void showCities(List<CityBean> dataList) {
        boolean hasLocalCity = false;
        // Stops at the first city whose name equals the saved "user_city" value; when nothing is
        // saved, the default "其它城市" matches an entry with that name.
        for (CityBean bean : dataList) {
            if (SpUtils.getString("user_city", "其它城市").equals(bean.getCity())) {//如果列表数中包含本地所在城市
                selectedCityId = bean.getId();
                hasLocalCity = true;
                break;
            }
        }
        //列表的最后一个一般都为其它城市
        otherCityId = dataList.get(dataList.size()-1).getId();
        if (hasLocalCity) {
            tv_city.setText(SpUtils.getString("user_city", "其它城市"));
        } else {
            tv_city.setText("其它城市");
            //如果不存在本地地址，则默认选中其它城市
            selectedCityId = otherCityId;
        }
        cityList.clear();
        cityList.addAll(dataList);
        cityAdapter.notifyDataSetChanged();
        //是否确定选择
        tvRight.setOnClickListener(view -> {
            onConfirmClick(view);
        });
    }

    private void onCityItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Reads from the adapter's data, which is cityList, so position i matches the tapped cell.
        CityBean bean = cityAdapter.getData().get(i);
        tv_city.setText(bean.getCity());
        selectedCityId = bean.getId();
    }

    private void onConfirmClick(View view) {
        Intent data = new Intent();
        data.putExtra("cityId", selectedCityId);
        // The name comes from the label rather than from a CityBean, so it is whatever showCities
        // or the last tap put there.
        data.putExtra("cityName", tv_city.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }
}
