/*
 * Robolectric tests that check the app's resources against what the runtime reports. They check
 * that each resource ID maps back to its own name, that the manifest's label, icon, banner and
 * theme point at resources, and that every string is non-empty. They also check that the Play
 * services metadata version matches its integer resource and that a styleable's attributes parse,
 * all through the shared Application and PackageManager fields.
 */
package com.qualario.superheroflyingrobotrescuemission3d;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        // R.styleable is skipped because its fields include int arrays, on which Field.getInt
        // throws, and attribute indexes that are not resource IDs.
        for (Class<?> type : R.class.getClasses())
            for (var field : type.getFields())
                if (type != R.styleable.class) assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(), app.getResources().getResourceName(field.getInt(null)));
    }

    @Test
    public void appIdentity() throws Exception {
        var info = pm.getApplicationInfo(app.getPackageName(), 0);
        assertEquals(app.getString(R.string.app_name), pm.getApplicationLabel(info));
        assertArrayEquals(new int[] {R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector},
            new int[] {info.icon, info.banner, info.theme});
    }

    @Test
    public void googleAndFirebaseSettingsHaveValues() throws Exception {
        // Covers every field of R.string, not only Google or Firebase keys, and the field name
        // labels any failure.
        for (var field : R.string.class.getFields())
            assertFalse(field.getName(), app.getString(field.getInt(null)).isEmpty());
    }

    @Test
    public void playServicesVersionAndMessage() throws Exception {
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
            pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("com.google.android.gms.version"));
        assertNotNull(app.getString(R.string.common_google_play_services_unknown_issue));
    }

    @Test
    public void loadingImageViewStyling() {
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").addAttribute(R.attr.imageAspectRatio, "1.5")
            .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The enum name "adjust_height" is read back as its declared integer.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        // An empty attribute set leaves the attribute unset, so getInt falls back to the -1
        // default.
        a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.LoadingImageView);
        assertEquals(-1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
    }
}
