/*
 * Renders a follow/unfollow button and turns clicks into follow or unfollow requests through the
 * shared AttentionManager instance; the relation state picks its text, background, padding and
 * left icon. Each button is identified by a tag built from its prefix tag, unique tag, own user id
 * and target user id. bind, or the individual setters, must supply the target id, prefix and
 * unique tag before getAbTag, setAttentionState or a click, or getAbTag throws. A click first
 * tells the manager that this tag is the latest request for its prefix and then starts the
 * request; when the result arrives the manager calls setAttentionState on the buttons whose tag
 * matches. While attached to a window the button is registered with the manager and subscribed on
 * EventBus, so a login event refreshes its own id.
 */
package com.dorrero.main.ui.widget.attention;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrero.main.R;
import com.dorrero.main.model.eventbus.LoginEvent;

import app.mine.MinePrefs;
import app.date.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.AttentionChangeEvent;

import util.Logger;
import resource.ResourceUtils;

public class AttentionBtn extends AppCompatTextView {
    /**
     * Marker for an unset id: selfId and targetId start at it, and isIncomplete treats a target id
     * equal to it as missing.
     */
    private final int invalidId = -1;

    private AttentionManager manager;

    private String prefixTag;//由外部指定

    private String uniqueTag;//唯一标识

    private String lastAbTag;//上次的关注身份标识

    private String abTag;//关注身份标识

    /**
     * Read from styleable index 0, default true; when false, a click in a following or mutual
     * state does nothing, so the button can only follow.
     */
    private boolean attentionCancelable;

    /**
     * Read from styleable index 1, default false; when true, setAttentionState prefers the
     * manager's cached task state over its argument while that tag is pending.
     */
    private boolean useCachedState;

    /**
     * Starts at STATE_UNKNOWN, so the first valid setAttentionState call always differs and
     * repaints; clicks in this state do nothing.
     */
    private int attentionState = STATE_UNKNOWN;

    /**
     * Overwritten in initAttrs with the logged-in user's id and again on each login event.
     */
    private long selfId = invalidId;

    private long targetId = invalidId;

    private String TAG = getClass().getSimpleName();

    private OnStateSetListener stateListener;
    private NoLoginCallback noLoginCallback;

    public static final int STATE_UNKNOWN = -2;  //初始未知状态或者数据块未完整

    public static final int STATE_CANCELLED = -1;  //已取消关注

    public static final int STATE_FOLLOWING = 0;   //已关注

    public static final int STATE_FOLLOWED = 1;    //未关注

    public static final int STATE_MUTUAL = 2;      //已互相关注

    @Retention(RetentionPolicy.SOURCE)
    public @interface AttentionState {
    }

    public AttentionBtn(Context context) {
        super(context);
        initAttrs(context ,null);
    }

    public AttentionBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public AttentionBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        // Only this constructor subscribes right away; the other two are subscribed by
        // onAttachedToWindow, which skips the call when already registered.
        EventBus.getDefault().register(this);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Attributes are read by position within the AttentionBtn styleable, so reordering its
        // entries in the resource changes which flag each index reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AttentionBtn);
        attentionCancelable = a.getBoolean(0, true);
        useCachedState = a.getBoolean(1, false);
        a.recycle();
        setGravity(Gravity.CENTER);
        setTextSize(12);
        manager = AttentionManager.getInstance();
        setSelfId(MinePrefs.getUid());//默认自己本身

