/*
 * Temperature unit whose conversions use offsets as well as scales, so it cannot use a single
 * factor like the linear units, yet it fits the same Unit interface. The kind given at
 * construction (0, 1, or anything else) fixes its code, name resource and formulas. Kind 0's scale
 * is the base that fromBase maps into, and convertTo reaches other units by going through that
 * scale.
 */
package app.units;

public final class TemperatureUnit implements Unit {
    public final int kind;
    public final int code;

    public TemperatureUnit(UnitCategory unitCategory, int kind) {
        this.kind = kind;
        // Calling getClass on the category throws NullPointerException when it is null; the
        // category is not stored.
        switch (kind) {
            case 1:
                unitCategory.getClass();
                this.code = Integer.parseInt("1311");
                break;
            case 2:
                unitCategory.getClass();
                this.code = Integer.parseInt("1312");
                break;
            default:
                unitCategory.getClass();
                this.code = Integer.parseInt("1310");
                break;
        }
    }

    @Override // A0.Unit
    public final double convertTo(double value, Unit unit) {
        // Kind 0 values are already on the base scale; other kinds pass through toCelsius first.
        // Example: kind 1 value 212 gives (212 - 32) / 1.8 = 100, and a kind 2 target then returns
        // 373.15.
        switch (this.kind) {
            case 0:
                return unit.fromBase(value);
            case 1:
                return unit.fromBase(toCelsius(value));
            default:
                return unit.fromBase(toCelsius(value));
        }
    }

    @Override // A0.Unit
    public final int getCode() {
        switch (this.kind) {
            case 0:
                return this.code;
            case 1:
                return this.code;
            default:
                return this.code;
        }
    }

    /** Converts a Celsius value into this unit. */
    @Override // A0.Unit
    public final double fromBase(double value) {
        switch (this.kind) {
            case 0:
                return value;
            case 1:
                return (value * 1.8d) + 32;
            default:
                return value + 273.15d;
        }
    }

    @Override // A0.Unit
    public final int getNameRes() {
        int nameRes;
        switch (this.kind) {
            case 0:
                nameRes = 2131820871;
                break;
            case 1:
                nameRes = 2131820883;
                break;
            default:
                nameRes = 2131820909;
                break;
        }
        return nameRes;
    }

    public double toCelsius(double value) {
        // Reverses fromBase for kinds 1 and 2; any kind other than 1 takes the subtraction branch.
        switch (this.kind) {
            case 1:
                return (value - 32) / 1.8d;
            default:
                return value - 273.15d;
        }
    }
}
