/*
 * Coordinates all attention buttons through one shared instance, tracking registered buttons, the
 * latest requested tag per prefix, queued tags per prefix and one AttentionTask per request. A
 * click records its tag as current through an AttentionChangeEvent, then requestFollow creates a
 * task that calls the relation API. The task's callback pushes the returned state to the buttons
 * whose tag matches the current tag for their prefix. A button that does not match queues that
 * current tag in pendingTags and flags the task pending, so a later setAttentionState with cached
 * state enabled can take the task's state through isPending and consumeState. Relation changes
 * from elsewhere arrive as AttentionStateEvent and take the same path.
 */
package com.dorrero.main.ui.widget.attention;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dorrero.main.R;
import com.dorrero.main.model.dynamic.AttentionOperationBean;
import com.dorrero.main.model.eventbus.HBAttentionEvent;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ApiObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.libs.kit.utils.ToastUtils;

import app.mine.MinePrefs;
import app.api.RelationApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.AttentionChangeEvent;
import events.AttentionStateEvent;

import util.Logger;
import resource.ResourceUtils;

public class AttentionManager {

    private final String TAG = AttentionManager.class.getSimpleName();

    /**
     * Created lazily in getInstance and never reset, so buttons, tasks and tag maps persist for as
     * long as the class stays loaded.
     */
    private static AttentionManager instance;

    /**
     * Order matters: unregister looks only at the neighbours of a button in this list to decide
     * whether its prefix is still in use.
     */
    private List<AttentionBtn> buttons;

    /**
     * Grows by one for each requestFollow call and for each state event whose tag has no task;
     * lookups return the first match for a tag.
     */
    private List<AttentionTask> tasks;

    /**
     * Maps a prefix to a one-element list holding the tag of the most recent request under that
     * prefix.
     */
    private Map<String, List<String>> currentTags;//存储最近一次的请求Tag

    /**
     * Maps a prefix to copies of its current tag, one added for each registered button that did
     * not match it during a lookup; duplicates are kept, and consumeState removes one copy per
     * call.
     */
    private Map<String, List<String>> pendingTags;//存储等待中的Tags

    /**
     * Prefixes seen by register, each stored once.
     */
    private List<String> prefixTags;

