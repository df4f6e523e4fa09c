/*
 * Checks under Robolectric that each field of each nested class of R resolves by type and name
 * through the app's Resources to the id it holds.
 */
package cn.zenrevik.skin_beach;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    @Test
    public void everyNameResolvesToItsIdInTheInstalledSkin() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Message names the pair, like drawable/btn_play; an unknown name gives id 0 and
                // fails.
                assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null),
                        res.getIdentifier(field.getName(), type.getSimpleName(), BuildConfig.APPLICATION_ID));
            }
        }
    }
}
