/*
 * Supplies the task screen's data: task info fetched through MineApi, combined with a seven-day
 * sign-reward list built locally. The injected TaskAdapter is shared state. When the adapter is
 * empty, or append is true, getTask builds a fresh three-level list of sections, tasks and
 * descriptions. Otherwise it rewrites the status and coin values of the items already in the
 * adapter and returns no list. getTaskList zips both streams into one TaskAllBean, while the other
 * methods forward single MineApi calls and pass on the response data.
 */
package com.dorrero.main.task.mvp.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import app.api.MineApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.R;
import com.dorrero.main.entity.task.TaskAllBean;
import com.dorrero.main.entity.task.TaskBean;
import com.dorrero.main.entity.task.TaskInfoLevelOneBean;
import com.dorrero.main.entity.task.TaskInfoLevelThreeBean;
import com.dorrero.main.entity.task.TaskInfoLevelTwoBean;
import com.dorrero.main.model.mine.MissionBean;
import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.SignRewardBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;

import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.mine.MinePrefs;

import task.contract.SignTaskContract;

import resource.ResourceUtils;

/**
 * Fragment-scoped, and the component caches one instance, so every call on this component sees the
 * same adapter.
 */
@FragmentScope
public class TaskModel extends BaseModel implements SignTaskContract.SignTaskModel {

    /**
     * Read by the task mappings to choose between rebuilding and updating in place; it must be
     * non-null whenever a response is mapped with append false.
     */
    @Inject
    public TaskAdapter adapter;

    @Inject
    public TaskModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    //------------------------------------------------------ Overrides Method

    @Override
    public Observable<Object> commitInfo(String openId, String uid) {
        // Sends the stored uid along with both arguments, and emits the response's data field
        // as-is.
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .bindWeChat(MinePrefs.getUid(), openId, uid)
                .map(TaskModel::extractCommitResult);
    }

    @Override
    public Observable<TaskAllBean> getTaskList(long userId, boolean append) {
        Observable<TaskBean> task = getTask(userId, append);
        Observable<List<SignRewardBean>> signRewards = getSignRewards();
        // Zip emits only once both sources have emitted; the reward list is ready at once, so the
        // combined result waits on the network request.
        return Observable.zip(
                signRewards, task, TaskModel::combineTasks);
    }

    /**
     * Sends the stored uid and casts the response data to SignedBean; data of any other type fails
     * the stream with a ClassCastException.
     */
    @Override
    public Observable<SignedBean> getSignInfo() {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .sign(MinePrefs.getUid())
                .map(TaskModel::extractSignedBean);
    }

    /**
     * Drops the adapter reference when this model is destroyed, so a task response mapped after
     * that point has no adapter to read.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
    }

    /**
     * Calls openPushAuthority with the stored uid and emits the raw response data.
     */
    @Override
    public Observable<Object> signIn() {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .openPushAuthority(MinePrefs.getUid())
                .map(TaskModel::extractPayload);
    }

    /**
     * Starts from an empty list so the map step can append exactly seven entries to it.
     */
    @Override
    public Observable<List<SignRewardBean>> getSignRewards() {
        return Observable.just(new ArrayList<SignRewardBean>())
                .map(this::buildSignRewards);
    }

    /**
     * The network call runs first and the adapter is read only when its response is mapped, so the
     * branch follows the adapter's state at that moment, not at subscription.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public Observable<TaskBean> getTask(long userId, boolean append) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .queryTaskInfo(userId)
                .map(resp -> mapTaskResponse(append, resp));
    }

    /**
     * Rebuilds when append is true or the adapter has no items yet; otherwise the result carries a
     * null list and the existing adapter items have been updated in place.
     */
    private TaskBean mapTaskResponse(boolean append, BaseResponse resp) throws Exception {
        if (append || adapter.getData().isEmpty()) {
            return buildTaskList((MissionMixBean) resp.data);
        } else {
            return buildTaskStats((MissionMixBean) resp.data);
        }
    }

    private static Object extractCommitResult(BaseResponse resp) throws Exception {
        return resp.data;
    }

    /**
     * Argument order matches the zip sources: the sign rewards come first and the task bean
     * second.
     */
    private static TaskAllBean combineTasks(List signRewards, TaskBean taskBean) throws Exception {
        return new TaskAllBean(taskBean, signRewards);
    }

    private static SignedBean extractSignedBean(BaseResponse resp) throws Exception {
        return (SignedBean) resp.data;
    }

