/*
 * Linear unit converted through a shared base: toBase multiplies by factor and fromBase divides by
 * it, so both units must take their factors from the same base.
 */
package app.units;

public final class ConversionUnit implements Unit {
    public final int nameRes;
    public final double factor;
    public final int code;

    public ConversionUnit(int nameRes, double factor, int code) {
        this.nameRes = nameRes;
        this.factor = factor;
        this.code = code;
    }

    @Override // A0.Unit
    public final int getCode() {
        return this.code;
    }

    @Override // A0.Unit
    public final double fromBase(double value) {
        return value / this.factor;
    }

    @Override // A0.Unit
    public final int getNameRes() {
        return this.nameRes;
    }

    public final double toBase(double value) {
        return value * this.factor;
    }

    @Override // A0.Unit
    public final double convertTo(double value, Unit unit) {
        // Example: 2 in a unit with factor 1000 becomes 2000 in the base, and a target with factor
        // 0.01 returns 200000.
        return unit.fromBase(toBase(value));
    }
}
