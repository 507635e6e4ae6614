// Stand-in for the reactive library's Action; it hands on to RxJava 3.
package u6;

import io.reactivex.rxjava3.functions.Action;

public interface a_2 extends Action {
}
