/*
 * getplanets moves t from UT to terrestrial time and, for each body from the Sun to Ketu, calls
 * longitude once for the position and twice more, a tenth of a day apart, for the speed. longitude
 * sends the Moon to moon and the nodes to a closed formula. The other bodies go through rect and
 * series over the shared tables indexed by body, and all but the nodes then get the nutation in
 * longitude added. ascendant and getayan are separate entry points that reuse nutation and the
 * degree helpers; no state is kept between calls.
 */
package com.peldavo;

/**
 * Geocentric positions for the chart. The Sun and planets come from the heliocentric series of
 * earthl, jupl and the other tables (VSOP87D, ecliptic and equinox of date), seen from the Earth
 * with light time and aberration; the Moon from the periodic terms of moonl. Longitudes are
 * tropical, of date, with nutation, in degrees. The public methods take t in Julian centuries of
 * UT from J2000.0.
 */
public class planets {
    public static final double J2000 = 2451545.0;
    // Body indices, the order of R.string.planetstr.
    public static final int ASC = 0, KET = 9;
    /**
     * Indices 3 to 7 take the table branch of longitude, and every index from RAH up takes the
     * node formula, with KET 180 degrees from RAH.
     */
    private static final int SUN = 1, MOO = 2, RAH = 8;

    // Tables by body index; index 1 holds the Earth's, from which the Sun is seen.
    private static final long[][][] ptr = {null, earthl.earptr, null, marl.marptr, merl.merptr, jupl.jupptr, venl.venptr, satl.satptr};
    /**
     * Each entry counts the longs of one series, not its terms; series reads them in triples of
     * amplitude, phase and frequency.
     */
    private static final int[][] terms = {null, earthl.earterms, null, marl.marterms, merl.merterms, jupl.jupterms, venl.venterms, satl.satterms};
    /**
     * The constant term of each series, from which series starts its sum before adding the
     * periodic terms.
     */
    private static final double[][] lrg = {null, earthl.earlrg, null, marl.marlrg, merl.merlrg, jupl.juplrg, venl.venlrg, satl.satlrg};

    // Half the days a speed is taken over.
    private static final double STEP = 0.05;

