/*
 * Declares the settings a descriptor renderer reads. These cover which parts of a declaration get
 * rendered, the output format and text style, and which annotation classes are excluded. The
 * nested object derives two read-only flags from the current annotation arguments policy, so
 * reassigning that property changes both.
 */
package renderer

import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat
import kotlin.reflect.jvm.internal.impl.name.FqName as ClassName

internal interface RendererOptions {
    fun setExcludedAnnotationClasses(set: Set<ClassName>)

    fun setModifiersRendered(value: Boolean)

    var annotationArgumentsRenderingPolicy: AnnotationArgumentsRenderingPolicy

    fun setTextStyle(style: TextStyle)

    val isReceiverAfterName: Boolean

    fun setOverrideRendered(value: Boolean)

    fun setRenderingFormat(format: RenderingFormat)

    fun setParameterNameRenderingPolicy(policy: ParameterNameRenderingPolicy)

    fun setDefaultParameterValues(value: Boolean)

    fun setReceiverAnnotations(value: Boolean)

    fun setSecondaryConstructors(value: Boolean)

    /**
     * This reads back the set given to setExcludedAnnotationClasses. ClassName is an import alias
     * for FqName.
     */
    fun getExcludedAnnotationClasses(): Set<ClassName>

    fun setUnitReturnType(value: Boolean)

    fun setClassifierNamePreprocessed(value: Boolean)

    fun setModifiers(set: Set<DescriptorRendererModifier>)

    val isDebugMode: Boolean

    fun setWithDefaultValue(value: Boolean)

    /**
     * These are extension properties. Callers must bring this object into scope, for example with
     * with(RendererOptionsDefaults), to read them on an options instance.
     */
    object RendererOptionsDefaults {
        // True when the policy includes annotation arguments at all.
        val RendererOptions.isAnnotationArgumentsRendered: Boolean
            get() {
                val policy = annotationArgumentsRenderingPolicy
                return policy.includeAnnotationArguments
            }

        // Reads only the policy's includeEmptyAnnotationArguments flag, without checking
        // includeAnnotationArguments.
        val RendererOptions.isAnnotationArgumentsRenderedCompact: Boolean
            get() = annotationArgumentsRenderingPolicy.includeEmptyAnnotationArguments
    }
}
