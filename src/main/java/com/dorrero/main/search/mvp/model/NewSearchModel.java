/*
 * Activity-scoped data layer of the search screen. Both queries obtain the SearchService Retrofit
 * proxy from the repository manager and return its Observable unchanged, leaving subscription and
 * threading to the caller. The injected gson and application fields are set after construction and
 * cleared again in onDestroy.
 */
package com.dorrero.main.search.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import android.app.Application;

import com.google.gson.Gson;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.net.service.SearchService;
import com.dorrero.main.search.NewSearchKeyApiBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import app.search.contract.SearchContract;

/**
 * 搜索,界面内部业务层
 */
@ActivityScope
public class NewSearchModel extends BaseModel implements SearchContract.SearchModel {

    /**
     * Field injection happens after the constructor returns, so this field is still null inside
     * the constructor.
     */
    @Inject
    public Gson gson;
    @Inject
    public Application application;

    @Inject
    public NewSearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<NewSearchKeyApiBean>>> getHotComments() {
        return mRepositoryManager.obtainRetrofitService(SearchService.class).getHotComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse<List<ContentItemBean>>> search(String keyWord, int page) {
        return mRepositoryManager.obtainRetrofitService(SearchService.class).search(keyWord, page);
    }
}
