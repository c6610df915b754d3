package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.MainTabActivity;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: serves the data folder (first argument)
 * through the backend stand-in, opens the launcher, lets it load, and saves a screenshot of the
 * first screen (second argument). The stand-in listens on the port of the third argument (8765
 * unless given), so that the data can hold full picture addresses. Run through the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {
    public static void main(String[] args) {
        // The test below runs in Robolectric's own class loader: hand the arguments over as properties.
        System.setProperty("start.data", args[0]);
        System.setProperty("start.shot", args.length > 1 ? args[1] : "target/start.png");
        System.setProperty("start.port", args.length > 2 ? args[2] : "8765");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @org.junit.Test
    public void run() throws Exception {
        String shot = System.getProperty("start.shot");
        BackendStandIn backend = new BackendStandIn(new File(System.getProperty("start.data")),
                Integer.parseInt(System.getProperty("start.port")));
        Urls.setServer(backend.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("first screen: " + activity.getClass().getSimpleName() + ", screenshot: " + shot);
        } finally {
            backend.stop();
        }
    }
}
