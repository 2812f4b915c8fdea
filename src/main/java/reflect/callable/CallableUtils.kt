/*
 * Returns the number of parameters a Callable takes, which is the size of its parameterTypes list.
 */
package reflect.callable

internal val Callable<*>.parameterCount: Int
    get() = parameterTypes.size
