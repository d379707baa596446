package top.lorrenia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;
import java.util.function.Supplier;

import top.lorrenia.backend.BackendStub;
import top.lorrenia.model_ui.base.TAPPCont;

/**
 * Starts the backend stand-in for each test and waits for the app's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    private BackendStub mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = new BackendStub(0);
        TAPPCont.baseUrl = mBackend.baseUrl();
    }

    @After
    public void stopBackend() {
        mBackend.stop();
    }

    public static void await(Object expected, Supplier<Object> actual) throws InterruptedException {
        for (int i = 0; i < 300 && !Objects.equals(expected, actual.get()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(expected, actual.get());
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
