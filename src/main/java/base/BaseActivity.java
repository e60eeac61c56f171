package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen: an AppCompat activity, so every screen has the support action bar and
 * fragment manager.
 */
public class BaseActivity extends AppCompatActivity {
}
