/*
 * Shows a three-level expandable task list: head rows, mission rows under them, and detail rows
 * under missions. The constructor maps each view type to a layout. convert dispatches on the row's
 * view type to a bind method that casts the item to the matching level bean. Head and mission rows
 * toggle their children through the base adapter's expand and collapse at the clicked position.
 * Detail rows register their operation button as a child click, so it is handled by whatever
 * listener is set on the adapter.
 */
package com.dorrero.main.task.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.R;
import com.dorrero.main.entity.task.TaskInfoLevelOneBean;
import com.dorrero.main.entity.task.TaskInfoLevelThreeBean;
import com.dorrero.main.entity.task.TaskInfoLevelTwoBean;

import java.util.ArrayList;

/**
 * 任务的Adapter
 */
public class TaskAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Every item's getItemType must return one of these values for a layout to be found and for
     * convert to bind it.
     */
    public static final int ITEM_TYPE_HEAD           = 22;
    public static final int ITEM_TYPE_MISSION        = 33;
    public static final int ITEM_TYPE_MISSION_DETAIL = 44;

    public TaskAdapter() {
        // Starts with an empty mutable list. The presenter later replaces it through setNewData.
        super(new ArrayList<>());
        addItemType(ITEM_TYPE_HEAD, R.layout.item_taks_head);
        addItemType(ITEM_TYPE_MISSION, R.layout.item_mission);
        addItemType(ITEM_TYPE_MISSION_DETAIL, R.layout.item_mission_content_detail);
    }

    /**
     * 绑定每一项的数据
     *
     * @param helper 辅助类
     * @param item   任务的数据
     */
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An unknown view type binds nothing and leaves the recycled view as it was.
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_HEAD:
                bindHeadItem(helper, item);
                break;
            case ITEM_TYPE_MISSION:
                bindMissionItem(helper, item);
                break;
            case ITEM_TYPE_MISSION_DETAIL:
                bindDetailItem(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定第一层数据
     *
     * @param helper {@link #convert(BaseViewHolder, MultiItemEntity)}
     * @param item   每一项Item的数据
     */
    private void bindHeadItem(BaseViewHolder helper, MultiItemEntity item) {
        // 基本信息
        TaskInfoLevelOneBean taskInfo = (TaskInfoLevelOneBean) item;
        // 火热信息
        ImageView mIvTeg = helper.getView(R.id.iv_hot);
        // -1 marks a head row with no tag image. Otherwise the value is used as a drawable
        // resource.
        if (-1 != taskInfo.getTagRes()) {
            mIvTeg.setImageResource(taskInfo.getTagRes());
            mIvTeg.setVisibility(View.VISIBLE);
        } else {
            mIvTeg.setVisibility(View.GONE);
        }
        // 额外的提醒
        TextView tvTip = helper.getView(R.id.tv_tip);
        // A null or empty tip hides the line so recycled rows do not keep an old tip.
        if (!TextUtils.isEmpty(taskInfo.getTip())){
            tvTip.setText(taskInfo.getTip());
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // The right arrow is shown only when isExpand() is false, which matches toggleHeadExpand
        // ignoring clicks on such rows. The arrow points down when the row is expanded and right
        // when it is collapsed.
        helper.setImageResource(R.id.iv, taskInfo.getIconRes())
                .setGone(R.id.iv_head_nav_right, !taskInfo.isExpand())
                .setImageResource(R.id.iv_head_nav_right,
                        taskInfo.isExpanded()
                                ? R.mipmap.ic_mission_nav_bottom
                                : R.mipmap.ic_mission_nav_right)
                .setText(R.id.tv_new_guy_mission_title, taskInfo.getTitle());
        // 设置事件
        helper.itemView.setOnClickListener(v -> toggleHeadExpand(helper, taskInfo, v));
    }

    /**
     * 绑定第二层数据
     *
     * @param helper {@link #convert(BaseViewHolder, MultiItemEntity)}
     * @param item   每一项Item的数据
     */
    private void bindMissionItem(BaseViewHolder helper, MultiItemEntity item) {
        TaskInfoLevelTwoBean bean = (TaskInfoLevelTwoBean) item;
        // Status 2 switches the award text colour and wallet icon to their dark variants, and
        // tv_done is shown for any other status. The vote label turns invisible but keeps its
        // space unless isCompete is true and voteNum is non-zero. An award of 0 shows empty text.
        // Otherwise it shows "+N", with "/篇" added for task id 1, so 5 coins on task 1 shows
        // "+5/篇".
        helper.setGone(R.id.tv_done, (bean.getStatus() != 2))
                .setText(R.id.tv_mission, bean.getTaskName())
                .setText(R.id.tv_vote, "+" + bean.getVoteNum())
                .setVisible(R.id.tv_vote, (bean.isCompete() && bean.getVoteNum() != 0))
                .setGone(R.id.iv_hot, bean.isHot())
                .setTextColor(
                        R.id.tv_award_count,
                        ContextCompat.getColor(
                                mContext,
                                (bean.getStatus() == 2
                                        ? R.color.mission_award_count_text_color
                                        : R.color.color_gray_d8))
                )
                .setImageResource(
                        R.id.iv_icon,
                        (bean.getStatus() == 2
                                ? R.drawable.ic_mission_wallet_dark
                                : R.drawable.ic_mission_wallet_light))
                .setText(R.id.tv_award_count,
                        (bean.getAwardCoinNum() == 0
                                ? ""
                                : ("+" + bean.getAwardCoinNum()) + (bean.getTaskId() == 1
                                ? "/篇"
                                : "")))
                .setImageResource(
                        R.id.iv_nav_right,
                        (bean.isExpanded()
                                ? R.mipmap.ic_mission_nav_bottom
                                : R.mipmap.ic_mission_nav_right))
        ;
        // A tap on a mission row toggles its detail rows.
        helper.itemView.setOnClickListener(v -> toggleMissionExpand(helper, bean, v));
    }

    /**
     * 绑定最后一层数据
     *
     * @param helper {@link #convert(BaseViewHolder, MultiItemEntity)}
     * @param item   每一项Item的数据
     */
    private void bindDetailItem(BaseViewHolder helper, MultiItemEntity item) {
        TaskInfoLevelThreeBean bean   = (TaskInfoLevelThreeBean) item;
        int                    taskId = bean.getTaskId();
        // The operation button is shown only for the listed task ids. Ids such as 7, 8, 11 or
        // anything above 16 hide it.
        boolean isCheckTaskDoneState = taskId == 1
                || taskId == 2
                || taskId == 3
                || taskId == 4
                || taskId == 5
                || taskId == 6
                || taskId == 9
                || taskId == 10
                || taskId == 12
                || taskId == 13
                || taskId == 14
                || taskId == 15
                || taskId == 16;
        // addOnClickListener routes taps on tv_operation to the adapter's item-child click
        // listener instead of the row click.
        helper.setText(R.id.tv_mission_description, bean.getTaskDescription())
                .setGone(R.id.tv_operation, isCheckTaskDoneState)
                .addOnClickListener(R.id.tv_operation);
    }

    /**
     * 打开或者关闭一级数据对应的二级数据状态
     *
     * @param helper   {@link #convert(BaseViewHolder, MultiItemEntity)}
     * @param headItem 第一层数据
     * @param view     View
     */
    private void toggleHeadExpand(BaseViewHolder helper, TaskInfoLevelOneBean headItem, View
            view) {
        int adapterPosition = helper.getAdapterPosition();
        // -1 means the holder currently has no adapter position, as happens while it is being
        // removed. Heads whose isExpand() is true can never be toggled.
        if (headItem.isExpand() || adapterPosition == -1) {
            return;
        }
        if (headItem.isExpanded()) {
            // collapse removes this row's child rows after it, and expand inserts them.
            collapse(adapterPosition);
        } else {
            expand(adapterPosition);
        }
    }

    /**
     * 打开或者关闭二级数据的状态
     *
     * @param helper      {@link #convert(BaseViewHolder, MultiItemEntity)}
     * @param missionItem 第二层数据
     * @param view        View
     */
    private void toggleMissionExpand(BaseViewHolder helper, TaskInfoLevelTwoBean missionItem,
                                     View view) {
        int adapterPosition = helper.getAdapterPosition();
        // Unlike head rows, mission rows can always be toggled once they have a valid position.
        if (adapterPosition == -1) {
            return;
        }
        if (missionItem.isExpanded()) {
            collapse(adapterPosition);
        } else {
            expand(adapterPosition);
        }
    }

}
