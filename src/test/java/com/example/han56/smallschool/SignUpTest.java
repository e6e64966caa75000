package com.example.han56.smallschool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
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
import com.example.han56.smallschool.Control.CodeControl;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Service.CountService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        AppRun.backend();
    }

    @Test
    public void registerByPhone() {
        Intent next = register(signUpScreen(), "13800000001", "pw1");
        assertEquals("信息注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SelectSchoolActivity.class.getName(), next.getComponent().getClassName());
        String token = Account.getToken();
        JsonObject kept = stored(token);
        assertEquals("13800000001", kept.get("account").getAsString());
        assertEquals(kept.get("id").getAsString(), Account.getUserId());
        typeSchool(next, "清华大学");
        AppRun.waitFor(() -> stored(token).has("school"));

        // The same account again, on a phone that has no school kept: "201" brings it back.
        Account.setSchool("");
        next = register(signUpScreen(), "13800000001", "pw1");
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("清华大学", Account.getSchool());
    }

    @Test
    public void weChatSignInGoesToWeChat() {
        LoginorResigster screen = signUpScreen();
        screen.findViewById(R.id.wechatnewbutton).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressbar).getVisibility());
        // The SendAuth request is handed to WeChat, a host not here.
        assertEquals("com.tencent.mm", AppRun.next(screen).getComponent().getPackageName());
    }

    @Test
    public void logIn() {
        register(signUpScreen(), "13800000002", "pw2");
        String token = Account.getToken();
        Account.setToken(""); // as on a phone that has not signed in

        LoginorResigster screen = signUpScreen();
        Intent next = logIn(screen, "13800000002", "pw2");
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, Account.getToken());
        assertEquals(stored(token).get("id").getAsString(), Account.getUserId());
    }

    /** The login screen is left before the login answers: nothing crashes, no screen opens. */
    @Test
    public void logInLeftBeforeTheAnswer() {
        register(signUpScreen(), "13800000003", "pw3");
        LoginorResigster login = signUpScreen();
        login.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) login.findViewById(R.id.account)).setText("13800000003");
        ((EditText) login.findViewById(R.id.password)).setText("pw3");
        login.findViewById(R.id.button_one).performClick();
        // The user leaves the login page before the reply comes back.
        assertTrue(login.getSupportFragmentManager().popBackStackImmediate());
        AppRun.settle();
        Intent started;
        while ((started = shadowOf(login).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void pickSchool() {
        SelectSchoolActivity select = AppRun.open(register(signUpScreen(), "13800000003", "pw3"));
        select.findViewById(R.id.college).performClick();
        Intent request = AppRun.next(select);
        ForResultActivity list = AppRun.open(request);
        AppRun.waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("北京大学", "清华大学", "北京师范大学"), rows(list));

        ((EditText) list.findViewById(R.id.collegestr)).setText("复旦");
        AppRun.waitFor(() -> rows(list).equals(Arrays.asList("复旦大学")));
        RecyclerView recycler = list.findViewById(R.id.college);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());
        shadowOf(select).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("复旦大学", ((TextView) select.findViewById(R.id.college)).getText().toString());

        select.findViewById(R.id.button_finish).performClick();
        assertEquals(CardideatityActivity.class.getName(), AppRun.next(select).getComponent().getClassName());
        assertEquals("复旦大学", Account.getSchool());
        String token = Account.getToken();
        AppRun.waitFor(() -> stored(token).has("school"));
        assertEquals("复旦大学", stored(token).get("school").getAsString());
    }

    @Test
    public void schoolCardIdentity() throws IOException {
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000004", "pw4"), "南京大学"));
        File up = photo("up.png", 1);
        File down = photo("down.png", 2);
        pick(card, R.id.cardup, up);
        pick(card, R.id.carddown, down);
        ((EditText) card.findViewById(R.id.real_name)).setText("李雷");
        card.findViewById(R.id.button_ok).performClick();

        assertEquals(PhoneCheckActivity.class.getName(), AppRun.waitForNext(card).getComponent().getClassName());
        assertEquals("李雷", Account.getName());
        AppRun.waitFor(() -> Backend.object("background/李雷南京大学up") != null
                && Backend.object("background/李雷南京大学down") != null);
        assertArrayEquals(Files.readAllBytes(up.toPath()), Backend.object("background/李雷南京大学up"));
        assertArrayEquals(Files.readAllBytes(down.toPath()), Backend.object("background/李雷南京大学down"));
        JsonObject kept = stored(Account.getToken());
        assertEquals("李雷", kept.get("name").getAsString());
        JsonObject identity = kept.getAsJsonObject("identity");
        assertEquals("李雷", identity.get("realname").getAsString());
        assertTrue(identity.get("schoolupphoto").getAsString().endsWith("李雷南京大学up"));
        assertTrue(identity.get("schooldownphoto").getAsString().endsWith("李雷南京大学down"));
    }

    @Test
    public void phoneCheck() throws Exception {
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000005", "pw5"), "武汉大学"));
        ((EditText) card.findViewById(R.id.real_name)).setText("韩梅梅");
        card.findViewById(R.id.jump).performClick();
        PhoneCheckActivity check = AppRun.open(AppRun.next(card));
        assertEquals("韩梅梅", Account.getName());
        AppRun.waitFor(() -> "韩梅梅".equals(stored(Account.getToken()).get("name").getAsString()));

        Button send = check.findViewById(R.id.button_send);
        TextView textcode = check.findViewById(R.id.textcode);
        assertEquals(View.GONE, textcode.getVisibility());
        send.performClick();
        assertEquals(View.VISIBLE, textcode.getVisibility());
        Intent countdown = shadowOf(check).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(CountService.class.getName()))
                .findFirst().get();
        CountService service = Robolectric.buildService(CountService.class, countdown).create().startCommand(0, 1).get();
        AppRun.waitFor(() -> send.getText().toString().equals("剩余有效时间60"));
        assertFalse(send.isEnabled());
        service.onDestroy();

        String code = textcode.getText().toString().replaceAll("\\D", "");
        ((EditText) check.findViewById(R.id.college)).setText("13912345678");
        ((EditText) check.findViewById(R.id.password)).setText(code);
        check.findViewById(R.id.button_final).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.waitForNext(check).getComponent().getClassName());
        assertEquals("13912345678", Account.getPhone());
        assertEquals("13912345678", stored(Account.getToken()).get("phone").getAsString());

        // CodeFragment's check: CodeControl hands it the six-digit code that the request carries.
        String[] sent = new String[1];
        new CodeControl(new CodeControl.ICode() {
            @Override
            public void codesuccess(String code) {
                sent[0] = code;
            }

            @Override
            public void codefail() {
            }
        }).setCode_info("13912345678");
        assertTrue(sent[0].matches("\\d{6}"));
        AppRun.settle();
    }

    @Test
    public void refusals() {
        // Register and log in with an empty field: the toast, and nothing sent.
        LoginorResigster screen = signUpScreen();
        ((EditText) screen.findViewById(R.id.college)).setText("13800000006");
        screen.findViewById(R.id.button_register).performClick();
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.password)).setText("pw6");
        screen.findViewById(R.id.button_one).performClick();
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());
        AppRun.settle();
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
        screen.findViewById(R.id.button_one).performClick();
        AppRun.waitForToast("无账号信息");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", Account.getToken());

        // Identity without a name (then without photos): neither skipping nor submitting goes on.
        CardideatityActivity card = AppRun.open(typeSchool(register(signUpScreen(), "13800000007", "pw7"), "北京大学"));
        card.findViewById(R.id.jump).performClick();
        assertEquals("输入真实姓名后，才可以跳过！", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.button_ok).performClick();
        assertEquals("请输入真实姓名！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());

        ((EditText) card.findViewById(R.id.real_name)).setText("王五");
        card.findViewById(R.id.button_ok).performClick();
        assertEquals("为防止校外人员注册，请上传校园卡照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());

        // A wrong phone code: the toast, the field cleared, nothing sent.
        card.findViewById(R.id.jump).performClick();
        PhoneCheckActivity check = AppRun.open(AppRun.next(card));
        ((EditText) check.findViewById(R.id.college)).setText("13912345678");
        EditText code = check.findViewById(R.id.password);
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
        Activity launch = AppRun.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        ((ViewPager) launch.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        View enter = launch.findViewById(R.id.enterbutton);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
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
        screen.findViewById(R.id.button_register).performClick();
        return AppRun.waitForNext(screen);
    }

    /** go_button, then the login page filled and sent; returns the screen it opens. */
    private static Intent logIn(LoginorResigster screen, String account, String password) {
        screen.findViewById(R.id.go_button).performClick();
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.account)).setText(account);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.button_one).performClick();
        return AppRun.waitForNext(screen);
    }

    /** On SelectSchoolActivity, the school typed in ForResultActivity, then finish; returns the card screen. */
    private static Intent typeSchool(Intent selectSchool, String school) {
        SelectSchoolActivity select = AppRun.open(selectSchool);
        select.findViewById(R.id.college).performClick();
        Intent request = AppRun.next(select);
        ForResultActivity list = AppRun.open(request);
        ((EditText) list.findViewById(R.id.collegestr)).setText(school);
        list.findViewById(R.id.button_ok).performClick();
        shadowOf(select).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        select.findViewById(R.id.button_finish).performClick();
        return AppRun.next(select);
    }

    /** Taps the card view, ticks the photo in the picker, presses done, and hands the result back. */
    private static void pick(Activity screen, int view, File photo) {
        screen.findViewById(view).performClick();
        Intent request = AppRun.next(screen);
        LPhotoPickerActivity picker = AppRun.open(request);
        View root = picker.getWindow().getDecorView();
        ((CheckBox) withText(root, photo.getAbsolutePath())).setChecked(true);
        withText(root, "完成").performClick();
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A small PNG in the device's pictures folder. */
    private static File photo(String name, int shade) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, shade * 0x404040);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            javax.imageio.ImageIO.write(image, "png", out);
        }
        return file;
    }

    private static java.util.List<String> rows(ForResultActivity list) {
        RecyclerView recycler = list.findViewById(R.id.college);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.college)).getText().toString());
        }
        return names;
    }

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

    private static JsonObject stored(String token) {
        return new JsonParser().parse(Backend.account(token)).getAsJsonObject();
    }
}
