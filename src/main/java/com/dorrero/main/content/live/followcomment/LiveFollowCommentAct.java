/*
 * Shows a paginated list of comments for one comment id, with pull-to-refresh and load-more, and
 * lets a logged-in user post a new comment through an input dialog. Requests go through
 * LiveFollowCommentPresenter, which calls back showComments, onLoadError or onCommentSubmitted.
 * The page field is shared by these callbacks and decides whether a result replaces or extends the
 * list. After each successful post the list reloads from page 1, and finish reports the number of
 * posts back to the caller.
 */
package com.dorrero.main.content.live.followcomment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.ui.widget.CommentInputDialog;
import com.dorrero.main.ui.widget.MyDividerItemDecoration;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.umeng.socialize.UMShareAPI;

import contract.LiveFollowCommentContract;
import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

public class LiveFollowCommentAct extends BaseActivity implements LiveFollowCommentContract.IView {

    private static final String EXTRA_COMMENT_ID = "commentId";

    private static final String EXTRA_SHARE_URL = "shareUrl";

    /**
     * Result extra holding the number of comments posted during this visit; it is set only when
     * that number is non-zero.
     */
    public static final String EXTRA_COMMENT_NUM = "commentNum";

    @BindView(R.id.srl_information)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.tv)
    public TextView mTv;

    private LiveFollowCommentAdapter adapter;

    private List<LiveFollowCommentApiBean> comments;
    /**
     * The next page to request, counted from 1. Refresh and a successful post reset it to 1, and
     * it advances after each delivered page.
     */
    private int page = 1;
    private int commentId;
    private int newCommentCount; //新增评论数
    private String shareUrl;

    private LiveFollowCommentPresenter presenter;

    @Override
    public void initView() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestComments();
            }
        });
        // Shows the spinner for the first load started from loadData; showComments on page 1, or
        // onLoadError, turns it off.
        swipeRefreshLayout.setRefreshing(true);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list that showComments fills before notifying, so initData
        // must already have created that list at this point.
        adapter = new LiveFollowCommentAdapter(comments);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(new MyDividerItemDecoration(this, 1, R.drawable.divider_recycler_info, 1));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        // Requests the current page number, which showComments has already advanced past the last
        // loaded page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestComments();
            }
        }, mRv);
        LoadMoreView lmv = CommonViewFactory.createLoadMoreView();
        View emptyView = CommonViewFactory.createEmptyView(mRv);
        adapter.setLoadMoreView(lmv);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public String getToolbarTitle() {
        return "评论";
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initData() {
        comments = new ArrayList<>();
        // A missing extra yields comment id 0.
        commentId = getIntent().getIntExtra(EXTRA_COMMENT_ID,0);
        shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        presenter = new LiveFollowCommentPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        requestComments();
    }

    private void requestComments(){
        // Uses the page field as it stands; callers set it to 1 first when the list should be
        // replaced.
        presenter.loadComments(commentId,page);
    }

    public static void start(Context context, int commentId, String shareUrl) {
        Intent intent = new Intent(context, LiveFollowCommentAct.class);
        intent.putExtra(EXTRA_COMMENT_ID,commentId);
        intent.putExtra(EXTRA_SHARE_URL,shareUrl);
        context.startActivity(intent);
    }

    /**
     * The context must be a BaseActivity or the cast throws ClassCastException; the result returns
     * to that activity's onActivityResult with this code.
     */
    public static void startForResult(Context context,int commentId,String shareUrl,int code) {
        Intent intent = new Intent(context, LiveFollowCommentAct.class);
        intent.putExtra(EXTRA_COMMENT_ID,commentId);
        intent.putExtra(EXTRA_SHARE_URL,shareUrl);
        ((BaseActivity)context).startActivityForResult(intent,code);
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_comment;
    }

    @OnClick({R.id.tv})
    public void onViewClick(View view){
        if(view.getId() == R.id.tv){
            showCommentDialog();
        }
    }

    /**
     * Sends a logged-out user to the login screen and returns false, so the draft is not posted.
     */
    private boolean checkLogin(){
        boolean loggedIn = MinePrefs.isLoggedIn();
        if(!loggedIn){
            launchActivity(LoginActivity.class);
        }
        return loggedIn;
    }

    private void showCommentDialog(){
        // The dialog opens with the trimmed text of mTv as its draft. On dismiss, the dialog's
        // text is written back to mTv, so an unsent draft survives until the next opening.
        new CommentInputDialog.Builder(this)
                .setInitialText(mTv.getText().toString().trim())
                .setSendListener(text -> sendComment(text))
                .setDismissListener((dialog, text) -> setInputText(dialog, text))
                .create()
                .show();
    }

    private void sendComment(String comment){
        if(checkLogin()){
            presenter.submitComment(commentId, comment, shareUrl, AppConfig.getClientInfo());
        }
    }

    private void setInputText(DialogInterface dialog, String inputText) {
        mTv.setText(inputText);
    }

    @Override
    public void showComments(List<LiveFollowCommentApiBean> liveFollowCommentApiBeans) {
        // Page 1 replaces the list and any later page appends. For example, a refresh delivering
        // 20 items clears the old rows, keeps load-more open and moves page to 2. A following call
        // with 7 items then appends them and ends load-more, since 7 is below 20.
        if(page == 1){
            swipeRefreshLayout.setRefreshing(false);
            comments.clear();
        }
        comments.addAll(liveFollowCommentApiBeans);
        adapter.notifyDataSetChanged();

        if(liveFollowCommentApiBeans.size() < 20){
            adapter.loadMoreEnd();
        }else{
            adapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void onLoadError() {
        swipeRefreshLayout.setRefreshing(false);
        // After a failed first page the old rows stay. After a later page fails, the load-more
        // footer switches to its failed state and page is not advanced, so a retry asks for the
        // same page.
        if(page > 1){
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onCommentSubmitted(LiveSubmitCommentApiBean submitCommentApiBean) {
        // The input is cleared, then page resets to 1 and the list scrolls to the top, so the
        // reload replaces the list with the new comment included.
        mTv.setText("");
        page = 1;
        mRv.scrollToPosition(0);
        requestComments();

        newCommentCount++;
    }

    @Override
    public void finish() {
        // With no new comments no result is set, so the caller receives RESULT_CANCELED; two
        // posts, for example, return RESULT_OK with a count of 2.
        if(newCommentCount != 0){
            Intent data = new Intent();
            data.putExtra(EXTRA_COMMENT_NUM, newCommentCount);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
