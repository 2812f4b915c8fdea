/*
 * Lets the user pick a location from nearby points of interest and returns the pick to the caller.
 * initData reads the current selection from the intent extras and builds the shared list, adapter
 * and layout manager, which initViews then attaches to the RecyclerView. loadData seeds the list
 * with a hidden-location row (id "0") and, depending on the current selection, the previous pick
 * and a city-plus-district row (id "1"). With location permission and nonzero coordinates it then
 * starts a paged AMap POI search around those coordinates, appending each page of results to the
 * same list. Tapping a row sends its id, name and address back through setResult and closes the
 * screen.
 */
package com.dorrero.main.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.dynamic.LocationBean;
import com.dorrero.main.ui.adapter.SelectLocationAdapter;
import com.libs.kit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import ui.widget.LoadingDialog;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

public class SelectLocationActivity extends BaseActivity {

    @BindView(R.id.rv_location)
    public RecyclerView rvLocation;

    @BindView(R.id.view_status)
    public View viewStatus;

    private LinearLayoutManager layoutManager;
    private SelectLocationAdapter adapter;

    /**
     * Number of the next POI result page to request; starts at 1 in initData and advances only
     * after a successful search, so a failed page is requested again on the next load-more.
     */
    private int page;
    /**
     * Backing list shared by loadData and the search callback; every page of results is appended
     * to it, so it grows to hold all rows shown.
     */
    private List<LocationBean> locations;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Selection passed in by the caller: "0" means location hidden, "1" means the city row, and
     * other values are treated as a POI id whose name and address are in location and address.
     */
    private String poiId;
    private String location;
    private String address;

