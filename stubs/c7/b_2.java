// Stand-in for the reactive library's Subject base; it hands on to RxJava 3.
package c7;

public abstract class b_2<T> extends r6.a_2<T> {
}
