/*
 * Checks two things, each by collecting every failure into one report rather than stopping at the
 * first. First, each layout file is inflated and measured. Second, each binding class named in a
 * properties file is run against its inflated layout. Both checks share one inflater, which works
 * through a theme wrapper on the application. rootCause reduces each failure to a single line.
 */
package com.talvotec;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The app's resources: every layout of src/main/res inflates, and every *_ViewBinding finds each
 * view it requires, of its type, in the layout that its screen inflates (a missing view would crash
 * the screen when opened).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * The app theme is applied so that layouts which refer to theme attributes can resolve them
     * during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyLayoutInflates() throws Exception {
        StringBuilder failures = new StringBuilder();
        // The path is resolved against the working directory, so the test must run from the module
        // folder.
        for (File file : new File("src/main/res/layout").listFiles()) {
            // The file name without ".xml" must match an R.layout field; a name that does not
            // match fails with NoSuchFieldException and is recorded like any other failure.
            String name = file.getName().replace(".xml", "");
            try {
                int layout = R.layout.class.getField(name).getInt(null);
                // A <merge> layout inflates only into the parent it is merged with.
                boolean merge = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<merge");
                // A merge layout is attached to a LinearLayout, so the returned view is that
                // parent. Any other layout only borrows a FrameLayout for its layout params and is
                // returned unattached.
                View view = merge ? inflater.inflate(layout, new LinearLayout(context), true)
                        : inflater.inflate(layout, new FrameLayout(context), false);
                // Measuring at a phone's 1080 pixel width, with at most 1920 pixels of height,
                // also surfaces errors that only appear once views are measured.
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            } catch (Throwable t) {
                failures.append(name).append(": ").append(rootCause(t)).append('\n');
            }
        }
        // Comparing against the empty string makes the assertion message list every failing layout
        // together, one per line.
        assertEquals("", failures.toString());
    }

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        Properties bindings = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/bindings.properties")) {
            bindings.load(in);
        }
        // Targets are made without running their constructors: the binding only sets their fields.
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        StringBuilder failures = new StringBuilder();
        // Sorting the keys keeps the failure report in the same order on every run.
        for (Map.Entry<Object, Object> entry : new TreeMap<>(bindings).entrySet()) {
            try {
                Constructor<?> binder = null;
                // If there are several two-parameter public constructors, the last one found is
                // kept. If there is none, binder stays null and the next line fails, which is then
                // recorded for that binding.
                for (Constructor<?> constructor : Class.forName((String) entry.getKey()).getConstructors()) {
                    if (constructor.getParameterTypes().length == 2) {
                        binder = constructor;
                    }
                }
                // The constructor's first parameter type is the target class, so allocateInstance
                // can create it without running its constructor.
                Object target = allocate.invoke(unsafe, binder.getParameterTypes()[0]);
                int layout = R.layout.class.getField((String) entry.getValue()).getInt(null);
                binder.newInstance(target, inflater.inflate(layout, new FrameLayout(context), false));
            } catch (Throwable t) {
                failures.append(entry.getKey()).append(" on ").append(entry.getValue()).append(": ").append(rootCause(t)).append('\n');
            }
        }
        assertEquals("", failures.toString());
    }

    private static String rootCause(Throwable t) {
        while (t.getCause() != null) {
            t = t.getCause();
        }
        // Taking the innermost cause reports, for example, what an InflateException wraps rather
        // than the wrapper itself. String.valueOf turns a missing message into "null", and only
        // its first line is kept.
        return t.getClass().getSimpleName() + " " + String.valueOf(t.getMessage()).split("\n")[0];
    }
}
