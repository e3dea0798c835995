/*
 * Runs as a parameterized Robolectric test: layouts() lists the XML files in the layout source
 * folder and keeps those whose view classes load, including the classes of included layouts. It
 * sorts them by name, and each becomes one test case named after its layout. For each case,
 * inflatesAndBinds builds the view-binding class name from the layout name. When that class loads,
 * it calls its static inflate reflectively; otherwise it inflates the layout resource by id into a
 * FrameLayout parent inside a set-up AppCompatActivity. The scans use a relative path, so the
 * folder is found only from the working directory the tests run in.
 */
package com.lorneno.talk;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every layout of the app (src/main/res/layout) inflates under the app's theme; a layout with a
 * view-binding class in the build is inflated through it, so each view it binds is found with the
 * type it casts it to. Layouts naming a view class that is not in the build yet are left out.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {
    private static final String PACKAGE = "com.lorneno.talk.databinding";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() throws Exception {
        // Resolved against the working directory; if the folder is not found there, listFiles
        // answers null.
        File[] files = new File("src/main/res/layout").listFiles();
        List<Object[]> names = new ArrayList<>();
        for (File file : files) {
            // Stripping ".xml" gives the resource name, e.g. activity_change_server.xml becomes
            // activity_change_server.
            if (viewsExist(file.getName().replace(".xml", ""))) names.add(new Object[]{file.getName().replace(".xml", "")});
        }
        // Sorting fixes the order of the test cases, since listFiles guarantees none.
        names.sort((a, b) -> ((String) a[0]).compareTo((String) b[0]));
        return names;
    }

    /**
     * Matches a lowercase tag name with at least one dot, i.e. a fully qualified view class such
     * as androidx.recyclerview.widget.RecyclerView. Bare tags like <TextView> or <include> have no
     * dot and are skipped.
     */
    private static final Pattern TAG = Pattern.compile("<([a-z][\\w]*(?:\\.[\\w]+)+)[\\s/>]");
    private static final Pattern INCLUDE = Pattern.compile("<include[^>]*layout=\"@layout/(\\w+)\"");

    /** Whether every view class the layout names, itself or through the layouts it includes, is in the build. */
    private static boolean viewsExist(String layout) throws Exception {
        // A missing file counts as passing, so an include of a layout kept outside this folder
        // does not exclude the layout that includes it.
        if (!new File("src/main/res/layout/" + layout + ".xml").exists()) return true;
        String xml = read(layout);
        Matcher m = TAG.matcher(xml);
        while (m.find()) if (!exists(m.group(1))) return false;
        Matcher include = INCLUDE.matcher(xml);
        while (include.find()) if (!viewsExist(include.group(1))) return false;
        return true;
    }

    private static String read(String layout) throws Exception {
        return new String(Files.readAllBytes(new File("src/main/res/layout/" + layout + ".xml").toPath()), "UTF-8");
    }

    private static boolean exists(String className) {
        try {
            // With initialize set to false the class is only loaded, and its static initialisers
            // are not run by the check.
            Class.forName(className, false, LayoutsInflateTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private final String layout;

    public LayoutsInflateTest(String layout) {
        this.layout = layout;
    }

    @Test
    public void inflatesAndBinds() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        StringBuilder name = new StringBuilder(PACKAGE + ".");
        // Capitalises each snake_case part, e.g. activity_change_server gives
        // ActivityChangeServer, and then Binding is appended below.
        for (String part : layout.split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        String binding = name.append("Binding").toString();
        if (!exists(binding)) {
            int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
            // A <merge> root must attach to a parent, so attachToRoot is true exactly when the
            // file text contains "<merge".
            assertNotNull(inflater.inflate(id, parent, read(layout).contains("<merge")));
            return;
        }
        Class<?> type = Class.forName(binding);
        ViewBinding result;
        try {
            // Bindings of ordinary layouts expose a static inflate(inflater, parent,
            // attachToParent), so invoke takes null as its target. Passing false leaves the parent
            // empty.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            result = (ViewBinding) inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException mergeLayout) {
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            result = (ViewBinding) inflate.invoke(null, inflater, parent);
        }
        // A missing or mistyped bound view would already have failed as an exception out of
        // invoke; the non-null root is the last check.
        assertNotNull(result.getRoot());
    }
}
