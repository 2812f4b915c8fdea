/*
 * Contract for building the animators a view uses when it appears in or disappears from a root
 * ViewGroup; either method may return null.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface TransitionAnimatorFactory {
    @Nullable
    Animator createAppearAnimator(@NonNull ViewGroup root, @NonNull View view);

    @Nullable
    Animator createDisappearAnimator(@NonNull ViewGroup root, @NonNull View view);
}