    private AttentionManager() {
        buttons = new LinkedList<>();
        tasks = new ArrayList<>();
        prefixTags = new ArrayList<>();
        currentTags = new HashMap<>();
        pendingTags = new HashMap<>();
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists.
     */
    public static AttentionManager getInstance() {
        if (instance == null) {
            synchronized (AttentionManager.class) {
                if (instance == null) {
                    instance = new AttentionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Incomplete buttons are ignored because their tag cannot be built yet.
     */
    public void register(AttentionBtn button) {
        if (button.isIncomplete()) {
            return;
        }

        // Checked before adding, so the manager subscribes to EventBus when the first button joins
        // an empty list.
        if (buttons.size() == 0) {
            EventBus.getDefault().register(this);
        }

        if (!buttons.contains(button)) {
            buttons.add(button);
        }

        //更新前缀
        String prefixTag = button.getPrefixTag();
        if (!prefixTags.contains(prefixTag)) {
            prefixTags.add(prefixTag);
        } else if(button.getContext() != buttons.get(buttons.size() - 1).getContext()){
            Logger.error(TAG, "this prefixTag already exists, pls check its init ! ");
        }
    }

    public void unregister(AttentionBtn button) {
        if (button.isIncomplete()) {
            return;
        }

        // Only the button's immediate neighbours in the list are compared: the prefix counts as
        // unique unless one of them shares it.
        boolean unique = true;
        int index = buttons.indexOf(button);

        if (index - 1 >= 0) {
            unique &= !buttons.get(index - 1).getPrefixTag().equals(button.getPrefixTag());
        }

        if (index + 1 <= buttons.size() - 1) {
            unique &= !buttons.get(index + 1).getPrefixTag().equals(button.getPrefixTag());
        }

        if (unique) {//只存在一个
            removePrefix(button.getPrefixTag());
        }

        buttons.remove(button);
        // Mirrors register: once the list is empty, the manager stops receiving events.
        if (buttons.size() == 0) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Also drops the prefix's current tag, so results for that prefix match no button until a new
     * click records one.
     */
    public void removePrefix(String prefixTag) {
        prefixTags.remove(prefixTag);
        removeCurrentTag(prefixTag);
    }

    public void removeCurrentTag(String tag) {
        currentTags.remove(tag);
    }

    /**
     * Keeps one entry per prefix: the first tag creates the list and later ones replace element 0.
     * For "feed_u42_s7_t9" the key is "feed".
     */
    public void updateCurrentTag(String abTag) {
        String prefixTag = extractPrefix(abTag);
        List<String> value = currentTags.get(prefixTag);
        if (value == null) {
            List<String> levelTwo = new ArrayList<>();
            levelTwo.add(abTag);
            currentTags.put(prefixTag, levelTwo);
        } else {
            value.remove(0);
            value.add(abTag);
        }
    }

    /**
     * The argument only guards against an empty tag: each button's own tag is compared with the
     * current tag of that button's prefix. Each non-matching button adds that current tag to its
     * prefix's pending list, so one lookup can add several copies. Calling getAbTag here also
     * shifts each button's lastAbTag.
     */
    private List<AttentionBtn> findButtonsByTag(String abTag) {
        if (TextUtils.isEmpty(abTag)) {
            return null;
        }
        List<AttentionBtn> sames = new ArrayList<>();
        for (AttentionBtn button : buttons) {
            String prefixTag = button.getPrefixTag();
            List<String> tagsInMap = currentTags.get(prefixTag);
            // 该前缀尚无请求Tag时跳过
            if (tagsInMap == null || tagsInMap.isEmpty()) {
                continue;
            }
            String tag = tagsInMap.get(0);
            boolean currentExecute = button.getAbTag().equals(tag);
            if (currentExecute) {
                sames.add(button);
            }
            if (!currentExecute) {//加入等待列表(待更新)
                List<String> pendings = pendingTags.get(prefixTag);
                if (pendings == null) {
                    pendings = new ArrayList<>();
                    pendings.add(tag);
                    pendingTags.put(prefixTag, pendings);
                } else {
                    pendings.add(tag);
                }
            }
        }
        return sames;
    }

    private List<AttentionBtn> findButtonsByPrefix(String prefixTag) {
        if (TextUtils.isEmpty(prefixTag)) {
            return null;
        }
        List<AttentionBtn> sames = new ArrayList<>();
        for (AttentionBtn button : buttons) {
            if (prefixTag.equals(button.getPrefixTag())) {
                sames.add(button);
            }
        }
        return sames;
    }

    /**
     * Returns the first registered button whose rebuilt tag equals the given one, or null for an
     * empty tag or no match.
     */
    private AttentionBtn findButton(String abTag) {
        if (TextUtils.isEmpty(abTag)) {
            return null;
        }
        for (AttentionBtn button : buttons) {
            if (abTag.equals(button.getAbTag())) {
                return button;
            }
        }
        return null;
    }

    /**
     * addTask always appends, so when several tasks share a tag the earliest one is returned.
     */
    private AttentionTask findTask(String tag) {
        for (AttentionTask task : tasks) {
            if (task.tag.equals(tag)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Splits on underscores and rewrites only the third field: if it does not start with "s" it
     * becomes "s" plus the logged-in id, so "p_u1_x_t9" becomes "p_u1_s<uid>_t9" and "p_u1_s7_t9"
     * stays as it is. Field positions assume the prefix and unique tag contain no underscore.
     */
    public static String normalizeTag(String abTag) {
        if (TextUtils.isEmpty(abTag)) {
            return "";
        }

        String[] ids = abTag.split("_");

        StringBuilder builder = new StringBuilder("");
        for (int i = 0, length = ids.length; i < length; i++) {
            if (i == 0) {
                builder.append(ids[i]);
            } else if (i == 2 && !ids[i].startsWith("s")) {
                builder.append("_s");
                builder.append(MinePrefs.getUid());//以非登录后的tag传入，转为本人的id。
            } else {
                builder.append("_");
                builder.append(ids[i]);
            }
        }
        return builder.toString();
    }

    public static String buildTag(String prefix, String tag, long selfId, long targetId) {
        return buildUserTag(prefix, tag) + buildIdTag(selfId, targetId);
    }

    public static String buildUserTag(String prefix, String tag) {
        return prefix + "_u" + tag;
    }

    public static String buildIdTag(long selfId, long targetId) {
        return "_s" + selfId + "_t" + targetId;
    }

    /**
     * Returns the text before the first underscore, or the whole tag if there is none.
     */
    private static String extractPrefix(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        String[] ids = tag.split("_");
        return ids[0];
    }

    /**
     * Needs at least one underscore; with none, reading ids[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String extractUserPart(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        String[] ids = tag.split("_");
        return ids[0] + "_" + ids[1];
    }

    /**
     * Keeps each field starting with "s" or "t", each led by an underscore; for "feed_u42_s7_t9"
     * it returns "_s7_t9".
     */
    private static String extractStateSuffix(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        String[] ids = tag.split("_");
        StringBuilder builder = new StringBuilder("");
        for (String id : ids) {
            if (id.startsWith("s") || id.startsWith("t")) {
                builder.append("_");
                builder.append(id);
            }
        }
        return builder.toString();
    }

    /**
     * addTask then findTask returns the first task with this tag, which is the new task only if
     * none existed before; the callback and the request go to that task.
     */
    public void requestFollow(boolean follow, String tag, long selfId, long targetId) {
        addTask(tag);
        AttentionTask task = findTask(tag);
        if (task != null) {
            task.setCallback(new AttentionTask.TaskCallback() {
                @Override
                public void onResult(String abTag, int state, String message) {
                    // Runs when the response data or an error message arrives.
                    String prefixTag = extractPrefix(abTag);
                    List<AttentionBtn> sames = findButtonsByTag(abTag);

                    AttentionTask task = findTask(abTag);

                    if (sames != null) {
                        for (int i = 0, length = sames.size(); i < length; i++) {
                            sames.get(i).setAttentionState(state);
                        }
                        // Loading is cleared and the toast shown only when at least one button
                        // matched the current tag; otherwise the result stays on the task.
                        if (sames.size() > 0) {
                            if (task != null) {
                                task.setLoading(false);//取消任务进行中
                            }
                            ToastUtils.show(message);
                        }
                    }

                    // Any pending tag under the prefix flags the task, not only this tag, so a
                    // later setAttentionState with cached state enabled reads the task's state.
                    List<String> pendingTasks = pendingTags.get(prefixTag);
                    if (task != null
                            && pendingTasks != null
                            && pendingTasks.size() > 0) {
                        task.setPendingUpdate(true);//加入悬而未决
                    }
                }
            });
            task.sendRequest(follow, selfId, targetId);
        }
    }

    /**
     * Applies a relation state pushed from elsewhere. The tag's task, created when none exists,
     * holds that state, so consumeState can return it later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionStateEvent event) {
        // Normalizing puts the logged-in id into the self part, so event tags built without it can
        // still match tasks and buttons.
        String abTag = AttentionManager.normalizeTag(event.getAbTag());

        String prefixTag = extractPrefix(abTag);
        List<AttentionBtn> buttonList = findButtonsByTag(abTag);
        AttentionTask task = findTask(abTag);

        // The new task keeps the event's state for consumeState; loading is cleared below once any
        // button has taken the state.
        if (task == null) {//无任务的情况下，则创建出来
            task = new AttentionTask(abTag);
            task.setLoading(true);
            tasks.add(task);
        }
        task.setState(event.getState());

        if (buttonList != null) {
            for (int i = 0, length = buttonList.size(); i < length; i++) {
                buttonList.get(i).setAttentionState(event.getState());
            }
            if (buttonList.size() > 0) {
                task.setLoading(false);//取消任务进行中
            }
        }

        List<String> pendingTasks = pendingTags.get(prefixTag);
        if (pendingTasks != null
                && pendingTasks.size() > 0) {
            task.setPendingUpdate(true);//加入悬而未决
        }

    }

    /**
     * Uses the first task with the tag: it clears the pending flag so the cache is used once,
     * removes one copy of the tag from its prefix's pending list and returns the stored state.
     * With no task it returns STATE_UNKNOWN, which setAttentionState rejects.
     */
    public int consumeState(String abTag) {
        for (AttentionTask task : tasks) {
            if (task.tag.equals(abTag)) {
                task.setPendingUpdate(false);//设置不悬挂，是用缓存
                List<String> allPendingTags = pendingTags.get(extractPrefix(abTag));
                if (allPendingTags != null) {
                    allPendingTags.remove(abTag);
                }
                return task.getState();
            }
        }
        return AttentionBtn.STATE_UNKNOWN;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentionChangeEvent event) {
        // Normalized first, so it is keyed the same way as tags from state events; events without
        // isUpdateTag leave the current tags unchanged.
        String normalizeTag = AttentionManager.normalizeTag(event.getAbTag());
        if (event.isUpdateTag()) {
            updateCurrentTag(normalizeTag);
        }
    }

    /**
     * Appends even when a task with the same tag already exists.
     */
    private void addTask(String tag) {
        AttentionTask task = new AttentionTask(tag);
        tasks.add(task);
    }

    /**
     * Checks only the first task with the tag; returns false when there is none.
     */
    public boolean isPending(String abTag) {
        for (AttentionTask task : tasks) {
            if (task.tag.equals(abTag)) {
                return task.isPendingUpdate();
            }
        }
        return false;
    }

    /**
     * Holds one request's tag, last known state and flags; the callback is how results reach the
     * manager.
     */
    public static class AttentionTask {
        private String tag;

        /**
         * Stays STATE_UNKNOWN until a state event or a response sets it.
         */
        private int state = AttentionBtn.STATE_UNKNOWN;

        private boolean loading = false;

        private boolean pendingUpdate = false;//待更新状态，任务完成但由于学系程的还存在，故以缓存数据为准

        private String message = "";

        private TaskCallback callback;

        public AttentionTask(String tag) {
            this.tag = tag;
        }

        public int getState() {
            return state;
        }

        public boolean isLoading() {
            return loading;
        }

        public boolean isPendingUpdate() {
            return pendingUpdate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setCallback(TaskCallback callback) {
            this.callback = callback;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setPendingUpdate(boolean pendingUpdate) {
            this.pendingUpdate = pendingUpdate;
        }

        /**
         * Sends 1 to follow and 0 to unfollow; results come back through the ApiObserver's
         * showMessage and onData.
         */
        public void sendRequest(boolean follow, long selfId, long targetId) {
            RetrofitFactory
                    .createService(RelationApi.class)
                    .toggleFollow(selfId, targetId, follow ? 1 : 0)
                    .compose(new RemoteTransformer<>())
                    .subscribe(new ApiObserver<AttentionOperationBean>() {
                        @Override
                        public void showMessage(String message) {
                            // A message-only result reports whatever state the task already holds,
                            // e.g. STATE_UNKNOWN for a fresh task, which setAttentionState then
                            // rejects.
                            AttentionTask.this.message = message;
                            if (AttentionTask.this.callback != null) {
                                AttentionTask.this.callback.onResult(AttentionTask.this.tag, AttentionTask.this.state, AttentionTask.this.message);
                            }
                        }

                        @SuppressLint("WrongConstant")
                        @Override
                        public void onData(AttentionOperationBean article) throws Exception {
                            // Loading is set here and cleared by the manager's callback only when
                            // a button matched.
                            AttentionTask.this.loading = true;
                            AttentionTask.this.state = article.getRelation();
                            AttentionTask.this.pendingUpdate = false;
                            // States 0 and 2 report success and -1 and 1 report cancellation; any
                            // other relation value updates the task's state but calls no callback
                            // and posts no event.
                            if (AttentionTask.this.state == AttentionBtn.STATE_FOLLOWING
                                    || AttentionTask.this.state == AttentionBtn.STATE_MUTUAL) {
                                AttentionTask.this.message = ResourceUtils.getString(R.string.attention_success);
                                if (AttentionTask.this.callback != null) {
                                    AttentionTask.this.callback.onResult(AttentionTask.this.tag, AttentionTask.this.state, AttentionTask.this.message);
                                }
                                EventBus.getDefault().post(new HBAttentionEvent());
                            } else if (AttentionTask.this.state == AttentionBtn.STATE_CANCELLED
                                    || AttentionTask.this.state == AttentionBtn.STATE_FOLLOWED) {
                                AttentionTask.this.message = ResourceUtils.getString(R.string.attention_cancel_success);
                                if (AttentionTask.this.callback != null) {
                                    AttentionTask.this.callback.onResult(AttentionTask.this.tag, AttentionTask.this.state, AttentionTask.this.message);
                                }
                                EventBus.getDefault().post(new HBAttentionEvent());
                            }
                        }
                    });
        }

        public interface TaskCallback {
            void onResult(String abTag, int state, String message);
        }

    }
}
