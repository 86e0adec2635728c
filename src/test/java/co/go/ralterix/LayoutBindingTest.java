/*
 * Checks data binding for every layout by reflection: each R.layout field's name is turned into a
 * binding class name, layouts with no such class are skipped, and the rest are inflated through
 * DataBindingUtil into a fresh parent. The result must be of that binding class and every
 * non-static View field must be set. Faults are collected rather than thrown, so one run reports
 * every bad layout, and a count guard keeps the test from passing when the lookup found almost
 * nothing.
 */
package co.go.ralterix;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every layout that has a binding class inflates, under the app's theme, through DataBindingUtil (and so
 * through the app's DataBinderMapper) to that binding class, with each of its views in place.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBoundLayoutInflatesToItsBindingWithItsViews() throws Exception {
        // Only create() is needed, since the activity serves as a themed context for inflation.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> faults = new ArrayList<>();
        int checked = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            Class<?> bindingClass;
            try {
                // For example "activity_home" looks up
                // co.go.ralterix.databinding.ActivityHomeBinding.
                bindingClass = Class.forName("co.go.ralterix.databinding." + camel(name) + "Binding");
            } catch (ClassNotFoundException e) {
                continue;
            }
            checked++;
            try {
                FrameLayout parent = new FrameLayout(activity);
                // Only curved_image_header is inflated attached to its parent; every other layout
                // is inflated detached.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), parent, name.equals("curved_image_header"));
                if (!bindingClass.isInstance(binding)) {
                    faults.add(name + ": bound to " + (binding == null ? "nothing" : binding.getClass().getSimpleName()));
                    continue;
                }
                for (Field view : bindingClass.getFields()) {
                    // A null View field means the binding names a view that the inflated layout
                    // did not supply.
                    if (!Modifier.isStatic(view.getModifiers()) && View.class.isAssignableFrom(view.getType()) && view.get(binding) == null) {
                        faults.add(name + ": no view for " + view.getName());
                    }
                }
            } catch (RuntimeException e) {
                // Recording the exception with the layout name lets the loop go on to the
                // remaining layouts.
                faults.add(name + ": " + e);
            }
        }
        // Fails when 200 or fewer binding classes were found.
        assertTrue("bound layouts found: " + checked, checked > 200);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            // Empty parts from doubled underscores are skipped and the rest of each part keeps its
            // case, so "item_list__row" gives "ItemListRow".
            if (!part.isEmpty()) {
                out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return out.toString();
    }
}
