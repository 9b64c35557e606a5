/*
 * Groups related units into a category picked by an int kind and builds that category's unit list
 * once, in the constructor. Factor-based lists hold ConversionUnit objects whose factors are all
 * relative to a factor-1.0 unit in the same list, while kind 14 holds three TemperatureUnit
 * objects instead. getCode gives the category's numeric code, getUnits exposes the list, and
 * convert passes a value and its source unit to ConversionHelper.convertAll along with this
 * category. Both fields are final and set only in the constructor.
 */
package app.units;

import java.util.ArrayList;
import java.util.List;

import java.util.Arrays;

public final class UnitCategory {
    /**
     * Chooses the unit list in the constructor and the code in getCode; kinds 1 to 18 each get
     * their own list, while 0 and every other value share the default list.
     */
    public final int kind;
    /**
     * Raw list from Arrays.asList. It has a fixed size, so add or remove throws
     * UnsupportedOperationException, and getUnits returns this same instance rather than a copy.
     * Elements are ConversionUnit in every list except kind 14.
     */
    public final List units;

    /**
     * For kinds 0 to 18, each unit code is getCode() times 100 plus 10 plus the unit's index. For
     * example, kind 1 (code 20) gives 2010 at index 0 and 2017 at index 7. Integer.parseInt on
     * these fixed digit strings always yields that number.
     */
    public UnitCategory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // Example: 5 in code 2014 (factor 10000) converted to code 2010 (factor 1.0) gives
                // 5 * 10000 / 1 = 50000.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820970, 1.0d, Integer.parseInt("2010")),
                        new ConversionUnit(2131820969, 1000000.0d, Integer.parseInt("2011")),
                        new ConversionUnit(2131820967, 1.0E-4d, Integer.parseInt("2012")),
                        new ConversionUnit(2131820971, 1.0E-6d, Integer.parseInt("2013")),
                        new ConversionUnit(2131820903, 10000.0d, Integer.parseInt("2014")),
                        new ConversionUnit(2131820863, 4046.8564224d, Integer.parseInt("2015")),
                        new ConversionUnit(2131820972, 0.83612736d, Integer.parseInt("2016")),
                        new ConversionUnit(2131820968, 0.09290304d, Integer.parseInt("2017"))});
                break;
            case 2:
                // Example: 2 in code 2111 (factor 1000) converted to code 2112 (factor 16.018463)
                // gives 2000 / 16.018463, about 124.86.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820915, 1.0d, Integer.parseInt("2110")),
                        new ConversionUnit(2131820898, 1000.0d, Integer.parseInt("2111")),
                        new ConversionUnit(2131820961, 16.018463d, Integer.parseInt("2112")),
                        new ConversionUnit(2131820962, 0.11982642d, Integer.parseInt("2113"))});
                break;
            case 3:
                // Twenty units. Starting at 8192 (8 * 1024), every third factor is the one before
                // it times 1024, for example 8388608 = 8192 * 1024. Example: 1 in code 2514
                // converted to code 2512 gives 8192 / 1000 = 8.192.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820867, 1.0d, Integer.parseInt("2510")),
                        new ConversionUnit(2131820862, 8.0d, Integer.parseInt("2511")),
                        new ConversionUnit(2131820911, 1000.0d, Integer.parseInt("2512")),
                        new ConversionUnit(2131820912, 8000.0d, Integer.parseInt("2513")),
                        new ConversionUnit(2131820910, 8192.0d, Integer.parseInt("2514")),
                        new ConversionUnit(2131820930, 1000000.0d, Integer.parseInt("2515")),
                        new ConversionUnit(2131820931, 8000000.0d, Integer.parseInt("2516")),
                        new ConversionUnit(2131820929, 8388608.0d, Integer.parseInt("2517")),
                        new ConversionUnit(2131820891, 1.0E9d, Integer.parseInt("2518")),
                        new ConversionUnit(2131820892, 8.0E9d, Integer.parseInt("2519")),
                        new ConversionUnit(2131820895, 8.589934592E9d, Integer.parseInt("2520")),
                        new ConversionUnit(2131820977, 1.0E12d, Integer.parseInt("2521")),
                        new ConversionUnit(2131820978, 8.0E12d, Integer.parseInt("2522")),
                        new ConversionUnit(2131820976, 8.796093022208E12d, Integer.parseInt("2523")),
                        new ConversionUnit(2131820954, 1.0E15d, Integer.parseInt("2524")),
                        new ConversionUnit(2131820955, 8.0E15d, Integer.parseInt("2525")),
                        new ConversionUnit(2131820953, 9.007199254740992E15d, Integer.parseInt("2526")),
                        new ConversionUnit(2131820880, 1.0E18d, Integer.parseInt("2527")),
                        new ConversionUnit(2131820881, 8.0E18d, Integer.parseInt("2528")),
                        new ConversionUnit(2131820882, 9.223372036854776E18d, Integer.parseInt("2529"))});
                break;
            case 4:
                // Codes 1615 and 1617 share factor 16.736, so converting between them gives back
                // the input apart from rounding. 2 in code 1614 (factor 4184) becomes 8368 in code
                // 1610.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820908, 1.0d, Integer.parseInt("1610")),
                        new ConversionUnit(2131820917, 1000.0d, Integer.parseInt("1611")),
                        new ConversionUnit(2131820933, 1000000.0d, Integer.parseInt("1612")),
                        new ConversionUnit(2131820869, 4.184d, Integer.parseInt("1613")),
                        new ConversionUnit(2131820913, 4184.0d, Integer.parseInt("1614")),
                        new ConversionUnit(2131820899, 16.736d, Integer.parseInt("1615")),
                        new ConversionUnit(2131820900, 37.656d, Integer.parseInt("1616")),
                        new ConversionUnit(2131820901, 16.736d, Integer.parseInt("1617"))});
                break;
            case 5:
                // Example: 1 in code 1513 (factor 4.448222) converted to code 1514 (factor
                // 0.2780139) gives about 16.0.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820946, 1.0d, Integer.parseInt("1510")),
                        new ConversionUnit(2131820921, 1000.0d, Integer.parseInt("1511")),
                        new ConversionUnit(2131820879, 1.0E-5d, Integer.parseInt("1512")),
                        new ConversionUnit(2131820960, 4.448222d, Integer.parseInt("1513")),
                        new ConversionUnit(2131820949, 0.2780139d, Integer.parseInt("1514"))});
                break;
            case 6:
                // Factors step by 1000, so 3 in code 2213 becomes 3 * 1e9 / 1e6 = 3000 in code
                // 2212.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820904, 1.0d, Integer.parseInt("2210")),
                        new ConversionUnit(2131820916, 1000.0d, Integer.parseInt("2211")),
                        new ConversionUnit(2131820932, 1000000.0d, Integer.parseInt("2212")),
                        new ConversionUnit(2131820893, 1000000000.0d, Integer.parseInt("2213"))});
                break;
            case 7:
                // Base unit 2810 uses name resource 2131820926, the same one as the base unit of
                // kind 18. 10 in code 2811 is 37.8541 in the base.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820926, 1.0d, Integer.parseInt("2810")),
                        new ConversionUnit(2131820890, 3.78541d, Integer.parseInt("2811")),
                        new ConversionUnit(2131820889, 4.54609d, Integer.parseInt("2812")),
                        new ConversionUnit(2131820866, 158.98729d, Integer.parseInt("2813"))});
                break;
            case 8:
                // Example: 1 in code 1014 (factor 1609.344) converted to code 1016 (factor 0.3048)
                // gives 1609.344 / 0.3048, which is 5280 up to rounding.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820936, 1.0d, Integer.parseInt("1010")),
                        new ConversionUnit(2131820919, 1000.0d, Integer.parseInt("1011")),
                        new ConversionUnit(2131820872, 0.01d, Integer.parseInt("1012")),
                        new ConversionUnit(2131820943, 0.001d, Integer.parseInt("1013")),
                        new ConversionUnit(2131820938, 1609.344d, Integer.parseInt("1014")),
                        new ConversionUnit(2131820983, 0.9144d, Integer.parseInt("1015")),
                        new ConversionUnit(2131820886, 0.3048d, Integer.parseInt("1016")),
                        new ConversionUnit(2131820907, 0.0254d, Integer.parseInt("1017")),
                        new ConversionUnit(2131820945, 1852.0d, Integer.parseInt("1018"))});
                break;
            case 9:
                // Codes 2410 and 2411 both use factor 1.0, so they convert 1:1. 1 in code 2413
                // converted to code 2412 gives 10.7639104167097 / 0.31831015504887655, about
                // 33.82.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820927, 1.0d, Integer.parseInt("2410")),
                        new ConversionUnit(2131820870, 1.0d, Integer.parseInt("2411")),
                        new ConversionUnit(2131820928, 0.31831015504887655d, Integer.parseInt("2412")),
                        new ConversionUnit(2131820887, 10.7639104167097d, Integer.parseInt("2413"))});
                break;
            case 10:
                // Example: 2 in code 1214 (factor 0.45359237) gives 0.90718474 in the base, which
                // is 907.18474 in code 1211 (factor 0.001).
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820914, 1.0d, Integer.parseInt("1210")),
                        new ConversionUnit(2131820897, 0.001d, Integer.parseInt("1211")),
                        new ConversionUnit(2131820941, 1.0E-6d, Integer.parseInt("1212")),
                        new ConversionUnit(2131820979, 1000.0d, Integer.parseInt("1213")),
                        new ConversionUnit(2131820958, 0.45359237d, Integer.parseInt("1214")),
                        new ConversionUnit(2131820948, 0.028349523125d, Integer.parseInt("1215"))});
                break;
            case 11:
                // Example: 1 in code 1713 (factor 745.7) becomes 0.7457 in code 1711 (factor
                // 1000).
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820981, 1.0d, Integer.parseInt("1710")),
                        new ConversionUnit(2131820924, 1000.0d, Integer.parseInt("1711")),
                        new ConversionUnit(2131820935, 1000000.0d, Integer.parseInt("1712")),
                        new ConversionUnit(2131820905, 745.7d, Integer.parseInt("1713")),
                        new ConversionUnit(2131820868, 252.0d, Integer.parseInt("1714"))});
                break;
            case 12:
                // Example: 1 in code 1816 (factor 101325) converted to code 1814 (factor 100000)
                // gives 1.01325.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820951, 1.0d, Integer.parseInt("1810")),
                        new ConversionUnit(2131820923, 1000.0d, Integer.parseInt("1811")),
                        new ConversionUnit(2131820934, 1000000.0d, Integer.parseInt("1812")),
                        new ConversionUnit(2131820894, 1.0E9d, Integer.parseInt("1813")),
                        new ConversionUnit(2131820865, 100000.0d, Integer.parseInt("1814")),
                        new ConversionUnit(2131820940, 100.0d, Integer.parseInt("1815")),
                        new ConversionUnit(2131820864, 101325.0d, Integer.parseInt("1816")),
                        new ConversionUnit(2131820963, 6894.757293168d, Integer.parseInt("1817")),
                        new ConversionUnit(2131820902, 249.082d, Integer.parseInt("1818"))});
                break;
            case 13:
                // Factors below 1.0 make these units smaller than the base, so 100 in code 1411
                // becomes about 27.78 in code 1410.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820937, 1.0d, Integer.parseInt("1410")),
                        new ConversionUnit(2131820920, 0.277777778d, Integer.parseInt("1411")),
                        new ConversionUnit(2131820939, 0.44704d, Integer.parseInt("1412")),
                        new ConversionUnit(2131820925, 0.514444444d, Integer.parseInt("1413")),
                        new ConversionUnit(2131820884, 0.3048d, Integer.parseInt("1414"))});
                break;
            case 14:
                // Passes this while construction is still running and units is unassigned.
                // TemperatureUnit's constructor only calls getClass on it, so nothing reads the
                // half-built category. Kinds 0, 1 and 2 give codes 1310, 1311 and 1312.
                this.units = Arrays.asList(new Unit[]{new TemperatureUnit(this, 0), new TemperatureUnit(this, 1), new TemperatureUnit(this, 2)});
                break;
            case 15:
                // Each factor multiplies the previous one: 60, then 3600 = 60 * 60, 86400 = 3600 *
                // 24 and 604800 = 86400 * 7. So 2 in code 1113 is 48 in code 1112.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820966, 1.0d, Integer.parseInt("1110")),
                        new ConversionUnit(2131820944, 60.0d, Integer.parseInt("1111")),
                        new ConversionUnit(2131820906, 3600.0d, Integer.parseInt("1112")),
                        new ConversionUnit(2131820877, 86400.0d, Integer.parseInt("1113")),
                        new ConversionUnit(2131820982, 604800.0d, Integer.parseInt("1114"))});
                break;
            case 16:
                // Example: 1 in code 2312 (factor 1.3558179) converted to code 2313 (factor
                // 0.08333333) gives about 16.27.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820947, 1.0d, Integer.parseInt("2310")),
                        new ConversionUnit(2131820922, 1000.0d, Integer.parseInt("2311")),
                        new ConversionUnit(2131820959, 1.3558179d, Integer.parseInt("2312")),
                        new ConversionUnit(2131820950, 0.08333333d, Integer.parseInt("2313"))});
                break;
            case 17:
                // Example: 1 in code 2612 (factor 10000) converted to code 2611 (factor 0.01)
                // gives 1.0E6.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820952, 1.0d, Integer.parseInt("2610")),
                        new ConversionUnit(2131820873, 0.01d, Integer.parseInt("2611")),
                        new ConversionUnit(2131820973, 10000.0d, Integer.parseInt("2612")),
                        new ConversionUnit(2131820957, 1.0E9d, Integer.parseInt("2613"))});
                break;
            case 18:
                // Several pairs share a factor: 1910 and 1915 at 1.0, 1911 and 1914 at 0.001, and
                // 1912 and 1913 at 1000. Those pairs convert 1:1 apart from rounding. 1 in code
                // 1916 converted to code 1917 gives about 4.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820926, 1.0d, Integer.parseInt("1910")),
                        new ConversionUnit(2131820942, 0.001d, Integer.parseInt("1911")),
                        new ConversionUnit(2131820918, 1000.0d, Integer.parseInt("1912")),
                        new ConversionUnit(2131820876, 1000.0d, Integer.parseInt("1913")),
                        new ConversionUnit(2131820874, 0.001d, Integer.parseInt("1914")),
                        new ConversionUnit(2131820875, 1.0d, Integer.parseInt("1915")),
                        new ConversionUnit(2131820888, 3.785411784d, Integer.parseInt("1916")),
                        new ConversionUnit(2131820964, 0.946352946d, Integer.parseInt("1917")),
                        new ConversionUnit(2131820956, 0.473176473d, Integer.parseInt("1918")),
                        new ConversionUnit(2131820885, 0.02957352957d, Integer.parseInt("1919")),
                        new ConversionUnit(2131820974, 0.01478676479d, Integer.parseInt("1920")),
                        new ConversionUnit(2131820975, 0.00492892159d, Integer.parseInt("1921"))});
                break;
            default:
                // Reached by kind 0 and by any kind outside 1 to 18. Here the factor-1.0 unit is
                // second (code 2711), not first. 180 in code 2710 becomes about 3.14159 in code
                // 2711.
                this.units = Arrays.asList(new ConversionUnit[]{
                        new ConversionUnit(2131820878, 0.017453292519943295d, Integer.parseInt("2710")),
                        new ConversionUnit(2131820965, 1.0d, Integer.parseInt("2711")),
                        new ConversionUnit(2131820896, 0.015707963267948967d, Integer.parseInt("2712")),
                        new ConversionUnit(2131820980, 6.283185307179586d, Integer.parseInt("2713"))});
                break;
        }
    }

    /**
     * Returns the prefix shared by this category's unit codes; kind 1 gives 20, matching codes
     * 2010 to 2017. Kind 18 has no case of its own and reaches the default, 19, which matches its
     * codes 1910 to 1921.
     */
    public final int getCode() {
        switch (this.kind) {
            case 0:
                return 27;
            case 1:
                return 20;
            case 2:
                return 21;
            case 3:
                return 25;
            case 4:
                return 16;
            case 5:
                return 15;
            case 6:
                return 22;
            case 7:
                return 28;
            case 8:
                return 10;
            case 9:
                return 24;
            case 10:
                return 12;
            case 11:
                return 17;
            case 12:
                return 18;
            case 13:
                return 14;
            case 14:
                return 13;
            case 15:
                return 11;
            case 16:
                return 23;
            case 17:
                return 26;
            default:
                return 19;
        }
    }

    /**
     * Every branch returns the list built in the constructor. Callers share that instance, so a
     * set made through it is seen by later callers.
     */
    public final List getUnits() {
        switch (this.kind) {
            case 0:
                return this.units;
            case 1:
                return this.units;
            case 2:
                return this.units;
            case 3:
                return this.units;
            case 4:
                return this.units;
            case 5:
                return this.units;
            case 6:
                return this.units;
            case 7:
                return this.units;
            case 8:
                return this.units;
            case 9:
                return this.units;
            case 10:
                return this.units;
            case 11:
                return this.units;
            case 12:
                return this.units;
            case 13:
                return this.units;
            case 14:
                return this.units;
            case 15:
                return this.units;
            case 16:
                return this.units;
            case 17:
                return this.units;
            default:
                return this.units;
        }
    }

    /**
     * Every branch makes the same call: this category, the value and its source unit go to
     * ConversionHelper.convertAll, and its ArrayList is returned as is.
     */
    public final ArrayList convert(double value, Unit unit) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 1:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 2:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 3:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 4:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 5:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 6:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 7:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 8:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 9:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 10:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 11:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 12:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 13:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 14:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 15:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 16:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            case 17:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
            default:
                arrayList = ConversionHelper.convertAll(this, value, unit);
                break;
        }
        return arrayList;
    }
}
