// Stand-in for MVPArms (not served) BaseModel: models reach their Retrofit services through the
// repository manager (mRepositoryManager.obtainRetrofitService(Api.class)).
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
