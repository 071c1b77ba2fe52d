/*
 * Gives Robolectric tests a local HTTP server plus helpers for waiting on Volley and inspecting
 * views. A server is started on a free port before each test and stopped after it, and tests fill
 * answers before opening a screen. Volley hands replies to the main looper, so await keeps idling
 * that looper until a condition holds. The dialog helpers read the static dialog held by Message,
 * while text, buttons and texts find views by resource name or label.
 */
package com.evsavia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evsavia.lottery.Utils.Message;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Answers the app's literal URLs from this machine (through the JVM's proxy setting) with the
 * bodies in {@link #answers}, keyed by the last path segment; any other request gets a 500.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Keyed by endpoint name, for example getAllPower_ball maps to a JSON array body.
     */
    protected final Map<String, String> answers = new HashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Takes the text after the last slash: a path ending in Api/getAllPower_ball looks up
            // getAllPower_ball.
            String body = answers.get(path.substring(path.lastIndexOf('/') + 1));
            // An unknown key gets the body "{}" with status 500, which drives the screen's Volley
            // error listener.
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Volley's HttpURLConnection stack uses these properties, so the app's absolute URLs reach
        // this server and its path survives intact.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** One draw as the API sends it: n1..nK counting up from first + 1, then tirage_du. */
    protected static String draw(int numbers, int first, String date, String extra) {
        // For example, draw(3, 10, "d", "") gives {"n1":"11","n2":"12","n3":"13","tirage_du":"d"};
        // a non-empty extra goes right before the closing brace, so it must start with a comma.
        StringBuilder json = new StringBuilder("{");
        for (int i = 1; i <= numbers; i++) {
            json.append("\"n").append(i).append("\":\"").append(first + i).append("\",");
        }
        return json.append("\"tirage_du\":\"").append(date).append('"').append(extra).append('}').toString();
    }

    /** Runs the main looper until the loading dialog is gone, as Volley answers from its threads. */
    protected static void awaitReply() throws InterruptedException {
        // Also ends when the progress dialog has been turned into another type, such as the error
        // dialog; Message.sweetAlertDialog must already exist.
        await(() -> !Message.sweetAlertDialog.isShowing()
                || Message.sweetAlertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE);
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus a 20 ms sleep, about ten seconds, before the final
        // assert fails with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void assertDialog(int type, String content) {
        assertTrue(Message.sweetAlertDialog.isShowing());
        assertEquals(type, Message.sweetAlertDialog.getAlerType());
        // The actual content text serves as the failure message, so a mismatch shows what was
        // displayed.
        assertTrue(Message.sweetAlertDialog.getContentText(), Message.sweetAlertDialog.getContentText().contains(content));
    }

    protected static String text(View root, String id) {
        // Resolves the id name at runtime, so tests can name views by string; the view found must
        // be a TextView or the cast throws.
        int resId = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        return ((TextView) root.findViewById(resId)).getText().toString();
    }

    /** The activity's buttons that show this text, in layout order. */
    protected static List<Button> buttons(Activity activity, String label) {
        List<Button> found = new ArrayList<>();
        for (TextView view : texts(activity.getWindow().getDecorView())) {
            // Button extends TextView, so filtering texts finds buttons; the label must match
            // exactly.
            if (view instanceof Button && view.getText().toString().equals(label)) {
                found.add((Button) view);
            }
        }
        return found;
    }

    /** Every TextView under this view, buttons included, in layout order. */
    protected static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        // Depth-first, so the result follows layout order.
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
