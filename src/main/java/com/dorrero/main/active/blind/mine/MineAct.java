/*
 * Shows the user's own entry: avatar, number and name, gender and age, review status, and
 * horizontal rows of flowers received and sent. The presenter, built in initPresenter, loads the
 * info in loadData and returns it through showBlindInfo, which fills the profile and both rows.
 * Binding the profile also posts the status on the event bus, so BlindGenderFrag lists update the
 * status they check on row taps.
 */
package com.dorrero.main.active.blind.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindBaseAct;
import com.dorrero.main.active.blind.BlindInfoBean;

import app.blind.BlindInfoView;

import app.glide.GlideHelper;

import blindkit.BlindStatusEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MineAct extends BlindBaseAct implements BlindInfoView {

    public static void start(Context context) {
        Intent intent = new Intent(context, MineAct.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rv_receive)
    public RecyclerView mRvReceive;
    @BindView(R.id.rv_send)
    public RecyclerView mRvSend;

    private MineAdapter receiveAdapter;
    private MineAdapter sendAdapter;

    private MineBlindPresenter presenter;

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "我的";
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blind_mine;
    }

    @Override
    public void initView() {
        mRvReceive.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        receiveAdapter = new MineAdapter(null);
        // Any item opens the full received list; the position is not used.
        receiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineReceiveOrSendAct.start(view.getContext(), MineReceiveOrSendAct.TYPE_RECEIVE);
            }
        });

        mRvReceive.setAdapter(receiveAdapter);

        mRvSend.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sendAdapter = new MineAdapter(null);
        // Likewise, any sent item opens the full sent list.
        sendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineReceiveOrSendAct.start(view.getContext(), MineReceiveOrSendAct.TYPE_SEND);
            }
        });

        mRvSend.setAdapter(sendAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();

        // The presenter must already exist here, so initPresenter has to run before loadData.
        presenter.loadBlindInfo();
    }

    @Override
    public void initPresenter() {
        presenter = new MineBlindPresenter(this);
        presenter.attachView(this);
    }

    public void bindProfile(BlindInfoBean bean) {
        List<String> photos = bean.getPhotos();
        // With no photos the avatar view keeps whatever it already shows.
        if (photos != null && !photos.isEmpty()) {
            GlideHelper.withFragmentActivity(this)
                    .load(photos.get(0))
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_default_head)
                    .into((ImageView)findViewById(R.id.iv_head));
        }

        String no = bean.getNo();
        // The number and a space are put in front only when there is a number, e.g. "12" and a
        // name give "12 name"; a null number leaves just the name.
        String name = no != null ? bean.getNo() + " " : "";
        name += bean.getUserName();

        ((TextView)findViewById(R.id.tv_name)).setText(name);
        ((TextView)findViewById(R.id.tv_info)).setText(bean.getGenderDisplay() + "  " + bean.getAge());

        String status = "";
        // 0, 1 and 2 map to under review, passed and rejected; any other value leaves the label
        // blank.
        switch (bean.getStatus()) {
            case 0:
                status = "审核中";
                break;
            case 1:
                status = "已通过";
                break;
            case 2:
                status = "已驳回";
                break;
        }
        ((TextView)findViewById(R.id.tv_status)).setText(status);

        // Posted after every bind, so each load pushes the latest status to the subscribed list
        // fragments.
        EventBus.getDefault().post(new BlindStatusEvent(bean.getStatus()));
    }

    @Override
    public void showBlindInfo(BlindInfoBean bean) {
        bindProfile(bean);

        // 我收到的花
        receiveAdapter.setNewData(bean.getReceive());

        // 我送出的花
        sendAdapter.setNewData(bean.getSend());
    }

    @Override
    public void showEmpty() {

    }
}
