/*
 * Loads a list of questions from the server and submits the user's answers, sending each result
 * back to the attached view. Both calls use MineApi and pass through RemoteTransformer with the
 * stored activity, then PresenterTransformer bound to this presenter. Only submission reads the
 * uid from MinePrefs; loading sends no user id. The two methods share no state beyond the
 * activity, so the code itself imposes no order between them.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;

import contract.BindContract;
import app.api.MineApi;
import app.mine.MinePrefs;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;
import com.dorrero.main.model.mine.AnswerQuestionBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import java.util.List;

public class AnswerQuestionPresenter extends BasePresenter2<BindContract.AnswerQuestionView>
        implements BindContract.AnswerQuestionContract {
    private Activity activity;

    public AnswerQuestionPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * beanList goes to the server unchanged together with the current uid. The reply is a list of
     * integers handed as is to showSubmitResult. On failure the view receives the ErrorException's
     * msg field after the default handling has run.
     */
    @Override
    public void submitAnswers(List<AnswerQuestionSubmitBean> beanList) {
        RetrofitFactory.createService(MineApi.class)
                .submitQuestionAnswers(MinePrefs.getUid(), beanList)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<Integer>>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                        view.showSubmitError(t.msg);
                    }

                    @Override
                    public void onSuccess(List<Integer> results) throws Exception {
                        view.showSubmitResult(results);
                    }
                });
    }

    /**
     * Each call starts a fresh request, and nothing is cached. Failures get only the default
     * handling, so the view receives no callback when loading fails.
     */
    @Override
    public void loadQuestions() {
        RetrofitFactory.createService(MineApi.class)
                .getAnswerQuestions()
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<AnswerQuestionBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException t) {
                        super.onFailure(t);
                    }

                    @Override
                    public void onSuccess(List<AnswerQuestionBean> questionBeans) throws Exception {
                        view.showQuestions(questionBeans);
                    }
                });
    }
}
