package com.soltania.synonymizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.onyx.synonimizer.R;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchShowsTheSearchScreen() {
        launch(false);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.mode_standart), modeText());
        assertEquals(View.VISIBLE, view(R.id.enter).getVisibility());
        assertTrue(((CheckBox) view(R.id.checkBox)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.start).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.cancel).getVisibility());
    }
}
