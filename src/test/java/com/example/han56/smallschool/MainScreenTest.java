/*
 * Exercises MainActivity and the screens reached from it against a Backend that runs in the test
 * process. Before each test, signUp registers a new phone account and waits until Account reports
 * a login, so every test begins signed in with a known school. main() builds a resumed
 * MainActivity, kept() reads the backend's stored record for the current token, and shownPage()
 * reads the fragment in the container once the main looper is idle. Navigation goes by clicks
 * followed by AppRun.next and AppRun.open, and results go back through receiveResult. Failure
 * cases arm Backend.failNext or Backend.drop, and each drop is switched off in a finally block so
 * later requests are answered.
 */
package com.example.han56.smallschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.han56.smallschool.Activity.AboutUsActivity;
import com.example.han56.smallschool.Activity.BringboxActivity;
import com.example.han56.smallschool.Activity.ChatActivity;
import com.example.han56.smallschool.Activity.ForResultActivity;
import com.example.han56.smallschool.Activity.HongbaoActivity;
import com.example.han56.smallschool.Activity.HuoDongActivity;
import com.example.han56.smallschool.Activity.LoginorResigster;
import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.PhoneCheckActivity;
import com.example.han56.smallschool.Activity.MyNewRewardActivity;
import com.example.han56.smallschool.Activity.MyPocketActivity;
import com.example.han56.smallschool.Activity.OnedayActivity;
import com.example.han56.smallschool.Activity.OrderMangmentActivity;
import com.example.han56.smallschool.Activity.OtherhelpActivity;
import com.example.han56.smallschool.Activity.ProofActivity;
import com.example.han56.smallschool.Activity.RechargeActivity;
import com.example.han56.smallschool.Activity.SchoolChangeActivity;
import com.example.han56.smallschool.Activity.SuggestActivity;
import com.example.han56.smallschool.Activity.WordActivity;
import com.example.han56.smallschool.Activity.bingshopActivity;
import com.example.han56.smallschool.Activity.bringfoodActivity;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.SendMessageCard;
import com.example.han56.smallschool.Control.ChatControl;
import com.example.han56.smallschool.Fragment.ExproleFragment;
import com.example.han56.smallschool.Fragment.Pencilfragment;
import com.example.han56.smallschool.Fragment.newhomefragment;
import com.example.han56.smallschool.Fragment.shangjinplatform;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Social.Mainshowactivity;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: the main screen, its home tiles, the explore menu and the pages they open, run by a
 * user who signed up by phone and so reaches MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The counter is static, so it is shared by every test in the run even though JUnit builds a
     * new instance per test, and each signUp gets a phone number no earlier test has registered.
     */
    private static final AtomicInteger users = new AtomicInteger();

    @Before
    public void signUp() {
        // Runs before any request is made, so the registration below has a backend to answer it.
        AppRun.backend();
        // RegisterFragment's phone route: CollegeHelper.newregister keeps token and user id (sex
        // "0" is sent, never kept); LoginorResigster keeps the location, the school list the school.
        AllNewRegisterModel model = new AllNewRegisterModel();
        model.setSex("0");
        // The counter is zero-padded to four digits: the first test registers 13900000001 and the
        // twelfth 13900000012. Past 9999 the number simply grows longer.
        String phone = "1390000" + String.format("%04d", users.incrementAndGet());
        model.setAccount(phone);
        model.setPassword("pw" + phone);
        model.setPortrait("");
        model.setName(phone);
        // Both callbacks are left empty because success is detected by polling Account.isLogin
        // below, not by ondataload.
        CollegeHelper.newregister(model, new Dataresource.Callback<AllNewRegisterModel>() {
            @Override
            public void ondataload(AllNewRegisterModel m) {
            }

            @Override
            public void ondatafail(int code) {
            }
        });
        // The test blocks here until registration has stored a login. Location and school are set
        // only afterwards, so they land on the registered account.
        AppRun.waitFor(Account::isLogin);
        Account.setLocation("北京市海淀区颐和园路5号");
        Account.setSchool("北京大学");
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume, so its views, fragments and
        // first requests exist before the test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static JsonObject kept() {
        // Parses the backend's JSON record for the current token fresh on every call, which lets
        // waitFor lambdas poll it until an asynchronous update shows up.
        return new JsonParser().parse(Backend.account(Account.getToken())).getAsJsonObject();
    }

    private static Object shownPage(MainActivity a) {
        // Idling first lets pending fragment transactions commit, so the fragment returned is the
        // one just selected rather than the previous page.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.lay_container);
    }

    // Job 1: the tabs and title, setlocation for a phone user (no sex kept), back twice.
    @Test
    public void mainShellShowsTabsSendsLocationAndLeavesOnSecondBack() {
        MainActivity a = main();
        assertEquals("首页", a.mTitle.getText().toString());
        assertTrue(shownPage(a) instanceof newhomefragment);
        BottomNavigationView nav = a.findViewById(R.id.navigation);
        // tabs, titles and pages are parallel arrays. For example, index 0 selects action_shop,
        // expects the title 赏金台, and expects shangjinplatform in the container.
        int[] tabs = {R.id.action_shop, R.id.action_meet, R.id.action_explore, R.id.action_home};
        String[] titles = {"赏金台", "商城", "发现", "首页"};
        Class<?>[] pages = {shangjinplatform.class, Pencilfragment.class, ExproleFragment.class, newhomefragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            assertEquals(titles[i], a.mTitle.getText().toString());
            assertEquals(pages[i], shownPage(a).getClass());
        }
        // The location request is sent asynchronously after start, so the record is polled until
        // the field appears before its value is compared.
        AppRun.waitFor(() -> kept().has("location"));
        assertEquals("北京市海淀区颐和园路5号", kept().get("location").getAsString());
        // The sex "0" sent at registration is still present in the record after setlocation.
        assertEquals("0", kept().get("sex").getAsString());

        // The first back press only shows the toast and leaves the activity running; the second
        // finishes it.
        a.onBackPressed();
        assertEquals("再按一次退出本程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // Job 1 (shop tab): the goods list survives an error status; a failed search reaches its callback.
    @Test
    public void goodsSearchFailuresReachTheCallback() {
        // This first failure is used up by the goods request the shop tab sends when it opens. The
        // assertions below only show that the page still appears after an error status.
        Backend.failNext("account/searchshopidgoods", 500);
        MainActivity a = main();
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_meet);
        AppRun.settle();
        assertTrue(shownPage(a) instanceof Pencilfragment);

        // A one-element array lets the anonymous callback record the failure code that the waits
        // poll.
        final int[] failed = {0};
        Dataresource.Callback<GoodSet> callback = new Dataresource.Callback<GoodSet>() {
            @Override
            public void ondataload(GoodSet set) {
            }

            @Override
            public void ondatafail(int code) {
                failed[0] = code;
            }
        };
        GoodSet goods = new GoodSet();
        goods.setDes("推荐");
        // Armed again so the direct searchmygood call also receives status 500 and reports it
        // through ondatafail.
        Backend.failNext("account/searchshopidgoods", 500);
        CollegeHelper.searchmygood(goods, callback);
        AppRun.waitFor(() -> failed[0] == 500);
        // With the connection dropped, the callback reports code 1 instead of an HTTP status,
        // which is the value the next wait expects.
        Backend.drop("account/searchshopidgoods", true);
        try {
            CollegeHelper.searchmygood(goods, callback);
            AppRun.waitFor(() -> failed[0] == 1);
        } finally {
            // Turned off in finally so a failed wait cannot leave the path dropped for later
            // tests.
            Backend.drop("account/searchshopidgoods", false);
        }
    }

    // Job 2: the first start shows the popup; its image opens bringfoodActivity.
    @Test
    public void firstStartPopupOpensBringFood() {
        MainActivity a = main();
        // The shadow application remembers the last popup shown. A freshly registered user's first
        // start shows it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.mImg_first).performClick();
        assertFalse(popup.isShowing());
        Activity food = AppRun.open(AppRun.next(a));
        assertTrue(food instanceof bringfoodActivity);
    }

    // Job 3: the scan button opens the scanner; its result shows in a toast. The search view shows.
    @Test
    public void scanResultShowsAndSearchOpens() {
        MainActivity a = main();
        a.findViewById(R.id.im_search).performClick();
        Intent scan = AppRun.next(a);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanner = AppRun.open(scan);
        // The scanner opens without a camera and sets no result, so its result code stays at the
        // default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // The camera is not here: the result is handed back as the scanner would.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "SS-20240601"));
        // The toast shows the codedContent extra exactly as received.
        assertEquals("SS-20240601", ShadowToast.getTextOfLatestToast());

        // Tapping the search picture swaps it out: the picture goes GONE and the search view
        // becomes visible.
        a.findViewById(R.id.im_searchpic).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mysearch).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.im_searchpic).getVisibility());
    }

    // Job 4: the portrait opens SchoolChangeActivity; a picked school is kept; mycode shows a QR.
    @Test
    public void changeSchoolIsStoredAndQrCodeShows() {
        MainActivity a = main();
        a.findViewById(R.id.im_portrait).performClick();
        SchoolChangeActivity change = AppRun.open(AppRun.next(a));
        change.findViewById(R.id.college).performClick();
        Intent pick = AppRun.next(change);
        ForResultActivity list = AppRun.open(pick);
        RecyclerView rows = list.findViewById(R.id.college);
        // Both conditions are needed, because rows are matched by their laid-out children, and the
        // adapter can hold items before the view has children.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        View row = null;
        // The loop keeps the last matching child. If no child matches, row stays null and
        // performClick throws, which fails the test.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.texts(rows.getChildAt(i)).contains("清华大学")) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        assertTrue(list.isFinishing());
        // Hands the list's result code and intent back to SchoolChangeActivity the way the
        // framework would after the list finishes.
        shadowOf(change).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("清华大学", ((TextView) change.findViewById(R.id.college)).getText().toString());
        change.findViewById(R.id.button_finish).performClick();
        // The finish button updates Account at once, while the backend record changes
        // asynchronously and is polled below.
        assertEquals("清华大学", Account.getSchool());
        AppRun.waitFor(() -> kept().has("school") && "清华大学".equals(kept().get("school").getAsString()));

        a.findViewById(R.id.im_portrait).performClick();
        SchoolChangeActivity again = AppRun.open(AppRun.next(a));
        again.findViewById(R.id.mycode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView qr = dialog.findViewById(R.id.mycode_show);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The QR dialog's bitmap is 400 pixels wide.
        assertEquals(400, bitmap.getWidth());
    }

    // Job 4: the school list follows the text typed: a reply to an earlier text is dropped, and
    // the rows already shown go as soon as a new search starts, so a scroll meanwhile is safe.
    @Test
    public void schoolSearchListsOnlyTheReplyToTheTextNowTyped() {
        ForResultActivity list = Robolectric.buildActivity(ForResultActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.college);
        EditText typed = list.findViewById(R.id.collegestr);
        // The list first loads three schools before anything is typed.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Measuring and laying out at 720×100 gives the RecyclerView a viewport, so it has
        // children and the scrollBy below really scrolls.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 100);
        typed.setText("南京");
        // The scroll happens while the first search is still pending. The rows shown before it
        // must already be gone by then, so scrolling cannot touch stale rows.
        rows.scrollBy(0, 200);
        typed.setText("复旦");
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        AppRun.settle();
        // Exactly one row remains once all replies have settled. That row answers 复旦, so the reply
        // for 南京 was dropped.
        assertEquals(1, rows.getAdapter().getItemCount());
        // A second layout at height 400 makes the RecyclerView bind children for the new data, so
        // getChildAt(0) exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 400);
        assertTrue(AppRun.texts(rows.getChildAt(0)).contains("复旦大学"));
    }

    // Job 5: each home tile opens its screen; reshop and social switch to the shop tab.
    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity a = main();
        // These twelve tiles pair index by index with screens. Several tiles share a target, for
        // example secondcard, rehelp and shop all open bingshopActivity.
        int[] tiles = {R.id.top, R.id.secondcard, R.id.rework, R.id.fourthcard, R.id.fifthcard, R.id.sixthcard,
                R.id.rehelp, R.id.canting, R.id.helpother, R.id.shop, R.id.packet, R.id.suggest};
        Class<?>[] screens = {bringfoodActivity.class, bingshopActivity.class, WordActivity.class, BringboxActivity.class,
                OnedayActivity.class, OtherhelpActivity.class, bingshopActivity.class, bringfoodActivity.class,
                OtherhelpActivity.class, bingshopActivity.class, BringboxActivity.class, ChatActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            Activity screen = AppRun.open(AppRun.next(a));
            assertEquals(screens[i], screen.getClass());
        }
        // reexplain opens no screen; it only shows the toast.
        a.findViewById(R.id.reexplain).performClick();
        assertEquals("拓展业务请在发现页面中联系我们！", ShadowToast.getTextOfLatestToast());
        BottomNavigationView nav = a.findViewById(R.id.navigation);
        for (int tile : new int[]{R.id.reshop, R.id.social}) {
            // Each pass first returns to the home tab and idles, because the previous click
            // switched to the shop tab and the home tile views must be present for findViewById.
            nav.setSelectedItemId(R.id.action_home);
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(tile).performClick();
            assertEquals("商城", a.mTitle.getText().toString());
            assertTrue(shownPage(a) instanceof Pencilfragment);
            // Besides the title and the page, the bottom navigation's selection moves to
            // action_meet.
            assertEquals(R.id.action_meet, nav.getSelectedItemId());
        }
    }

    // Job 6: each explore row opens its screen; the share rows hand WeChat an image message.
    @Test
    public void exploreRowsOpenTheirScreens() {
        MainActivity a = main();
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_explore);
        shadowOf(Looper.getMainLooper()).idle();
        // rows and screens are parallel arrays, nine entries each.
        int[] rows = {R.id.dingdan, R.id.shejiaoquan, R.id.xiaoyuanhuzhu, R.id.xiaoyuanxunren, R.id.xiaoyuanxiangce,
                R.id.wodeqianbao, R.id.lianxiwomen, R.id.guanfangshengming, R.id.linghongbao};
        Class<?>[] screens = {OrderMangmentActivity.class, Mainshowactivity.class, MyNewRewardActivity.class,
                ProofActivity.class, HuoDongActivity.class, MyPocketActivity.class, ChatActivity.class,
                AboutUsActivity.class, HongbaoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Activity screen = AppRun.open(AppRun.next(a));
            assertEquals(screens[i], screen.getClass());
        }
        // Clearing the log makes the count below cover only the two share clicks.
        ShadowLog.clear();
        a.findViewById(R.id.explore_newtext11).performClick();
        a.findViewById(R.id.explore_newtext12).performClick();
        // WeChat is not installed here: the served SDK takes both requests and answers that.
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.startsWith("sendReq failed")).count());
    }

    // Job 7: the support chat shows the greeting, my bubble, and the desk's reply.
    @Test
    public void supportChatShowsMyMessageAndTheReply() {
        MainActivity a = main();
        a.findViewById(R.id.suggest).performClick();
        ChatActivity chat = AppRun.open(AppRun.next(a));
        RecyclerView list = chat.findViewById(R.id.recycler);
        // Before anything is sent, the list's first item is the greeting.
        assertTrue(AppRun.texts(list).get(0).startsWith("请问有什么可以帮您"));
        ((EditText) chat.findViewById(R.id.edit_content)).setText("我的外卖还没到");
        chat.findViewById(R.id.btn_submit).performClick();
        // Three items means greeting, my message and the reply. Children are awaited too, because
        // their views are inspected.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // Masking with END checks only that gravity bit, so extra vertical gravity flags don't
        // matter: my bubble is end-aligned and the reply is start-aligned.
        assertEquals(Gravity.END, ((LinearLayout) list.getChildAt(1)).getGravity() & Gravity.END);
        assertEquals("我的外卖还没到", AppRun.texts(list.getChildAt(1)).get(0));
        assertEquals(Gravity.START, ((LinearLayout) list.getChildAt(2)).getGravity() & Gravity.START);
        // The desk's reply quotes the message count and the text that was sent.
        assertEquals("客服已收到您的第1条消息：“我的外卖还没到”，会尽快为您处理。", AppRun.texts(list.getChildAt(2)).get(0));
    }

    // Issue 17: a complaint that was not sent keeps its screen and text; a sent one closes it.
    @Test
    public void complaintScreenClosesOnlyOnceSent() {
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        ((EditText) suggest.findViewById(R.id.questen)).setText("骑手没有送到楼下");
        // The first submission receives status 500; the screen must stay open and show the failure
        // toast.
        Backend.failNext("account/complain", 500);
        suggest.findViewById(R.id.question).performClick();
        AppRun.waitForToast("提交失败，请重试");
        assertFalse(suggest.isFinishing());
        // Resetting toasts makes the next wait match a toast from the second attempt, not the one
        // already shown.
        ShadowToast.reset();
        Backend.drop("account/complain", true);
        try {
            suggest.findViewById(R.id.question).performClick();
            AppRun.waitForToast("提交失败，请重试");
            assertFalse(suggest.isFinishing());
        } finally {
            Backend.drop("account/complain", false);
        }
        // The third submission has no failure armed, so it succeeds, and the activity finishes
        // with a toast carrying a ticket number.
        suggest.findViewById(R.id.question).performClick();
        AppRun.waitFor(suggest::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功！处理单号"));
    }

    // Job 7 failing: a chat or share request answered with an error status or cut off.
    @Test
    public void failedChatAndShareAreReported() {
        MainActivity a = main();
        a.findViewById(R.id.suggest).performClick();
        ChatActivity chat = AppRun.open(AppRun.next(a));
        RecyclerView list = chat.findViewById(R.id.recycler);
        ((EditText) chat.findViewById(R.id.edit_content)).setText("我的外卖还没到");
        Backend.failNext("account/chatnew", 500);
        chat.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // On a 500 the third item is the network-error text, shown where the desk's reply would
        // be.
        assertEquals("网络状态不好，请重试！", AppRun.texts(list.getChildAt(2)).get(0));

        Backend.failNext("account/sharetofriends", 500);
        // Building ShareResultActivity is enough to send the share request, as the toast awaited
        // right after shows.
        Robolectric.buildActivity(ShareResultActivity.class).setup();
        AppRun.waitForToast("网络错误，请稍后重试！");
        ShadowToast.reset();
        Backend.drop("account/sharetofriends", true);
        try {
            Robolectric.buildActivity(ShareResultActivity.class).setup();
            AppRun.waitForToast("网络错误，请稍后重试！");
        } finally {
            Backend.drop("account/sharetofriends", false);
        }
    }

    // Job 7 (ChatControl): its listener hears the failure when the line drops, then the desk's reply.
    @Test
    public void chatControlReportsTheFailureOrTheReply() {
        final SendMessageCard[] reply = new SendMessageCard[1];
        final boolean[] failed = new boolean[1];
        ChatControl control = new ChatControl(new ChatControl.ChatMessage() {
            @Override
            public void getChatMessage_succ(SendMessageCard card) {
                reply[0] = card;
            }

            @Override
            public void getfailed() {
                failed[0] = true;
            }
        });
        SendMessageCard mine = new SendMessageCard();
        mine.setContent("退款到账了吗");
        mine.setWho(0);
        mine.setMy_pushId("chat-control");
        // With the send dropped, only getfailed is expected; reply must still be null afterwards.
        Backend.drop("account/chatsend", true);
        try {
            control.sendMessage(mine);
            AppRun.waitFor(() -> failed[0]);
        } finally {
            Backend.drop("account/chatsend", false);
        }
        assertNull(reply[0]);
        // The same card is sent again with no failure armed, and this time the listener receives
        // the reply.
        control.sendMessage(mine);
        AppRun.waitFor(() -> reply[0] != null);
        assertTrue(reply[0].getContent().contains("退款到账了吗"));
        // The reply has who = 1, while the card sent was marked with who = 0.
        assertEquals(1, reply[0].getWho());

    }

    // Job 8: the photo wall scrolls, reloads on a pull, and a card opens the bottom sheet.
    @Test
    public void photoWallScrollsRefreshesAndOpensSheet() throws Exception {
        MainActivity a = main();
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_explore);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.shejiaoquan).performClick();
        Mainshowactivity show = AppRun.open(AppRun.next(a));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView banner = show.findViewById(R.id.recyclerView);
        // The wall starts with six cards, and the first card shows pic9.
        assertEquals(6, banner.getAdapter().getItemCount());
        ImageView first = banner.getChildAt(0).findViewById(R.id.card_image);
        assertEquals(R.drawable.pic9, shadowOf(first.getDrawable()).getCreatedFromResId());
        banner.scrollBy(300, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.computeHorizontalScrollOffset() > 0);
        // After a horizontal scroll of 300 px, the leftmost card is scaled below full size.
        assertTrue(banner.getChildAt(0).getScaleX() < 1f);

        SwipeRefreshLayout swipe = show.findViewById(R.id.swipeLayout);
        // Every event shares one timestamp. The finger goes down at y = 100, moves from 120 to 900
        // in 60 px steps (14 moves), and lifts at 900. That 800 px pull is enough to leave the
        // layout refreshing.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 900, 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric never ends the spinner's view animation, so its end is delivered as the
        // layout's own listener gets it; that is what calls the page's onRefresh.
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
        // Two seconds of looper time let the delayed reload run. Afterwards the wall holds four
        // cards and the spinner is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, banner.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        banner.getChildAt(0).performClick();
        // Clicking a card shows a dialog containing chat_me_in.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.chat_me_in));
    }

    // Job 9: the ID photo is picked, shown and uploaded; button_ok answers before and after.
    @Test
    public void idPhotoIsPickedShownAndUploaded() throws Exception {
        MainActivity a = main();
        a.findViewById(R.id.rework).performClick();
        WordActivity word = AppRun.open(AppRun.next(a));
        // Before any photo is uploaded, button_ok refuses with a prompt to upload the ID photo.
        word.findViewById(R.id.button_ok).performClick();
        assertEquals("为防止校外人员注册，请上传身份证照片", ShadowToast.getTextOfLatestToast());

        // A 64×40 PNG is written into the app's external pictures folder, so the picker lists it
        // under its absolute path.
        File photo = new File(word.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "idcard.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        word.findViewById(R.id.cardup).performClick();
        Intent pick = AppRun.next(word);
        LPhotoPickerActivity picker = AppRun.open(pick);
        ((CheckBox) withText(picker.getWindow().getDecorView(), photo.getAbsolutePath())).setChecked(true);
        withText(picker.getWindow().getDecorView(), "完成").performClick();
        shadowOf(word).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ImageView cardup = word.findViewById(R.id.cardup);
        // cardup starts as the ic_add placeholder, and its drawable changes once the picked photo
        // is shown.
        AppRun.waitFor(() -> shadowOf(cardup.getDrawable()).getCreatedFromResId() != R.drawable.ic_add);
        byte[] sent = Files.readAllBytes(photo.toPath());
        // The upload's key is built from the user id, the name, the registered school and the
        // suffix "up". The stored bytes must equal the file's bytes.
        AppRun.waitFor(() -> Backend.object("background/" + Account.getUserId() + "/" + Account.getName() + "北京大学up") != null);
        assertArrayEquals(sent, Backend.object("background/" + Account.getUserId() + "/" + Account.getName() + "北京大学up"));
        word.findViewById(R.id.button_ok).performClick();
        assertEquals("信息提交成功，快去赚取赏金吧！", ShadowToast.getTextOfLatestToast());
    }

    /** The view below v showing this text (the picker stand-in builds its rows in code). */
    private static TextView withText(View v, String text) {
        // Depth-first search: the view itself is checked first, then each child in order, and the
        // first match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // For a view that is not a ViewGroup the loop condition is false at once, so a leaf that
        // doesn't match returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Job 10: the intro video's thumbnail shows; a tap shows the player and starts it.
    @Test
    public void introVideoStartsOnTap() {
        MainActivity a = main();
        a.findViewById(R.id.fifthcard).performClick();
        OnedayActivity video = AppRun.open(AppRun.next(a));
        ImageView thumb = video.findViewById(R.id.video_top);
        VideoView player = video.findViewById(R.id.videoview);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        assertEquals(View.GONE, player.getVisibility());
        thumb.performClick();
        // One tap hides the thumbnail, shows the player, and leaves its shadow in the START state
        // with the expected URI.
        assertEquals(View.GONE, thumb.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("http://video-host.example/SmallSchool/video.mp4", shadow.getVideoURIString());
    }

    // Job 11: the red-packet and about pages show and close; the event page opens a 200 top-up.
    @Test
    public void pagesShowCloseAndEventOpensRecharge() {
        MainActivity a = main();
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_explore);
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[]{R.id.linghongbao, R.id.guanfangshengming}) {
            a.findViewById(row).performClick();
            Activity page = AppRun.open(AppRun.next(a));
            // Each page shows some text and finishes when previous is clicked.
            assertFalse(AppRun.texts(page.getWindow().getDecorView()).isEmpty());
            page.findViewById(R.id.previous).performClick();
            assertTrue(page.isFinishing());
        }
        a.findViewById(R.id.xiaoyuanxiangce).performClick();
        HuoDongActivity event = AppRun.open(AppRun.next(a));
        event.findViewById(R.id.tv_num).performClick();
        Intent topUp = AppRun.next(event);
        // The event page passes "200" as the huodong extra, and the recharge field opens
        // pre-filled with it.
        assertEquals("200", topUp.getStringExtra("huodong"));
        RechargeActivity recharge = AppRun.open(topUp);
        assertEquals("200", ((EditText) recharge.findViewById(R.id.rechargemoney)).getText().toString());
    }

    // Job 12: the push client id is kept, broadcast to MainActivity and sent with setlocation.
    @Test
    public void pushClientIdIsKeptBroadcastAndSent() {
        ShadowLog.clear();
        main();
        // The push client id arrives asynchronously, so the test waits until Account holds a
        // non-empty one.
        AppRun.waitFor(() -> !Account.getPushId().isEmpty());
        String clientId = Account.getPushId();
        // The GT log line is written when MainActivity receives the client-id broadcast.
        assertTrue(ShadowLog.getLogsForTag("GT").stream().anyMatch(l -> l.msg.equals("执行了么")));
        // A second MainActivity starts once the id is known, so the record is polled until it
        // holds that exact id.
        main();
        AppRun.waitFor(() -> kept().has("pushId") && clientId.equals(kept().get("pushId").getAsString()));
    }

    // Issue 17: a destroyed main screen or chat takes no more broadcasts; a live one still does.
    @Test
    public void destroyedScreensTakeNoBroadcasts() {
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLog.clear();
        // sendBroadcastSync delivers on the calling thread before it returns, so the log can be
        // counted right away.
        local.sendBroadcastSync(new Intent(MainActivity.ACTION_TYPE_THEAD));
        // live counts every receiver that logged, which may include receivers left by earlier
        // activities. After the destroy, exactly one fewer must log.
        long live = ShadowLog.getLogsForTag("GT").stream().filter(l -> l.msg.equals("执行了么")).count();
        main.pause().stop().destroy();
        ShadowLog.clear();
        local.sendBroadcastSync(new Intent(MainActivity.ACTION_TYPE_THEAD));
        assertEquals(live - 1, ShadowLog.getLogsForTag("GT").stream().filter(l -> l.msg.equals("执行了么")).count());

        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class).setup();
        RecyclerView list = chat.get().findViewById(R.id.recycler);
        chat.pause().stop().destroy();
        local.sendBroadcastSync(new Intent(ChatActivity.ACTION_TYPE_THEAD_CHAT).putExtra("who", 1).putExtra("message", "您好"));
        // The destroyed chat ignores the broadcast, and its list keeps only the greeting.
        assertEquals(1, list.getAdapter().getItemCount());

        ActivityController<PhoneCheckActivity> check = Robolectric.buildActivity(PhoneCheckActivity.class).setup();
        Button send = check.get().findViewById(R.id.button_send);
        check.pause().stop().destroy();
        local.sendBroadcastSync(new Intent(PhoneCheckActivity.ACTION_DISCOUNT).putExtra("title", "重新发送").putExtra("progress", 30));
        // The destroyed check screen ignores the countdown broadcast, and its send button stays
        // enabled.
        assertTrue(send.isEnabled());
    }

    // Branch: the popup shows on the first start only; tapping the dimmed area dismisses it.
    @Test
    public void popupShowsOnFirstStartOnly() {
        main();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.mLine).performClick();
        assertFalse(popup.isShowing());
        // A later start of the app reads what was saved.
        Account.load(RuntimeEnvironment.getApplication());
        main();
        // The latest popup is still the first one, so the second start showed no new popup.
        assertEquals(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // Branch: checkopen's answer for a served and an unserved school.
    @Test
    public void checkOpenWarnsOnlyForUnservedSchool() {
        main();
        // Settling first lets any toast from checkopen arrive before the assertion, so its absence
        // is meaningful.
        AppRun.settle();
        assertNotEquals("对不起，本平台暂未拓展您所在学校，请期待！", ShadowToast.getTextOfLatestToast());
        // Switching to a school the platform doesn't serve makes the next start show the warning
        // toast.
        Account.setSchool("火星大学");
        main();
        AppRun.waitForToast("对不起，本平台暂未拓展您所在学校，请期待！");
    }

    // Branch: logging out empties the saved token and opens LoginorResigster.
    @Test
    public void logoutEmptiesToken() {
        MainActivity a = main();
        a.findViewById(R.id.im_portrait).performClick();
        SchoolChangeActivity change = AppRun.open(AppRun.next(a));
        change.findViewById(R.id.explore_fivetext).performClick();
        Intent login = AppRun.next(change);
        assertEquals(LoginorResigster.class.getName(), login.getComponent().getClassName());
        assertEquals("no", login.getStringExtra("wechat"));
        // The logout click both starts LoginorResigster with wechat "no" and finishes
        // SchoolChangeActivity.
        assertTrue(change.isFinishing());
        // Reloading from storage checks that the saved token is empty, not only the copy in
        // memory.
        Account.load(RuntimeEnvironment.getApplication());
        assertEquals("", Account.getToken());
        assertFalse(Account.isLogin());
    }
}
