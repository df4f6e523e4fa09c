/*
 * Tests, under Robolectric, how the host reads the installed skin: the package manager reports its
 * name, version and label, and each resource is looked up by type and name instead of through R
 * fields. The Before method opens the skin's Resources ahead of every test, and the id and shown
 * helpers depend on it.
 */
package cn.zenrevik.skin_beach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's jobs, as the player does them with the installed skin: each resource found by name. */
@RunWith(RobolectricTestRunner.class)
public class SkinHostTest {
    private final Context host = RuntimeEnvironment.getApplication();
    private Resources skin;

    @Before
    public void openTheSkin() throws Exception {
        // A package context for the skin's own id yields the Resources a separate host would get.
        skin = host.createPackageContext(BuildConfig.APPLICATION_ID, 0).getResources();
    }

    /**
     * Returns 0 for a name the skin lacks.
     */
    private int id(String type, String name) {
        return skin.getIdentifier(name, type, BuildConfig.APPLICATION_ID);
    }

    @Test
    public void thePlayerFindsTheSkin() throws Exception {
        PackageManager packages = host.getPackageManager();
        PackageInfo info = packages.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
        assertEquals(skin.getString(id("string", "app_name")), info.applicationInfo.loadLabel(packages).toString());
    }

    @Test
    public void aColourGivesItsValue() {
        // 0x4D is 77 of 255, about 30% alpha over black.
        assertEquals(0x4D000000, skin.getColor(id("color", "kw_common_cl_black_alpha_30"), null));
    }

    /**
     * Applies the state set to the state list and returns the id of the item it now shows, as
     * Robolectric's shadow recorded it; no states means the unpressed item.
     */
    private int shown(String name, int... state) {
        Drawable drawable = skin.getDrawable(id("drawable", name), null);
        drawable.setState(state);
        return shadowOf(drawable.getCurrent()).getCreatedFromResId();
    }

    @Test
    public void drawablesShowTheirStates() {
        assertEquals(id("drawable", "play_play_click"), shown("btn_play", android.R.attr.state_pressed));
        assertEquals(id("drawable", "play_play"), shown("btn_play"));
        // btn_last must show the same drawables as btn_pre in both states.
        assertEquals(shown("btn_pre", android.R.attr.state_pressed), shown("btn_last", android.R.attr.state_pressed));
        assertEquals(shown("btn_pre"), shown("btn_last"));
        assertTrue(skin.getDrawable(id("drawable", "text_search_shape"), null) instanceof GradientDrawable);
    }

    @Test
    public void aDimenGivesItsValueInPx() {
        assertEquals(8, skin.getDimensionPixelSize(id("dimen", "padding_music_lib_cover")));
    }
}
