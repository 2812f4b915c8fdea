/*
 * Declares the Retrofit endpoints for a keyword search and for fetching hot search terms. Each one
 * returns an RxJava Observable of a BaseResponse that wraps a list, so callers can compose a
 * response transformer before subscribing.
 */
package com.dorrero.main.net.service;

import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.search.NewSearchKeyApiBean;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 包名: com.dorrero.main.net.service
 */
public interface SearchService {

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    /**
     * 搜索接口
     */
    @GET("content/search")
    Observable<BaseResponse<List<ContentItemBean>>> search(@Query("keywords") String search, @SearchType @Query("searchType") int searchType);


    /**
     * 获取搜索热词接口
     */
    @GET("content/getHotComments")
    Observable<BaseResponse<List<NewSearchKeyApiBean>>> getHotComments();


    /**
     * Retained only in source, so it marks the searchType parameter for tools and readers and has
     * no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchType {
    }
}
