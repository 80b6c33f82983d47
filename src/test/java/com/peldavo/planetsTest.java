/*
 * setupplanets reads its date, zone and place from static fields of gpsprasnasvg and leaves its
 * results in dpos and tsp, so the test writes and reads them through field. The other tests call
 * planets directly. All angles are compared with diff, so values near 0 and 360 still match.
 */
package com.peldavo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The ephemeris as setupplanets joins it, against ../shared/ref.js and textbook values. */
@RunWith(RobolectricTestRunner.class)
public class planetsTest {
    private static final double ARCMIN = 1 / 60.0;

    /**
     * Writes value when it is not null and always returns the current value, so passing null only
     * reads the field.
     */
    private static Object field(String name, Object value) throws Exception {
        Field f = gpsprasnasvg.class.getDeclaredField(name);
        f.setAccessible(true);
        if (value != null)
            f.set(null, value);
        return f.get(null);
    }

    private static double diff(double a, double b) {
        // The angle between a and b, from 0 to 180; 359 against 1 gives |898 % 360 - 180| = 2.
        return Math.abs(((a - b) % 360 + 540) % 360 - 180);
    }

    @Test
    public void julianDayAndCenturiesFromJ2000() {
        assertEquals(2451545.0, planets.get_jul_day(1, 1, 2000), 0);
        assertEquals(2436116.0, planets.get_jul_day(10, 4, 1957), 0);
        // 2024 is a leap year and 2100 is not, being divisible by 100 but not by 400.
        assertEquals(2.0, planets.get_jul_day(3, 1, 2024) - planets.get_jul_day(2, 28, 2024), 0);
        assertEquals(1.0, planets.get_jul_day(3, 1, 2100) - planets.get_jul_day(2, 28, 2100), 0);
        // setupplanets: 2000 January 1, 12h UT is t = 0.
        assertEquals(0.0, (planets.get_jul_day(1, 1, 2000) + 12 / 24.0 - 0.5 - planets.J2000) / 36525.0, 1e-12);
    }

    @Test
    public void allTenSiderealPositionsAndRetrogradeMercury() throws Exception {
        // 2024-04-10 11:30 at UTC+5:30 (06:00 UT), 12.97 N 77.59 E; ref.js:
        double[] ref = {76.98140577952722, 356.663784987877, 17.238227206663282, 320.0099951186953,
                359.59489761307566, 25.178282380818644, 342.0840246171307, 320.41659191255724,
                351.37357885303635, 171.3735788530364};
        field("year", 2024);
        field("mon", 4);
        field("day", 10);
        field("hour", 11);
        field("min", 30);
        // The zone is negative east of Greenwich and the longitude is west-positive, so this place
        // takes -5.5 and -77.59.
        field("zone", -5.5);
        field("lat", 12.97);
        field("lon", -77.59);
        gpsprasnasvg.setupplanets();
        int[] dpos = (int[]) field("dpos", null), tsp = (int[]) field("tsp", null);
        for (int p = planets.ASC; p <= planets.KET; ++p) {
            // dpos holds arcseconds, and two arcminutes of slack are allowed.
            assertEquals("body " + p, 0, diff(dpos[p] / 3600.0, ref[p]), 2 * ARCMIN);
            // Bodies 2 to 7 only; on this date Mercury, index 4, alone runs backwards, with a
            // negative tsp.
            if (p > 1 && p < 8)
                assertEquals("R of body " + p, p == 4, tsp[p] < 0);
        }
    }

    /**
     * With t = 0 and ut 12, ascendant counts sidereal time from t0, half a day earlier; lon 20 is
     * west.
     */
    @Test
    public void ascendantNearThePolarCircle() {
        // ref.js, 2000-01-01T12:00Z at 65.5 N 20 W: tropical 280.92844362630143.
        assertEquals(0, diff(planets.ascendant(0, 12, 20.0, 65.5), 280.92844362630143), ARCMIN / 2);
    }

    @Test
    public void lahiriAyanamsa() {
        assertEquals(-23.8571, planets.getayan(0), 1e-4);
        // ref.js for 2024-04-10T06:00Z.
        assertEquals(-24.196198461580284, planets.getayan((2460410.75 - planets.J2000) / 36525.0), 1 / 3600.0);
    }
}
