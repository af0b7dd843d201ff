/*
 * Checks that each AppWidgetProvider's layout holds the expected number of TextClocks: one for a
 * clock-only widget and two for a dated one. It also spot-checks StringHelper's handling of text
 * and null.
 */
package com.dorderia.apps.simpledigitaldeskclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import string.util.StringHelper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Counts TextClocks depth-first. A TextClock counts 1 and its children are not examined; any
     * other view counts 0 unless it is a group, whose children are summed.
     */
    private static int clocks(View view) {
        if (view instanceof TextClock) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += clocks(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void eachWidgetShowsItsClocks() {
        ShadowAppWidgetManager widgets =
                shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Map.of rejects duplicate keys and has no fixed iteration order, so each entry is checked
        // on its own.
        Map<Class<? extends AppWidgetProvider>, Integer> expected = Map.of(
                CoksaydamBeyazSaat.class, 1, CoksaydamBeyazTarihli.class, 2,
                SiyahBeyaz.class, 1, SiyahBeyazTarihli.class, 2,
                YarisaydamBeyazSaat.class, 1, YarisaydamBeyazTarihli.class, 2,
                YarisaydamSiyahSaat.class, 1);
        for (Map.Entry<Class<? extends AppWidgetProvider>, Integer> entry : expected.entrySet()) {
            // The layout name is the class name in snake case: SiyahBeyazTarihli →
            // siyah_beyaz_tarihli.
            String layoutName = entry.getKey().getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
            int layout = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(layoutName, "layout", RuntimeEnvironment.getApplication().getPackageName());
            // The shadow inflates the layout for a new widget id. The layout name is the failure
            // message, so a wrong count names the layout.
            int id = widgets.createWidget(entry.getKey(), layout);
            assertEquals(layoutName, entry.getValue().intValue(), clocks(widgets.getViewFor(id)));
        }
    }

    @Test
    public void stringHelperJoinsTextAndNull() {
        // startBuilder and concat turn null into the text "null", as String concatenation does.
        assertEquals("desk", StringHelper.startBuilder("desk").toString());
        assertEquals("null", StringHelper.startBuilder(null).toString());
        assertEquals("a:b", StringHelper.concat("a", ":", "b"));
        assertEquals("anullc", StringHelper.concat("a", null, "c"));
    }
}
