/*
 * Contract with three yes-or-no queries about an int action code.
 */
package state;

public interface StateChecker {
    boolean isAllowed(int action);
    boolean isBlocked(int action);
    boolean isPending(int action);
}
