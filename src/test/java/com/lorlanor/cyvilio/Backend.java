package com.lorlanor.cyvilio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in backend on this machine, and waiting for the app's network calls. */
public final class Backend {
    private static StubServer server;
    private static android.app.Application application;
    private static com.sun.net.httpserver.HttpServer failing;

    public static synchronized StubServer server() {
        // frames run only as the clock moves: the app's endless animations (barrage, loading
        // bars) would otherwise keep idle() busy forever
        ShadowChoreographer.setPaused(true);
        // screens of earlier tests are never destroyed: a new test starts with an empty bus
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            try {
                java.lang.reflect.Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
                subscriptions.setAccessible(true);
                ((java.util.List<?>) subscriptions.get(EventBus.getDefault())).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (server == null) {
            stop();
            server = StubServer.start(18080);
        }
        return server;
    }

    /** Stops the backend, as when the network is down; the next server() starts it anew. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
    }

    /** Stops the backend and answers every request on its port with this HTTP status, as a failing server does. */
    public static synchronized void failWith(int status) {
        stop();
        try {
            failing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(18080), 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        failing.start();
    }

    /** Every activity started so far, oldest first (drains Robolectric's list). */
    public static java.util.List<Intent> started() {
        java.util.List<Intent> out = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            out.add(0, i);
        }
        return out;
    }

    /** The last started activity of that class, or null. */
    public static Intent started(Class<?> activity) {
        Intent found = null;
        for (Intent i : started()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // the app's own delays (postDelayed) pass at the pace of real time
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                // and a frame more: what it queued (event bus deliveries) runs after a pending layout
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets delayed work on the main looper (timers, postDelayed) run. */
    public static void settle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Clicks a view once the app's double-click guard (500 ms, real time) lets it through. */
    public static void click(View view) {
        try {
            Thread.sleep(BaseActivity.MIN_CLICK_DELAY_TIME + 20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // what the click queued, and a frame (a pending layout holds queued work back until then)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Logs in through the app's LoginActivity with the SMS code the stand-in backend sent. */
    public static LoginActivity login(String phone, String skip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("SKIP", skip);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edtPhone)).setText(phone);
        String old = server().lastCode(phone);
        click(login.findViewById(R.id.btnLoginCode));
        waitFor(() -> server().lastCode(phone) != null && !server().lastCode(phone).equals(old));
        ((EditText) login.findViewById(R.id.edtCode)).setText(server().lastCode(phone));
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> Hawk.get("User") != null);
        stopCountdown(login);
        return login;
    }

    /** Stops a screen's SMS-code countdown, if it has one: its ticks would reach the next test's start. */
    public static void stopCountdown(Object screen) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField("scheduledExecutor");
            field.setAccessible(true);
            if (field.get(screen) != null) {
                ((java.util.concurrent.ExecutorService) field.get(screen)).shutdownNow();
            }
        } catch (NoSuchFieldException e) {
            // a screen without a countdown
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
