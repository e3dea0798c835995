/*
 * Builds a short text label for the code location that called into this class, for use in logs. It
 * scans a fresh Throwable's stack for the first frame whose class is not in the ignore set, and
 * this class is always added to that set. It then loads that frame's class and finds the first
 * declared method with the frame's method name. Up to three StringBuilder steps append a target
 * part, a class part and a method part, in that order, to one shared builder. A failure while
 * loading the class or building the label prints its stack trace and yields an empty string.
 */
package com.fenretix.utils;

import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer3;
import com.fenretix.utils.function.Function2;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class StackTraceUtils {
    public static String getMethod(Set<String> ignores, Set<String> retainMethod) {
        return getMethod(ignores, retainMethod, getTargetWithConsumer(), getClassWithConsumer(), getMethodWithConsumer());
    }

    private static Consumer3<StringBuilder, StackTraceElement, String, Method> getMethodWithConsumer() {
        return getMethodWithConsumer(false);
    }

    /**
     * 获取执行方法
     */
    public static String getMethod(Set<String> ignores, Set<String> retainMethod, Consumer3<StringBuilder, StackTraceElement, String, Method> targetConsumer, Consumer3<StringBuilder, StackTraceElement, String, Method> classConsumer, Consumer3<StringBuilder, StackTraceElement, String, Method> methodConsumer) {
        // The three steps share one builder, so each appends after the previous one and their
        // order here fixes the layout of the label. The lambda returns that same builder.
        StringBuilder builder = new StringBuilder();
        return getMethod(ignores, retainMethod, (traceElement, simpleName, method) -> {
            ObjectX.safeRun(targetConsumer, c -> {
                c.accept(builder, traceElement, simpleName, method);
            });
            ObjectX.safeRun(classConsumer, c -> {
                c.accept(builder, traceElement, simpleName, method);
            });
            ObjectX.safeRun(methodConsumer, c -> {
                c.accept(builder, traceElement, simpleName, method);
            });
            return builder;
        });
    }

    /**
     * Appends the method name and then its parameter types in declaration order, each followed by
     * a comma; the last comma is then removed before ")" closes the list. Types use short names
     * when isSimple is true and shortened binary names otherwise, so bar(String, int) gives
     * "bar(String,int)" or "bar(j.l.String,int)".
     */
    private static Consumer3<StringBuilder, StackTraceElement, String, Method> getMethodWithConsumer(boolean isSimple) {
        return (builder, traceElement, simpleName, method) -> {
            builder.append(method.getName())
                    .append("(");
            for (Class<?> param : method.getParameterTypes()) {
                if (param == null) continue;
                builder.append(isSimple ? param.getSimpleName() : simpleCanonicalName(param)).append(",");
            }
            int i = builder.lastIndexOf(",");
            if (i == -1) {
                builder.append(")");
            } else {
                builder.replace(i, i + 1, "")
                        .append(")");
            }

        };
    }

    public static String getMethod(Set<String> ignores, Set<String> retainMethods, Function2<StackTraceElement, String, Method, StringBuilder> builderFunction) {

        // Null sets are replaced by empty ones. A set the caller passes is itself changed by the
        // add below, so it must be mutable or add throws UnsupportedOperationException.
        if (ignores == null) {
            ignores = new HashSet<>();
        }

        if (retainMethods == null) {
            retainMethods = new HashSet<>();
        }

        // Excluding this class skips the frames of getStackTraceElement and of the getMethod
        // overloads, so the first remaining frame is the caller's.
        ignores.add(StackTraceUtils.class.getCanonicalName());

        StackTraceElement traceElement = getStackTraceElement(ignores);

        // Empty when every frame on the stack belongs to an ignored class.
        if (traceElement == null) return "";

        try {
            // Class.forName uses this class's loader. A frame class it cannot load throws, which
            // is printed, and the call returns "".
            Class<?> clazz = Class.forName(traceElement.getClassName());

            String simpleName = simpleCanonicalName(clazz);

            // The first declared method, in the order getDeclaredMethods returns them, whose name
            // matches the frame's method and is not in retainMethods is used.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method m : methods) {
                if (m == null) continue;
                if (!m.getName().equals(traceElement.getMethodName())) continue;
                // Since m's name already equals the frame's method name, a frame whose method name
                // is in retainMethods never matches and the call returns "". Constructor frames
                // ("<init>") never match either, because getDeclaredMethods lists no constructors.
                if (retainMethods.contains(m.getName())) continue;

                return builderFunction.apply(traceElement, simpleName, m).toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Class part: the shortened binary class name followed by '#', e.g. "c.f.a.Foo#".
     */
    private static Consumer3<StringBuilder, StackTraceElement, String, Method> getClassWithConsumer() {
        return (builder, traceElement, simpleName, method) -> {
            builder.append(simpleName).append("#");
        };
    }

    /**
     * 获取执行方法
     */
    public static String getSimpleMethod(Set<String> ignores, Set<String> retainMethod) {

        // The class step writes the shortened class name with the frame's line number, e.g.
        // "c.f.a.Foo:42#". The method step uses simple parameter names, e.g. "bar(String,int)".
        return getMethod(ignores, retainMethod, null, (builder, traceElement, simpleName, method) -> {
            builder.append(simpleName).append(":").append(traceElement.getLineNumber()).append("#");
        }, getMethodWithConsumer(true));
    }

    private static StackTraceElement getStackTraceElement(Set<String> ignores) {

        // Frames run from innermost outward, so the first ones belong to this class and are
        // skipped by the ignore check. The first frame of any other class is returned, or null
        // when none is left.
        StackTraceElement[] frames = new Throwable().fillInStackTrace().getStackTrace();

        for (StackTraceElement frame : frames) {
            String className = frame.getClassName();
            if (ignores != null && ignores.contains(className)) continue;

            return frame;
        }
        return null;
    }

    private static Consumer3<StringBuilder, StackTraceElement, String, Method> getTargetWithConsumer() {
        // Target part: the frame's source file name and line, e.g. "Foo.java:42/". If getFileName
        // returns null, StringBuilder appends the text "null".
        return (builder, traceElement, simpleName, method) -> builder.append(traceElement.getFileName()).append(":").append(traceElement.getLineNumber()).append("/");
    }

    /**
     * Shortens every package segment to its first letter and keeps the last segment whole.
     * Example: "com.fenretix.utils.StackTraceUtils" becomes "c.e.u.StackTraceUtils".
     */
    private static String simpleCanonicalName(Class<?> type) {
        StringBuilder builder = new StringBuilder();
        // Splits the binary name, so a nested class keeps "Outer$Inner" in its last segment:
        // "com.fenretix.app.Foo$Bar" becomes "c.f.a.Foo$Bar". A primitive such as "int" is a
        // single segment and stays unchanged.
        String[] canonicalNames = type.getName().split("\\.");

        for (int i = 0; i < canonicalNames.length; i++) {
            String name =
                    i == canonicalNames.length - 1 ?
                            canonicalNames[i] :
                            canonicalNames[i].length() > 1 ?
                                    canonicalNames[i].substring(0, 1) :
                                    canonicalNames[i];
            builder.append(name)
                    .append(i == canonicalNames.length - 1 ? "" : ".");
        }

        return builder.toString();
    }
}
