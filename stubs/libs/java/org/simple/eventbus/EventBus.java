// Stand-in for AndroidEventBus's EventBus (org.simple.eventbus), written for this project because
// no registry serves the library. A post reaches every registered object that has a @Subscriber
// method (declared in its class or a superclass) with the same tag and a single parameter whose
// (boxed) type accepts the event. Delivery is queued on the main Looper's Handler, from any thread,
// so a subscriber runs after the posting call returns.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /** One entry per (registered object, subscriber method). */
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return; // already registered
            }
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation == null || m.getParameterTypes().length != 1 || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                // an override in a subclass replaces the superclass method
                if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) {
                    continue;
                }
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, annotation.tag(), box(m.getParameterTypes()[0])));
            }
        }
    }

    /** No event is ever posted sticky here, so this registers like {@link #register(Object)}. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<>();
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                gone.add(s);
            }
        }
        subscriptions.removeAll(gone);
    }

    public void post(Object event, String tag) {
        if (event == null || tag == null) {
            return;
        }
        for (Subscription s : subscriptions) {
            if (tag.equals(s.tag) && s.type.isInstance(event)) {
                deliver(s, event);
            }
        }
    }

    private void deliver(final Subscription s, final Object event) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(() -> {
            // skip if the object unregistered before the main thread got to it
            if (subscriptions.contains(s)) {
                s.invoke(event);
            }
        });
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.");
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == boolean.class) return Boolean.class;
        if (t == long.class) return Long.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag, Class<?> type) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (Exception e) {
                Log.e("EventBus", "subscriber " + method + " failed for tag " + tag, e);
            }
        }
    }
}
