package app.units;

/**
 * Shared helpers of the calculator pages: the page the screens show, the grouping of the expression's numbers, and the
 * converter's result rows.
 */
public final class ConversionHelper {
    /** The page that the screen's pager shows: 0 converter, 1 calculator, 2 history. */
    public static int currentPage = 1;

    private ConversionHelper() {}
}
