/*
 * Sends a praise action on a comment to the server and tells the attached view whether it worked,
 * while also firing a separate statistics request for the same resource. The statistics call goes
 * out first, and its result never reaches the view; only the comment request leads to
 * onPraiseSuccess or onPraiseFailed.
 */
package com.dorrero.main.content.api.praise;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.api.statistics.CollectPresenter;
import com.dorrero.main.model.content.information.ResultNoDateBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.CommentApi;

import contract.CommentContract;

import mvp.base2.BasePresenter2;

import rx.PresenterTransformer;

import java.util.List;

public class PraisePresenter extends BasePresenter2<CommentContract.OnPraiseChangeListener>
        implements CommentContract.Presenter {

    private CollectPresenter collectPresenter;
    /**
     * Supplies the context for RemoteTransformer and ToastObserver on each request.
     */
    private BaseActivity activity;


    public PraisePresenter(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void praise(int resType, long objId,long commentId,int action,String resourceId,int position) {
        // Created on the first praise and reused for later ones.
        if(collectPresenter==null){
            collectPresenter=new CollectPresenter();
        }
        // Both values are shifted down by one, so a resType of 2 and an action of 1 are sent as 1
        // and 0, the CollectContact gallery type and COLLECT_ACTION_ADD.
        collectPresenter.sendCollect(resourceId,resType-1,action-1);
        RetrofitFactory.createService(CommentApi.class)
                .praiseComment(resType,objId,commentId,action)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<ResultNoDateBean>>(activity) {


                    @Override
                    public void handleError(ErrorException exception) {
                        super.handleError(exception);
                        // Runs after the default error handling so the view learns the praise did
                        // not go through.
                        mView.onPraiseFailed();
                    }

                    @Override
                    public void onData(List<ResultNoDateBean> resultCommentBeans) throws Exception {

                        // Passes back the caller's position and action so the view can update the
                        // matching item.
                        mView.onPraiseSuccess(position,action);


                    }

                });
    }


}
