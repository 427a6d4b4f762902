/*
 * Inflates every layout that the generated data-binding mapper knows, inside a Robolectric
 * AppCompatActivity themed with AppTheme. It collects one failure line for each layout that
 * throws, yields no binding, or leaves a final View or nested binding field null. The count of
 * mapped layouts is pinned at 133, and all failures are reported together in one assertion.
 */
package com.prirara.tribe.android.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyMappedLayoutInflatesAndBindsAllItsViews() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), because setup creates the activity and the AppCompat
        // widgets need the theme from the start.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);

        // The mapper is package-private; its tag switch names every layout it binds.
        Constructor<?> constructor = Class.forName("android.databinding.DataBinderMapper").getDeclaredConstructor();
        constructor.setAccessible(true);
        // Reflection reaches the package-private mapper's no-argument constructor and its
        // getLayoutId(String) method.
        Object mapper = constructor.newInstance();
        Method getLayoutId = mapper.getClass().getDeclaredMethod("getLayoutId", String.class);
        getLayoutId.setAccessible(true);

        List<String> failures = new ArrayList<>();
        int layouts = 0;
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // The mapper returns the layout's id only for a tag "layout/<name>_0" that it binds.
            // Any other answer means the layout has no binding, so it is skipped and not counted.
            if ((int) getLayoutId.invoke(mapper, "layout/" + layout.getName() + "_0") != id) {
                continue;
            }
            layouts++;
            try {
                // Inflating into the parent with attachToRoot false gives the views real layout
                // params without attaching them.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                if (binding == null) {
                    failures.add(layout.getName() + ": no binding");
                    continue;
                }
                // Runs the bindings immediately, so errors in binding expressions surface here
                // instead of on a later frame.
                binding.executePendingBindings();
                for (Field field : binding.getClass().getFields()) {
                    boolean bound = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType());
                    // Only final fields of View or ViewDataBinding type are checked. A null there
                    // means an id in the binding has no view in the inflated layout.
                    if (bound && Modifier.isFinal(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(layout.getName() + ": " + field.getName() + " is null");
                    }
                }
            } catch (Throwable t) {
                // Walks to the deepest cause. For example, a reflection wrapper around an
                // InflateException around the real error is reported as "wrapper <- real error".
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(layout.getName() + ": " + t + (cause != t ? " <- " + cause : ""));
            }
        }
        // Fixes the number of mapped layouts, so adding or dropping a binding layout fails here
        // until the number is updated.
        assertEquals(133, layouts);
        // All failures are listed together, so one run shows every broken layout.
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
