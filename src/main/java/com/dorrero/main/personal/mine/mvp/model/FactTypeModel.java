/*
 * Model for the fact-type screen that passes the repository manager to BaseModel and receives Gson
 * and the Application by field injection; onDestroy runs the base cleanup and then drops both
 * references.
 */
package com.dorrero.main.personal.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import contract.FactTypeContract;

import javax.inject.Inject;

@ActivityScope
public class FactTypeModel extends BaseModel implements FactTypeContract.Model {

    @Inject
    public FactTypeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Inject
    public Gson gson;
    @Inject
    public Application application;


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;

    }
}
