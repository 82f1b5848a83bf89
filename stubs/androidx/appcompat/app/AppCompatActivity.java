package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity, a plain Activity here: the real aar needs
 * AppCompat resources that Debian's aapt can't compile.
 */
public class AppCompatActivity extends Activity {
}
