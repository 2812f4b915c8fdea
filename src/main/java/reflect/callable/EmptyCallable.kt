/*
 * A Callable that has no parameters, a void return type and no Java member, and whose call throws
 * UnsupportedOperationException.
 */
package reflect.callable

import java.lang.reflect.Type

internal object EmptyCallable : Callable<Nothing> {
    override fun call(args: Array<Any?>): Nothing =
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")

    override val parameterTypes: List<Type> get() = emptyList()
    override val returnType: Type get() = Void.TYPE
    override val javaMember: Nothing? get() = null
}
