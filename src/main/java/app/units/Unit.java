package app.units;

/** A unit of a UnitCategory: its code, its name and the conversion through the category's base unit. */
public interface Unit {
    int getCode();

    int getNameRes();

    /** Turns a value in the category's base unit into this unit. */
    double fromBase(double value);

    /** Turns a value in this unit into the given unit. */
    double convertTo(double value, Unit unit);
}
