package di;

import com.dorrero.main.personal.message.mvp.ui.activity.MessageCenterActivity;

/** The MessageCenter component: injects the screen's presenter and adapter. */
public interface MessageCenterInjector {
    void inject(MessageCenterActivity activity);
}