    private void requestLocationPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        loadData();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        loadData();
                    }
                })
                .rationale((context, permissions, callback) -> showPermissionDialog(context, permissions, callback))
                .start();
    }

    /**
     * True only when both coarse and fine location are granted; holding just one of them counts as
     * no permission.
     */
    private boolean hasLocationPermission() {
        int permissionCheck1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheck2 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        return permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED;
    }

    private void showPermissionDialog(Context context, List<String> permissions, RequestExecutor callback) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showToast("点击了确认");
                    }
                })
                .setNeutralButton("取消", null)
                .setMessage("进行了未知的操作")
                .create()
                .show();
    }

    /**
     * Builds a keyword-free query limited to the configured city, attaches the result listener,
     * bounds the search and requests the current page.
     */
    private void initPoiSearch() {
        poiQuery = new PoiSearch.Query("", "", AppConfig.getCity());
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                // Dismissed first so the loading dialog closes on every outcome, success or
                // failure.
                LoadingDialog.dismissLoading(SelectLocationActivity.this);
                Logger.debug("ccc0702", "onPoiSearched");
                // Only result code 1000 is handled as success; any other code goes to the failure
                // branch below, which behaves like a null result.
                if (resultCode == 1000) {
                    if (poiResult == null) {
                        // On the first page the adapter has not been given the list yet, so the
                        // seeded rows are still shown before the failure is reported.
                        if (page == 1) {
                            adapter.setNewData(locations);
                        }
                        // loadMoreFail leaves page unchanged, so a retry requests the same page.
                        adapter.loadMoreFail();
                        ToastUtils.showMessage(getString(R.string.location_error));
                        return;
                    }
                    List<PoiItem> poiItems = poiResult.getPois();

                    // Stops before touching the adapter if the screen is already closing.
                    if (isFinishing()) {
                        return;
                    }

                    if (poiItems == null) {
                        if (page == 1) {
                            adapter.setNewData(locations);
                        }
                        adapter.loadMoreEnd();
                        return;
                    }

                    int size = poiItems.size();
                    for (int i = 0; i < size; i++) {
                        PoiItem item = poiItems.get(i);
                        // Skips the POI that is already the current selection, because loadData
                        // inserted it as a checked row; e.g. with poiId "abc" a result with id
                        // "abc" is not listed a second time.
                        if (!item.getPoiId().equals(poiId)) {

                            LocationBean locationBean = new LocationBean(item.getTitle(), item.getSnippet(), item.getPoiId(), false);
                            locations.add(locationBean);
                        }
                    }


                    if (page == 1) { //第一页，直接设置新Data
                        adapter.setNewData(locations);
                    } else { //之后的页，数据已追加到原列表，只需刷新
                        adapter.notifyDataSetChanged();
                    }


                    // An empty page ends loading more; a non-empty one leaves load-more enabled
                    // for the next page.
                    if (poiItems.size() <= 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    // Advances after empty pages too; e.g. once page 1 succeeds, page becomes 2
                    // and the next load-more requests page 2.
                    page++;
                } else {
                    if (page == 1) {
                        adapter.setNewData(locations);
                    }
                    adapter.loadMoreFail();
                    ToastUtils.showMessage(getString(R.string.location_error));
                    return;
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                Logger.debug("ccc0702", "onPoiItemSearched");
            }
        });

        // Set before searchPois so the first request is already limited to a 2000-metre circle
        // around AppConfig's latitude and longitude.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppConfig.latitude, AppConfig.longitude), 2000));
        searchPois(page);
    }

    private void searchPois(int page) {
        // The page number is written into the query object that poiSearch was built with, before
        // each asynchronous request; results arrive in onPoiSearched.
        poiQuery.setPageNum(page);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void initViews() {
        // Uses the manager and adapter created in initData, so initData has to run before this.
        rvLocation.setLayoutManager(layoutManager);
        rvLocation.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();

        // Coordinates of exactly 0 count as no known position, so the search is skipped and only
        // the hidden-location row is offered.
        if (hasLocationPermission() && AppConfig.latitude != 0 && AppConfig.longitude != 0) {
            LoadingDialog.showLoadingWithMessage(this, "位置信息获取中");
            // The hidden-location row is checked only when it is the current selection.
            LocationBean noLocation = new LocationBean(getString(R.string.publish_dont_show_location_text), "", "0", "0".equals(poiId));
            locations.add(noLocation);
            // Case "0": hidden is selected, so only an unchecked city row follows. Case "1": the
            // previous city row is re-added, checked, from the passed name and address. Otherwise:
            // the previous POI is added checked, followed by an unchecked city row.
            if ("0".equals(poiId)) {
                LocationBean locationBean = new LocationBean(AppConfig.getCity() + " " + AppConfig.getDistrict(), "", "1", false);
                locations.add(locationBean);
            } else if ("1".equals(poiId)) {
                LocationBean locationBean = new LocationBean(location, address, poiId, true);
                locations.add(locationBean);
            } else {
                LocationBean locationBean = new LocationBean(location, address, poiId, true);
                locations.add(locationBean);
                LocationBean curLocationBean = new LocationBean(AppConfig.getCity() + " " + AppConfig.getDistrict(), "", "1", false);
                locations.add(curLocationBean);
            }


            // Starts the first page request; the rows appear once the callback calls setNewData.
            initPoiSearch();


            // Load-more always requests the current value of page, which the callback has already
            // advanced.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    searchPois(page);
                }
            }, rvLocation);
        } else {
            // Without permission or position the only row is the hidden-location option, checked,
            // and no search or load-more is set up.
            LocationBean noLocation = new LocationBean(getString(R.string.publish_dont_show_location_text), "", "0", true);
            locations.add(noLocation);
            adapter.setNewData(locations);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LocationBean> data = SelectLocationActivity.this.adapter.getData();
                LocationBean locationBean = data.get(position);

                String poiId = locationBean.getPoiId();
                String location = locationBean.getLocation();
                String address = locationBean.getAddress();

                // Rows with id "-1" cannot be chosen; the tap is ignored and the screen stays
                // open.
                if (poiId.equals("-1")) {
                    return;
                }

                // The caller gets the chosen row under the same extra keys that initData reads, so
                // the result can be passed back in as the next selection.
                Intent intent = new Intent();
                intent.putExtra("poi_id", poiId);
                intent.putExtra("location", location);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        locations = new ArrayList<>();
        adapter = new SelectLocationAdapter();
        layoutManager = new LinearLayoutManager(this);

        Intent intent = getIntent();
        poiId = intent.getStringExtra("poi_id");
        location = intent.getStringExtra("location");
        address = intent.getStringExtra("address");
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public String getTitleText() {
        return "所在位置";
    }
}
