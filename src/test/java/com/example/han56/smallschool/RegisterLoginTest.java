/*
 * Registers and logs in against Backend through CollegeHelper, CreateHelper, LoginControl and
 * ConsumerHelper, and checks both the replies and what Account keeps. register and login turn the
 * callback style into a blocking call: the shared Callback puts the reply into a one-element array
 * and AppRun.waitFor holds until it is set. Error cases use Backend.failNext for a chosen status
 * and Backend.drop for no answer, and expect that status or 1 at the callback.
 */
package com.example.han56.smallschool;

import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Bean.ConsumerBean;
import com.example.han56.smallschool.Control.LoginControl;

import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.LoginModel;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.example.han56.smallschool.Utils.ConsumerHelper;

import com.example.han56.smallschool.Utils.CreateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Register, then log in, through the helpers as RegisterFragment and LoginFragment call them. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    private AllNewRegisterModel register(String phone, String password) {
        AllNewRegisterModel model = new AllNewRegisterModel();
        model.setAccount(phone);
        model.setPassword(password);
        model.setSex("0");
        model.setPortrait("");
        model.setName(phone);
        final AllNewRegisterModel[] answer = new AllNewRegisterModel[1];
        // Callback stores the reply on success and an empty model on failure, so the wait ends
        // either way.
        CollegeHelper.newregister(model, new Callback(answer));
        AppRun.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private AllNewRegisterModel login(String phone, String password) {
        final AllNewRegisterModel[] answer = new AllNewRegisterModel[1];
        CollegeHelper.newlogin(new LoginModel(phone, password), new Callback(answer));
        AppRun.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void registerThenLogIn() {
        AppRun.backend();
        // A new account answers des "200", and its token is what Account now holds.
        AllNewRegisterModel created = register("13900001111", "secret1");
        assertEquals("200", created.getDes());
        assertNotNull(Account.getToken());
        assertEquals(created.getToken(), Account.getToken());
        String token = Account.getToken();

        // Registering the same phone again answers "201".
        assertEquals("201", register("13900001111", "secret1").getDes());

        AllNewRegisterModel in = login("13900001111", "secret1");
        assertEquals("200", in.getDes());
        // Logging in hands back the token that registration stored.
        assertEquals(token, in.getToken());
        // A wrong password passes as long as the reply's des is not "200", whether it comes from
        // the server or from the empty model ondatafail stores.
        assertNotEquals("200", login("13900001111", "wrong").getDes());
    }

    @Test
    public void failedRegistrationIsReported() {
        AppRun.backend();
        Reply<UserCard> refused = new Reply<>();
        // The 409 reaches the callback as its code; with the paths dropped, both helpers report 1,
        // and finally turns the drop off for later tests.
        Backend.failNext("account/newregister", 409);
        CreateHelper.newregister(new RegisterModel("13900002222", "secret2", "韩梅梅"), refused);
        assertEquals(409, refused.await());
        Reply<UserCard> cutOff = new Reply<>();
        Reply<AllNewRegisterModel> phone = new Reply<>();
        Backend.drop("account/newregister", true);
        Backend.drop("account/setphone", true);
        try {
            CreateHelper.newregister(new RegisterModel("13900002222", "secret2", "韩梅梅"), cutOff);
            assertEquals(1, cutOff.await());
            CreateHelper.setphone(new AllNewRegisterModel(), phone);
            assertEquals(1, phone.await());
        } finally {
            Backend.drop("account/newregister", false);
            Backend.drop("account/setphone", false);
        }
    }

    // LoginControl (AccountHelper) and ConsumerHelper: an error status, a refused password or an
    // unbound account each reach the listener.
    @Test
    public void accountRepliesReachTheListener() {
        AppRun.backend();
        register("13900002222", "secret2");
        final String[] heard = new String[1];
        LoginControl control = new LoginControl();
        control.setControl(new LoginControl.ILogin() {
            @Override
            public void loginsuccess(String info, boolean islogin) {
                heard[0] = "success";
            }

            @Override
            public void loginfail() {
                heard[0] = "fail";
            }
        });
        // The forced 500 hits only the next account/login, so the three attempts, in order, give
        // fail, fail for the wrong password, then success; heard is reset each round so the wait
        // sees only that attempt's answer.
        Backend.failNext("account/login", 500);
        for (String[] attempt : new String[][]{{"secret2", "fail"}, {"wrong", "fail"}, {"secret2", "success"}}) {
            heard[0] = null;
            control.setLogin_info("13900002222", attempt[0]);
            AppRun.waitFor(() -> heard[0] != null);
            assertEquals(attempt[0], attempt[1], heard[0]);
        }

        final ConsumerBean[] user = new ConsumerBean[1];
        final int[] failed = {0};
        Dataresource.Callback<ConsumerBean> consumer = new Dataresource.Callback<ConsumerBean>() {
            @Override
            public void ondataload(ConsumerBean bean) {
                user[0] = bean;
            }

            @Override
            public void ondatafail(int code) {
                failed[0] = code;
            }
        };
        ConsumerHelper.login(new LoginModel("13900002222", "secret2"), consumer);
        AppRun.waitFor(() -> user[0] != null);
        // Account is not bound until setphone binds the phone; only a later login then reports it
        // bound.
        assertFalse(Account.isBind());
        AllNewRegisterModel phone = new AllNewRegisterModel();
        phone.setToken(Account.getToken());
        phone.setPhone("13900002222");
        AllNewRegisterModel[] bound = new AllNewRegisterModel[1];
        CreateHelper.setphone(phone, new Callback(bound));
        AppRun.waitFor(() -> bound[0] != null);
        user[0] = null;
        ConsumerHelper.login(new LoginModel("13900002222", "secret2"), consumer);
        AppRun.waitFor(() -> user[0] != null);
        assertTrue(Account.isBind());
        // A 500 on account/newlogin reaches ondatafail with that code.
        Backend.failNext("account/newlogin", 500);
        ConsumerHelper.login(new LoginModel("13900002222", "secret2"), consumer);
        AppRun.waitFor(() -> failed[0] == 500);

    }

    /**
     * Shared by register, login and setphone so that every reply, good or failed, ends the wait on
     * answer[0].
     */
    private static class Callback implements Dataresource.Callback<AllNewRegisterModel> {
        private final AllNewRegisterModel[] answer;

        Callback(AllNewRegisterModel[] answer) {
            this.answer = answer;
        }

        @Override
        public void ondataload(AllNewRegisterModel model) {
            answer[0] = model;
        }

        @Override
        public void ondatafail(int code) {
            // An empty model rather than null, so a failure still ends the caller's wait.
            answer[0] = new AllNewRegisterModel();
        }
    }
}
