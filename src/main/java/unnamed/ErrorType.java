/*
 * The only error kind a BaseLog can carry here.
 */
package unnamed;

public enum ErrorType {
    LEGIT
}
