package di;

import com.dorrero.main.personal.message.mvp.ui.activity.MessagePraiseActivity;

/** The MessagePraise component: injects the screen's presenter and adapter. */
public interface MessagePraiseInjector {
    void inject(MessagePraiseActivity activity);
}
