// Stand-in for the multidex library's MultiDexApplication: a plain Application.
package y0;

import android.app.Application;

public class b_2 extends Application {
}
