/*
 * Robolectric tests that check three things: the launcher entry resolves to MainActivity; its
 * splash theme gives way to the app theme once created; and every generated resource ID maps back
 * to a resource of matching type and name, plus a few concrete values.
 */
package edu.telvodor.icerie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void launcherOpensMainActivityOnSplashThenAppTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // The manifest's declared theme is read apart from the running activity, so both the splash
    // theme and the swapped-in theme are checked.
    assertEquals(R.style.Theme_App_SplashScreen, context.getPackageManager().getActivityInfo(launch.getComponent(), 0).theme);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(activity.getColor(R.color.colorPrimary), value.data);
    assertEquals(activity.getString(R.string.app_name), activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
  }

  @Test
  public void everyFieldOfRNamesItsResource() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Resources res = context.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Passing null works because the generated fields are static int constants.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        String name = field.getName();
        // Style resources keep dotted names, while generated field names use underscores, so only
        // styles need the swap; Theme_App_SplashScreen becomes Theme.App.SplashScreen.
        assertEquals(type == R.style.class ? name.replace('_', '.') : name, res.getResourceEntryName(id));
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(2, ((LayerDrawable) context.getDrawable(R.drawable.ic_launcher_background)).getNumberOfLayers());
    try (InputStream font = res.openRawResource(R.raw.node_modules_expogooglefonts_inter_400regular_inter_400regular)) {
      // A TrueType font opens with the big-endian version 0x00010000, so the first int shows the
      // raw file is a TrueType font.
      assertEquals(0x00010000, new java.io.DataInputStream(font).readInt());
    }
  }
}
