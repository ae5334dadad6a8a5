/*
 * Stand-in for the phone: there is no Android device here, so the start runs the app on
 * Robolectric (the Android framework on the JVM). It starts the stub API server, launches the
 * manifest's launcher activity (MainActivity, with the manifest's Application class) as the phone
 * would, lets the first screen load from the server, prints the texts it shows and writes a PNG
 * screenshot of it to target/phone-home.png.
 * Run: mvn -B -q test-compile exec:exec@phone
 */
package phone;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;


import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    public static void main(String[] args) throws Exception {
        StubServer.start(Integer.getInteger("tissuetalk.port", 8089));
        System.setProperty("tissuetalk.server", StubServer.baseUrl());
        System.out.println("Stub API server: " + StubServer.baseUrl());
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        StubServer.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        Class<?> launcher = Class.forName(found.get(0).activityInfo.name);
        // A phone creates the manifest's content providers as the app starts; Robolectric leaves
        // them to the caller. androidx.startup's provider starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        System.out.println("Launcher activity: " + launcher.getName());
        android.app.Activity activity = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class)).setup().get();
        TextView title = activity.findViewById(com.zalnolia.tissuetalk.R.id.welcome_title);
        long end = System.currentTimeMillis() + 30000;
        while ((title == null || title.getText().length() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("The screen shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/phone-home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/phone-home.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
