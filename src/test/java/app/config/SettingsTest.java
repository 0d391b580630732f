/*
 * Robolectric tests check how Settings builds the API and base URLs from the saved domain, picks
 * the unit system from the country and reads the sound mode. Values live in a preference store
 * that outlives each test's application, so some tests remove their keys before or after use.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.enums.SoundMode;
import app.enums.UnitSystem;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void apiAndBaseUrlFollowTheSavedDomain() {
        // nothing saved: the default domain is taken and kept
        assertTrue(Settings.INSTANCE.isDefaultDomain());
        assertEquals(Settings.DEFAULT_DOMAIN, Settings.getSavedDomain());
        assertEquals("https://api.lanlator.today/", Settings.INSTANCE.getApiUrl());
        assertEquals("https://lanlator.today/", Settings.getBaseUrl());

        Settings.setSavedDomain("test.work.dev");
        // A custom domain keeps https and puts the API under an /api/ path instead of an api
        // subdomain.
        assertEquals("https://test.work.dev/api/", Settings.INSTANCE.getApiUrl());
        assertEquals("https://test.work.dev/", Settings.getBaseUrl());

        Settings.setSavedDomain("127.0.0.1:8080");
        assertFalse(Settings.INSTANCE.isDefaultDomain());
        // This IP-and-port domain gets http instead of https, both for the API and for the base
        // URL.
        assertEquals("http://127.0.0.1:8080/api/", Settings.INSTANCE.getApiUrl());
        assertEquals("http://127.0.0.1:8080/", Settings.getBaseUrl());

        Settings.setSavedDomain(" ");
        // A blank domain is not kept; the default domain is returned instead.
        assertEquals(Settings.DEFAULT_DOMAIN, Settings.getSavedDomain());
    }

    @Test
    public void measurementSystemIsChosenOnceFromTheCountry() {
        assertEquals(UnitSystem.metric, Settings.INSTANCE.getMeasurementSystem());
        assertTrue(Settings.isMetric());

        Settings.INSTANCE.remove(Settings.MEASUREMENT_SYSTEM);
        Settings.putString2(Settings.COUNTRY, "USA");
        // With the stored system removed, the country USA gives imperial.
        assertEquals(UnitSystem.imperial, Settings.INSTANCE.getMeasurementSystem());
        // fixed after the first read
        Settings.putString2(Settings.COUNTRY, "ua");
        // isMetric still reads the system fixed from USA, not the new country.
        assertFalse(Settings.isMetric());
    }

    @Test
    public void countryUsGivesTheImperialSystem() {
        // the preference store outlives the test's application
        Settings.INSTANCE.remove(Settings.MEASUREMENT_SYSTEM);
        // Lower-case us also gives imperial.
        Settings.putString2(Settings.COUNTRY, "us");
        assertEquals(UnitSystem.imperial, Settings.INSTANCE.getMeasurementSystem());
        Settings.INSTANCE.remove(Settings.MEASUREMENT_SYSTEM);
        Settings.INSTANCE.remove(Settings.COUNTRY);
    }

    @Test
    public void soundModeDefaultsToFull() {
        // With no stored mode the default is full.
        assertEquals(SoundMode.full, Settings.getSoundMode());
        // The mode is stored as its enum index.
        Settings.putInt2(Settings.SOUND_MODE, SoundMode.beeps_only.getIndex());
        assertEquals(SoundMode.beeps_only, Settings.getSoundMode());
    }
}
