/*
 * A list that stores nothing and turns add and remove into registration calls on an Application.
 * add and remove inspect the element's type, and only the first matching branch acts. Elements of
 * any other type are ignored, yet both methods still report success.
 */
package com.dorrero.main.hookapp;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.os.Build;

import java.util.ArrayList;

/**
 * 将add和remove转为Application对应的register和unregister调用，不保存元素
 */

public class HookArrayList<E> extends ArrayList<E> {
    /**
     * Static, so every instance shares it, and the Application passed to the most recent
     * constructor call serves all instances.
     */
    private static Application application;

    public HookArrayList(Application application) {
        HookArrayList.application = application;
    }

    @Override
    public boolean add(E e) {
        // Branch order sets priority: an object that implements both ActivityLifecycleCallbacks
        // and ComponentCallbacks is registered only as activity callbacks.
        if (e instanceof Application.ActivityLifecycleCallbacks) {
            application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) e);
        } else if (e instanceof ComponentCallbacks) {
            application.registerComponentCallbacks((ComponentCallbacks) e);
        } else if (e instanceof Application.OnProvideAssistDataListener && Build.VERSION.SDK_INT >= 18) {
            application.registerOnProvideAssistDataListener((Application.OnProvideAssistDataListener) e);
        }

        // Returns true even when nothing was registered. Because the list itself never grows,
        // size() stays 0 and contains() stays false.
        return true;
    }

    @Override
    public boolean remove(Object o) {
        // Uses the same type order as add, so an object is unregistered through the same channel
        // it was registered with.
        if (o instanceof Application.ActivityLifecycleCallbacks) {
            application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) o);
        } else if (o instanceof ComponentCallbacks) {
            application.unregisterComponentCallbacks((ComponentCallbacks) o);
        } else if (o instanceof Application.OnProvideAssistDataListener && Build.VERSION.SDK_INT >= 18) {
            application.unregisterOnProvideAssistDataListener((Application.OnProvideAssistDataListener) o);
        }
        return true;
    }
}