    private static Object extractPayload(BaseResponse resp) throws Exception {
        return resp.data;
    }


    //------------------------------------------------------ Private SLave Method

    private TaskBean buildTaskStats(MissionMixBean mix) {
        // Keys are task ids; a daily task sharing an id with a newbie task overwrites the newbie
        // values, because the daily loop runs second.
        final SparseIntArray statusMap = new SparseIntArray();
        final SparseIntArray coinNumMap = new SparseIntArray();

        List<MissionBean> newbieTaskInfoList = mix.getNewbieTaskInfo();
        int signTaskStatus = -1;
        // Task id 5 supplies the sign status; it stays -1 if no newbie task has that id.
        for (MissionBean bean : newbieTaskInfoList) {
            int taskId = bean.getTaskId();
            if (taskId == 5) {
                signTaskStatus = bean.getStatus();
            }
            statusMap.put(taskId, bean.getStatus());
            coinNumMap.put(taskId, bean.getAwardCoinNum());
        }
        List<MissionBean> dailyTaskInfoList = mix.getDailyTaskInfo();
        for (MissionBean bean : dailyTaskInfoList) {
            int taskId = bean.getTaskId();
            statusMap.put(taskId, bean.getStatus());
            coinNumMap.put(taskId, bean.getAwardCoinNum());
        }

        // Counts every level-one item in the adapter as a section, including ones whose tasks got
        // no update from this response.
        List<MultiItemEntity> data = adapter.getData();
        int sectionCount = 0;

        for (MultiItemEntity oldItem : data) {
            if (oldItem instanceof TaskInfoLevelOneBean) {
                sectionCount++;
                List<TaskInfoLevelTwoBean> taskList = ((TaskInfoLevelOneBean) oldItem).getSubItems();
                for (TaskInfoLevelTwoBean taskItem : taskList) {
                    applyTaskStatus(taskItem, statusMap, coinNumMap);
                }
            }
        }
        statusMap.clear();
        coinNumMap.clear();
        return new TaskBean(sectionCount, signTaskStatus, null);
    }

    private void applyTaskStatus(TaskInfoLevelTwoBean taskItem, SparseIntArray statusMap, SparseIntArray coinNumMap) {
        int taskId = taskItem.getTaskId();
        // The value -100 marks a task id missing from the response, so such items keep their old
        // values; a real status or coin count of -100 would likewise be skipped.
        int status = statusMap.get(taskId, -100);
        if (status != -100) {
            taskItem.setStatus(status);
        }
        int coinNum = coinNumMap.get(taskId, -100);
        if (coinNum != -100) {
            taskItem.setAwardCoinNum(coinNum);
        }
    }

