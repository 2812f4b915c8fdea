/*
 * Loads the task list, sign-in rewards and sign-in status through the model and pushes the results
 * into the injected TaskAdapter and the view. Every request runs on the io scheduler, delivers on
 * the main thread and is bound to the view's lifecycle, and errors go to the injected
 * RxErrorHandler. Enabling the push task and binding WeChat both reload the task list through
 * refreshTasks when they succeed. bindTasks is the one place that replaces the adapter data and
 * sets which rows start expanded.
 */
package com.dorrero.main.task.mvp.presenter;

import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.entity.task.TaskAllBean;
import com.dorrero.main.entity.task.TaskBean;
import com.dorrero.main.model.mine.SignRewardBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.libs.kit.utils.ToastUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import app.mine.MinePrefs;
import task.contract.SignTaskContract;

import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 任务的 Presenter
 */
@FragmentScope
public class TaskPresenter extends BasePresenter<SignTaskContract.SignTaskModel, SignTaskContract.SignTaskView> {
    /**
     * Handed to every ErrorHandleSubscriber below, so request errors are handled there instead of
     * in onNext.
     */
    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public AppManager     appManager;
    @Inject
    public ImageLoader   imageLoader;
    @Inject
    public Application    application;

    /**
     * Receives the task rows in bindTasks. The presenter writes only the data and the initial
     * expansion to it.
     */
    @Inject
    public TaskAdapter adapter;

    @Inject
    public TaskPresenter(SignTaskContract.SignTaskModel model, SignTaskContract.SignTaskView rootView) {
        super(model, rootView);
    }

    /**
     * 加载任务的数据
     */
    public void loadTasks(boolean isLoadTaskWeChat) {
        // The request runs on the io thread and delivers on the main thread, so onNext can touch
        // the adapter and the view directly.
        mModel.getTask(MinePrefs.getUid(), isLoadTaskWeChat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TaskBean>(errorHandler) {
                    @Override
                    public void onNext(TaskBean taskBean) {
                        // Skips the update if the view has been released before the response
                        // arrives.
                        if (mRootView == null) {
                            return;
                        }
                        // With no list, the adapter's current rows are redrawn unchanged rather
                        // than cleared.
                        if (taskBean.getList() == null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            bindTasks(taskBean);
                        }
                        // 推送状态
                        int status = taskBean.getPushAuthorityStatus();
                        // -1 means there is no push status to show. Any other value, for example
                        // 0, is passed to showSignDays.
                        if (status != -1) {
                            mRootView.showSignDays(status);
                        }
                    }
                });
    }

    /**
     * 加载签到任务的数据
     */
    public void loadTaskData(boolean isLoadTaskWeChat) {
        // Same flow as loadTasks, but the response also carries the sign-in reward list, which
        // reaches the view before the tasks are bound.
        mModel.getTaskList(MinePrefs.getUid(), isLoadTaskWeChat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TaskAllBean>(errorHandler) {
                    @Override
                    public void onNext(TaskAllBean taskAllBean) {
                        if (mRootView == null) {
                            return;
                        }
                        // 签到的奖励信息
                        List<SignRewardBean> signRewards = taskAllBean.getSignInList();
                        mRootView.showSignRewards(signRewards);
                        // 任务的信息
                        TaskBean taskBean = taskAllBean.getTaskBean();
                        // Reads the task part of the combined response and treats a null list the
                        // same way loadTasks does.
                        if (taskBean.getList() == null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            bindTasks(taskBean);
                        }
                        // 推送状态
                        int status = taskBean.getPushAuthorityStatus();
                        if (status != -1) {
                            mRootView.showSignDays(status);
                        }
                    }
                });
    }

    /**
     * 刷新任务的数据，通常用于开启推送和微信绑定后的刷新
     */
    public void refreshTasks() {
        // Always reloads without the WeChat task flag, whatever the last load used.
        loadTasks(false);
    }

    /**
     * 开启推送任务完成
     */
    public void enablePushTask() {
        // Completes the push task through the model's signIn call. On success it reloads the task
        // list first and then shows the toast.
        mModel.signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        if (mRootView == null) {
                            return;
                        }
                        refreshTasks();
                        ToastUtils.show("开启推送任务完成");
                    }
                });
    }

    /**
     * 绑定微信
     *
     * @param code  微信code
     * @param alias 网名
     */
    public void bindWeChat(String code, String alias) {
        // Sends the WeChat code and alias through the model. On success it shows the toast and
        // reloads the tasks so the bound state appears.
        mModel.commitInfo(code, alias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        if (mRootView == null) {
                            return;
                        }
                        ToastUtils.show("微信绑定成功");
                        // 更新任务的数据
                        refreshTasks();
                    }
                });
    }

    /**
     * 加载签到状态的信息
     */
    public void loadSignedStatus() {
        // Only passes the sign-in info to the view and does not touch the adapter.
        mModel.getSignInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SignedBean>(errorHandler) {
                    @Override
                    public void onNext(SignedBean signedBean) {
                        if (mRootView != null) {
                            mRootView.showSignInfo(signedBean);
                        }
                    }
                });
    }

    /**
     * 绑定任务的数据
     *
     * @param taskBean {@link TaskBean}
     */
    private void bindTasks(TaskBean taskBean) {
        List<MultiItemEntity> entities = taskBean.getList();
        // Replaces all adapter rows with the new list, which drops any expansion the user had
        // opened.
        adapter.setNewData(entities);
        int level = taskBean.getLevelOneNum();
        // levelOneNum picks which top rows start expanded. A value of 2 expands row 2. A value of
        // 3 expands rows 3 and 2. Any other value leaves everything collapsed.
        if (2 == level) {
            adapter.expand(2);
        } else if (3 == level) {
            //展开任务
            adapter.expand(3);
            // Row 3 is expanded before row 2 because expanding row 2 first would insert its
            // children below it and push the original row 3 further down.
            adapter.expand(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base teardown so the presenter stops holding
        // the adapter, application and handlers.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.adapter = null;
    }
}
