/*
 * Checks that under Robolectric the application object is MyApplication, and that its startup
 * fills the static instance, context and appContext fields with that object and its application
 * context.
 */
package com.briravio.streetworkoutrankmanager;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startSetsTheStaticContexts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance);
        assertSame(MyApplication.instance, MyApplication.context);
        assertSame(MyApplication.instance.getApplicationContext(), MyApplication.appContext);
    }
}
