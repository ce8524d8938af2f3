/*
 * Launches the app the way the launcher does and checks three things: the launch intent resolves
 * to RegisterActivity, the application has made its notification channel, and the register button
 * is on screen. It then prints every visible TextView on that first screen and saves the drawn
 * window as a PNG. collectTexts walks the decor view depth first, called once from the root, and
 * adds one indented line to the builder for each visible TextView.
 */
package com.milarix.earnguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does; also the README's start command, which prints the first
 * screen's texts and writes target/launcher.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void launcherStartsTheRegisterScreen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The static instance must be the very object Robolectric built for the test, or code that
        // reaches the application through getInstance would see another object.
        assertEquals(app, MyApplication.getInstance());
        // Checked before any activity starts, so the channel has to come from the application's
        // own startup.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("exampleChannel"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, and visible() attaches the window, so isShown and
        // the decor view's size below reflect a real shown screen.
        Activity activity = Robolectric.buildActivity(RegisterActivity.class, launch).setup().visible().get();
        // The launch intent names RegisterActivity, so the activity built from it is the one the
        // launcher would open.
        assertEquals(RegisterActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.registerBtn).isShown());

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("First screen:" + texts);
        // The bitmap takes the decor view's laid-out size, and createBitmap throws on a zero width
        // or height, so this depends on visible() above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target directory must exist when the
        // test runs.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Only shown TextViews are printed, so a view that is hidden itself or sits under a hidden
        // parent adds no line.
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            // An empty field prints its hint in brackets instead, so an empty input with the hint
            // Name gives the line "[Name]", and a null hint gives "[null]".
            texts.append("\n  ").append(textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]");
        }
        // TextViews are not ViewGroups, so the walk stops at them and only descends through
        // containers.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
