/*
 * Checks that the manifest declares the callback activity under the app's package as exported, so
 * another app may start it, and that it is already finishing after its first setup pass.
 */
package com.lanrelor.zj.myg.patient.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertTrue;

/** WeChat returns to the app through its declared, exported callback activity. */
public class WXEntryActivityTest extends AppTestBase {

    @Test
    public void declaredAndReturnsAtOnce() throws Exception {
        ComponentName callback = new ComponentName("com.lanrelor.zj.myg.patient", "com.lanrelor.zj.myg.patient.wxapi.WXEntryActivity");
        // getActivityInfo throws NameNotFoundException for an undeclared component, so a missing
        // declaration fails here, before the exported check.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(callback, PackageManager.GET_META_DATA);
        assertTrue(info.exported);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(callback)).setup().get();
        assertTrue(entry.isFinishing());
    }
}
