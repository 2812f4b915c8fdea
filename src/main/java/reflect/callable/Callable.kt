package reflect.callable

import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * Calls a Java member with an argument array; [parameterTypes] and [returnType] describe the call.
 */
internal interface Callable<out M : Member?> {
    val javaMember: M?

    val parameterTypes: List<Type>

    val returnType: Type

    fun call(args: Array<Any?>): Any?
}
