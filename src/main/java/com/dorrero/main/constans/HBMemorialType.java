/*
 * Holds three int constants, 1 to 3, plus a source-only Def annotation for marking ints meant to
 * take them, with a private constructor and one shared INSTANCE in Kotlin object style.
 */
package com.dorrero.main.constans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

public final class HBMemorialType {
    @NotNull
    public static final HBMemorialType INSTANCE=new HBMemorialType();

    public static final int TYPE_1=1;
    public static final int TYPE_2=2;
    public static final int TYPE_3=3;

    private HBMemorialType() {
    }

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @Retention(RetentionPolicy.SOURCE)
    public @interface Def {
    }
}
