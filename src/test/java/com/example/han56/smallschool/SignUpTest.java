/*
 * Drives the app's sign-up flows end to end under Robolectric, checking toasts, started intents
 * and the account record that the Backend class keeps. Each test starts at the launcher through
 * signUpScreen, which walks past PriivateActivity to LoginorResigster. From there a test
 * registers, logs in, picks a school, submits the school card or checks the phone. The helpers
 * register, logIn, typeSchool and pick each open the intent the previous screen started, so their
 * calls must follow the order in which the app's screens follow one another. Failures are forced
 * with Backend.failNext, which answers one request with an error status, and Backend.drop, which
 * loses connections on a path; each drop(path, true) is paired with drop(path, false) in a
 * finally.
 */
package com.example.han56.smallschool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.han56.smallschool.Activity.CardideatityActivity;
import com.example.han56.smallschool.Activity.ForResultActivity;
import com.example.han56.smallschool.Activity.LoginorResigster;
import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.PhoneCheckActivity;
import com.example.han56.smallschool.Activity.PriivateActivity;
import com.example.han56.smallschool.Activity.SelectSchoolActivity;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Bean.UniversitySet;
import com.example.han56.smallschool.Control.CodeControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Service.CountService;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.WeChatLoginActivity;
import com.example.han56.smallschool.uikit.NetworkUtil;
import com.example.han56.smallschool.Utils.CollegeHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Backend;
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-up jobs, from the launcher through PriivateActivity to LoginorResigster and on, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void startBackend() {
        // Runs before each test, so every test's requests reach the backend that AppRun sets up.
        AppRun.backend();
    }

    @Test
    public void registerByPhone() {
        // This is the first registration of this number, so the helper returns the intent for the
        // school screen that the register press started.
        Intent next = register(signUpScreen(), "13800000001", "pw1");
        assertEquals("信息注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
        // The token and user id come from the server's answer. stored(token) reads the record the
        // backend keeps under that token, and its id must equal the one Account kept locally.
        String token = Account.getToken();
        JsonObject kept = stored(token);
        assertEquals("13800000001", kept.get("account").getAsString());
        assertEquals(kept.get("id").getAsString(), Account.getUserId());
        // typeSchool completes the school screen. The wait polls until the server record has a
        // school, which the second registration below depends on.
        typeSchool(next, "清华大学");
        AppRun.waitFor(() -> stored(token).has("school"));

        // The same account again, on a phone that has no school kept: "201" brings it back.
        Account.setSchool("");
        // The number is the same and no school is kept locally, so the server's copy of the school
        // must come back into Account.
        next = register(signUpScreen(), "13800000001", "pw1");
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("清华大学", Account.getSchool());
    }

    @Test
    public void weChatSignInGoesToWeChat() {
        LoginorResigster screen = signUpScreen();
        // Pressing the WeChat button shows the progress bar before anything else is started.
        screen.findViewById(R.id.wechatnewbutton).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressbar).getVisibility());
        // The SendAuth request is handed to WeChat, a host not here.
        assertEquals("com.tencent.mm", AppRun.next(screen).getComponent().getPackageName());
    }

    @Test
    public void weChatUserSignsIn() throws Exception {
        // WeChat's answer reaches WeChatLoginActivity, which hands it on without showing the tokens.
        Intent back = new Intent().putExtra("openId", "wx-open-1").putExtra("accessToken", "wx-access-1")
                .putExtra("refreshToken", "wx-refresh-1").putExtra("scope", "snsapi_userinfo");
        // setup() brings the activity to resumed, and newIntent then delivers WeChat's answer to
        // the already running screen, as a new intent would.
        WeChatLoginActivity login = Robolectric.buildActivity(WeChatLoginActivity.class).setup().newIntent(back).get();
        assertEquals(UserInfoActivity.class.getName(), AppRun.next(login).getComponent().getClassName());
        // No toast may ever have shown either token string.
        assertFalse(ShadowToast.showedToast("wx-access-1"));
        assertFalse(ShadowToast.showedToast("wx-refresh-1"));

        // WeChat's userinfo answer, in UTF-8, from a local server (WeChat's host is not here).
        byte[] userinfo = ("{\"openid\":\"wx-open-1\",\"nickname\":\"谨\",\"sex\":\"1\",\"province\":\"\",\"city\":\"\","
                + "\"country\":\"\",\"headimgurl\":\"" + CommonData.OSS_ENDPOINT + "/img/wx.png\"}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local
        // to the test.
        HttpServer weixin = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same fixed body. The length sent is the UTF-8 byte count, not the
        // character count: the nickname 谨 is one char but three bytes, so a String length would
        // cut the body short.
        weixin.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, userinfo.length);
            exchange.getResponseBody().write(userinfo);
            exchange.close();
        });
        weixin.start();
        // The url is built from the port actually bound, because it is only known after create().
        String url = "http://127.0.0.1:" + weixin.getAddress().getPort() + "/sns/userinfo";
        // The server is stopped in finally, so a failed assertion does not leave it running into
        // later tests.
        try {
            // The first sign-in registers the account under the nickname as sent; the next one on
            // this phone comes back to it.
            Intent next = weChatUser(url);
            assertEquals("信息注册成功", ShadowToast.getTextOfLatestToast());
            assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
            // The server record must hold the nickname exactly as the userinfo body sent it.
            assertEquals("谨", stored(Account.getToken()).get("name").getAsString());
            next = weChatUser(url);
            assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Stop with a zero delay, so the server does not wait for open exchanges.
            weixin.stop(0);
        }

        // The account has a password of its own: the word once given to every WeChat account does not log in.
        Account.setToken("");
        // This is a fresh sign-up screen, reached again from the launcher.
        LoginorResigster screen = signUpScreen();
        // go_button switches to the login page, and settle lets it show so the account and
        // password fields can be found.
        screen.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.account)).setText("wx-open-1");
        ((EditText) screen.findViewById(R.id.password)).setText("wechat");
        // The account is the WeChat openId, tried with the password text given below.
        screen.findViewById(R.id.button_one).performClick();
        // The refusal arrives after the server answers, so the test waits for the toast instead of
        // checking once.
        AppRun.waitForToast("无账号信息");
        assertEquals("", Account.getToken());
    }

    @Test
    public void logIn() {
        // Registering leaves a token in Account, which is kept here to compare after login.
        register(signUpScreen(), "13800000002", "pw2");
        String token = Account.getToken();
        Account.setToken(""); // as on a phone that has not signed in

        // A second launcher walk gives a new LoginorResigster screen, as after a restart.
        LoginorResigster screen = signUpScreen();
        // logIn switches to the login page, fills it and returns the intent the login started.
        Intent next = logIn(screen, "13800000002", "pw2");
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Login must return the same token the registration got.
        assertEquals(token, Account.getToken());
        // The user id Account holds after login must match the id in the server record for that
        // token.
        assertEquals(stored(token).get("id").getAsString(), Account.getUserId());
    }

    /** The login screen is left before the login answers: nothing crashes, no screen opens. */
    @Test
    public void logInLeftBeforeTheAnswer() {
        // The account is registered first, so the login below is for a known user.
        register(signUpScreen(), "13800000003", "pw3");
        LoginorResigster login = signUpScreen();
        // The login page is opened and allowed to settle before its fields are filled.
        login.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) login.findViewById(R.id.account)).setText("13800000003");
        ((EditText) login.findViewById(R.id.password)).setText("pw3");
        // The login request is now in flight when the page is popped.
        login.findViewById(R.id.button_one).performClick();
        // The user leaves the login page before the reply comes back.
        assertTrue(login.getSupportFragmentManager().popBackStackImmediate());
        // Lets any late reply run its callbacks before the started intents are checked.
        AppRun.settle();
        // Drains every intent the screen started. Each one must have no component, because any
        // intent with a component would be a screen opening after the user left.
        Intent started;
        while ((started = shadowOf(login).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void pickSchool() {
        // A new registration lands on SelectSchoolActivity, which is opened directly from the
        // returned intent.
        SelectSchoolActivity select = AppRun.open(register(signUpScreen(), "13800000003", "pw3"));
        select.findViewById(R.id.college).performClick();
        // The college field starts ForResultActivity for a result. The request is kept so the
        // result can be handed back with receiveResult.
        Intent request = AppRun.next(select);
        ForResultActivity list = AppRun.open(request);
        // rows lays out the list. The wait lasts until the list request has filled the three rows.
        AppRun.waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("北京大学", "清华大学", "北京师范大学"), rows(list));

        ((EditText) list.findViewById(R.id.collegestr)).setText("复旦");
        AppRun.waitFor(() -> rows(list).equals(Arrays.asList("复旦大学")));
        RecyclerView recycler = list.findViewById(R.id.college);
        // Clicking the first row must finish the list screen with that school as its result.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not return a result by itself, so the list's result code and intent are
        // passed to the school screen.
        shadowOf(select).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("复旦大学", ((TextView) select.findViewById(R.id.college)).getText().toString());

        // Finishing moves on to the card screen and keeps the school in Account.
        select.findViewById(R.id.button_finish).performClick();
        assertEquals(CardideatityActivity.class.getName(), AppRun.next(select).getComponent().getClassName());
        assertEquals("复旦大学", Account.getSchool());
        String token = Account.getToken();
        // The school is sent to the server as well, so the test waits for the record to carry it.
        AppRun.waitFor(() -> stored(token).has("school"));
        assertEquals("复旦大学", stored(token).get("school").getAsString());
    }

    // The school lists: an error status or a lost connection reaches the callback, and the list
    // screen, hit by an error status, stays up and still searches.
    @Test
    public void schoolListFailures() {
        // An array lets the anonymous callback write the last failure code; it starts at 0.
        final int[] failed = {0};
        Dataresource.Callback<UniversitySet> callback = new Dataresource.Callback<UniversitySet>() {
            @Override
            public void ondataload(UniversitySet set) {
            }

            @Override
            public void ondatafail(int code) {
                failed[0] = code;
            }
        };
        // The same two failures are checked for both list paths, with the full list first and the
        // partial list second.
        for (String path : new String[]{"account/requestlist", "account/requestpartlist"}) {
            Runnable ask = () -> {
                // Picks the helper that calls the path this loop turn is testing.
                if (path.endsWith("partlist")) {
                    CollegeHelper.requestpartdata(new UniversityCard(), callback);
                } else {
                    CollegeHelper.requestdata(new UniversityCard(), callback);
                }
            };
            // The next request on the path answers 500, which the callback must pass on as the
            // code. On the second path the array still holds 1 from the first turn, so waiting for
            // 500 and then 1 proves both codes are new.
            Backend.failNext(path, 500);
            ask.run();
            AppRun.waitFor(() -> failed[0] == 500);
            // A lost connection reaches the callback as code 1.
            Backend.drop(path, true);
            try {
                ask.run();
                AppRun.waitFor(() -> failed[0] == 1);
            } finally {
                Backend.drop(path, false);
            }
        }

        // The list screen is opened fresh for a newly registered account.
        SelectSchoolActivity select = AppRun.open(register(signUpScreen(), "13800000010", "pw10"));
        select.findViewById(R.id.college).performClick();
        // This is set before the list screen opens, so its first partial-list request gets the
        // 500.
        Backend.failNext("account/requestpartlist", 500);
        ForResultActivity list = AppRun.open(AppRun.next(select));
        AppRun.settle();
        // After the error the list stays empty, yet the screen stays up.
        assertTrue(rows(list).isEmpty());
        ((EditText) list.findViewById(R.id.collegestr)).setText("复旦");
        // A later search still fills the list, so the failure did not break searching.
        AppRun.waitFor(() -> rows(list).equals(Arrays.asList("复旦大学")));
    }

    @Test
    public void schoolCardIdentity() throws IOException {
        // The chain of registration and school typing leaves the test on the card screen.
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000004", "pw4"), "南京大学"));
        // The two shades give different pixels, so the up and down photos have different bytes
        // that the upload checks can tell apart.
        File up = photo("up.png", 1);
        File down = photo("down.png", 2);
        // pick selects each photo in the picker and hands the picker's result back to the card
        // screen.
        pick(card, R.id.cardup, up);
        pick(card, R.id.carddown, down);
        ((EditText) card.findViewById(R.id.real_name)).setText("李雷");
        card.findViewById(R.id.button_ok).performClick();

        // The next screen comes after the server answers, hence the wait.
        assertEquals(PhoneCheckActivity.class.getName(), AppRun.waitForNext(card).getComponent().getClassName());
        assertEquals("李雷", Account.getName());
        // The object key joins the user id with the real name followed directly by the school, for
        // example background/<id>/李雷南京大学, and then adds up or down.
        String key = "background/" + Account.getUserId() + "/李雷南京大学";
        // The uploads run off the test thread, so the test polls until both objects exist.
        AppRun.waitFor(() -> Backend.object(key + "up") != null && Backend.object(key + "down") != null);
        // Each stored object must be byte for byte the photo file that was picked.
        assertArrayEquals(Files.readAllBytes(up.toPath()), Backend.object(key + "up"));
        assertArrayEquals(Files.readAllBytes(down.toPath()), Backend.object(key + "down"));
        JsonObject kept = stored(Account.getToken());
        assertEquals("李雷", kept.get("name").getAsString());
        // The identity record names both photos by keys ending in the same name-and-school suffix.
        JsonObject identity = kept.getAsJsonObject("identity");
        assertEquals("李雷", identity.get("realname").getAsString());
        assertTrue(identity.get("schoolupphoto").getAsString().endsWith("李雷南京大学up"));
        assertTrue(identity.get("schooldownphoto").getAsString().endsWith("李雷南京大学down"));
    }

    // Issue 17: a submit lost on the network uploads the picked photos again when pressed once
    // more; a classmate of the same name and school keeps apart from them.
    @Test
    public void schoolCardRetryAndSameNameClassmate() throws IOException {
        // The first user's card is filled with its own photos.
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000008", "pw8"), "南京大学"));
        File mine = photo("up8.png", 3);
        pick(card, R.id.cardup, mine);
        pick(card, R.id.carddown, photo("down8.png", 4));
        ((EditText) card.findViewById(R.id.real_name)).setText("张伟");
        // Only the identity request loses its connection. The photo uploads still go through, so
        // two upload successes are logged first.
        Backend.drop("account/identityschoolcard", true);
        try {
            card.findViewById(R.id.button_ok).performClick();
            // uploads counts OSSService log lines by their prefix.
            AppRun.waitFor(() -> uploads("上传成功") == 2);
            // The request (and OkHttp's retry) has failed for good: the toast, or the helper's log.
            AppRun.waitFor(() -> "网络错误，请检查移动网络".equals(ShadowToast.getTextOfLatestToast())
                    || ShadowLog.getLogsForTag("UploadGoodHelper").stream().anyMatch(l -> l.msg.startsWith("shib")));
            // No next screen may start while the submit has failed.
            assertNull(shadowOf(card).getNextStartedActivity());
        } finally {
            Backend.drop("account/identityschoolcard", false);
        }
        // The logs are cleared so the counts below see only the second press.
        ShadowLog.clear();
        // Pressing again uploads both photos anew, which the two counts below show.
        card.findViewById(R.id.button_ok).performClick();
        assertEquals(PhoneCheckActivity.class.getName(), AppRun.waitForNext(card).getComponent().getClassName());
        // The prefix 上传 matches every upload outcome, including 上传成功, so the two checks together
        // mean both attempts succeeded.
        AppRun.waitFor(() -> uploads("上传") == 2);
        assertEquals(2, uploads("上传成功"));
        // This key is taken now, because registering the next user changes Account's user id.
        String first = "background/" + Account.getUserId() + "/张伟南京大学up";

        // The second user has the same name and school. Their keys differ only by user id.
        CardideatityActivity other = AppRun.open(typeSchool(register(signUpScreen(), "13800000009", "pw9"), "南京大学"));
        File up = photo("up9.png", 5);
        pick(other, R.id.cardup, up);
        pick(other, R.id.carddown, photo("down9.png", 6));
        ((EditText) other.findViewById(R.id.real_name)).setText("张伟");
        other.findViewById(R.id.button_ok).performClick();
        // The key is built from the second user's id, read after that user's registration.
        String second = "background/" + Account.getUserId() + "/张伟南京大学up";
        AppRun.waitFor(() -> Backend.object(second) != null);
        assertArrayEquals(Files.readAllBytes(up.toPath()), Backend.object(second));
        // The first user's object still holds that user's own photo.
        assertArrayEquals(Files.readAllBytes(mine.toPath()), Backend.object(first));
    }

    /**
     * Counts the OSSService log lines that start with the given text, not exact matches.
     */
    private static long uploads(String outcome) {
        return ShadowLog.getLogsForTag("OSSService").stream().filter(l -> l.msg.startsWith(outcome)).count();
    }

    // Sending the school card: an error status or a lost connection shows the network toast, and the
    // user stays on the card screen.
    @Test
    public void schoolCardFailuresStay() throws IOException {
        // Both photos and a name are given, so only the server answer decides the outcome.
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000011", "pw11"), "南京大学"));
        pick(card, R.id.cardup, photo("up9.png", 1));
        pick(card, R.id.carddown, photo("down9.png", 2));
        ((EditText) card.findViewById(R.id.real_name)).setText("张三");
        // One error status on the identity path must bring up the network toast.
        Backend.failNext("account/identityschoolcard", 500);
        card.findViewById(R.id.button_ok).performClick();
        AppRun.waitForToast("网络错误，请检查移动网络");
        // Reset so that the second wait matches a new toast, not the one already shown.
        ShadowToast.reset();
        // A lost connection must show the same toast.
        Backend.drop("account/identityschoolcard", true);
        try {
            card.findViewById(R.id.button_ok).performClick();
            AppRun.waitForToast("网络错误，请检查移动网络");
        } finally {
            Backend.drop("account/identityschoolcard", false);
        }
        // Settle before checking that neither failure opened a screen.
        AppRun.settle();
        assertNull(shadowOf(card).getNextStartedActivity());

    }

    @Test
    public void phoneCheck() throws Exception {
        // The name is filled but there are no photos, so jump is allowed.
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000005", "pw5"), "武汉大学"));
        ((EditText) card.findViewById(R.id.real_name)).setText("韩梅梅");
        // jump needs only the name and goes straight to the phone check.
        card.findViewById(R.id.jump).performClick();
        PhoneCheckActivity check = AppRun.open(AppRun.next(card));
        // Skipping still keeps the name in Account and sends it to the server.
        assertEquals("韩梅梅", Account.getName());
        AppRun.waitFor(() -> "韩梅梅".equals(stored(Account.getToken()).get("name").getAsString()));

        Button send = check.findViewById(R.id.button_send);
        TextView textcode = check.findViewById(R.id.textcode);
        // The sent-code text stays hidden until the server has taken the request.
        assertEquals(View.GONE, textcode.getVisibility());
        ((EditText) check.findViewById(R.id.college)).setText("13912345678");
        send.performClick();
        // Once the server has taken the request it says the code was sent; the code goes by SMS only.
        AppRun.waitFor(() -> textcode.getVisibility() == View.VISIBLE);
        // The shown text must contain no digit, so the code itself is never on screen.
        assertFalse(textcode.getText().toString().matches(".*\\d.*"));
        // The screen starts CountService, but Robolectric does not run services by itself. The
        // intent is found among the started ones and the service is built by hand.
        Intent countdown = shadowOf(check).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(CountService.class.getName()))
                .findFirst().get();
        CountService service = Robolectric.buildService(CountService.class, countdown).create().startCommand(0, 1).get();
        // The countdown starts at 60 on the send button, and the button is disabled while it runs.
        AppRun.waitFor(() -> send.getText().toString().equals("剩余有效时间60"));
        assertFalse(send.isEnabled());
        // Destroying the service stops the countdown so it does not run on after the test.
        service.onDestroy();

        // The code that was once fixed in the app is refused; the one texted to the phone passes.
        EditText input = check.findViewById(R.id.password);
        // A code other than the texted one is refused, and no screen opens.
        input.setText("365234");
        check.findViewById(R.id.button_final).performClick();
        assertEquals("验证数字错误，请重新输入", ShadowToast.getTextOfLatestToast());
        AppRun.settle();
        assertNull(shadowOf(check).getNextStartedActivity());
        // Backend.smsCode gives the code the backend texted to that number.
        input.setText(Backend.smsCode("13912345678"));
        check.findViewById(R.id.button_final).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.waitForNext(check).getComponent().getClassName());
        // Passing the check keeps the phone both locally and in the server record.
        assertEquals("13912345678", Account.getPhone());
        assertEquals("13912345678", stored(Account.getToken()).get("phone").getAsString());

        // CodeFragment's check: CodeControl hands it the six-digit code once the server has texted
        // it, and reports a refused or lost request as a failure.
        String[] sent = new String[1];
        // Arrays let the anonymous callback record the code and count failures.
        int[] failed = new int[1];
        CodeControl control = new CodeControl(new CodeControl.ICode() {
            @Override
            public void codesuccess(String code) {
                sent[0] = code;
            }

            @Override
            public void codefail() {
                failed[0]++;
            }
        });
        // A different number is used, so its code is checked against its own texted value.
        control.setCode_info("13912345679");
        AppRun.waitFor(() -> sent[0] != null);
        assertTrue(sent[0].matches("\\d{6}"));
        assertEquals(Backend.smsCode("13912345679"), sent[0]);
        // Cleared so the check at the end shows that neither failing request reported a code.
        sent[0] = null;
        // An error status on the SMS path must reach codefail, the first failure.
        Backend.failNext("account/SMScode", 500);
        control.setCode_info("13912345679");
        AppRun.waitFor(() -> failed[0] == 1);
        // A lost connection must reach codefail again, the second failure.
        Backend.drop("account/SMScode", true);
        try {
            control.setCode_info("13912345679");
            AppRun.waitFor(() -> failed[0] == 2);
        } finally {
            Backend.drop("account/SMScode", false);
        }
        assertNull(sent[0]);
    }

    @Test
    public void refusals() {
        // Register and log in with an empty field: the toast, and nothing sent.
        LoginorResigster screen = signUpScreen();
        ((EditText) screen.findViewById(R.id.college)).setText("13800000006");
        // Only the phone is filled, so register refuses with the empty-field toast.
        screen.findViewById(R.id.button_register).performClick();
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
        // The login page is then tried with only the password filled.
        screen.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.password)).setText("pw6");
        screen.findViewById(R.id.button_one).performClick();
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
        AppRun.settle();
        // Neither refusal may start a screen or give a token.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", Account.getToken());

        // A wrong password does not log in.
        register(signUpScreen(), "13800000006", "pw6");
        Account.setToken("");
        screen = signUpScreen();
        screen.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.account)).setText("13800000006");
        ((EditText) screen.findViewById(R.id.password)).setText("wrong");
        // The wrong password must get the no-account toast and leave the token empty.
        screen.findViewById(R.id.button_one).performClick();
        AppRun.waitForToast("无账号信息");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", Account.getToken());

        // Identity without a name (then without photos): neither skipping nor submitting goes on.
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000007", "pw7"), "北京大学"));
        // Without a name, both jump and submit are refused, each with its own toast.
        card.findViewById(R.id.jump).performClick();
        assertEquals("输入真实姓名后，才可以跳过！", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.button_ok).performClick();
        assertEquals("请输入真实姓名！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());

        ((EditText) card.findViewById(R.id.real_name)).setText("王五");
        // With a name but no photos, submit asks for the school card photos.
        card.findViewById(R.id.button_ok).performClick();
        assertEquals("为防止校外人员注册，请上传校园卡照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());

        // A code the server could not send: the toast, and no word of a code sent.
        card.findViewById(R.id.jump).performClick();
        PhoneCheckActivity check = AppRun.open(AppRun.next(card));
        ((EditText) check.findViewById(R.id.college)).setText("13912345678");
        // The SMS request fails, so the failure toast shows and the sent-code text stays hidden.
        Backend.failNext("account/SMScode", 500);
        check.findViewById(R.id.button_send).performClick();
        AppRun.waitForToast("验证码发送失败，请重试");
        assertEquals(View.GONE, check.findViewById(R.id.textcode).getVisibility());

        // A wrong phone code: the toast, the field cleared, nothing sent.
        EditText code = check.findViewById(R.id.password);
        // A wrong code clears the field and leaves the record without a phone.
        code.setText("111111");
        check.findViewById(R.id.button_final).performClick();
        assertEquals("验证数字错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", code.getText().toString());
        AppRun.settle();
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(stored(Account.getToken()).has("phone"));
    }

    /** The launcher, swiped to its third page; enter, then agree on PriivateActivity. */
    private static LoginorResigster signUpScreen() {
        // The app's own launch intent opens the launcher screen.
        Activity launch = AppRun.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        ((ViewPager) launch.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        View enter = launch.findViewById(R.id.enterbutton);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Each screen is opened from the intent the previous click started.
        PriivateActivity priivate = AppRun.open(AppRun.next(launch));
        priivate.findViewById(R.id.agree).performClick();
        LoginorResigster screen = AppRun.open(AppRun.next(priivate));
        // It asks for its permissions, and the user allows them.
        Intent ask = AppRun.next(screen);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        return screen;
    }

    /** Fills the register page and presses register; returns the screen it opens. */
    private static Intent register(LoginorResigster screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.college)).setText(phone);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        // Waits for the intent the register answer starts, not just the click.
        screen.findViewById(R.id.button_register).performClick();
        return AppRun.waitForNext(screen);
    }

    /** go_button, then the login page filled and sent; returns the screen it opens. */
    private static Intent logIn(LoginorResigster screen, String account, String password) {
        // Switching pages needs a settle before the login fields can be found.
        screen.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.account)).setText(account);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.button_one).performClick();
        // Returns after the login answer has started the next screen.
        return AppRun.waitForNext(screen);
    }

    /** On SelectSchoolActivity, the school typed in ForResultActivity, then finish; returns the card screen. */
    private static Intent typeSchool(Intent selectSchool, String school) {
        // Opens the school screen and starts the list screen for a result.
        SelectSchoolActivity select = AppRun.open(selectSchool);
        select.findViewById(R.id.college).performClick();
        Intent request = AppRun.next(select);
        ForResultActivity list = AppRun.open(request);
        ((EditText) list.findViewById(R.id.collegestr)).setText(school);
        // Pressing ok returns the typed name even though no row was picked.
        list.findViewById(R.id.button_ok).performClick();
        // The result is handed back by hand, as in pickSchool.
        shadowOf(select).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        select.findViewById(R.id.button_finish).performClick();
        // The card screen's intent is returned without waiting, as the finish button starts it
        // directly.
        return AppRun.next(select);
    }

    /** Taps the card view, ticks the photo in the picker, presses done, and hands the result back. */
    private static void pick(Activity screen, int view, File photo) {
        // The card view starts the photo picker for a result.
        screen.findViewById(view).performClick();
        Intent request = AppRun.next(screen);
        LPhotoPickerActivity picker = AppRun.open(request);
        // The picker's rows are found by their text, which is the file's absolute path; withText
        // searches the whole window for the check box.
        View root = picker.getWindow().getDecorView();
        ((CheckBox) withText(root, photo.getAbsolutePath())).setChecked(true);
        // The done button is also found by its text, then the picker's result goes back to the
        // screen.
        withText(root, "完成").performClick();
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A small PNG in the device's pictures folder. */
    private static File photo(String name, int shade) throws IOException {
        // A 4x4 image sets only pixel (0,0): shade 1 gives 0x404040 and shade 2 gives 0x808080, so
        // files with different shades hold different bytes.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, shade * 0x404040);
        // The folder is created if missing, because the picker lists photos from it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // try-with-resources closes the stream even if writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            javax.imageio.ImageIO.write(image, "png", out);
        }
        return file;
    }

    private static java.util.List<String> rows(ForResultActivity list) {
        // A RecyclerView that has not been laid out has no children. Measuring exactly at 720x1280
        // and laying it out binds the rows, though only those that fit in 1280 px.
        RecyclerView recycler = list.findViewById(R.id.college);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the college text of each bound row in order.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.college)).getText().toString());
        }
        return names;
    }

    /**
     * Depth-first search in child order. It returns the first view whose whole text equals the
     * given text, or null if none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** UserInfoActivity for WeChat user wx-open-1, handed WeChat's userinfo answer from this url; returns the screen it opens. */
    private static Intent weChatUser(String url) throws Exception {
        // The activity is opened with the openId the userinfo answer belongs to.
        UserInfoActivity info = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("openId", "wx-open-1"));
        // The handler field is read by reflection with get(null), so it is a static field. The
        // userinfo reply is sent to that handler, as if the app had asked for it itself.
        Field handler = UserInfoActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        NetworkUtil.sendWxAPI((Handler) handler.get(null), url, 4);
        // Returns the intent the screen starts once it has handled the reply.
        return AppRun.waitForNext(info);
    }

    /**
     * Parses the JSON text that Backend.account returns for the token into an object for the field
     * checks.
     */
    private static JsonObject stored(String token) {
        return new JsonParser().parse(Backend.account(token)).getAsJsonObject();
    }
}
