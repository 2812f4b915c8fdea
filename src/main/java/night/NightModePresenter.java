package night;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorrero.main.app.AppConstants;

import media.util.SpUtils;
import mvp.base2.BasePresenter2;

/**
 * Switches the app between day and night themes and remembers the choice (App applies it again
 * at the next start). AppCompat recreates the open screens in the new theme.
 */
public class NightModePresenter extends BasePresenter2<Object> {
    private final Activity activity;

    public NightModePresenter(Activity activity) {
        this.activity = activity;
    }

    public void switchNightMode(boolean night) {
        SpUtils.putBoolean(AppConstants.NIGHT_MODE_KEY, night);
        int mode = night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        if (AppCompatDelegate.getDefaultNightMode() != mode && !activity.isFinishing()) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }
}
