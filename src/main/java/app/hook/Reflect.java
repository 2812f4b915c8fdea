/*
 * Reflection helpers that read a field, call a method or write a field by name, opening non-public
 * members first. Lookups use getDeclared*, so only members declared on clazz itself are found, not
 * inherited ones.
 */
package app.hook;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflect {
    public static Object getFieldValue(Class clazz, Object target, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            if (!Modifier.isPublic(field.getModifiers()))
                field.setAccessible(true);
            // Any failure is printed and returns null, which callers cannot tell apart from a
            // field that really holds null; target may be null for static fields.
            return field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeMethod(Class clazz, Object target, String name, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes);
            if (!Modifier.isPublic(method.getModifiers()))
                method.setAccessible(true);
            // Exceptions thrown by the called method arrive as InvocationTargetException and, like
            // lookup errors, yield null.
            return method.invoke(target, args);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void setFieldValue(Class clazz, Object target, String name, Object value) {
        try {
            Field field = clazz.getDeclaredField(name);
            if (!Modifier.isPublic(field.getModifiers()))
                field.setAccessible(true);
            // Failures are only printed; the caller gets no signal that the write did not happen.
            field.set(target, value);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