    /** The Julian day number of a Gregorian date: the Julian date at its noon. */
    public static double get_jul_day(int mon, int day, int year) {
        // Integer division throughout. Counting the year from March puts the leap day at its end,
        // so a is 1 for January and February, which join the previous year. For 1 January 2000, a
        // = 1, y = 6799 and m = 10, giving 1 + 306 + 2481635 + 1699 - 67 + 16 - 32045 = 2451545,
        // which is J2000.
        int a = (14 - mon) / 12;
        int y = year + 4800 - a;
        int m = mon + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /** pos[1..9]: longitudes in degrees; speed[1..9]: degrees a day, negative when retrograde. */
    public static void getplanets(double t, double[] pos, double[] speed) {
        // Terrestrial time: UT plus delta T, fitted in seconds to 1950-2050.
        double tt = t + (61.4 + 62.8 * t - 7.4 * t * t) / 86400.0 / 36525.0;
        // Starts at SUN, so pos[0] and speed[0], the ascendant's slot, are not written here.
        for (int p = SUN; p <= KET; ++p) {
            pos[p] = longitude(p, tt);
            // A central difference over 2 * STEP = 0.1 days, with STEP / 36525 turning days into
            // centuries. Java's % keeps the sign of the dividend, so adding 540 and then
            // subtracting 180 folds the difference into -180..180 across the 0/360 seam. For
            // example, 0.1 less 359.9 is -359.8, which becomes 0.2, or 2 degrees a day.
            speed[p] = (((longitude(p, tt + STEP / 36525.0) - longitude(p, tt - STEP / 36525.0)) % 360.0 + 540.0) % 360.0 - 180.0) / (2 * STEP);
        }
    }

    private static double longitude(int p, double t) {
        double lon;
        if (p == MOO) {
            lon = moon(t);
        } else if (p >= RAH) {
            // Mean node of the Moon's orbit, mean equinox of date.
            lon = 125.0445479 - 1934.1362891 * t + 0.0020754 * t * t + t * t * t / 467441.0;
            // Returned before the nutation step, so the nodes stay on the mean equinox.
            return norm(p == RAH ? lon : lon + 180.0);
        } else {
            // The body where it was when its light left it, from where the Earth was then: light
            // time and the aberration of the Earth's motion together.
            double light = 0, x = 0, y = 0;
            // Three passes: the first takes no light time, and each later one recomputes both
            // positions at t less the light time found before.
            for (int i = 0; i < 3; ++i) {
                double tau = (t - light / 36525.0) / 10.0;
                double[] e = rect(1, tau);
                // The Sun sits at the heliocentric origin, so only the Earth's position places it.
                double[] b = p == SUN ? new double[3] : rect(p, tau);
                x = b[0] - e[0];
                y = b[1] - e[1];
                double z = b[2] - e[2];
                // Turns the distance in AU into the light time in days that the next pass
                // subtracts.
                light = 0.0057755183 * Math.sqrt(x * x + y * y + z * z);
            }
            // Only x and y are needed for the ecliptic longitude, and the last pass's values are
            // the ones used.
            lon = Math.toDegrees(Math.atan2(y, x));
        }
        return norm(lon + nutation(t)[0]);
    }

    /** Heliocentric ecliptic x, y, z in AU at tau Julian millennia from J2000.0. */
    private static double[] rect(int p, double tau) {
        // l and b come out in radians and r in AU, from the nine series of body p.
        double l = series(p, 0, tau), b = series(p, 3, tau), r = series(p, 6, tau);
        return new double[]{r * Math.cos(b) * Math.cos(l), r * Math.cos(b) * Math.sin(l), r * Math.sin(b)};
    }

    /** s0 + s1 tau + s2 tau^2 for the three series from s (0 L, 3 B, 6 R) of body p. */
    private static double series(int p, int s, double tau) {
        double v = 0;
        // Horner's rule from the tau^2 series down, so v ends as (S2 tau + S1) tau + S0.
        for (int k = s + 2; k >= s; --k) {
            double sum = lrg[p][k];
            long[] a = ptr[p][k];
            // Every long is scaled: amplitude by 1e-8, phase by 1e-8 radians and frequency by 1e-3
            // radians per millennium. So venL0's first triple gives 0.01353968 cos(5.5931332 +
            // 10213.286 tau).
            for (int i = 0; i < terms[p][k]; i += 3)
                sum += a[i] * 1e-8 * Math.cos(a[i + 1] * 1e-8 + a[i + 2] * 1e-3 * tau);
            v = v * tau + sum;
        }
        return v;
    }

    /** The Moon's mean-equinox longitude in degrees from its periodic terms. */
    private static double moon(double t) {
        double lm = 218.3164477 + 481267.88123421 * t - 0.0015786 * t * t + t * t * t / 538841.0;
        double[] arg = {
                297.8501921 + 445267.1114034 * t - 0.0018819 * t * t + t * t * t / 545868.0,
                357.5291092 + 35999.0502909 * t - 0.0001536 * t * t,
                134.9633964 + 477198.8675055 * t + 0.0087414 * t * t + t * t * t / 69699.0,
                93.2720950 + 483202.0175233 * t - 0.0036539 * t * t - t * t * t / 3526000.0};
        // Terms with the Sun's anomaly shrink with the Earth's orbital eccentricity.
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;
        double sum = 3958 * sind(119.75 + 131.849 * t) + 1962 * sind(lm - arg[3])
                + 318 * sind(53.09 + 479264.29 * t);
        int[] a = moonl.moonL;
        for (int i = 0; i < a.length; i += 5) {
            // The first four ints of a row multiply the four arguments; the fifth is the amplitude
            // in millionths of a degree, as the division by 1e6 below shows.
            double x = a[i] * arg[0] + a[i + 1] * arg[1] + a[i + 2] * arg[2] + a[i + 3] * arg[3];
            // The power of e is the absolute multiple of arg[1], so a term with twice that
            // argument is scaled by e squared.
            sum += a[i + 4] * sind(x) * Math.pow(e, Math.abs(a[i + 1]));
        }
        // Not normalised here; longitude wraps the result after adding nutation.
        return lm + sum / 1e6;
    }

    /** Nutation in longitude and the true obliquity of the ecliptic, in degrees. */
    private static double[] nutation(double t) {
        double om = 125.04452 - 1934.136261 * t, ls = 280.4665 + 36000.7698 * t, lm = 218.3165 + 481267.8813 * t;
        // dpsi and deps are in arcseconds and are turned into degrees before they are returned.
        double dpsi = -17.20 * sind(om) - 1.32 * sind(2 * ls) - 0.23 * sind(2 * lm) + 0.21 * sind(2 * om);
        double deps = 9.20 * cosd(om) + 0.57 * cosd(2 * ls) + 0.10 * cosd(2 * lm) - 0.09 * cosd(2 * om);
        double eps = 23.4392911 + (-46.8150 * t - 0.00059 * t * t + 0.001813 * t * t * t + deps) / 3600.0;
        return new double[]{dpsi / 3600.0, eps};
    }

    /**
     * The ecliptic longitude rising in the east at UT hour ut on the day of t, for lon degrees
     * west-positive and lat degrees north-positive.
     */
    public static double ascendant(double t, double ut, double lon, double lat) {
        // The start of the UT day, ut hours before t, from which the sidereal time is counted.
        double t0 = t - ut / 24.0 / 36525.0;
        double[] n = nutation(t);
        // Apparent sidereal time at Greenwich, less the west longitude: the local sidereal time.
        double ramc = 100.46061837 + 36000.770053608 * t0 + 0.000387933 * t0 * t0
                + 360.98564736629 * ut / 24.0 + n[0] * cosd(n[1]) - lon;
        // atan2 with these signs lands directly in the right quadrant, so no 180-degree correction
        // is needed, and norm maps the result into 0..360.
        return norm(Math.toDegrees(Math.atan2(cosd(ramc),
                -(sind(ramc) * cosd(n[1]) + Math.tan(Math.toRadians(lat)) * sind(n[1])))));
    }

    /** Added to a tropical longitude to make it sidereal: minus the Lahiri ayanamsa. */
    public static double getayan(double t) {
        // At t = 0 this is -23.8571 degrees; it grows more negative by about 1.4 degrees a
        // century.
        return -(23.8571 + (5029.0966 * t + 1.11113 * t * t) / 3600.0);
    }

    private static double sind(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double cosd(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double norm(double d) {
        // Java's % can return a negative value, so 360 is added before a second %; -30 becomes 330
        // and 400 becomes 40.
        return (d % 360.0 + 360.0) % 360.0;
    }
}
