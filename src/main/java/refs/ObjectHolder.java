/*
 * A mutable box for one value of type T, which starts null.
 */
package refs;

public class ObjectHolder<T> {
    public T value;
}
