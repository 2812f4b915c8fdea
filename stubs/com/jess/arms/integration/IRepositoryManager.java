// Stand-in for MVPArms (not served) IRepositoryManager: hands models their Retrofit services.
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
