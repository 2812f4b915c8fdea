/*
 * Fetches a comment's detail and a page of its praises from the remote API, reducing each wrapped
 * response to its data field.
 */
package com.dorrero.main.personal.message.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.entity.personal.message.MessageCommentBean;
import com.dorrero.main.entity.personal.message.MessagePraiseBean;
import com.dorrero.main.net.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import app.api.MineApi;

import java.util.List;

import javax.inject.Inject;

import app.message.contract.MessageCommentContract;

@ActivityScope
public class MessagePraiseModel extends BaseModel
    implements MessageCommentContract.MessageCommentModel {

  @Inject
  public MessagePraiseModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public Observable<MessageCommentBean> fetchComments(long commentId, int type) {
    // Only the data field is passed on; the wrapper's other fields are not inspected here. If data
    // is null, RxJava 2's map emits a NullPointerException error instead of a value.
    return mRepositoryManager
        .obtainRetrofitService(MineApi.class)
        .getCommentDetail(commentId, type)
        .map(response -> extractComment(response));
  }

  @Override
  public Observable<List<MessagePraiseBean>> fetchPraises(long id, int page) {
    // id and page go to getPraiseList unchanged, and the model keeps no paging state between
    // calls.
    return mRepositoryManager
        .obtainRetrofitService(MineApi.class)
        .getPraiseList(id, page)
        .map(response -> extractPraises(response));
  }

  private static MessageCommentBean extractComment(BaseResponse<MessageCommentBean> response)
      throws Exception {
    return response.data;
  }

  private static List<MessagePraiseBean> extractPraises(
      BaseResponse<List<MessagePraiseBean>> response)
      throws Exception {
    // The same rule applies here: a null list becomes an error on the Observable rather than an
    // empty page.
    return response.data;
  }
}
