// Stand-in for the old support library's AppCompatActivity (not on the class path): lets uCrop's
// UCropActivity class load so the app can name it in its crop intent; the crop screen itself does not run here.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
