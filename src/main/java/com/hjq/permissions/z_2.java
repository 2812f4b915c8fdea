/*
 * Provides the entry point for runtime permission work. Static methods open a permission page from
 * an Activity, a framework Fragment, an AndroidX Fragment or a plain Context, and static checks
 * hand straight off to g_2. Overloads taking one string, varargs or arrays of arrays convert their
 * input to a List through v_2 and call the List form, so a few core methods per host hold the
 * behaviour. An instance from a0, Z or b0 collects permissions, then s() runs one request, falling
 * back to the static default interceptor and check mode when the instance has none.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class z_2 {

    /**
     * This is the request code used by y, G and S when the caller gives none.
     */
    public static final int e = 1025;

    /** 全局请求回调 */
    private static x7.b f;

    /** 全局检查模式配置 */
    private static Boolean g;

    /** 上下文对象 */
    @Nullable
    private final Context b;

    /** 请求回调 */
    @Nullable
    private x7.b c;

    /** 是否开启检查模式 */
    @Nullable
    private Boolean d;

    /** 权限组 */
    @NonNull
    private List<String> a = new ArrayList<>();

    // 打开权限页面（Activity）

    public static void w(@NonNull Activity activity) {
        // The empty list flows through y into z. Unlike A, neither y nor z treats an empty list
        // specially; it goes to v_2.n as is.
        y(activity, new ArrayList<>(0));
    }

    public static void x(@NonNull Activity activity, @NonNull String permission, @Nullable x7.f callback) {
        A(activity, v_2.b(permission), callback);
    }

    public static void y(@NonNull Activity activity, @NonNull List<String> permissions) {
        z(activity, permissions, e);
    }

    public static void z(@NonNull Activity activity, @NonNull List<String> permissions, int requestCode) {
        Intent intent = v_2.n(activity, permissions);
        x_2.i(activity, intent, requestCode);
    }

    /**
     * With no permissions, the result of v_2.l(activity) goes to x_2.d; otherwise the list and
     * callback go to PermissionPageFragment.b.
     */
    public static void A(@NonNull Activity activity, @NonNull List<String> permissions, @Nullable x7.f callback) {
        if (permissions.isEmpty()) {
            x_2.d(activity, v_2.l(activity));
            return;
        }
        // The cast requires the list to be an ArrayList; any other List type throws
        // ClassCastException.
        PermissionPageFragment.b(activity, (ArrayList<String>) permissions, callback);
    }

    public static void C(@NonNull Activity activity, @NonNull String[] permissions, @Nullable x7.f callback) {
        A(activity, v_2.c(new String[][]{permissions}), callback);
    }

    public static void B(@NonNull Activity activity, @NonNull String... permissions) {
        y(activity, v_2.b(permissions));
    }

    public static void D(@NonNull Activity activity, @NonNull String[]... permissions) {
        y(activity, v_2.c(permissions));
    }

    // 打开权限页面（android.app.Fragment）

    public static void E(@NonNull Fragment fragment) {
        G(fragment, new ArrayList<>(0));
    }

    public static void F(@NonNull Fragment fragment, @NonNull String permission, @Nullable x7.f callback) {
        I(fragment, v_2.b(permission), callback);
    }

    public static void G(@NonNull Fragment fragment, @NonNull List<String> permissions) {
        H(fragment, permissions, e);
    }

    public static void H(@NonNull Fragment fragment, @NonNull List<String> permissions, int requestCode) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, and both paths below need one, so the call is
        // dropped silently.
        if (activity == null) {
            return;
        }
        if (permissions.isEmpty()) {
            x_2.e(fragment, v_2.l(activity));
            return;
        }
        Intent intent = v_2.n(activity, permissions);
        x_2.j(fragment, intent, requestCode);
    }

    public static void I(@NonNull Fragment fragment, @NonNull List<String> permissions, @Nullable x7.f callback) {
        Activity activity = fragment.getActivity();
        // Unlike H, this also gives up when the activity is finishing, and, when c_2.h() is true,
        // when it is destroyed; the callback is then never invoked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (c_2.h() && activity.isDestroyed()) {
            return;
        }
        if (permissions.isEmpty()) {
            x_2.e(fragment, v_2.l(activity));
            return;
        }
        PermissionPageFragment.b(activity, (ArrayList<String>) permissions, callback);
    }

    public static void K(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable x7.f callback) {
        I(fragment, v_2.c(new String[][]{permissions}), callback);
    }

    public static void J(@NonNull Fragment fragment, @NonNull String... permissions) {
        G(fragment, v_2.b(permissions));
    }

    public static void L(@NonNull Fragment fragment, @NonNull String[]... permissions) {
        G(fragment, v_2.c(permissions));
    }

    // 打开权限页面（Context）

    public static void M(@NonNull Context context) {
        N(context, new ArrayList<>(0));
    }

    public static void N(@NonNull Context context, @NonNull List<String> permissions) {
        // An Activity found by v_2.i is preferred, so the page opens through y with a request
        // code; only without one is the intent started straight from the context.
        Activity activity = v_2.i(context);
        if (activity != null) {
            y(activity, permissions);
            return;
        }

        Intent intent = v_2.n(context, permissions);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // Android throws an exception.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        x_2.f(context, intent);
    }

    public static void O(@NonNull Context context, @NonNull String... permissions) {
        N(context, v_2.b(permissions));
    }

    public static void P(@NonNull Context context, @NonNull String[]... permissions) {
        N(context, v_2.c(permissions));
    }

    // 打开权限页面（支持 AndroidX）

    public static void Q(@NonNull androidx.fragment.app.Fragment fragment) {
        S(fragment, new ArrayList<>());
    }

    public static void S(@NonNull androidx.fragment.app.Fragment fragment, @NonNull List<String> permissions) {
        T(fragment, permissions, e);
    }

    public static void T(@NonNull androidx.fragment.app.Fragment fragment, @NonNull List<String> permissions, int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        // A null FragmentActivity means the fragment is detached, and the call is dropped.
        if (activity == null) {
            return;
        }
        if (permissions.isEmpty()) {
            x_2.g(fragment, v_2.l(activity));
            return;
        }
        Intent intent = v_2.n(activity, permissions);
        x_2.k(fragment, intent, requestCode);
    }

    public static void U(@NonNull androidx.fragment.app.Fragment fragment, @NonNull List<String> permissions, @Nullable x7.f callback) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (c_2.h() && activity.isDestroyed()) {
            return;
        }
        if (permissions.isEmpty()) {
            x_2.g(fragment, v_2.l(activity));
            return;
        }
        PermissionPageFragment.b(activity, (ArrayList<String>) permissions, callback);
    }

    public static void R(@NonNull androidx.fragment.app.Fragment fragment, @NonNull String permission, @Nullable x7.f callback) {
        U(fragment, v_2.b(permission), callback);
    }

    public static void W(@NonNull androidx.fragment.app.Fragment fragment, @NonNull String[] permissions, @Nullable x7.f callback) {
        U(fragment, v_2.c(new String[][]{permissions}), callback);
    }

    public static void V(@NonNull androidx.fragment.app.Fragment fragment, @NonNull String... permissions) {
        S(fragment, v_2.b(permissions));
    }

    public static void X(@NonNull androidx.fragment.app.Fragment fragment, @NonNull String[]... permissions) {
        S(fragment, v_2.c(permissions));
    }

    /**
     * Each check method only converts its input and returns what g_2 returns.
     */
    public static List<String> c(@NonNull Context context, @NonNull List<String> permissions) {
        return g_2.b(context, permissions);
    }

    public static List<String> d(@NonNull Context context, @NonNull String... permissions) {
        return c(context, v_2.b(permissions));
    }

    public static List<String> e(@NonNull Context context, @NonNull String[]... permissions) {
        return c(context, v_2.c(permissions));
    }

    public static boolean a(@NonNull List<String> permissions) {
        return g_2.a(permissions);
    }

    public static boolean b(@NonNull String... permissions) {
        return a(v_2.b(permissions));
    }

    // 检查方法（支持上下文）

    public static boolean i(@NonNull Context context, @NonNull List<String> permissions) {
        return g_2.h(context, permissions);
    }

    public static boolean j(@NonNull Context context, @NonNull String... permissions) {
        return i(context, v_2.b(permissions));
    }

    public static boolean k(@NonNull Context context, @NonNull String[]... permissions) {
        return i(context, v_2.c(permissions));
    }

    // 检查方法（支持 Activity）

    public static boolean l(@NonNull Activity activity, @NonNull List<String> permissions) {
        return g_2.j(activity, permissions);
    }

    public static boolean m(@NonNull Activity activity, @NonNull String... permissions) {
        return l(activity, v_2.b(permissions));
    }

    public static boolean n(@NonNull Activity activity, @NonNull String[]... permissions) {
        return l(activity, v_2.c(permissions));
    }

    // 创建请求对象

    public static z_2 Z(@NonNull Fragment fragment) {
        // For a detached fragment getActivity() returns null, so the instance holds a null
        // context: s() then returns without calling back and t() returns false.
        return a0(fragment.getActivity());
    }

    public static z_2 a0(@NonNull Context context) {
        return new z_2(context);
    }

    public static z_2 b0(@NonNull androidx.fragment.app.Fragment fragment) {
        return a0(fragment.getActivity());
    }

    public static boolean o(@NonNull String permission) {
        return g_2.k(permission);
    }

    /**
     * 设置全局检查模式
     */
    public static void u(boolean enabled) {
        // Instances whose mode h has already resolved keep their copy, so this affects only
        // instances resolved afterwards.
        g = enabled;
    }

    /**
     * 设置默认的请求回调
     */
    public static void v(x7.b callback) {
        // Passing null makes f() build a fresh default on its next call.
        f = callback;
    }

    /**
     * 获取默认的请求回调，未设置时创建一个
     */
    public static x7.b f() {
        // The default is built once and cached in f until v replaces it. Each of its four methods
        // passes itself and its arguments to a static method of x7.a_2: a to d, b to b, c to c and
        // d to a.
        if (f == null) {
            f = new x7.b() {
                @Override
                public void a(Activity activity, List allPermissions, x7.d callback) {
                    x7.a_2.d(this, activity, allPermissions, callback);
                }

                @Override
                public void b(Activity activity, List allPermissions, boolean skipRequest, x7.d callback) {
                    x7.a_2.b(this, activity, allPermissions, skipRequest, callback);
                }

                @Override
                public void c(Activity activity, List allPermissions, List grantedPermissions, boolean allGranted, x7.d callback) {
                    x7.a_2.c(this, activity, allPermissions, grantedPermissions, allGranted, callback);
                }

                @Override
                public void d(Activity activity, List allPermissions, List deniedPermissions, boolean permanentlyDenied, x7.d callback) {
                    x7.a_2.a(this, activity, allPermissions, deniedPermissions, permanentlyDenied, callback);
                }
            };
        }
        return f;
    }

    /**
     * Instances come only from a0, directly or through Z and b0.
     */
    private z_2(@Nullable Context context) {
        this.b = context;
    }

    /**
     * 关闭检查模式
     */
    public z_2 Y() {
        // An explicit FALSE means h never consults the global setting for this instance.
        this.d = Boolean.FALSE;
        return this;
    }

    /**
     * 是否开启检查模式，未单独设置时使用全局配置
     */
    private boolean h(@NonNull Context context) {
        // Resolution order is the instance value, then the global g, then v_2.p(context), which is
        // stored in g for later instances. Once set, d is kept: a request resolved after u(true)
        // stays true even if u(false) is called later.
        if (d == null) {
            if (g == null) {
                g = v_2.p(context);
            }
            d = g;
        }
        return d;
    }

    /**
     * 设置回调监听
     */
    public z_2 g(@Nullable x7.b callback) {
        this.c = callback;
        return this;
    }

    /**
     * 添加请求权限
     */
    public z_2 p(@Nullable List<String> permissions) {
        // Null or empty input is ignored and the instance is still returned, so chained calls keep
        // working.
        if (permissions == null || permissions.isEmpty()) {
            return this;
        }

        for (String permission : permissions) {
            // A permission for which v_2.g(a, permission) holds is skipped; the others are
            // appended in the order given.
            if (v_2.g(this.a, permission)) {
                continue;
            }
            this.a.add(permission);
        }
        return this;
    }

    /**
     * 添加请求权限
     */
    public z_2 q(@Nullable String... permissions) {
        return p(v_2.b(permissions));
    }

    /**
     * 添加请求权限
     */
    public z_2 r(@Nullable String[]... permissions) {
        return p(v_2.c(permissions));
    }

    public void s(@Nullable x7.d callback) {
        // With no context the request ends silently and callback is never invoked.
        if (b == null) {
            return;
        }

        // The fallback is stored in c, so this instance keeps it even if v later changes the
        // default.
        if (this.c == null) {
            this.c = f();
        }

        Context context = b;
        x7.b interceptor = this.c;
        // The request works on a copy, so the h_2 steps below act on this list without changing a.
        ArrayList<String> permissions = new ArrayList<>(a);
        boolean checkMode = h(context);
        Activity activity = v_2.i(context);

        // If h_2.a or h_2.j returns false, the request stops with no callback.
        if (!h_2.a(activity, checkMode)) {
            return;
        }
        if (!h_2.j(permissions, checkMode)) {
            return;
        }

        // 检查模式下对请求的权限逐项校验
        if (checkMode) {
            a_2 info = v_2.k(context);
            h_2.g(context, permissions);
            h_2.l(context, permissions, info);
            h_2.b(permissions);
            h_2.c(permissions);
            h_2.k(activity, permissions, info);
            h_2.i(permissions, info);
            h_2.h(permissions, info);
            h_2.m(context, permissions);
            h_2.f(context, permissions, info);
        }

        // This step runs in both modes, after any check-mode steps.
        h_2.n(permissions);

        // 权限已全部授予时直接回调，不再发起请求
        if (g_2.h(context, permissions)) {
            // With a null callback nothing is reported. Otherwise c receives the full list as both
            // allPermissions and grantedPermissions with allGranted true, and then b receives
            // skipRequest true.
            if (callback != null) {
                interceptor.c(activity, permissions, permissions, true, callback);
                interceptor.b(activity, permissions, true, callback);
            }
            return;
        }

        // The interceptor's a gets the activity, the prepared list and the callback, even when
        // callback is null.
        interceptor.a(activity, permissions, callback);
    }

    /**
     * Asks the platform to revoke the collected permissions when the app process is killed.
     * Returns true only when that call finished without throwing.
     */
    public boolean t() {
        Context context = b;
        if (context == null) {
            return false;
        }
        List<String> permissions = a;
        if (permissions.isEmpty()) {
            return false;
        }

        if (!c_2.f()) {
            return false;
        }

        try {
            // A single permission uses the one-argument method; two or more use the collection
            // form.
            if (permissions.size() == 1) {
                context.revokeSelfPermissionOnKill(permissions.get(0));
            } else {
                context.revokeSelfPermissionsOnKill(permissions);
            }
            return true;
        } catch (IllegalArgumentException e) {
            // In check mode the IllegalArgumentException is rethrown to the caller; otherwise it
            // is printed and false is returned.
            if (h(context)) {
                throw e;
            }
            e.printStackTrace();
            return false;
        }
    }
}
