/*
 * Lists channel entries for one tab in a RecyclerView. newInstance stores the channel id in the
 * arguments, and initViews reads it back and sets up the list. fetchData then fills the adapter
 * with ten empty HaiNanChannelBean entries.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AllHaiNanChannelFragment extends BaseFragment {

    @BindView(R.id.rv_channel_list)
    public RecyclerView rvChannelList;
    private HaiNanChannelAdapter channelAdapter;
    private LinearLayoutManager layoutManager;
    private int channelId;

    /**
     * Store the id under the "channel" key, which initViews reads; this depends on the fragment
     * being created here.
     */
    public static AllHaiNanChannelFragment newInstance(int channelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channelId);
        AllHaiNanChannelFragment fragment = new AllHaiNanChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each bean is newly constructed and carries no data; setNewData replaces the adapter's whole
     * list.
     */
    private void loadMockData() {
        List<HaiNanChannelBean> beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            beans.add(new HaiNanChannelBean());
        }
        channelAdapter.setNewData(beans);
    }


    @Override
    public int getLayoutId2() {
        return R.layout.fragment_all_hai_nan_channel;
    }

    @Override
    public void initViews() {
        super.initViews();
        // getArguments is null unless setArguments ran, so this works only for fragments built by
        // newInstance.
        channelId = getArguments().getInt("channel");

        layoutManager = new LinearLayoutManager(activity);
        channelAdapter = new HaiNanChannelAdapter();
        rvChannelList.setLayoutManager(layoutManager);
        rvChannelList.setAdapter(channelAdapter);
    }

    @Override
    public void fetchData() {
        loadMockData();
    }

    @Override
    public void initData() {

    }
}
