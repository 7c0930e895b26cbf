/*
 * Builds one bean per array element through the class's no-argument constructor. It then fills
 * only the fields the class itself declares, and only those whose names appear as keys. Inherited
 * fields and fields with no matching key keep their defaults, and extra keys are ignored.
 */
package utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 解析：each object's keys go onto the bean's fields of the same name.
 */
public class JsonParser {

    public static <T> List<T> parseArray(JSONArray array, Class<T> clazz) throws JSONException {
        List<T> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                T bean = clazz.getDeclaredConstructor().newInstance();
                for (Field field : clazz.getDeclaredFields()) {
                    if (object.has(field.getName())) {
                        field.setAccessible(true);
                        // String fields go through getString, and other fields get the raw value.
                        // For example, {"classid":"1","classname":"女装"} fills classid and
                        // classname and leaves parentid null.
                        field.set(bean, field.getType() == String.class ? object.getString(field.getName()) : object.get(field.getName()));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing no-argument constructor, surface unchecked as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return list;
    }
}