        setOnClickListener(v -> handleClick(v));
    }

    /**
     * Picks the action from the current state: a cancelled or not-followed state follows after a
     * login check, a following or mutual state unfollows when allowed, and STATE_UNKNOWN matches
     * no case. The new look is not set here; it arrives later through setAttentionState from the
     * manager's task callback.
     */
    private void handleClick(View v) {
        switch (attentionState) {
            case STATE_CANCELLED:
            case STATE_FOLLOWED:
                if (!MinePrefs.isLoggedIn()) {
                    if (noLoginCallback != null) {
                        noLoginCallback.onNoLogin();
                    }
                } else {
                    // The tag must be recorded as the latest request for its prefix before the
                    // request starts, because the result callback only updates buttons whose tag
                    // equals that recorded tag. Each getAbTag call throws if the ids are
                    // incomplete.
                    manager.onMessageEvent(new AttentionChangeEvent(getAbTag(), true));
                    manager.requestFollow(true, getAbTag(), getSelfId(), getTargetId());
                }
                break;

            case STATE_FOLLOWING:
            case STATE_MUTUAL:
                if (attentionCancelable) {
                    manager.onMessageEvent(new AttentionChangeEvent(getAbTag(), true));
                    manager.requestFollow(false, getAbTag(), getSelfId(), getTargetId());
                }
                break;
        }
    }

    public void setAttentionCancelable(boolean attentionCancelable) {
        this.attentionCancelable = attentionCancelable;
    }

    private void applyState(@DrawableRes int res, @StringRes int stringRes, @ColorRes int colorRes) {
        setBackground(ResourceUtils.getDrawable(res));
        setText(stringRes);
        setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Called both by outside code and by the manager when a result arrives. It rebuilds the tag,
     * registers with the manager, may swap in a cached state, checks the range and notifies the
     * listener. It repaints only if the state changed.
     */
    public void setAttentionState(int attentionState) {
        getAbTag();//先创建出 abTag lastAbTag
        // register ignores incomplete buttons and does not add a button twice, so repeated calls
        // are harmless.
        manager.register(this);
        Logger.debug(TAG, "---setAttentionState---before state : "  + attentionState + " | id : "+ getTargetId());
        int state;
        // consumeState clears the pending flag, so the cached state is used once; the next call
        // with the same tag takes the argument again.
        if (useCachedState && manager.isPending(abTag)) {//当前abTag仍在等待中，故取缓存数据
            state = manager.consumeState(abTag);
        } else {
            state = attentionState;
        }
        Logger.debug(TAG, "---setAttentionState---after state : "  + attentionState + " | id : "+ getTargetId());
        // Accepts only -1 to 2, so STATE_UNKNOWN (-2), for example from consumeState finding no
        // task, gives no repaint and no listener call.
        if (state <= STATE_UNKNOWN || state > STATE_MUTUAL) {
            Logger.error(TAG, "state value is not preSet !");
            return;
        }

        // The listener runs before the equality check, so it is notified even when the state does
        // not change, with old and new equal.
        if (stateListener != null) {
            stateListener.onStateChanged(getUniqueTag(), this.attentionState, state);
        }

        if (this.attentionState == state) {//无需设置
            return;
        }

        this.attentionState = state;

        // 60dp converted to pixels for the current density, e.g. 120px at a density of 2.
        setMinWidth(DensityUtils.dip2px(getContext(), 60f));

        switch (this.attentionState) {
            case STATE_FOLLOWING:
                applyState(R.drawable.bg_btn_attention_follow, R.string.state_attention, R.color.color_FF0000);
                setPadding(DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 6f),
                        DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 6f));
                setCompoundDrawables(null, null, null, null);
                setCompoundDrawablePadding(0);
                break;
            case STATE_FOLLOWED:
                applyState(R.drawable.bg_btn_15_ff0000, R.string.state_attention_not, R.color.white);
                setPadding(DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 6f),
                        DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 6f));
                setCompoundDrawables(null, null, null, null);
                setCompoundDrawablePadding(0);
                break;
            case STATE_MUTUAL:
                applyState(R.drawable.bg_btn_attention_follow, R.string.state_attention_both, R.color.color_FF0000);
                setPadding(DensityUtils.dip2px(getContext(), 7f), DensityUtils.dip2px(getContext(), 6f),
                        DensityUtils.dip2px(getContext(), 7f), DensityUtils.dip2px(getContext(), 6f));
                // Drawables passed to setCompoundDrawables need explicit bounds; the minimum size
                // is used so the arrow sits at that size to the left of the text.
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_two_way_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                setCompoundDrawables(drawable, null, null, null);
                setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 2f));
                break;
            // Looks the same as STATE_FOLLOWED, and handleClick treats both alike.
            case STATE_CANCELLED:
                applyState(R.drawable.bg_btn_15_ff0000, R.string.state_attention_not, R.color.white);
                setPadding(DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 6f),
                        DensityUtils.dip2px(getContext(), 10f), DensityUtils.dip2px(getContext(), 6f));
                setCompoundDrawables(null, null, null, null);
                setCompoundDrawablePadding(0);
                break;
        }
    }

    public void setOnStateSetListener(OnStateSetListener listener) {
        this.stateListener = listener;
    }

    public void setPrefixTag(String prefixTag) {
        this.prefixTag = prefixTag;
    }

    public String getPrefixTag() {
        return this.prefixTag;
    }

    public String getUniqueTag() {
        return uniqueTag;
    }

    public void setUniqueTag(String uniqueTag) {
        this.uniqueTag = uniqueTag;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getSelfId() {
        return selfId;
    }

    private void setSelfId(long selfId) {
        this.selfId = selfId;
        if (selfId == 0) {
            EventBus.getDefault().isRegistered(this);
        }
    }

    /**
     * Only the target id, unique tag and prefix tag are checked; the self id is not, so a button
     * keeping its default self id still counts as complete.
     */
    public boolean isIncomplete() {
        return getTargetId() == invalidId
                || TextUtils.isEmpty(getUniqueTag())
                || TextUtils.isEmpty(getPrefixTag());
    }

    public boolean isAttentionCancelable() {
        return attentionCancelable;
    }

    public boolean isUseCachedState() {
        return useCachedState;
    }

    /**
     * Sets every part of the tag at once; call it before setAttentionState or before the button
     * can be clicked, since getAbTag throws while the target id, unique tag or prefix tag is
     * missing.
     */
    public void bind(long selfId, long targetId, @NonNull String uniqueTag, String prefixTag) {
        setSelfId(selfId);
        setTargetId(targetId);
        setUniqueTag(uniqueTag);
        setPrefixTag(prefixTag);
    }

    /**
     * register is a no-op while the button is incomplete, so a button bound after attaching is
     * added to the manager on its next setAttentionState call.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        manager.register(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Removing the button from the manager may also drop its prefix and that prefix's current tag;
     * see AttentionManager.unregister.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        manager.unregister(this);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public interface OnStateSetListener {
        void onStateChanged(String selfTag, int oldState, int newState);
    }

    /**
     * The result has the form prefix_u<unique>_s<self>_t<target>: for prefix "feed", unique tag
     * "42", self 7 and target 9 it is "feed_u42_s7_t9".
     */
    @NonNull
    private String buildTag() {
        return AttentionManager.buildTag(prefixTag, uniqueTag, selfId, targetId);
    }

    public void setOnNoLoginCallback(AttentionBtn.NoLoginCallback noLoginCallback) {
        this.noLoginCallback = noLoginCallback;
    }

    /**
     * Rebuilds the tag on every call, so a change to any id or tag part takes effect at once, and
     * the previous value moves to lastAbTag. A warning is logged whenever the rebuilt tag equals
     * the previous one, including back-to-back calls with unchanged ids.
     */
    public String getAbTag() {
        if (isIncomplete()) {
            throw new RuntimeException("must declare these ids ! ");
        }
        //update lastTag
        if (abTag != null) {
            lastAbTag = abTag;
        }
        String newTag = buildTag();
        if (lastAbTag != null && lastAbTag.equals(newTag)) {
            Logger.warn(TAG, "maybe the tag is not right ! ");
        }
        abTag = newTag;
        return abTag;
    }

    /**
     * Delivered on the main thread; only selfId changes, so the new self id enters the tag at the
     * next getAbTag call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        setSelfId(MinePrefs.getUid());
    }

    public interface NoLoginCallback {
        void onNoLogin();
    }

}
