/*
 * Shows the comments of one news item in a full-screen bottom sheet, pages through them, and lets
 * the user post comments, reply and praise. Four presenters attach to the dialog as their view in
 * onCreate, and their results come back through the callbacks here, which update the comment list
 * and refresh the adapter. Posting a comment or a reply sets page back to 1 and reloads, so the
 * list is rebuilt from the first page. Praise changes are applied both from this dialog's own
 * requests and from PraiseEvent posts on the default EventBus. The bus registration runs from
 * onCreate until the dialog is detached from its window.
 */
package com.dorrero.main.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mine.MinePrefs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrero.main.R
import com.dorrero.main.app.AppConfig
import com.dorrero.main.base.BaseActivity
import com.dorrero.main.content.api.comment.CollectPresenter
import com.dorrero.main.content.api.comment.CommentListPresenter
import com.dorrero.main.content.api.comment.LocationCollectPresenter
import com.dorrero.main.content.api.praise.PraisePresenter
import com.dorrero.main.login.LoginActivity
import com.dorrero.main.model.comment.HotCommentBean
import com.dorrero.main.model.eventbus.PraiseEvent
import com.dorrero.main.model.webview.HBWebViewNewsBean
import com.dorrero.main.ui.activity.CommentActivity
import com.dorrero.main.ui.activity.WebviewActivity
import com.dorrero.main.ui.adapter.CommentInDetailAdapter
import com.dorrero.main.ui.widget.CommentInputDialog
import com.dorrero.main.ui.widget.common.CommonViewFactory
import contract.CommentContract
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Bottom sheet bound to one host activity and one news item; every request it sends uses
 * newsData.id and content type 1.
 */
