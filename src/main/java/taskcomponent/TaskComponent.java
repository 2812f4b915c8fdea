package taskcomponent;

import com.dorrero.main.task.mvp.ui.fragment.TaskFragment;

/** The task centre's component: injects its presenter, adapters and ad presenter. */
public interface TaskComponent {
    void inject(TaskFragment fragment);
}
