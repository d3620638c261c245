/*
 * Lists the top-level classes compiled into app.ui.binding and calls whichever static inflate each
 * declares: the one-argument form first, otherwise the parent-taking form with a fresh FrameLayout
 * and attach set to false. Failures are collected rather than thrown, so one run reports every
 * broken binding, and the test fails with the full list at the end. Classes with neither form are
 * skipped.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import towin.pad.app30phone.R;

/**
 * Every binding class of this package inflates its layout through its own inflate(): a layout that
 * lacks a bound view, or holds it as another class, makes bind() throw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    private static final String PACKAGE = "app.ui.binding";

    @Test
    public void everyBindingInflatesItsLayout() {
        // Wrapping the application in R.style.AppTheme lets layouts that read theme attributes
        // resolve them during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int tried = 0;
        for (String name : bindingClassNames()) {
            Method inflate;
            boolean withParent;
            try {
                Class<?> type = Class.forName(PACKAGE + "." + name);
                inflate = staticInflate(type, LayoutInflater.class);
                // withParent records which form was found, so the invoke below passes the matching
                // arguments.
                withParent = inflate == null;
                if (withParent) {
                    inflate = staticInflate(type, LayoutInflater.class, ViewGroup.class, boolean.class);
                }
            } catch (Throwable e) {
                failures.add(name + ": " + describe(e));
                continue;
            }
            if (inflate == null) {
                continue; // include bindings: bound only through the layouts that include them
            }
            tried++;
            try {
                if (withParent) {
                    inflate.invoke(null, inflater, new FrameLayout(context), false);
                } else {
                    inflate.invoke(null, inflater);
                }
            } catch (Throwable e) {
                failures.add(name + ": " + describe(e));
            }
        }
        // Guards against an empty run: if the listing found no class with an inflate and nothing
        // failed, the test would otherwise pass having tried nothing.
        assertTrue("no binding class found", tried > 0 || !failures.isEmpty());
        if (!failures.isEmpty()) {
            fail(failures.size() + " binding class(es) failed to inflate:\n" + String.join("\n", failures));
        }
    }

    private static Method staticInflate(Class<?> type, Class<?>... parameters) {
        try {
            Method method = type.getMethod("inflate", parameters);
            // getMethod finds only public methods and also returns instance methods; those are
            // rejected because invoke(null, ...) needs a static one.
            return Modifier.isStatic(method.getModifiers()) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The names of the compiled top-level classes of the package, read from the classes folder. */
    private static TreeSet<String> bindingClassNames() {
        File dir = classesDir();
        TreeSet<String> names = new TreeSet<>();
        String[] files = dir.list();
        if (files == null) {
            throw new AssertionError("cannot list " + dir);
        }
        for (String file : files) {
            // Names containing $ are nested or anonymous classes, left out so that only top-level
            // classes are tried.
            if (file.endsWith(".class") && !file.contains("$")) {
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        return names;
    }

    private static File classesDir() {
        String path = PACKAGE.replace('.', '/');
        try {
            URL url = BindingInflateTest.class.getClassLoader().getResource(path);
            // The test classes folder holds this package too; the app's own classes are beside it.
            File testDir = url != null && "file".equals(url.getProtocol()) ? new File(url.toURI()) : null;
            if (testDir != null) {
                File root = testDir;
                // Climbs one level per package segment: for app/ui/binding under X/test-classes,
                // three steps reach X/test-classes, whose parent X then gives
                // X/classes/app/ui/binding.
                for (String ignored : path.split("/")) {
                    root = root.getParentFile();
                }
                File main = new File(new File(root.getParentFile(), "classes"), path);
                if (main.isDirectory()) {
                    return main;
                }
            }
        } catch (Exception e) {
            // fall back to the Maven layout below
        }
        // Reached when the resource is missing, is not a file URL (for example inside a jar) or
        // the sibling folder does not exist; the path is resolved against the working directory.
        return new File(System.getProperty("user.dir"), "target/classes/" + path);
    }

    /** The exception thrown, and its deepest cause when it has one (often the missing class or view). */
    private static String describe(Throwable e) {
        if (e instanceof InvocationTargetException && e.getCause() != null) {
            e = e.getCause();
        }
        Throwable root = e;
        // Comparing the cause with root stops a cause that returns itself from looping forever.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        // For example, a wrapped InflateException caused by a ClassNotFoundException prints as
        // "InflateException ... <- ClassNotFoundException ...", while an exception with no cause
        // prints alone.
        return root == e ? e.toString() : e + " <- " + root;
    }
}
