/*
 * A mutable boolean box that starts false, so lambdas and callbacks can write a result through it.
 */
package refs;

public class BooleanHolder {
    public boolean value;
}