    /**
     * Builds the sections in a fixed order (newbie, compete, daily), and each level-two task gets
     * one level-three child holding its description.
     */
    private TaskBean buildTaskList(MissionMixBean mix) {

        final List<MultiItemEntity> result = new ArrayList<>();

        TaskInfoLevelOneBean newbieRoot = new TaskInfoLevelOneBean();
        newbieRoot.setIconRes(R.drawable.ic_task_seciton_task);
        newbieRoot.setTitle(ResourceUtils.getString(R.string.new_guy_mission));

        // Sign Mission Status
        int signTaskStatus = -1;

        int sectionCount = 0;

        // Newbie tasks also record the status of task id 5 as the sign status, the same way
        // buildTaskStats does.
        List<MissionBean> newbieTaskInfoList = mix.getNewbieTaskInfo();
        for (MissionBean bean : newbieTaskInfoList) {

            int taskId = bean.getTaskId();
            if (taskId == 5) {
                signTaskStatus = bean.getStatus();
            }

            TaskInfoLevelTwoBean innerRoot = new TaskInfoLevelTwoBean();

            innerRoot.setAwardCoinNum(bean.getAwardCoinNum());
            innerRoot.setStatus(bean.getStatus());
            innerRoot.setTaskName(bean.getTaskName());
            innerRoot.setTaskId(taskId);

            TaskInfoLevelThreeBean detail = new TaskInfoLevelThreeBean();
            detail.setTaskDescription(bean.getTaskDescription());
            detail.setTaskId(taskId);

            innerRoot.addSubItem(detail);

            newbieRoot.addSubItem(innerRoot);
        }
        // Empty sections are left out and not counted, so sectionCount ranges from 0 to 3.
        if (newbieRoot.hasSubItem()) {
            result.add(newbieRoot);
            sectionCount++;
        }

        // 竞争任务
        TaskInfoLevelOneBean competeRoot = new TaskInfoLevelOneBean();
        // Only the compete section gets the tip text and the hot tag; both it and the daily
        // section start expanded.
        competeRoot.setIconRes(R.drawable.ic_task_section_compete);
        competeRoot.setTitle(ResourceUtils.getString(R.string.compete_mission));
        competeRoot.setTip("完成任务可增加投票次数哦");
        competeRoot.setTagRes(R.drawable.tag_hot_task);
        competeRoot.setExpand(true);

        // 每日任务
        // 真正的每日任务
        TaskInfoLevelOneBean dailyRoot = new TaskInfoLevelOneBean();
        dailyRoot.setIconRes(R.drawable.ic_task_section_man);
        dailyRoot.setTitle(ResourceUtils.getString(R.string.daily_mission));
        dailyRoot.setExpand(true);

        // Daily items are split by isCompetition: for [A with "", B with "1", C with ""], B goes
        // to compete, A and C go to daily, and only A is marked hot.
        List<MissionBean> dailyTaskInfoList = mix.getDailyTaskInfo();

        // !isEmpty(isCompetition)  == compete
        final int l = dailyTaskInfoList.size();

        for (int i = 0; i < l; i++) {
            MissionBean bean = dailyTaskInfoList.get(i);

            TaskInfoLevelTwoBean innerRoot = new TaskInfoLevelTwoBean();

            innerRoot.setAwardCoinNum(bean.getAwardCoinNum());

            String piaoshu = bean.getPiaoshu();
            // A non-numeric vote value makes Integer.valueOf throw NumberFormatException, which
            // fails the mapped stream.
            if (!TextUtils.isEmpty(bean.getPiaoshu())) {
                innerRoot.setVoteNum(Integer.valueOf(piaoshu));
            }

            innerRoot.setStatus(bean.getStatus());
            innerRoot.setTaskName(bean.getTaskName());
            innerRoot.setTaskId(bean.getTaskId());


            TaskInfoLevelThreeBean detail = new TaskInfoLevelThreeBean();
            detail.setTaskDescription(bean.getTaskDescription());
            detail.setTaskId(bean.getTaskId());

            innerRoot.addSubItem(detail);

            if (TextUtils.isEmpty(bean.getIsCompetition())) {
                // 每日任务部分 第一个每日任务加个新标签
                List<TaskInfoLevelTwoBean> mSubItems = dailyRoot.getSubItems();
                // Hot is true only when the daily section has no items yet, so only the first
                // non-competition task gets it.
                innerRoot.setHot(mSubItems == null || mSubItems.size() == 0);
                dailyRoot.addSubItem(innerRoot);
            } else {
                innerRoot.setCompete(true);
                competeRoot.addSubItem(innerRoot);
            }
        }
        // Compete is added before daily, so compete appears above daily whenever both have items.
        if (competeRoot.hasSubItem()) {
            result.add(competeRoot);
            sectionCount++;
        }
        if (dailyRoot.hasSubItem()) {
            result.add(dailyRoot);
            sectionCount++;
        }

        return new TaskBean(sectionCount, signTaskStatus, result);
    }

    //------------------------------------------------------ Private Method

    private List<SignRewardBean> buildSignRewards(List<SignRewardBean> rewards) {
        // Stays 0 when the user is not logged in, so every day shows as unsigned.
        int finishedSize = 0;
        if (MinePrefs.isLoggedIn()) {
            int days = MinePrefs.getContinuousSignedDays();
            if (days >= 7) {
                finishedSize = 7;
            } else {
                // For 0 to 6 days the modulo leaves the count unchanged, so 3 signed days marks
                // days 1 to 3; from 7 days on, all seven are marked by the branch above.
                finishedSize = MinePrefs.getContinuousSignedDays() % 7;
            }
        }
        for (int i = 0; i < 7; i++) {
            SignRewardBean signinBean = new SignRewardBean();
            signinBean.setDayIndex(i + 1);
            // Days 1 to 6 pay (i + 2) * 5, giving 10, 15, 20, 25, 30 and 35, and day 7 pays 45.
            signinBean.setGold(i < 6 ? (i + 2) * 5 : 45);
            // Status 1 marks a signed day and 2 an unsigned one; the first finishedSize entries
            // are the signed ones.
            signinBean.setSignStatus(i < finishedSize ? 1 : 2);
            rewards.add(signinBean);
        }
        return rewards;
    }
}
