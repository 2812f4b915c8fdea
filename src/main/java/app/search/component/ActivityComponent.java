package app.search.component;

import com.dorrero.main.search.mvp.ui.activity.NewSearchActivity;

/** The search screen's Dagger component: injects its presenter. */
public interface ActivityComponent {
    void inject(NewSearchActivity activity);
}
