package top.lorrenia.caitigame;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.ServerTestBase;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.activity.MeActivity;
import top.lorrenia.privacy.PrivacyInit;
import top.lorrenia.privacy.WebCusActivity;

public class LaunchTest extends ServerTestBase {

    @Test
    public void agreeingOpensProfileAndLaterStartsGoStraightOn() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(BUTTON_NEUTRAL));
        WebCusActivity page = Robolectric.buildActivity(WebCusActivity.class, nextStarted()).setup().get();
        assertEquals(PrivacyInit.webYinShiUrl, shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        click(dialog.getButton(BUTTON_POSITIVE));
        assertEquals("1", SPUtils.getInstance().getString("yinshi"));
        assertEquals(MeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());

        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        MeActivity me = Robolectric.buildActivity(MeActivity.class, nextStarted()).setup().get();
        click(me.findViewById(R.id.clYSZC));
        assertEquals(PrivacyInit.webYinShiUrl, nextStarted().getStringExtra("url"));
    }

    @Test
    public void decliningLeaves() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
        assertNull(nextStarted());
    }
}
