/*
 * Robolectric tests that drive the screens end to end against a new BackendStub per test, with
 * TAPPCont.baseUrl pointed at it. HttpUtil answers on a worker thread and posts back to the main
 * looper, so await polls a value while idling the looper, and click idles after each tap. Dialogs,
 * toasts and started activities are read through Robolectric shadows, and startNext builds
 * whichever activity the last tap asked to start.
 */
package top.lorrenia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;
import java.util.function.Supplier;

import top.lorrenia.backend.BackendStub;
import top.lorrenia.caitigame.MainActivity;
import top.lorrenia.model_multui.activity.OrderUserFetchKdActivity;
import top.lorrenia.model_multui.activity.UserAreaActivity;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.activity.MeActivity;
import top.lorrenia.model_ui.activity.MeApplyLogActivity;
import top.lorrenia.model_ui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.adapter.MoneyItemV2Adapter;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.privacy.PrivacyInit;
import top.lorrenia.privacy.WebCusActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private BackendStub mBackend;

    @Before
    public void startBackend() throws Exception {
        // A new server per test reloads the seed data, so changes one test makes never reach
        // another.
        mBackend = new BackendStub();
        // baseUrl is static and must be set before any screen posts; the token is not reset here.
        TAPPCont.baseUrl = mBackend.baseUrl();
    }

    @After
    public void stopBackend() {
        // stop(0) closes at once without waiting for open exchanges.
        mBackend.stop();
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each round so posted
     * HttpUtil callbacks run; the final assert reports the last value seen.
     */
    private static void await(Object expected, Supplier<Object> actual) throws InterruptedException {
        for (int i = 0; i < 300 && !Objects.equals(expected, actual.get()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(expected, actual.get());
    }

    /**
     * performClick runs listeners synchronously; idling then runs what they posted, such as a
     * dialog show.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text under android.R.id.message in the latest toast, or returns null when none has
     * been shown; only the latest toast is visible, so each check awaits a distinct message.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Takes the most recently shown dialog; the cast throws if that dialog is not an AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Each call consumes one started intent from the shadow application and returns null when none
     * remain.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Sets up the screen from the intent the app asked to start, so it gets the same extras.
     */
    private static <T extends Activity> T startNext(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextStarted()).setup().get();
    }

    /**
     * Also the README's start: prints what the profile screen shows.
     */
    @Test
    public void firstStartAsksThenOpensProfile() throws Exception {
        // With the fresh preferences Robolectric gives each test, the first start is expected to
        // show the privacy dialog.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog privacy = dialog();
        // The neutral button opens the policy page while the dialog stays up, so its positive
        // button can still be pressed below.
        click(privacy.getButton(AlertDialog.BUTTON_NEUTRAL));
        // WebCusActivity sets a bare WebView as its content, so the WebView is child 0 of
        // android.R.id.content.
        ViewGroup page = startNext(WebCusActivity.class).findViewById(android.R.id.content);
        assertEquals(PrivacyInit.webYinShiUrl, shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        click(privacy.getButton(AlertDialog.BUTTON_POSITIVE));
        // Agreeing must persist the flag that later starts check.
        assertEquals("1", SPUtils.getInstance().getString("yinshi"));
        assertTrue(main.isFinishing());
        MeActivity me = startNext(MeActivity.class);
        // The name arrives asynchronously from user/info, so it is awaited before the other fields
        // are read.
        await("小明", () -> text(me, R.id.tvNameId));
        System.out.println(text(me, R.id.tvNameId) + " " + text(me, R.id.tvTeamCode) + " " + text(me, R.id.totalBalance));
        // Each entry is expected to start a page whose url extra is the matching PrivacyInit URL.
        click(me, R.id.clYSZC);
        assertEquals(PrivacyInit.webYinShiUrl, nextStarted().getStringExtra("url"));
        click(me, R.id.clYHXY);
        assertEquals(PrivacyInit.webXieYiUrl, nextStarted().getStringExtra("url"));

        // With yinshi now stored, a second start is expected to show no new dialog, so the shown
        // count stays 1, and to start MeActivity directly; earlier intents were already consumed.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void decliningLeaves() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Declining finishes MainActivity and starts nothing, so nextStarted returns null.
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
        assertNull(nextStarted());
    }

    /**
     * Assumes the latest dialog is the invite code dialog; it fills etCode and presses the
     * positive button.
     */
    private static void bind(String code) {
        ((EditText) dialog().findViewById(R.id.etCode)).setText(code);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void profileShowsUserBindsTeamCodeAndLogsOut() throws Exception {
        MeActivity me = Robolectric.setupActivity(MeActivity.class);
        // Awaiting the balance also waits for the user/info reply that fills the team line.
        await("1.234元", () -> text(me, R.id.totalBalance));
        assertEquals("所属团队:-", text(me, R.id.tvTeamCode));
        click(me, R.id.ivInputCode);
        // Z0000 is expected to match no user, so bindInv fails and the default error toast shows
        // the server's message.
        bind("Z0000");
        await("邀请码不存在", AppTest::toast);
        // tvTeamCode is expected to open the same bind dialog as ivInputCode.
        click(me, R.id.tvTeamCode);
        // After a successful bind, bindInv reloads user info, so the team line is expected to show
        // the new code.
        bind("B2002");
        await("所属团队:B2002", () -> text(me, R.id.tvTeamCode));
        // A stored pref and a token are set first, so the test can see logout clear both and
        // finish the screen.
        SPUtils.getInstance().put("yinshi", "1");
        TAPPCont.token = "t";
        click(me, R.id.ivLogout);
        assertTrue(SPUtils.getInstance().getAll().isEmpty());
        assertEquals("", TAPPCont.token);
        assertTrue(me.isFinishing());
    }

    @Test
    public void profileOpensTeamListAndApply() throws Exception {
        MeActivity me = Robolectric.setupActivity(MeActivity.class);
        // The profile screen stays alive under the share screen, so ivToApply is tapped on it
        // afterwards.
        click(me, R.id.ivShare);
        ShareInfoListActivity share = startNext(ShareInfoListActivity.class);
        await("我的邀请码:A1001", () -> text(share, R.id.tvTitle));
        ListView list = share.findViewById(R.id.listView);
        // Position 1 is the second user whose parentId equals the invite code, in seed order.
        assertEquals("小刚", list.getItemAtPosition(1));
        click(me, R.id.ivToApply);
        MeToApplyActivity apply = startNext(MeToApplyActivity.class);
        // With 12345 coins, 12346 is one too many and is refused; 12341 leaves 12345 - 12341 = 4,
        // which shows once getUserInfo refreshes.
        await("12345", () -> text(apply, R.id.tvCanBalance));
        ((EditText) apply.findViewById(R.id.etCoin)).setText("12346");
        click(apply, R.id.tvApply);
        await("金币余额不足", AppTest::toast);
        ((EditText) apply.findViewById(R.id.etCoin)).setText("12341");
        click(apply, R.id.tvApply);
        await("4", () -> text(apply, R.id.tvCanBalance));
        // The successful apply started the log screen; the new record is inserted at index 0.
        RecyclerView rows = startNext(MeApplyLogActivity.class).findViewById(R.id.recyclerViewItem);
        await(1, () -> rows.getAdapter().getItemCount());
        // The check reads the bean's money string, before the adapter adds its suffix.
        assertEquals("1.235", ((MoneyItemV2Adapter) rows.getAdapter()).getData().get(0).money);
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle later.
     */
    private static ActivityController<OrderUserFetchKdActivity> open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderUserFetchKdActivity.class).putExtra("orderId", orderId);
        return Robolectric.buildActivity(OrderUserFetchKdActivity.class, intent).setup();
    }

    /**
     * Enters only a code; phone stays empty and tip is the spinner's first item, if there is one.
     */
    private static void addParcel(Activity order) {
        click(order, R.id.tvToAdd);
        ((EditText) dialog().findViewById(R.id.etCode)).setText("7-8-9003");
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * The tap opens the OptionsPickerView list dialog, and the item at that index is picked.
     */
    private static void pick(Activity order, int id, int item) {
        click(order.findViewById(id));
        shadowOf(dialog()).clickOnItem(item);
    }

    @Test
    public void orderShowsAddsDeletesAndPicks() throws Exception {
        OrderUserFetchKdActivity order = open("1").get();
        // Order 1 is expected to hold two entries.
        await("2件", () -> text(order, R.id.tvCount));
        assertEquals("5-10/公斤", text(order, R.id.tvWeight));
        assertEquals("隔日", text(order, R.id.tvSendDay));
        assertEquals("东门取件", text(order, R.id.tvTipContent));
        click(order, R.id.tvTipDetail);
        ClipboardManager clipboard = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the tip detail is expected to copy the area phone number to the clipboard.
        assertEquals("13900000001", clipboard.getPrimaryClip().getItemAt(0).getText());
        addParcel(order);
        assertEquals("3件", text(order, R.id.tvCount));
        // Each entry is expected to cost 1.50: three give 4.50, and after one delete two give
        // 3.00.
        assertEquals("4.50张跑腿券", text(order, R.id.tvNeedMoney));
        RecyclerView rows = order.findViewById(R.id.recyclerView);
        // RecyclerView creates no child views until a layout pass, so one is forced before a row
        // is clicked.
        rows.layout(0, 0, 1080, 1920);
        click(rows.getChildAt(0).findViewById(R.id.tvDel));
        assertEquals("2件", text(order, R.id.tvCount));
        assertEquals("3.00张跑腿券", text(order, R.id.tvNeedMoney));
        // Weight item 1 is expected to double the price of the same two entries, to 6.00.
        pick(order, R.id.tvWeight, 1);
        assertEquals("6.00张跑腿券", text(order, R.id.tvNeedMoney));
        pick(order, R.id.tvSendDay, 0);
        assertEquals("当天", text(order, R.id.tvSendDay));
    }

    @Test
    public void submitNeedsRowsThenStoresOrder() throws Exception {
        OrderUserFetchKdActivity order = open("9").get();
        // Order 9 is expected to be missing; the screen stays open after the error toast.
        await("订单不存在", AppTest::toast);
        click(order, R.id.tvPush);
        // Checked without await, so the empty-list refusal must happen within the click itself.
        assertEquals("请添加快递信息", toast());
        addParcel(order);
        click(order, R.id.tvPush);
        await("提交成功", AppTest::toast);
        assertTrue(order.isFinishing());
        // The pushed order is expected to be stored as id 2 with its single entry.
        OrderUserFetchKdActivity stored = open("2").get();
        await("1件", () -> text(stored, R.id.tvCount));
    }

    @Test
    public void chosenAreaShowsOnReturn() throws Exception {
        ActivityController<OrderUserFetchKdActivity> controller = open("1");
        OrderUserFetchKdActivity order = controller.get();
        click(order, R.id.clTopArea);
        UserAreaActivity area = startNext(UserAreaActivity.class);
        ListView list = area.findViewById(R.id.listView);
        // Two areas are expected from area/list; the count is awaited because the list fills
        // asynchronously.
        await(2, list::getCount);
        shadowOf(list).performItemClick(0);
        // finish runs only after area/set succeeds, so it is awaited.
        await(true, area::isFinishing);
        // The screen is expected to reload the user's area when it resumes, so the test cycles
        // pause and resume instead of recreating the activity.
        controller.pause().resume();
        await("东区驿站 东区", () -> text(order, R.id.tvTipContent));
        assertEquals("张三 / 1号楼101", text(order, R.id.tvTipDetail));
        assertTrue(text(order, R.id.tvTip).endsWith("服务时间 08:00-20:00"));
        addParcel(order);
        // The add dialog's tip spinner is expected to list tags of the chosen area.
        assertEquals("快递柜", ((Spinner) dialog().findViewById(R.id.spTip)).getItemAtPosition(1));
    }
}
