package cn.zenrevik.skin_beach;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * The example of the host's part: what the car music player does with the installed skin, under
 * Robolectric, which stands in for the device. It is no test and asserts nothing; `mvn test` alone
 * does not run it. Start it with the names to read, as type/name:
 * mvn test -Dtest=SkinHostExample -Dnames=color/text_color,drawable/btn_play
 */
@RunWith(RobolectricTestRunner.class)
public class SkinHostExample {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void readTheInstalledSkin() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        PackageManager packages = host.getPackageManager();
        PackageInfo skin = packages.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        System.out.println("skin " + skin.packageName + ": " + skin.applicationInfo.loadLabel(packages)
                + ", version " + skin.versionName);
        Resources res = host.createPackageContext(skin.packageName, 0).getResources();
        for (String name : System.getProperty("names", "").split(",")) {
            int id = res.getIdentifier(name, null, skin.packageName);
            System.out.println(name + ": "
                    + (id == 0 ? "not in the skin, the player keeps its own default" : value(res, id)));
        }
    }

    private static String value(Resources res, int id) throws Exception {
        switch (res.getResourceTypeName(id)) {
            case "color":
                return String.format("#%08X", res.getColor(id, null));
            case "dimen":
                return res.getDimensionPixelSize(id) + "px";
            case "drawable":
                Drawable drawable = res.getDrawable(id, null);
                String kind = drawable.getClass().getSimpleName();
                return drawable instanceof StateListDrawable
                        ? kind + ", normally " + shown(res, id, false) + ", pressed " + shown(res, id, true)
                        : kind;
            default:
                return res.getString(id);
        }
    }

    /** The drawable that a state list shows, pressed or not: its first item that the state matches. */
    private static String shown(Resources res, int id, boolean pressed) throws Exception {
        XmlResourceParser xml = res.getXml(id);
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("item")
                    && xml.getAttributeBooleanValue(ANDROID, "state_pressed", pressed) == pressed) {
                return res.getResourceEntryName(xml.getAttributeResourceValue(ANDROID, "drawable", 0));
            }
        }
        return "nothing";
    }
}
