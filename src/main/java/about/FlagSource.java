/*
 * Exposes one boolean query, isActive, for an implementer to answer.
 */
package about;

public interface FlagSource {
    boolean isActive();
}
