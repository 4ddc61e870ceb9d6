// Stand-in for AppCompatActivity: a plain Activity.
package g;

import android.app.Activity;

public class g_2 extends Activity {
}
