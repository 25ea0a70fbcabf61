/*
 * Advances the game and reads its visible views for the tests and the start command. run steps the
 * main looper's clock and the real clock together and draws every shown window at each step,
 * because Robolectric does not draw frames on its own. roots reads WindowManagerGlobal's private
 * view list by reflection, and shown flattens those windows depth-first into every visible view;
 * find, texts and clickable all work over that list. The list runs from the bottom window up, with
 * each parent before its children, so scanning it from the end finds the topmost match.
 */
package com.belleria.war2victory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** What the start command and the tests read off the screen, and how they run the game. */
public final class Screen {

    /** Runs the game for ms: the main looper's clock and the real clock (the splash and the network use it) alike. */
    public static void run(long ms) throws Exception {
        long left = ms;
        // a device draws the windows every frame; Robolectric does not, so they are drawn here
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        do {
            // Steps are at most 40 ms; for ms=100 they are 40, 40 and 20.
            long step = Math.min(40, left);
            // The sleep is at least 5 ms, so run(0) still runs the body once with a step of 0 and
            // gives background threads a moment.
            Thread.sleep(Math.max(step, 5));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            for (View root : roots()) root.draw(frame);
            left -= step;
        } while (left > 0);
        // Five more rounds of sleep and idle let replies that arrive just after the last step post
        // and run their callbacks.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The windows shown, bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        // mViews is a private framework field; if it is absent, getDeclaredField throws and no
        // window can be found.
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<View>();
        for (View v : (List<View>) views.get(instance)) {
            // Hidden windows are left out so that find never returns a view the player cannot see.
            if (v.isShown()) out.add(v);
        }
        return out;
    }

    private static List<View> shown() throws Exception {
        List<View> all = new ArrayList<View>();
        for (View root : roots()) collect(root, all);
        return all;
    }

    private static void collect(View v, List<View> out) {
        // A hidden parent stops the descent, since its children cannot be shown either.
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The view shown with that id name, the topmost one first. */
    public static View find(Activity activity, String idName) throws Exception {
        // getIdentifier returns 0 for an unknown name; the id != 0 check then makes every view
        // miss, and find throws.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> all = shown();
        // Scanning from the end lets a later window, or a child drawn over its parent, win over
        // what lies below it.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (id != 0 && all.get(i).getId() == id) return all.get(i);
        }
        throw new IllegalArgumentException("no view shown with id " + idName);
    }

    /** The texts shown: labels, messages, and a field's text or else its hint. */
    public static Set<String> texts() throws Exception {
        Set<String> texts = new LinkedHashSet<String>();
        for (View v : shown()) {
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                // An empty field falls back to its hint, so a blank input still shows what it asks
                // for.
                CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
                // Newlines become spaces, so each text prints as one line and can be matched as a
                // single string.
                if (s != null && s.length() > 0) texts.add(s.toString().replace('\n', ' '));
            }
        }
        return texts;
    }

    /** The id names of the views shown that can be clicked or typed into. */
    public static Set<String> clickable(Activity activity) throws Exception {
        Set<String> names = new LinkedHashSet<String>();
        for (View v : shown()) {
            // An EditText counts even when it is not clickable, because it can be typed into; a
            // view with no id has no name to report.
            if ((v.isClickable() || v instanceof EditText) && v.getId() != View.NO_ID) {
                try {
                    names.add(activity.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException e) {
                    // a view with a generated id has no name
                }
            }
        }
        return names;
    }
}
