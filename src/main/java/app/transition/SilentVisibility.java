/*
 * Visibility transition that gives a view appear and disappear animators which change nothing:
 * each is a ValueAnimator over the single value 0, with no listener or target, so the transition
 * runs without altering the view.
 */
package app.transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class SilentVisibility extends Visibility {

    @NonNull
    @Override
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view,
            @Nullable TransitionValues startValues, @Nullable TransitionValues endValues)
    {
        return ValueAnimator.ofFloat(0.0f);
    }

    @NonNull
    @Override
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view,
            @Nullable TransitionValues startValues, @Nullable TransitionValues endValues)
    {
        // Same as onAppear; the scene root, view and values are ignored.
        return ValueAnimator.ofFloat(0.0f);
    }
}
