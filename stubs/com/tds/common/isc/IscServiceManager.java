// Stand-in for the TDS inter-SDK call (Isc) manager: loads the SDK modules' @IscService classes by
// class name (a module that is not in the app is skipped) and calls their static @IscMethod methods
// by name with the given arguments.
package com.tds.common.isc;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class IscServiceManager {
    static final String[] SERVICE_CLASSES = {
            "com.taptap.sdk.IscTapLoginService",
            "com.tapsdk.antiaddictionui.IscTapAntiAddictionService",
            "com.tapsdk.tapconnect.IscTapConnectService",
    };

    public static ServiceCall service(String name) {
        return new ServiceCall(name);
    }

    static Class<?> find(String name) {
        for (String className : SERVICE_CLASSES) {
            try {
                Class<?> clazz = Class.forName(className);
                IscService service = clazz.getAnnotation(IscService.class);
                if (service != null && service.value().equals(name)) {
                    return clazz;
                }
            } catch (ClassNotFoundException ignore) {
            }
        }
        return null;
    }

    public static class ServiceCall {
        private final String service;

        ServiceCall(String service) {
            this.service = service;
        }

        public MethodCall method(String method) {
            return new MethodCall(service, method);
        }
    }

    public static class MethodCall {
        private final String service;
        private final String method;

        MethodCall(String service, String method) {
            this.service = service;
            this.method = method;
        }

        public Object call(Object... args) throws IscException {
            Class<?> clazz = find(service);
            if (clazz == null) {
                throw new IscException("no isc service " + service, null);
            }
            for (Method candidate : clazz.getDeclaredMethods()) {
                IscMethod iscMethod = candidate.getAnnotation(IscMethod.class);
                if (iscMethod == null || !iscMethod.value().equals(method)
                        || !Modifier.isStatic(candidate.getModifiers()) || !accepts(candidate, args)) {
                    continue;
                }
                try {
                    candidate.setAccessible(true);
                    return candidate.invoke(null, args);
                } catch (Exception e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    throw new IscException(service + "." + method + " failed: " + cause, cause);
                }
            }
            throw new IscException("no isc method " + service + "." + method, null);
        }

        private static boolean accepts(Method method, Object[] args) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length != args.length) {
                return false;
            }
            for (int i = 0; i < types.length; i++) {
                if (args[i] == null) {
                    if (types[i].isPrimitive()) {
                        return false;
                    }
                } else if (!box(types[i]).isInstance(args[i])) {
                    return false;
                }
            }
            return true;
        }

        private static Class<?> box(Class<?> type) {
            if (type == boolean.class) return Boolean.class;
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == double.class) return Double.class;
            return type;
        }
    }
}
