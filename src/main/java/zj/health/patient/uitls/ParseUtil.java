/*
 * Turns org.json objects and arrays into model instances by calling each model's one-argument
 * JSONObject constructor through reflection. Both parse and parseList look that constructor up
 * through constructor, which rejects classes lacking it with IllegalArgumentException, and build
 * through newInstance, which wraps any construction failure in IllegalStateException.
 */
package zj.health.patient.uitls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Builds models through their (JSONObject) constructor.
 */
public final class ParseUtil {

    private ParseUtil() {
        // 工具类
    }

    /**
     * A new clazz built from obj; null when obj is null.
     */
    public static <T> T parse(JSONObject obj, Class<T> clazz) {
        if (obj == null)
            return null;
        return newInstance(constructor(clazz), obj);
    }

    /**
     * Appends one clazz per object of array to list (a new list when list is null) and returns
     * the list; a null array leaves it unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> parseList(ArrayList<T> list, JSONArray array, Class<?> clazz) {
        if (list == null)
            list = new ArrayList<T>();
        if (array == null)
            return list;
        // Looked up once per call rather than per element; a class without the constructor fails
        // here even when array is empty.
        Constructor<?> c = constructor(clazz);
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject yields null for entries that are not objects, so they are skipped
            // rather than added as null; e.g. [{...}, 5, {...}] appends two items.
            JSONObject obj = array.optJSONObject(i);
            if (obj != null)
                list.add((T) newInstance(c, obj));
        }
        return list;
    }

    private static <T> Constructor<T> constructor(Class<T> clazz) {
        try {
            Constructor<T> c = clazz.getDeclaredConstructor(JSONObject.class);
            // Lets private or package-private model constructors be invoked.
            c.setAccessible(true);
            return c;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no (JSONObject) constructor", e);
        }
    }

    private static <T> T newInstance(Constructor<T> c, JSONObject obj) {
        try {
            // An exception thrown by the model constructor itself arrives wrapped in
            // InvocationTargetException and ends up as the cause of the rethrown error.
            return c.newInstance(obj);
        } catch (Exception e) {
            throw new IllegalStateException("can not create " + c.getDeclaringClass().getName(), e);
        }
    }
}
