/*
 * Robolectric tests drive the wallet, withdrawals, bank cards and a merchant's goods through the
 * app's real activities. Each test first signs up a fresh account with signUp. It then seeds a
 * balance with Backend.credit and cards with addCard, and reaches the screens by clicking from
 * MainActivity through the wallet. A click's started intent is read back with AppRun.next and
 * opened with AppRun.open. Results from MyBankActivity and the photo picker are handed back by
 * hand with receiveResult. Backend.failNext and Backend.drop make a named path fail, and each
 * drop(path, true) is undone in a finally block so later tests' requests go through.
 */
package com.example.han56.smallschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.han56.smallschool.Activity.AddBankActivity;
import com.example.han56.smallschool.Activity.AddFoodActivity;
import com.example.han56.smallschool.Activity.BankCardDetailActivity;
import com.example.han56.smallschool.Activity.BusinessActivity;
import com.example.han56.smallschool.Activity.DepositActivity;
import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.MyBankActivity;
import com.example.han56.smallschool.Activity.MyPocketActivity;
import com.example.han56.smallschool.Activity.MyinfoActivity;
import com.example.han56.smallschool.Activity.ProofActivity;
import com.example.han56.smallschool.Activity.RateActivity;
import com.example.han56.smallschool.Activity.RechargeActivity;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.BankCard;
import com.example.han56.smallschool.Bean.BankCardSet;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.PayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: the wallet, withdrawing to a bank card, the bank cards, and a merchant's goods.
 * The user's money comes from the stand-in's ledger (Backend.credit, a top-up that went through;
 * the app's own top-ups never settle here).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsBalanceAndOpensItsScreens() {
        signUp("wallet_pocket");
        // The wallet shows this credit as the text 58.5, so the wait below compares the exact
        // string.
        Backend.credit(Account.getToken(), "58.5");
        MainActivity main = mainActivity();

        // The bounty board's card opens the wallet too.
        main.findViewById(R.id.action_shop).performClick();
        // Lets pending work on the tab finish before its backcard view is looked up and clicked.
        AppRun.settle();
        main.findViewById(R.id.backcard).performClick();
        // Only the started intent is checked here; the wallet itself is opened separately by
        // openWallet below.
        assertEquals(MyPocketActivity.class.getName(), AppRun.next(main).getComponent().getClassName());

        MyPocketActivity pocket = openWallet(main);
        final TextView money = pocket.findViewById(R.id.money_num);
        // The balance arrives asynchronously, so the test waits for the text instead of asserting
        // at once.
        AppRun.waitFor(() -> money.getText().toString().equals("58.5"));

        // ids and screens are parallel arrays: clicking the i-th button must start the i-th
        // activity, e.g. index 1, recharge, starts RechargeActivity.
        int[] ids = {R.id.record, R.id.recharge, R.id.deposit, R.id.money_count};
        Class<?>[] screens = {ProofActivity.class, RechargeActivity.class, DepositActivity.class, RateActivity.class};
        for (int i = 0; i < ids.length; i++) {
            pocket.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), AppRun.next(pocket).getComponent().getClassName());
        }
    }

    @Test
    public void withdrawToChosenCardLowersBalance() {
        signUp("wallet_withdraw");
        Backend.credit(Account.getToken(), "100");
        addCard("中国建设银行", "6217000011112222");
        DepositActivity deposit = openDeposit();

        // Row 0 is the account's only card, the one added just above.
        pickCard(deposit, 0);
        assertEquals("中国建设银行", ((TextView) deposit.findViewById(R.id.front)).getText().toString());
        assertEquals("6217000011112222", ((TextView) deposit.findViewById(R.id.back)).getText().toString());
        // The icon is chosen from the card's bank name, and this bank must map to ic_jianhang.
        assertEquals(R.drawable.ic_jianhang, iconOf(deposit.findViewById(R.id.icon)));

        // The check box selects the payout method; without it confirm refuses, as
        // withdrawChecksCardBoxAndBalance shows.
        deposit.findViewById(R.id.check).performClick();
        ((EditText) deposit.findViewById(R.id.des_money)).setText("30");
        deposit.findViewById(R.id.confirm).performClick();
        AppRun.waitForToast("请求提交成功，预计1日内到账");
        // On success the deposit screen starts the wallet again and finishes itself.
        MyPocketActivity pocket = AppRun.open(AppRun.next(deposit));
        assertTrue(deposit.isFinishing());
        final TextView money = pocket.findViewById(R.id.money_num);
        // 100 credited minus 30 withdrawn is expected as the text 70.0, not 70.
        AppRun.waitFor(() -> money.getText().toString().equals("70.0"));
    }

    @Test
    public void withdrawChecksCardBoxAndBalance() {
        signUp("wallet_checks");
        Backend.credit(Account.getToken(), "20");
        addCard("交通银行", "6222600033334444");
        DepositActivity deposit = openDeposit();
        TextView confirm = deposit.findViewById(R.id.confirm);
        EditText amount = deposit.findViewById(R.id.des_money);
        amount.setText("5");

        // The checks run in a fixed order: no card first, then no payout method, then an amount
        // above the balance. Each step adds only what the previous refusal asked for.
        confirm.performClick();
        assertEquals("您没有选择银行！", ShadowToast.getTextOfLatestToast());

        pickCard(deposit, 0);
        confirm.performClick();
        assertEquals("您没有选择收款方式！", ShadowToast.getTextOfLatestToast());

        deposit.findViewById(R.id.check).performClick();
        // 20.01 is one cent over the 20 credited, so the balance check must compare fractional
        // amounts.
        amount.setText("20.01");
        confirm.performClick();
        assertEquals("提现金额高于钱包余额！", ShadowToast.getTextOfLatestToast());

        AppRun.settle();
        // After settling, no screen was started and the deposit screen stays open after all three
        // refusals.
        assertNull(shadowOf(deposit).getNextStartedActivity());
        assertFalse(deposit.isFinishing());
    }

    // Issue 17: a stray decimal point, a refused withdrawal, and a double tap on confirm.
    @Test
    public void withdrawRefusedOrTappedTwice() {
        signUp("wallet_twice");
        Backend.credit(Account.getToken(), "100");
        addCard("中国工商银行", "6212260099990000");
        DepositActivity deposit = openDeposit();
        pickCard(deposit, 0);
        deposit.findViewById(R.id.check).performClick();
        TextView confirm = deposit.findViewById(R.id.confirm);
        EditText amount = deposit.findViewById(R.id.des_money);
        // A lone decimal point is text with no number in it; confirm must answer with a toast.
        amount.setText(".");
        confirm.performClick();
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());

        // The money went elsewhere after the balance showed: the server refuses.
        Backend.credit(Account.getToken(), "-90");
        amount.setText("30");
        confirm.performClick();
        AppRun.waitForToast("提现失败，请重试");
        // The progress bar hidden again shows the screen is usable after the failed request.
        assertEquals(View.GONE, deposit.findViewById(R.id.progressbar).getVisibility());
        assertFalse(deposit.isFinishing());

        // Restores the balance to 100 so the next attempt can succeed.
        Backend.credit(Account.getToken(), "90");
        // Two real taps: tap goes through touch dispatch, so a confirm button disabled after the
        // first tap ignores the second, which performClick would not.
        tap(confirm);
        tap(confirm);
        AppRun.waitForToast("请求提交成功，预计1日内到账");
        AppRun.settle();
        MyPocketActivity pocket = AppRun.open(AppRun.next(deposit));
        final TextView money = pocket.findViewById(R.id.money_num);
        // Waiting for any text and then asserting 70.0, rather than waiting for 70.0 itself, makes
        // a second deduction (40.0) fail the assert instead of timing out the wait.
        AppRun.waitFor(() -> money.getText().length() > 0);
        assertEquals("70.0", money.getText().toString());
    }

    @Test
    public void failedWithdrawalAndBalanceAreReported() {
        signUp("wallet_fail");
        Backend.credit(Account.getToken(), "20");
        addCard("交通银行", "6222600033334444");
        DepositActivity deposit = openDeposit();
        pickCard(deposit, 0);
        deposit.findViewById(R.id.check).performClick();
        ((EditText) deposit.findViewById(R.id.des_money)).setText("5");
        // Only the next call to account/paid answers 500; the confirm click below meets it.
        Backend.failNext("account/paid", 500);
        deposit.findViewById(R.id.confirm).performClick();
        AppRun.waitForToast("网络出现问题，请重试");
        // Clears the earlier toast so the next wait cannot be satisfied by the first failure's
        // message.
        ShadowToast.reset();
        // The path is cut off instead of answering with an error status; the screen must show the
        // same toast for both.
        Backend.drop("account/paid", true);
        try {
            deposit.findViewById(R.id.confirm).performClick();
            AppRun.waitForToast("网络出现问题，请重试");
        } finally {
            Backend.drop("account/paid", false);
        }
        // Neither failure finished the deposit screen.
        assertFalse(deposit.isFinishing());

        UserCard card = new UserCard();
        card.setId(Account.getToken());
        Reply<UserCard> balance = new Reply<>();
        Backend.failNext("account/mymoney", 500);
        // Calls PayHelper directly: the Reply receives the failure code, 500 for the error status.
        PayHelper.getmymoney(card, balance);
        assertEquals(500, balance.await());
        Reply<UserCard> cutOff = new Reply<>();
        Backend.drop("account/mymoney", true);
        try {
            PayHelper.getmymoney(card, cutOff);
            // With the path cut off, the failure code received is 1.
            assertEquals(1, cutOff.await());
        } finally {
            Backend.drop("account/mymoney", false);
        }
    }

    @Test
    public void bankCardsAreAddedListedAndPicked() {
        signUp("wallet_cards");
        DepositActivity deposit = openDeposit();
        deposit.findViewById(R.id.addcard).performClick();
        AddBankActivity add = AppRun.open(AppRun.next(deposit));
        EditText bankname = add.findViewById(R.id.bankname);
        // labels and banks are parallel arrays: each label click writes its bank name into the
        // bankname field.
        int[] labels = {R.id.tudousi, R.id.jipaifan, R.id.niuroumian, R.id.shuizhuroupian, R.id.huangmenji, R.id.kaoroubanfan};
        String[] banks = {"中国工商银行", "中国建设银行", "交通银行", "中国农业银行", "浦发银行", "其他"};
        for (int i = 0; i < labels.length; i++) {
            add.findViewById(labels[i]).performClick();
            assertEquals(banks[i], bankname.getText().toString());
        }
        // Reselects index 4 before saving, so the saved card takes that bank's name.
        add.findViewById(R.id.huangmenji).performClick();
        ((EditText) add.findViewById(R.id.banknum)).setText("6225880055556666");
        ((EditText) add.findViewById(R.id.cardname)).setText("李四");
        add.findViewById(R.id.add_card).performClick();
        // The deposit screen is started only after the save, so the test waits for that intent.
        deposit = AppRun.open(AppRun.waitForNext(add));
        assertTrue(add.isFinishing());
        // A second card from a bank with no label of its own on the add screen.
        addCard("招商银行", "6214830077778888");

        deposit.findViewById(R.id.card).performClick();
        MyBankActivity bank = AppRun.open(AppRun.next(deposit));
        final RecyclerView list = bank.findViewById(R.id.recycler_bank);
        // Both cards must be listed; row 0 holds the card saved through the screen.
        AppRun.waitFor(() -> list.getChildCount() == 2);
        assertEquals("浦发银行", ((TextView) list.getChildAt(0).findViewById(R.id.bankname)).getText().toString());
        assertEquals("6225880055556666", ((TextView) list.getChildAt(0).findViewById(R.id.banknum)).getText().toString());
        assertEquals(R.drawable.ic_pufa, iconOf(list.getChildAt(0).findViewById(R.id.icon)));
        // A bank with no icon of its own gets ic_otherbank.
        assertEquals(R.drawable.ic_otherbank, iconOf(list.getChildAt(1).findViewById(R.id.icon)));

        // Tapping a row finishes MyBankActivity with result code REQUEST_CODE_BANK and the card's
        // bankname and banknum as extras.
        list.getChildAt(1).performClick();
        assertTrue(bank.isFinishing());
        assertEquals(CommonData.REQUEST_CODE_BANK, shadowOf(bank).getResultCode());
        Intent result = shadowOf(bank).getResultIntent();
        assertArrayEquals(new String[]{"招商银行", "6214830077778888"},
                new String[]{result.getStringExtra("bankname"), result.getStringExtra("banknum")});
    }

    // Issue 17: the card detail screen's add button reads its two fields without a crash.
    @Test
    public void bankCardDetailTakesTheCard() {
        // Built with no signed-in account; the clicks must not throw, and previous must finish the
        // screen.
        BankCardDetailActivity detail = Robolectric.buildActivity(BankCardDetailActivity.class).setup().get();
        ((EditText) detail.findViewById(R.id.banknum)).setText("6228480011112222");
        ((EditText) detail.findViewById(R.id.cardname)).setText("张三");
        detail.findViewById(R.id.add_card).performClick();
        detail.findViewById(R.id.previous).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void merchantAddsListsAndDeletesGoods() throws Exception {
        signUp("wallet_shop");
        MyinfoActivity info = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyinfoActivity.class));
        info.findViewById(R.id.dianmian).performClick();
        // Built through a controller so the test can drive the shop's lifecycle by hand further
        // down.
        ActivityController<BusinessActivity> shop = Robolectric.buildActivity(BusinessActivity.class, AppRun.next(info)).setup();
        final RecyclerView list = shop.get().findViewById(R.id.recycler_shopshop);
        AppRun.settle();
        // A fresh account has no goods.
        assertEquals(0, list.getChildCount());

        shop.get().findViewById(R.id.addfood).performClick();
        Intent toAdd = AppRun.next(shop.get());
        // Pausing and stopping the shop, as when another screen covers it, lets the restart below
        // run its reload.
        shop.pause().stop();
        AddFoodActivity add = AppRun.open(toAdd);
        byte[] photo = pickPhoto(add);

        EditText name = add.findViewById(R.id.foodname);
        name.setText("烤红薯");
        ((EditText) add.findViewById(R.id.foodprice)).setText("6");
        ((EditText) add.findViewById(R.id.foodsort)).setText("小吃");
        ((EditText) add.findViewById(R.id.fooddescription)).setText("热乎的");
        add.findViewById(R.id.uploaddata).performClick();
        AppRun.waitForToast("上传成功！");
        // The emptied name field shows the form was cleared after a successful upload.
        assertEquals("", name.getText().toString());
        // The upload is stored under the good's name; its bytes must equal the picked file's.
        AppRun.waitFor(() -> Backend.object("烤红薯") != null);
        assertArrayEquals(photo, Backend.object("烤红薯"));

        add.findViewById(R.id.previous).performClick();
        AppRun.settle();
        // Restarting the shop must reload the list and show the new good.
        shop.restart().start().resume();
        AppRun.waitFor(() -> list.getChildCount() == 1);
        // Settling and asserting again after the wait catches a late second load that would add a
        // duplicate row.
        AppRun.settle();
        assertEquals(1, list.getChildCount());
        assertEquals("烤红薯", ((TextView) list.getChildAt(0).findViewById(R.id.shop_cell_name)).getText().toString());
        assertEquals("热乎的", ((TextView) list.getChildAt(0).findViewById(R.id.cell_des)).getText().toString());

        // A long press opens a popup whose delete entry removes the good.
        list.getChildAt(0).performLongClick();
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.delete).performClick();
        AppRun.settle();
        // A full stop and restart reloads the list, which must now be empty.
        shop.pause().stop().restart().start().resume();
        AppRun.settle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void goodUploadThatFailsKeepsTheFormAndSaysSo() throws Exception {
        signUp("wallet_shop_fail");
        AddFoodActivity add = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddFoodActivity.class));
        pickPhoto(add);
        EditText name = add.findViewById(R.id.foodname);
        name.setText("玉米");
        ((EditText) add.findViewById(R.id.foodprice)).setText("3");

        // The first upload answers 500; the form must keep its text so the user can retry.
        Backend.failNext("account/uploadgoodset", 500);
        add.findViewById(R.id.uploaddata).performClick();
        AppRun.waitForToast("网络错误，请再次尝试！");
        assertEquals("玉米", name.getText().toString());
        // The second failure is a cut-off path instead of an error status, and it gives the same
        // toast.
        Backend.drop("account/uploadgoodset", true);
        try {
            ShadowToast.reset();
            add.findViewById(R.id.uploaddata).performClick();
            AppRun.waitForToast("网络错误，请再次尝试！");
            assertEquals("玉米", name.getText().toString());
        } finally {
            Backend.drop("account/uploadgoodset", false);
        }
        // With the path restored, the third upload succeeds and clears the form.
        add.findViewById(R.id.uploaddata).performClick();
        AppRun.waitForToast("上传成功！");
        assertEquals("", name.getText().toString());
    }

    // ---- how a user gets there ----

    /** Signs up through the app's register request; Account then holds the new token and id. */
    private static void signUp(String account) {
        AppRun.backend();
        AllNewRegisterModel model = new AllNewRegisterModel();
        model.setSex("0");
        model.setAccount(account);
        model.setPassword("pass1234");
        model.setPortrait("");
        model.setName(account);
        // A one-element array lets the anonymous callback write a result that the waiting lambda
        // reads.
        final String[] des = new String[1];
        CollegeHelper.newregister(model, new Dataresource.Callback<AllNewRegisterModel>() {
            @Override
            public void ondataload(AllNewRegisterModel data) {
                des[0] = data.getDes();
            }

            // A failure leaves des[0] null, so the wait below does not end through this callback.
            @Override
            public void ondatafail(int code) {
            }
        });
        AppRun.waitFor(() -> des[0] != null);
        // The register reply's des must be 200 for the account and token to be usable by the test.
        assertEquals("200", des[0]);
        Account.setTimes("1");
    }

    /** Stores a card through the app's own request, as AddBankActivity sends it. */
    private static void addCard(String bank, String number) {
        BankCard card = new BankCard();
        card.setBanknum(number);
        card.setDes("添加");
        card.setUserId(Account.getToken());
        card.setName(bank);
        card.setHoldname("张三");
        // Set only on success; a failed request never ends the wait below.
        final boolean[] done = new boolean[1];
        CreateHelper.bankcard(card, new Dataresource.Callback<BankCardSet>() {
            @Override
            public void ondataload(BankCardSet data) {
                done[0] = true;
            }

            @Override
            public void ondatafail(int code) {
            }
        });
        AppRun.waitFor(() -> done[0]);
    }

    /** MainActivity for the signed-in user; its permission request is no screen of these jobs. */
    private static MainActivity mainActivity() {
        MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // getNextStartedActivity removes each intent it returns. The loop drains them all, such as
        // the permission screen, so later AppRun.next calls see only intents from the test's own
        // clicks.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop it
        }
        return main;
    }

    /** Explore tab, 我的钱包: the wallet with its balance loaded. */
    private static MyPocketActivity openWallet(MainActivity main) {
        main.findViewById(R.id.action_explore).performClick();
        AppRun.settle();
        main.findViewById(R.id.wodeqianbao).performClick();
        MyPocketActivity pocket = AppRun.open(AppRun.next(main));
        AppRun.settle();
        return pocket;
    }

    /** From the wallet's 提现, with the balance loaded. */
    private static DepositActivity openDeposit() {
        MyPocketActivity pocket = openWallet(mainActivity());
        pocket.findViewById(R.id.deposit).performClick();
        DepositActivity deposit = AppRun.open(AppRun.next(pocket));
        final TextView have = deposit.findViewById(R.id.have);
        // The have field shows the balance; waiting for it means amount checks run against a
        // loaded balance.
        AppRun.waitFor(() -> have.getText().length() > 0);
        return deposit;
    }

    /** The card row opens MyBankActivity for a result; the tapped row's card comes back. */
    private static void pickCard(DepositActivity deposit, int row) {
        deposit.findViewById(R.id.card).performClick();
        Intent toBank = AppRun.next(deposit);
        MyBankActivity bank = AppRun.open(toBank);
        final RecyclerView list = bank.findViewById(R.id.recycler_bank);
        // row is zero-based, so the list needs row + 1 children, e.g. two children for row 1.
        AppRun.waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        // Passes MyBankActivity's result code and intent to the deposit screen's onActivityResult,
        // paired with the intent that started it.
        shadowOf(deposit).receiveResult(toBank, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
    }

    /** A finger's tap: unlike performClick, a disabled view ignores it. */
    private static void tap(View view) {
        // Down and up at the same time and point (1, 1) form a click through onTouchEvent. That
        // click is posted, so idling the main looper runs it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int iconOf(ImageView view) {
        // Robolectric records which resource a drawable was made from, so icons are compared by
        // resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A photo in the app's pictures folder, where the picker looks. */
    /** Picks a new picture for the good in the photo picker, as the user does; returns its bytes. */
    private static byte[] pickPhoto(AddFoodActivity add) throws Exception {
        // The file is written before the picker opens, so the picker finds it in the folder it
        // lists.
        byte[] photo = picture();
        add.findViewById(R.id.addphoto).performClick();
        Intent toPicker = AppRun.next(add);
        Activity picker = AppRun.open(toPicker);
        // The picker's layout: child 0 of the root is a ScrollView whose inner group holds
        // checkboxes, and child 1 is the button that returns the choice. The first entry is
        // checked.
        LinearLayout root = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((CheckBox) ((ViewGroup) ((ScrollView) root.getChildAt(0)).getChildAt(0)).getChildAt(0)).setChecked(true);
        root.getChildAt(1).performClick();
        // Hands the picker's result back to AddFoodActivity paired with the intent that started
        // it.
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return photo;
    }

    private static byte[] picture() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs covers a folder that does not exist yet.
        dir.mkdirs();
        // Fixed bytes, returned so the upload can be compared byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};
        // try-with-resources closes the file before the picker reads it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sweetpotato.png"))) {
            out.write(bytes);
        }
        return bytes;
    }
}