class NewsCommentDialog(
    val activity: BaseActivity,
    val newsData: HBWebViewNewsBean
) : BottomSheetDialog(activity, R.style.BottomDialog),
    CommentContract.CommentListView,
    CommentContract.PraiseView,
    CommentContract.CommentSubmitView,
    CommentContract.ViewStatusListener,
    CommentContract.ViewLifecycleListener,
    CommentContract.OnPraiseChangeListener {

    /**
     * Loads comment pages; its results arrive in onCommentListLoaded or onCommentListFailed.
     */
    private lateinit var informationCommentInDetailPresenter: CommentListPresenter
    /**
     * Posts top-level comments on the news item, calling collectWithLocation with client info.
     */
    private lateinit var submitCommentPresenter: LocationCollectPresenter
    /**
     * Posts replies to a comment or to a reply; success lands in onReplySuccess.
     */
    private lateinit var replyCommentPresenter: CollectPresenter
    private lateinit var praiseCommentPresenter: PraisePresenter
    private lateinit var commentInDetailAdapter: CommentInDetailAdapter
    /**
     * Adapter index of the comment whose praise request is in flight; the praise callbacks update
     * the item at this index.
     */
    private var clickedPosition = 0
    /**
     * True while a praise request is in flight. No other praise is sent until it returns.
     */
    private var praisePending = false
    /**
     * Backing list passed to the adapter through setNewData; page 1 results replace it and later
     * pages append to it.
     */
    private val comments: MutableList<HotCommentBean> = mutableListOf()
    /**
     * Next page to request. It starts at 1 and rises by one after each loaded page.
     */
    private var page = 1
    /**
     * Keeps the last target position the presenter reported other than -1.
     */
    private var targetPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hb_dialog_news_comments)
        // Stretches the sheet to the full window in both directions.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Registration comes before any event can be handled; onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this)
        
        // 初始化presenter
        informationCommentInDetailPresenter = CommentListPresenter(activity)
        // The presenters must exist before setupViews, because setupViews starts the first load
        // and wires clicks that call them.
        informationCommentInDetailPresenter.attachView(this)
        
        submitCommentPresenter = LocationCollectPresenter(activity)
        submitCommentPresenter.attachView(this)
        
        replyCommentPresenter = CollectPresenter(activity)
        replyCommentPresenter.attachView(this)
        
        praiseCommentPresenter = PraisePresenter(activity)
        praiseCommentPresenter.attachView(this)
        
        setupViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Applies praise changes made elsewhere, for example on the comment detail screen. Only
     * content type 1 is handled, and event.position is used as an index into this list. With
     * praiseNum 5, praiseType 1 gives 6 and any other type gives 4.
     */
    @Subscribe
    fun onPraiseEvent(event: PraiseEvent) {
        if (event.contentType == 1) {
            val position = event.position
            val praiseType = event.praiseType
            comments[position].hasPraised = praiseType
            commentInDetailAdapter.data[position].hasPraised = praiseType
            if (praiseType == 1) {
                comments[position].praiseNum = comments[position].praiseNum + 1
            } else {
                comments[position].praiseNum = comments[position].praiseNum - 1
            }
            commentInDetailAdapter.notifyDataSetChanged()
        }
    }

    override fun onSubmitCommentFailed() {}

    override fun onReplyFailed() {}

    /**
     * A new top-level comment was accepted. The draft box is cleared and page 1 is reloaded so the
     * new comment appears.
     */
    override fun onCommentSubmitted(result: Long, message: String?) {
        findViewById<TextView>(R.id.tvEditComment)!!.text = ""
        page = 1
        informationCommentInDetailPresenter.loadComments(true, newsData.id, page)
    }

    override fun onReplySuccess(
        position: Int,
        replyId: Long,
        content: String?,
        commentId: Long,
        nickname: String?
    ) {
        // Reloads from the first page instead of inserting the reply locally.
        page = 1
        informationCommentInDetailPresenter.loadComments(true, newsData.id, page)
    }

    override fun onLoadingStateChanged(isRefresh: Boolean) {}

    /**
     * Marks the load-more footer as failed so the user can retry.
     */
    override fun onCommentListFailed() {
        commentInDetailAdapter.loadMoreFail()
    }

    /**
     * Makes the item clickable again and clears the pending flag, leaving praise state and count
     * unchanged.
     */
    override fun onPraiseFailed() {
        commentInDetailAdapter.data[clickedPosition].isPraisedCanClick = true
        praisePending = false
    }

    /**
     * A page of comments arrived. It may replace or extend the list, and it decides whether more
     * pages remain.
     */
    override fun onCommentListLoaded(
        hotCommentList: List<HotCommentBean>,
        newTargetPosition: Int,
        loadedCount: Int
    ) {
        if (newTargetPosition != -1) {
            targetPosition = newTargetPosition
        }
        // When page is still 1 this is a first load or a reload, so old items are dropped before
        // the new ones are added.
        if (page == 1) {
            comments.clear()
        }
        comments.addAll(hotCommentList)
        commentInDetailAdapter.notifyDataSetChanged()
        
        // A page size of 20 is assumed. If 20 come back, more may follow and page becomes 2. If 7
        // come back, the footer shows the end.
        if (loadedCount < 20) {
            commentInDetailAdapter.loadMoreEnd()
        } else {
            commentInDetailAdapter.loadMoreComplete()
        }
        page++
    }

    /**
     * The server accepted the praise toggle. praiseType 1 sets hasPraised to 1 and adds one to the
     * count. Otherwise hasPraised becomes 2 and one is taken away.
     */
    override fun onPraiseSuccess(result: Int, praiseType: Int) {
        val comment = commentInDetailAdapter.data[clickedPosition]
        comment.isPraisedCanClick = true
        praisePending = false
        if (praiseType == 1) {
            comment.hasPraised = 1
            comment.praiseNum = comment.praiseNum + 1
            comment.praiseNum = comment.praiseNum
        } else {
            comment.hasPraised = 2
            comment.praiseNum = comment.praiseNum - 1
            comment.praiseNum = comment.praiseNum
        }
        commentInDetailAdapter.notifyDataSetChanged()
    }

    private fun initListeners() {
        // Handles clicks on child views in each row, chosen by view id.
        commentInDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Ad row: logs the link and opens it in WebviewActivity under the "url" extra.
                R.id.rl_ad -> {
                    Logger.log(
                        "ccc0529",
                        "资讯评论广告：${commentInDetailAdapter.data[position].adInnerBean.linkUrl}"
                    )
                    val intent = Intent(activity, WebviewActivity::class.java)
                    intent.putExtra("url", commentInDetailAdapter.data[position].adInnerBean.linkUrl)
                    activity.startActivity(intent)
                }

                R.id.ll_comment_in_detail_more_reply -> {
                    openCommentDetail(commentInDetailAdapter.data[position], position)
                }

                // Praise toggle. The request is sent only when the user is logged in, no other
                // praise is pending and the item is clickable. Both flags are set before the
                // request and reset by onPraiseSuccess or onPraiseFailed.
                R.id.ll_like_in_detail -> {
                    if (MinePrefs.isLoggedIn()) {
                        if (!praisePending && commentInDetailAdapter.data[position].isPraisedCanClick) {
                            commentInDetailAdapter.data[position].isPraisedCanClick = false
                            clickedPosition = position
                            praisePending = true
                            // Already praised (1) sends type 2 to cancel the praise. Any other
                            // state sends type 1 to praise.
                            if (commentInDetailAdapter.data[position].hasPraised == 1) {
                                praiseCommentPresenter.praise(
                                    1,
                                    MinePrefs.getUid(),
                                    commentInDetailAdapter.data[position].id,
                                    2,
                                    newsData.id,
                                    -1
                                )
                            } else {
                                praiseCommentPresenter.praise(
                                    1,
                                    MinePrefs.getUid(),
                                    commentInDetailAdapter.data[position].id,
                                    1,
                                    newsData.id,
                                    -1
                                )
                            }
                        }
                    } else {
                        // Logged-out users are sent to log in and no request is made.
                        activity.launchActivity(LoginActivity::class.java)
                    }
                }

                R.id.tv_comment_newest_comment_num_in_detail -> {
                    openCommentDetail(commentInDetailAdapter.data[position], position)
                }

                // Tapping the comment text or its reply button opens input for a direct reply to
                // that comment.
                R.id.tv_comment_content_in_detail, R.id.tv_comment_in_detail_reply -> {
                    showCommentInput(position, commentInDetailAdapter.data[position], null)
                }
            }
        }

        // Reply-to-reply input: the adapter passes the row position and the reply being answered.
        commentInDetailAdapter.setListener { position, replies ->
            showCommentInput(position, commentInDetailAdapter.data[position], replies)
        }

        // Load more fetches the current page value, which onCommentListLoaded has already
        // advanced.
        commentInDetailAdapter.setOnLoadMoreListener(
            { onLoadMoreRequested() },
            findViewById<RecyclerView>(R.id.rvComments)
        )
    }

    private fun onLoadMoreRequested() {
        informationCommentInDetailPresenter.loadComments(false, newsData.id, page)
    }

    private fun setupViews() {
        // The adapter is built over comments, so notifyDataSetChanged after changes to that list
        // redraws the rows.
        commentInDetailAdapter = CommentInDetailAdapter(activity).apply {
            setNewData(comments)
        }
        
        findViewById<RecyclerView>(R.id.rvComments)!!.apply {
            adapter = commentInDetailAdapter
        }
        
        // Footer and empty view both come from CommonViewFactory; the empty view shows the
        // empty-comment string.
        commentInDetailAdapter.setLoadMoreView(CommonViewFactory.createLoadMoreView())
        commentInDetailAdapter.setEmptyView(
            CommonViewFactory.createEmptyViewWithText(
                findViewById<RecyclerView>(R.id.rvComments),
                activity.getString(R.string.hb_string_empty_comment)
            )
        )
        
        // 加载评论
        informationCommentInDetailPresenter.loadComments(true, newsData.id, page)
        
        // 设置编辑框点击事件
        findViewById<TextView>(R.id.tvEditComment)!!.apply {
            // Debounces taps using the last accepted time stored in a view tag, which is 0 when
            // absent. After an accepted tap at 1000 ms, a tap at 1400 is ignored (400 is not above
            // 500) and one at 1600 opens input. Ignored taps do not update the tag.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val now = System.currentTimeMillis()
                    val tagTime = v.getTag(com.libs.common.R.id.tag_view_click_time) as? Long ?: 0L
                    if (now - tagTime > 500) {
                        v.setTag(com.libs.common.R.id.tag_view_click_time, now)
                        // A null comment means a new top-level comment; position 0 is not used in
                        // that case.
                        showCommentInput(0, null, null)
                    }
                }
            })
        }
        
        initListeners()
    }

    /**
     * Opens the input dialog. The null or non-null pair detailComment and replyComment selects a
     * new comment, a reply to a comment, or a reply to a reply.
     */
    private fun showCommentInput(
        position: Int,
        detailComment: HotCommentBean?,
        replyComment: HotCommentBean.RepliesBean?
    ) {
        val builder = CommentInputDialog.Builder(activity)
            .apply {
                // Only top-level input reuses the draft from tvEditComment, and the dismiss
                // listener writes it back, so the draft survives closing the dialog.
                if (detailComment == null) {
                    setInitialText(findViewById<TextView>(R.id.tvEditComment)!!.text.toString())
                }
            }
            .setSendListener { content ->
                submitComment(detailComment, replyComment, position, content)
            }
            .setDismissListener { dialog, content ->
                onEditTextConfirmed(detailComment, dialog, content)
            }
        
        builder.create().show()
    }

    /**
     * Sends the text through the presenter that matches the target, or goes to login if the user
     * is signed out.
     */
    private fun submitComment(
        detailComment: HotCommentBean?,
        replyComment: HotCommentBean.RepliesBean?,
        position: Int,
        content: String
    ) {
        if (MinePrefs.isLoggedIn()) {
            when {
                detailComment == null -> {
                    submitCommentPresenter.collectWithLocation(
                        1,
                        MinePrefs.getUid(),
                        newsData.id,
                        content,
                        newsData.title,
                        newsData.getImgListStr(),
                        newsData.getContentImg(),
                        AppConfig.clientInfo()
                    )
                }

                // Direct reply to a comment: the comment id is passed both as the root id and as
                // the replied-to id, with its author's uid and a null nickname.
                replyComment == null -> {
                    replyCommentPresenter.collect(
                        position,
                        1,
                        MinePrefs.getUid(),
                        newsData.id,
                        detailComment.id,
                        detailComment.id,
                        detailComment.commentUid,
                        null,
                        content,
                        newsData.title,
                        newsData.getImgListStr(),
                        newsData.getContentImg()
                    )
                }

                else -> {
                    // Reply to a reply: the root stays detailComment.id, while the replied-to id,
                    // uid and nickname come from replyComment.
                    replyCommentPresenter.collect(
                        position,
                        1,
                        MinePrefs.getUid(),
                        newsData.id,
                        detailComment.id,
                        replyComment.id,
                        replyComment.replyUid,
                        replyComment.replierNickname,
                        content,
                        newsData.title,
                        newsData.getImgListStr(),
                        newsData.getContentImg()
                    )
                }
            }
        } else {
            activity.launchActivity(LoginActivity::class.java)
        }
    }

    private fun onEditTextConfirmed(
        detailComment: HotCommentBean?,
        dialog: DialogInterface,
        content: String
    ) {
        // Replies keep no draft; only the top-level text goes back into tvEditComment.
        if (detailComment == null) {
            findViewById<TextView>(R.id.tvEditComment)!!.text = content
        }
    }

    /**
     * Opens the full thread for one comment in CommentActivity, passing the news fields, this
     * row's position and 0L as the last argument.
     */
    private fun openCommentDetail(comment: HotCommentBean, position: Int) {
        CommentActivity.start(
            activity,
            1,
            comment,
            newsData.title,
            newsData.getImgListStr(),
            newsData.getContentImg(),
            newsData.url,
            newsData.id,
            position,
            0L
        )
    }
}
