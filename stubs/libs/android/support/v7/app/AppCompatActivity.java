// Stand-in for the old support library's AppCompatActivity, so uCrop 2.2.0's UCropActivity class loads when the app starts it.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
