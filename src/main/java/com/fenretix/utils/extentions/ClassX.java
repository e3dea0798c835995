/*
 * Calls methods and constructors by reflection, including non-public ones, by turning
 * accessibility on for the one call and off again afterward. The shorter overloads fill in empty
 * parameter-type and argument arrays, or resolve the class from an object or a fully qualified
 * name. They then delegate to the Class-based forms, which do the lookup.
 */
package com.fenretix.utils.extentions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClassX {

    /**
     * Finds only a method with no parameters that is declared directly on the runtime class of
     * obj.
     */
    public static Object method(Object obj, String methodName) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return method(obj, methodName, new Class[0], new Object[0]);
    }

    public static Object method(Object obj, String methodName, Class<?>[] parameterTypes, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return method(obj.getClass(), obj, methodName, parameterTypes, args);
    }

    /**
     * getDeclaredMethod searches clazz alone, not its superclasses, so a method that obj's class
     * inherits must be reached by passing the declaring class here; parameterTypes must match the
     * declared types exactly.
     */
    public static Object method(Class<?> clazz, Object obj, String methodName, Class<?>[] parameterTypes, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        Object invoke = method.invoke(obj, args);
        method.setAccessible(false);
        return invoke;
    }

    /**
     * Class.forName resolves the name, and the class needs a no-argument constructor of any
     * visibility.
     */
    public static Object newInstance(String className) throws ClassNotFoundException, InvocationTargetException, NoSuchMethodException, IllegalAccessException, InstantiationException {
        return newInstance(Class.forName(className), new Class[0], new Object[0]);
    }

    public static Object newInstance(String className, Class<?>[] parameterTypes, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException, ClassNotFoundException {
        return newInstance(Class.forName(className), parameterTypes, args);
    }

    public static Object newInstance(Class<?> clazz, Class<?>[] parameterTypes, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        Object invoke = constructor.newInstance(args);
        constructor.setAccessible(false);
        return invoke;
    }

}
