/*
 * Checks the generated resource and build classes against what the packaged app really holds,
 * through Robolectric's application context. One test walks every nested R class by reflection and
 * maps each ID back to its type and entry name, another reads one resource of each kind, and the
 * last compares the installed package info with BuildConfig.
 */
package com.elnonor.sipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackagedAppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyFieldOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so no instance is passed when reading the ID.
        int id = field.getInt(null);
        // Style entry names keep their dots while R fields use underscores, so a field Theme_X
        // maps back to Theme.X.
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(kind + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void eachKindGivesItsValue() throws Exception {
    assertEquals("sipcalculator", res.getString(R.string.app_name));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertNotNull(res.getDrawable(R.drawable.assets_images_sipbg, null));
    try (InputStream font = res.openRawResource(R.raw.assets_fonts_spacemonoregular)) {
      // A first read of -1 means the packaged raw font holds no bytes.
      assertEquals(-1, font.read());
    }
  }

  @Test
  public void packagedAppIsBuildConfigs() throws Exception {
    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
  }
}
