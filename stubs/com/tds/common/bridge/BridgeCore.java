// Stand-in for the TDS engine bridge core: a game engine sends a service's calls as JSON
// {"service": name, "method": name, "args": {param: value}}; the core finds the registered service's
// @BridgeMethod whose @BridgeParam names are exactly the given args, converts the values, hands in
// the Activity and the callback, and calls it (a returned value goes to the callback as text).
package com.tds.common.bridge;

import android.app.Activity;

import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeCore {
    private static final Map<String, IBridgeService> services = new ConcurrentHashMap<>();

    /** Registers a service under the @BridgeService name of the interface it implements. */
    public static void register(IBridgeService service) {
        for (Class<?> type = service.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> face : type.getInterfaces()) {
                BridgeService name = face.getAnnotation(BridgeService.class);
                if (name != null) {
                    services.put(name.value(), service);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no @BridgeService on " + service.getClass());
    }

    public static Object execute(Activity activity, String command, BridgeCallback callback) throws Exception {
        JSONObject json = new JSONObject(command);
        IBridgeService service = services.get(json.getString("service"));
        if (service == null) {
            throw new IllegalArgumentException("no bridge service " + json.getString("service"));
        }
        JSONObject args = json.optJSONObject("args") == null ? new JSONObject() : json.getJSONObject("args");
        Set<String> keys = new HashSet<>();
        for (Iterator<String> it = args.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        for (Class<?> face : service.getClass().getInterfaces()) {
            for (Method method : face.getMethods()) {
                BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
                if (bridgeMethod == null || !bridgeMethod.value().equals(json.getString("method"))
                        || !keys.equals(paramNames(method))) {
                    continue;
                }
                Object result = method.invoke(service, arguments(method, args, activity, callback));
                if (result != null && callback != null) {
                    callback.onResult(String.valueOf(result));
                }
                return result;
            }
        }
        throw new IllegalArgumentException("no bridge method " + json.getString("method") + " with " + keys);
    }

    private static Set<String> paramNames(Method method) {
        Set<String> names = new HashSet<>();
        for (Annotation[] annotations : method.getParameterAnnotations()) {
            BridgeParam param = find(annotations);
            if (param != null) {
                names.add(param.value());
            }
        }
        return names;
    }

    private static BridgeParam find(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof BridgeParam) {
                return (BridgeParam) annotation;
            }
        }
        return null;
    }

    private static Object[] arguments(Method method, JSONObject args, Activity activity, BridgeCallback callback)
            throws Exception {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            BridgeParam param = find(annotations[i]);
            if (param == null) {
                values[i] = Activity.class.isAssignableFrom(types[i]) ? activity
                        : BridgeCallback.class.isAssignableFrom(types[i]) ? callback : null;
            } else if (types[i].isArray()) {
                JSONArray array = args.getJSONArray(param.value());
                Object converted = Array.newInstance(types[i].getComponentType(), array.length());
                for (int j = 0; j < array.length(); j++) {
                    Array.set(converted, j, convert(types[i].getComponentType(), array.get(j)));
                }
                values[i] = converted;
            } else {
                values[i] = args.isNull(param.value()) ? null : convert(types[i], args.get(param.value()));
            }
        }
        return values;
    }

    private static Object convert(Class<?> type, Object value) {
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == boolean.class || type == Boolean.class) return (Boolean) value;
        if (type == String.class) return String.valueOf(value);
        return value;
    }
}
