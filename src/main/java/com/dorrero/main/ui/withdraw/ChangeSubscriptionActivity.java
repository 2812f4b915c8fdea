package com.dorrero.main.ui.withdraw;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.RefreshMyChangeEvent;
import com.dorrero.main.model.mine.QueryAccountBean;
import com.dorrero.main.presenter.mine.AccountPresenter2;
import com.dorrero.main.presenter.mine.ChangeSubscriptionPresenter;
import com.dorrero.main.utils.AmountFormatter;
import com.dorrero.main.utils.EmulatorWarningDialog;
import com.libs.kit.utils.ToastUtils;

import app.date.DensityUtils;
import app.date.EmulatorUtils;
import app.bind.BindPresenterImpl;
import app.mine.MinePrefs;
import ui.widget.GridSpacingDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for exchanging balance for one of the withdrawal options shown in a three-column grid. A
 * bound Alipay account is required before submitting.
 */
public class ChangeSubscriptionActivity extends BaseActivity implements BindContract.WithdrawView,
        BindContract.SubscriptionView, BindContract.AccountView {

    @BindView(R.id.g_bind)
    public Group gBind;

    @BindView(R.id.g_tip)
    public Group gTip;

    @BindView(R.id.rv)
    public RecyclerView mRv;

    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @BindView(R.id.cash)
    public TextView tvTotalCash;

    @BindView(R.id.value)
    public TextView tvWithDrawCash;

    @BindView(R.id.view_status)
    public View viewStatus;

    private ChangeSubscriptionAdapter adapter;
    private BindPresenterImpl bindPresenter;
    private AccountPresenter2 accountPresenter;
    private ChangeSubscriptionPresenter withdrawPresenter;
    /**
     * Blocks double submission. Confirm clears it; a list load, a request failure, a success, or
     * closing the bind dialog restores it. It starts false, so confirm does nothing until the
     * options load.
     */
    private boolean canSubmit = false;

    //当前选择index
    private int selectedIndex = 0;
    /**
     * The stored change is divided by 100, so a stored 2550 becomes 25.5.
     */
    private float balance = MinePrefs.getMyChange() / ChangeSubscriptionApiBean.RATE_COIN_TO_CASH; //余额
    private int pendingCoin = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_subscription;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initPresenter() {
        accountPresenter = new AccountPresenter2(this);
        accountPresenter.attachView(this);
        withdrawPresenter = new ChangeSubscriptionPresenter(this);
        withdrawPresenter.attachView(this);
    }

    private void startBinding() {
        if (bindPresenter == null) {
            bindPresenter = new BindPresenterImpl(this);
            bindPresenter.attachView(this);
        }
        bindPresenter.bindAlipay();
    }

    private void showBindDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请您先绑定实名认证的支付宝，再继续提现操作")
                .setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton("去绑定", (dialog, which) -> onBindClick(dialog, which))
                .setOnDismissListener(dialog -> onDialogDismissed(dialog))
                .show();

    }

    private boolean isAlipayBound() {
        return MinePrefs.getAlipayBound() == 1;
    }

    private void updateBindVisibility() {
        boolean bound = isAlipayBound();
        // 8 and 0 are View.GONE and View.VISIBLE: the bind prompt is hidden once Alipay is bound.
        this.gBind.setVisibility(bound ? 8 : 0);
    }

    private void updateTotalCash() {
        tvTotalCash.setText(String.valueOf(AmountFormatter.format(balance)));
    }

    @Override
    public void initView() {
        updateTotalCash();

        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dp2px(this, 10.0F), true));
        adapter = new ChangeSubscriptionAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the cell that is already selected does nothing. Tips exist only for
                // positions 0 to 2; any other position hides the tip.
                if (selectedIndex != position) {
                    ChangeSubscriptionApiBean bean = ChangeSubscriptionActivity.this.adapter.getData().get(position);
                    switch (position) {
                        case 0:
                            tvTip.setText("成功收取1位徒弟，即可获得1元提现机会，1元仅限提1次哦！");
                            gTip.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            tvTip.setText("只要你成功拥有8位徒弟，就可轻松提现哦！");
                            gTip.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            tvTip.setText("只需15位徒弟，100元现金等你来提！");
                            gTip.setVisibility(View.VISIBLE);
                            break;
                        default:
                            gTip.setVisibility(View.GONE);
                            break;
                    }
                    // The old cell is unchecked and both cells are refreshed so exactly one cell
                    // shows as selected.
                    ChangeSubscriptionActivity.this.adapter.getData().get(selectedIndex).setChecked(false);
                    bean.setChecked(true);
                    ChangeSubscriptionActivity.this.adapter.notifyItemChanged(selectedIndex);
                    ChangeSubscriptionActivity.this.adapter.notifyItemChanged(position);
                    tvWithDrawCash.setText(String.valueOf(bean.getActualMoneyGained()));
                    selectedIndex = position;
                }
            }
        });

        mRv.setAdapter(adapter);
    }

    private void onBindClick(DialogInterface dialog, int which) {
        startBinding();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Any dismissal of the bind dialog re-enables submission, which showBindDialog had cleared.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        canSubmit = true;
    }

    @OnClick({R.id.back, R.id.bg, R.id.confirm})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            //记录变量
            MinePrefs.setMyChange((int) (balance * 100f));
            finish();

        } else if (id == R.id.bg) {
            if (!isAlipayBound()) {
                startBinding();
            }
        } else if (id == R.id.confirm) {
            // On an emulator only a warning dialog is shown, and nothing is submitted.
            if (!EmulatorUtils.isRealDevice(this)) {
                new EmulatorWarningDialog()
                        .show(getSupportFragmentManager(), "EmulatorDialog");
                return;
            }
            if (canSubmit) {
                canSubmit = false;
                if (!isAlipayBound()) {
                    showBindDialog();
                } else {
                    ChangeSubscriptionApiBean activePack = adapter.getData().get(selectedIndex);
                    pendingCoin = activePack.getActualCoinNeeded();
                    // Not enough balance re-enables submission so another option can be chosen.
                    if (pendingCoin > balance) {
                        ToastUtils.show("不好意思，钱不太够");
                        canSubmit = true;
                        return;
                    }
                    // Submission stays blocked until the presenter reports success or failure.
                    withdrawPresenter.updateSubscription(2, activePack.getId());
                }
            }
        }
    }

    @Override
    public void onAccountInfoLoaded(QueryAccountBean bean) {
        MinePrefs.setAlipayBound(bean.getZfbBound());
        MinePrefs.setWeChatBound(bean.getWxBounded());
        MinePrefs.setAlipayAccount(bean.getZfbAccount());
        MinePrefs.setAlipayName(bean.getZfbName());
        updateBindVisibility();
    }

    @Override
    public void onSubscriptionListLoaded(List<ChangeSubscriptionApiBean> list) {
        // An empty list leaves canSubmit false, so confirm stays inert.
        if (list.isEmpty()) {
            ToastUtils.show("提现选项为空，请稍后再试");
            return;
        }
        // The first option is preselected to match selectedIndex 0, and the first two options are
        // tagged hot.
        ChangeSubscriptionApiBean bean = list.get(0);
        bean.setChecked(true);
        bean.setHot(true);
        tvTip.setText("成功收取一位徒弟，即可获得1元提现机会，1元仅限提1次哦！");
        if (list.size() >= 2) {
            list.get(1).setHot(true);
        }
        adapter.setNewData(list);
        tvWithDrawCash.setText(String.valueOf(bean.getActualMoneyGained()));
        canSubmit = true;
    }

    @Override
    public void onRequestFailed() {
        canSubmit = true;
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtils.show("提现成功");
        EventBus.getDefault().post(new RefreshMyChangeEvent());

        // The balance is reduced locally instead of being reloaded.
        balance = balance - pendingCoin;
        updateTotalCash();
        canSubmit = true;
    }

    @Override
    public void onBindSuccess(String account) {
        MinePrefs.setAlipayBound(1);
        MinePrefs.setAlipayAccount(account);
        ToastUtils.show(R.string.bind_success);
        updateBindVisibility();
    }

    /**
     * Reloads both the account state and the option list.
     */
    @Override
    public void onRefresh() {
        accountPresenter.loadAccount();
        withdrawPresenter.loadSubscriptions();
    }
}
