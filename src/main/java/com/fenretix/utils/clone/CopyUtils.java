/*
 * Creates objects by reflection from the field values of an existing object, and reads an object's
 * own fields into a map. copy gathers the named fields of the source and lets the map replace some
 * of their values. It then calls the public constructor whose parameter list matches those field
 * types in that order. toProperties returns every declared field of the bean, keyed by name.
 */
package com.fenretix.utils.clone;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenretix.utils.annotation.Description;
import com.fenretix.utils.extentions.ListX;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CopyUtils {

    @Description(lines = {"深拷贝工具",
            "构造函数中的字段需要与实体中声明的字段顺序可以不一致，会根据 {@param fieldNames} 进行排序；",
            "如果混淆请将实体类添加混淆例外，否则通过 Map<String, ?> 的方式将无法找到对应字段"
    })
    public static <T> T copy(@NonNull T source, @NonNull Map<String, ?> map, @NonNull String... fieldNames) throws Exception {

        if (fieldNames.length == 0) throw new IllegalArgumentException("fieldNames 参数不能是空或空集");

        Class<?> clazz = source.getClass();

        LinkedHashMap<String, Pair<Class<?>, Object>> fields = new LinkedHashMap<>();

        // Fields are looked up only on the source's own class, not on its superclasses, and an
        // unknown name throws NoSuchFieldException. A name listed twice keeps its first position
        // in the map.
        for (String name : fieldNames) {
            Field f = clazz.getDeclaredField(name);

            f.setAccessible(true);

            fields.put(f.getName(), new Pair<>(f.getType(), f.get(source)));

            f.setAccessible(false);
        }

        // Only keys already among fieldNames are used; other map entries are ignored. A
        // replacement value must fit the field's type, or the constructor call fails with
        // IllegalArgumentException.
        for (Map.Entry<String, ?> entry : map.entrySet()) {

            String k = entry.getKey();

            if (fields.containsKey(k)) {
                Pair<Class<?>, Object> old = fields.get(k);
                fields.put(k, new Pair<>(old.first, entry.getValue()));
            }
        }

        // getConstructor finds only a public constructor whose parameter types equal the field
        // types exactly and in fieldNames order. For an int field the parameter must be int, and a
        // null value for it makes newInstance throw.
        Constructor<?> c = clazz.getConstructor(ListX.map(fields.values(), p -> p.first).toArray(new Class<?>[0]));
        c.setAccessible(true);
        T ins = (T) c.newInstance(ListX.map(fields.values(), p -> p.second).toArray(new Object[0]));
        c.setAccessible(false);
        return ins;
    }


    @Description("将Bean类中的字段转换成Map<String, Object>")
    public static  <T> Map<String, Object> toProperties(T bean) throws Exception {

        Class<?> clazz = bean.getClass();

        Field[] fields = clazz.getDeclaredFields();

        HashMap<String, Object> map = new HashMap<>();
        // Includes static and synthetic fields of the class itself but no inherited ones. The
        // HashMap keeps no field order.
        for (Field f : fields) {
            f.setAccessible(true);
            map.put(f.getName(), f.get(bean));
            f.setAccessible(false);
        }

        return map;

    }
}
