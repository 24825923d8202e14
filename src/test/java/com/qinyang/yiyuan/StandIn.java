/*
 * Helpers shared by the Robolectric tests: start brings up HospitalServer on its default port,
 * login signs a mobile number in through LoginActivity, and await and click run the main looper so
 * that server answers and posted work get handled.
 */
package com.qinyang.yiyuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.health.patient.login.LoginActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import server.HospitalServer;

/** Starts the stand-in server and waits for answers that reach the main thread. */
public final class StandIn {

    private StandIn() {
    }

    public static void start() throws Exception {
        HospitalServer.start(HospitalServer.DEFAULT_PORT);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is ten seconds. The condition is checked before each pass, so a condition
        // that already holds runs no looper at all.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            // Runs whatever the server's answer has posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the deadline, so a timeout fails with this message.
        assertTrue("no answer from the stand-in server", done.getAsBoolean());
    }

    /** Taps the view and lets the tap's debouncing end. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the sign-in stand-in. */
    public static void login(String mobile) throws Exception {
        start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        login.findViewById(R.id.login_button).performClick();
        // LoginActivity finishes only on a successful login, so an unknown number fails here after
        // ten seconds.
        await(login::isFinishing);
    }
}
