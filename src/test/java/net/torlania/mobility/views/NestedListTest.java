/*
 * Drives one NestedList on Robolectric's application context. A map-backed tree feeds the
 * adapter's children, and a list logs each item the adapter is told was entered. The test clicks
 * position 0 twice, then presses back three times, and after each step checks the depth, an item
 * at a position and the entered log.
 */
package net.torlania.mobility.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A click goes to the adapter, down shows the item's children one level deeper, and back goes up
 * one level, reporting the item entered (null at the top), until the top level is reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NestedListTest {

    @Test
    public void goesDownOnClickAndBackUpToTheTopLevel() {
        // Keys are the only items the click handler descends into; each list gives that level's
        // items in display order.
        Map<String, List<String>> tree = new HashMap<>();
        tree.put("folder", Arrays.asList("sub folder", "routine"));
        tree.put("sub folder", Collections.singletonList("deep routine"));
        // onItemEnter fills this in call order, so index 2 is the item reported by the first back
        // press and index 3 the one reported by the second.
        List<String> entered = new ArrayList<>();

        NestedList<String> list = new NestedList<>(RuntimeEnvironment.getApplication());
        list.init(Arrays.asList("folder", "top routine"), new NestedList.Adapter<String>() {
            @Override
            public void onItemClick(NestedList<String> nestedList, String item) {
                if (tree.containsKey(item)) {
                    nestedList.down(item);
                }
            }

            @Override
            public void onItemEnter(String item) {
                entered.add(item);
            }

            @Override
            public List<String> getChildren(String item) {
                return tree.get(item);
            }

            @Override
            public int getItemLayout() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void populateView(View itemView, String item) {
                ((TextView) itemView).setText(item);
            }
        });
        assertEquals(0, list.getDepth());

        // At the top, position 0 is "folder", whose children become the list; there position 0 is
        // "sub folder", so the second click reaches depth 2, showing only "deep routine".
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        assertEquals(2, list.getDepth());
        assertEquals("deep routine", list.getItemAtPosition(0));
        assertEquals(Arrays.asList("folder", "sub folder"), entered);

        assertTrue(list.onBackPressed());
        assertEquals(1, list.getDepth());
        assertEquals("routine", list.getItemAtPosition(1));
        assertEquals("folder", entered.get(2));

        assertTrue(list.onBackPressed());
        assertEquals(0, list.getDepth());
        assertEquals("top routine", list.getItemAtPosition(1));
        assertNull(entered.get(3));

        // At depth 0, back returns false and reports nothing, so the log stays at four entries.
        assertFalse(list.onBackPressed());
        assertEquals(4, entered.size());
    }
}
