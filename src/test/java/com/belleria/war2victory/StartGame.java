/*
 * A line-driven host that runs the game under Robolectric for a script or a person at a terminal.
 * main starts the stub servers, then runs this class through JUnit only so that host runs inside
 * the Robolectric sandbox, and the process exit code follows the JUnit result. host opens
 * GameActivityBelleria and reads commands from standard input; after each command it idles the
 * looper, follows finished activities and prints what the screen shows. controller and activity
 * are the shared state: open sets both, follow replaces or clears them, and every command except
 * start, wait and quit needs a non-null activity.
 */
package com.belleria.war2victory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belleria.net.NetworkClient;
import com.belleria.stub.server.StubServers;
import com.belleria.war2victory.data.GameConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: Robolectric as the Android host. It starts the stand-in servers, then GameApp and
 * GameActivityBelleria on a 1280x720 landscape screen, and reads one command a line from standard input:
 * tap X Y, drag X1 Y1 X2 Y2, click VIEW_ID_NAME, type VIEW_ID_NAME TEXT, back, wait MS, shot FILE.png, start, quit.
 * After each command it prints the texts on screen and the id names of the views that can be clicked.
 * A finished activity is destroyed as on a device and the activity that it started is followed; when the game
 * has left, start opens it again as the launcher would, on the same device data.
 * JUnit only boots the Robolectric sandbox here; this class is no test (see README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    /**
     * The controller of activity, kept so that follow can pause, stop and destroy the activity
     * once it finishes.
     */
    private ActivityController<? extends Activity> controller;
    /** The activity shown; null after the game has left. */
    private Activity activity;

    /** The ports of the settings (login_server, payment_server); LOGIN_PORT and PAYMENT_PORT move them, so that two runs can go side by side. */
    private static final String LOGIN_PORT = System.getenv("LOGIN_PORT"), PAYMENT_PORT = System.getenv("PAYMENT_PORT");

    public static void main(String[] args) throws Exception {
        // Without an environment value, the login and payment ports default to 17700 and 7799; a
        // value that is not a number throws here, before anything starts.
        StubServers servers = StubServers.start(LOGIN_PORT == null ? 17700 : Integer.parseInt(LOGIN_PORT),
                PAYMENT_PORT == null ? 7799 : Integer.parseInt(PAYMENT_PORT));
        try {
            Result result = JUnitCore.runClasses(StartGame.class);
            // Failure traces go to standard output, and the exit code is 0 only when host ended
            // without a failure.
            for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
            System.exit(result.wasSuccessful() ? 0 : 1);
        } finally {
            servers.stop();
        }
    }

    @Test
    public void host() throws Exception {
        open(Robolectric.buildActivity(GameActivityBelleria.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        show();
        for (String line; (line = in.readLine()) != null; ) {
            // A limit of three parts keeps the rest of a type line, spaces included, as the text:
            // "type name hello world" gives ["type", "name", "hello world"].
            String[] w = line.trim().split("\\s+", 3);
            // A blank line trims to an empty string and is skipped without an echo.
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            // Once the game has left, only start, wait and quit make sense; any other command is
            // refused without running.
            if (activity == null && !w[0].matches("start|wait|quit")) {
                System.out.println("the game has left: start opens it again");
                continue;
            }
            try {
                switch (w[0]) {
                    // A tap is a touch whose start and end points are the same, so touch sends
                    // only the down and the up.
                    case "tap": touch(num(w, 1), num(w, 2), num(w, 1), num(w, 2)); break;
                    case "drag": {
                        // drag is split again without the limit, because its four numbers would
                        // not fit into three parts.
                        String[] d = line.trim().split("\\s+");
                        touch(Float.parseFloat(d[1]), Float.parseFloat(d[2]), Float.parseFloat(d[3]), Float.parseFloat(d[4]));
                        break;
                    }
                    case "click": {
                        View v = Screen.find(activity, w[1]);
                        // performClick runs the listener whether or not the view is enabled, so
                        // this check keeps the host from clicking what a player could not.
                        if (v.isEnabled()) v.performClick();
                        else System.out.println(w[1] + " is disabled: the click does nothing");
                        break;
                    }
                    // A type line without text clears the field.
                    case "type": ((EditText) Screen.find(activity, w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": key(KeyEvent.KEYCODE_BACK); break;
                    case "wait": Screen.run(Long.parseLong(w[1])); break;
                    case "shot": shot(w[1]); break;
                    case "start": {
                        if (activity == null) open(Robolectric.buildActivity(GameActivityBelleria.class));
                        else System.out.println("the game is running");
                        break;
                    }
                    case "quit": return;
                    default: System.out.println("unknown command: " + w[0]);
                }
            } catch (Exception e) {
                // A failed command, such as a missing view or a bad number, is printed, and the
                // loop goes on to the next line.
                System.out.println("error: " + e);
            }
            // run(0) still sleeps and idles, so the command's posted work runs before follow
            // checks for a finish.
            Screen.run(0);
            follow();
            if (activity != null) show();
        }
    }

    /** Creates, starts and resumes the activity; its start sets the payment server of the settings, so the ports are set after it. */
    private void open(ActivityController<? extends Activity> built) {
        controller = built.setup();
        activity = controller.get();
        // Only an environment value overrides what the activity's start set; without one, the
        // settings keep their own addresses.
        if (LOGIN_PORT != null) GameConfig.loginServer = "127.0.0.1:" + LOGIN_PORT;
        if (PAYMENT_PORT != null) NetworkClient.getInstance().setBaseUrl("http://127.0.0.1:" + PAYMENT_PORT);
    }

    /** A finishing activity is destroyed as on a device, and the one that it started is followed; with none, the game has left. */
    private void follow() throws Exception {
        // A loop, because the next activity may itself finish during its own start.
        while (activity != null && activity.isFinishing()) {
            controller.pause().stop().destroy();
            // Read before activity is cleared: Robolectric records the intent passed to
            // startActivity, and this call takes it from that record.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = null;
            if (next == null || next.getComponent() == null) {
                System.out.println("the game has left");
            } else {
                System.out.println("the game started " + next.getComponent().getShortClassName());
                // The next activity is built from the intent's class name and given the intent
                // itself, so its extras reach it as on a device.
                open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
                Screen.run(0);
            }
        }
    }

    private static float num(String[] w, int i) {
        return Float.parseFloat(w[i]);
    }

    /** The topmost window. */
    private static View top() throws Exception {
        List<View> roots = Screen.roots();
        // The last window in the list is the topmost; with no window shown this throws, and host
        // prints the error.
        return roots.get(roots.size() - 1);
    }

    private void touch(float x1, float y1, float x2, float y2) throws Exception {
        View root = top();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // A drag adds five moves at even fractions, 16 ms apart: from (0,0) to (100,50) they land
        // at (20,10), (40,20), (60,30), (80,40) and (100,50). A tap skips them.
        for (int i = 1; i <= 5 && (x1 != x2 || y1 != y2); i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        // The up comes 100 ms after the down, so the gesture reads as a short press.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void key(int code) throws Exception {
        View root = top();
        // A down and then an up on the top window, so its key handling sees a full press, as from
        // a hardware key.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private void shot(String file) throws Exception {
        // The bitmap takes the decor view's size, and each window is drawn at its screen position
        // so that dialogs appear over the activity.
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : Screen.roots()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    private void show() throws Exception {
        Set<String> texts = Screen.texts();
        // When nothing is shown, "(none)" follows the label.
        System.out.println("texts: " + (texts.isEmpty() ? "(none)" : ""));
        for (String t : texts) System.out.println("  " + t);
        System.out.println("clickable: " + String.join(" ", Screen.clickable(activity)));
        System.out.flush();
    }
}
