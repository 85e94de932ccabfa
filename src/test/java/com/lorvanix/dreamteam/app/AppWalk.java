/*
 * Drives the real app step by step from a system property and prints what each screen shows. It
 * keeps its own stack of ActivityControllers in place of the system: settle builds and pushes each
 * activity the app starts, pops and destroys finished ones, and resumes the one left on top. Each
 * step goes through act, which finds views by id name or visible text, looking in an open dialog
 * first. A step that throws is reported and skipped, and the walk goes on. print then dumps
 * visible texts, list rows, fields, the latest toast and the clipboard.
 */
package com.lorvanix.dreamteam.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part, for a person to walk through the app: starts the manifest's launcher activity
 * under Robolectric, follows each activity that the app starts or finishes, carries out the steps
 * of -Dwalk (separated by ";") and prints the screen after each. Steps: tap:ID_NAME_OR_TEXT,
 * row:N, type:ID_NAME=TEXT, dialog:BUTTON_TEXT, back, wait. Not run by the plain test command:
 * mvn -q test -Dtest=AppWalk -Dwalk="tap:Cricket;row:0;back"
 */
@Config(qualifiers = "w400dp-h900dp")
public class AppWalk extends AppTestCase {

    /**
     * Its shadow records the activities started from the app's contexts, which settle drains.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ordered bottom to top. Only the last entry is resumed, and the others are paused and
     * stopped.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void walk() throws Exception {
        // Starts the activity the manifest marks as launcher, so the walk begins where a user's
        // would.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        print("launch");
        // With no -Dwalk there is one empty step, which is skipped, so only the launch screen is
        // printed.
        for (String step : System.getProperty("walk", "").split(";")) {
            // Once the last activity has finished, the remaining steps are skipped without output.
            if (stack.isEmpty() || step.isBlank()) {
                continue;
            }
            // Splits at the first colon only, so "type:title=a:b" keeps "title=a:b" as its
            // argument.
            String[] words = step.trim().split(":", 2);
            String arg = words.length > 1 ? words[1] : "";
            try {
                act(words[0], arg);
            } catch (RuntimeException e) {
                System.out.println("\n== " + step + ": can't do that on this screen: " + e);
                continue;
            }
            settle();
            print(step);
        }
    }

    private void act(String verb, String arg) throws Exception {
        // Taken before the step runs, so "back" and "dialog" act on the dialog open at that
        // moment.
        Dialog dialog = openDialog();
        switch (verb) {
            case "tap":
                click(find(arg));
                break;
            case "dialog":
                // With no dialog open, this throws and is reported as a step that can't be done.
                click(find(dialog.getWindow().getDecorView(), arg));
                break;
            case "row":
                // Takes the first RecyclerView in a depth-first walk of the top activity's views.
                RecyclerView list = find(top().getWindow().getDecorView(), RecyclerView.class);
                // Scrolls first so a row beyond the visible ones, such as row:12 on a screen
                // showing 8, gets laid out and has a holder. The settle after it lets the layout
                // run.
                list.scrollToPosition(Integer.parseInt(arg));
                settle();
                click(list.findViewHolderForAdapterPosition(Integer.parseInt(arg)).itemView);
                break;
            case "type":
                // Splits at the first "=", so "type:code=a=b" sets "a=b". Without an "=", field[1]
                // throws and the step is skipped.
                String[] field = arg.split("=", 2);
                ((TextView) find(field[0])).setText(field[1]);
                break;
            case "back":
                // Back goes to an open dialog first, as on a device.
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            // Does nothing itself. The settle after every step gives the app another 1.5 s.
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("unknown step");
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // Works only for explicit intents, because the class is loaded by the name in the intent's
        // component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName(), true, getClass().getClassLoader()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // Pauses and stops the current top first, so only one activity is resumed at a time.
            stack.get(stack.size() - 1).pause().stop();
        }
        // setup runs create, start, postCreate, resume and visible on the new activity.
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the app work for about 1.5 s, starting and finishing activities as it asks. */
    private void settle() throws Exception {
        // Fifteen rounds of 50 ms real time and 100 ms Looper time. Real waits let network replies
        // arrive, and Looper idling runs their callbacks and delayed posts.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drains every intent started since the last round and pushes each in order, so a
            // chain of launches ends with the last one on top.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                start(next);
            }
            // The top is taken after new starts but before removals, to tell whether finishing
            // uncovered an older activity.
            Activity before = stack.isEmpty() ? null : top();
            // Iterates over a copy because entries are removed inside the loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    stack.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
            // Only an activity newly uncovered is restarted and resumed. For example, when
            // NewsActivity finishes, the home screen below it comes back.
            if (!stack.isEmpty() && top() != before) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private Dialog openDialog() {
        // Robolectric reports only the most recent dialog, and a dismissed one counts as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String idOrText) {
        View found = null;
        // A dialog's views come first, so its buttons win over views with the same name behind it.
        if (openDialog() != null) {
            found = find(openDialog().getWindow().getDecorView(), idOrText);
        }
        return found != null ? found : find(top().getWindow().getDecorView(), idOrText);
    }

    private View find(View root, String idOrText) {
        // getIdentifier gives 0 when no id has that name. The name is then matched against visible
        // text.
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        View byId = id != 0 ? root.findViewById(id) : null;
        // An id finds its view even when hidden, because findViewById searches the whole subtree.
        // Text matching stops at views that aren't shown.
        if (byId != null || !root.isShown()) {
            return byId;
        }
        // Text must match exactly, case and spacing included, and the first match in depth-first
        // order wins.
        if (root instanceof TextView && idOrText.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first over all views, hidden ones included. The first instance found is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view, or the first view inside it that listens for taps, as a finger on it would. */
    private static boolean click(View view) {
        // act ignores the result, so a step on a view with nothing listening does nothing but is
        // still printed.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void print(String step) {
        StringBuilder screen = new StringBuilder("\n== " + step + "\n");
        // An empty stack means every activity, the launcher included, has finished.
        if (stack.isEmpty()) {
            System.out.println(screen.append("(the app has closed)"));
            return;
        }
        screen.append("activity: ").append(top().getClass().getSimpleName()).append('\n');
        texts(top().getWindow().getDecorView(), screen);
        if (openDialog() != null) {
            texts(openDialog().getWindow().getDecorView(), screen.append("dialog:\n"));
        }
        // The latest toast is reported again in later steps until another toast replaces it.
        if (ShadowToast.getTextOfLatestToast() != null) {
            screen.append("last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            screen.append("clipboard: ").append(clipboard.getPrimaryClip().getItemAt(0).getText()).append('\n');
        }
        System.out.print(screen);
    }

    private void texts(View view, StringBuilder out) {
        // A hidden view is skipped along with all of its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Only rows currently laid out as children are printed, each with its adapter
            // position. Rows scrolled out of view don't appear.
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                // Each text in the row is added as two spaces, the text and a newline, and the
                // lines are then joined. For example, "  Mumbai\n  Chennai\n" trims to "Mumbai\n
                // Chennai" and prints as "Mumbai | Chennai".
                out.append("  row ").append(list.getChildAdapterPosition(list.getChildAt(i))).append(": ")
                        .append(row.toString().trim().replace("\n  ", " | ")).append('\n');
            }
        } else if (view instanceof EditText) {
            // Fields are labelled with their id's resource name, the name a type step uses. Empty
            // fields still print, unlike empty text views.
            out.append("  [").append(app.getResources().getResourceEntryName(view.getId())).append("] ").append(((EditText) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Recurses only into ordinary groups, because RecyclerView children were already printed
        // as rows.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
