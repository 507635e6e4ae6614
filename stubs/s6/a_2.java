// Stand-in for the reactive library's Disposable; it hands on to RxJava 3.
package s6;

import io.reactivex.rxjava3.disposables.Disposable;

public interface a_2 extends Disposable {
}
