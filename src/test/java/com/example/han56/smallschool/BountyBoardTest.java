/*
 * Robolectric tests that drive the order flows through the app's real screens against the test
 * backend. Helper methods sign users up and post, take and finish orders through the app's own
 * request helpers. Each test then opens screens from MainActivity, taps tabs and rows, and checks
 * texts, toasts, dialogs and what the backend stored. Account is shared static state that signUp
 * and signIn switch, so the order of those calls decides whose token and school each later request
 * and screen uses. Waiting goes through AppRun, which runs the main looper until replies have
 * landed.
 */
package com.example.han56.smallschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.Activity.AlipayActivity;
import com.example.han56.smallschool.Activity.ChatActivity;
import com.example.han56.smallschool.Activity.DetailActivity;
import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.MyNewRewardActivity;
import com.example.han56.smallschool.Activity.MyPocketActivity;
import com.example.han56.smallschool.Activity.MyrewardActivity;
import com.example.han56.smallschool.Activity.OrderMangmentActivity;
import com.example.han56.smallschool.Activity.PaiderInfoActivity;
import com.example.han56.smallschool.Activity.ProofActivity;
import com.example.han56.smallschool.Activity.SenderActivity;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.PayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bounty board and the order lists (issue 9): a signed-in user starts on MainActivity, the
 * orders are posted with CreateHelper.createHelp as the order forms post them, and only this test
 * code marks them paid, through the backend stand-in's hook.
 */
@RunWith(RobolectricTestRunner.class)
public class BountyBoardTest {

    @Before
    public void startBackend() {
        // AppRun.backend starts the test backend once and points CommonData.URL at it; later calls
        // reuse the running one.
        AppRun.backend();
    }

    /** Job 1: each tab lists the paid orders of the school of its type; taken ones only say so. */
    @Test
    public void bountyBoardListsPaidOrdersOfEachType() {
        String[] viewer = signUp("王五", "武汉大学");
        String[] poster = signUp("张三", "武汉大学");
        // signUp leaves Account on the user it made last, so this switches back to the viewer
        // before MainActivity reads Account.
        signIn(viewer);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.action_shop).performClick();
        AppRun.settle();
        TabLayout tabs = main.findViewById(R.id.sort_canting);
        String[] titles = {"带饭", "带超市商品", "带快递", "其他帮助", "小礼品"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // With nothing posted yet for this school, the gift tab's list shows its hide view.
        tab(main, 4);
        final View hide = page(main).findViewById(R.id.hide);
        AppRun.waitFor(() -> hide.getVisibility() == View.VISIBLE);

        // The viewer looks at the wallet meanwhile; the poster posts one order of each type.
        main.findViewById(R.id.backcard).performClick();
        // The wallet tap only has to start MyPocketActivity; MainActivity stays as it is
        // underneath.
        assertEquals(MyPocketActivity.class.getName(), AppRun.next(main).getComponent().getClassName());
        // post reads the token, school and phone from Account, so the orders below belong to the
        // poster.
        signIn(poster);
        String[] types = {CommonData.TYPE_FOOD, CommonData.TYPE_SHOP, CommonData.TYPE_BOX, CommonData.TYPE_OTHER, CommonData.TYPE_PRESENT};
        String[] things = {"两份热干面", "一箱矿泉水", "圆通快递一件", "帮忙打印论文", "一束康乃馨"};
        for (int i = 0; i < types.length; i++) {
            // Marking each order paid through the backend hook is what puts it on the board.
            Backend.markPaid(post(types[i], things[i], "3", "15"));
        }
        // Left unpaid, to show below that the food tab leaves it out.
        post(CommonData.TYPE_FOOD, "还没付款的早餐", "2", "8");
        String taken = post(CommonData.TYPE_FOOD, "已被接走的午饭", "4", "20");
        Backend.markPaid(taken);
        signIn(viewer);
        // The viewer takes this order, so its row should read 已接单.
        take(taken);
        // Takes the screen through pause, stop, restart and resume, as coming back to it would, so
        // the lists checked next are expected to include the orders posted meanwhile.
        screen.pause().stop().restart().start().resume();

        for (int i = 0; i < types.length; i++) {
            tab(main, i);
            View row = row(page(main), things[i]);
            // The gift tab lists only orders nobody took and shows no state.
            assertEquals(i < 4 ? "待接单" : "", text(row, R.id.state));
        }
        // Once the gift order is listed, the hide view is gone again.
        assertEquals(View.GONE, page(main).findViewById(R.id.hide).getVisibility());
        tab(main, 0);
        // The unpaid breakfast stays off the board.
        assertNull(rowOrNull(page(main), "还没付款的早餐"));
        View takenRow = row(page(main), "已被接走的午饭");
        assertEquals("已接单", text(takenRow, R.id.state));
        // Tapping a taken row shows a toast and opens no screen.
        takenRow.performClick();
        assertEquals("对不起，此订单已接单！", ShadowToast.getTextOfLatestToast());
        assertNothingOpened(main);
    }

    /** Job 2: the detail comes from the stand-in; a grab reveals the box; delivery is reported. */
    @Test
    public void detailGrabRevealsBoxAndDeliveryIsReported() {
        String[] poster = signUp("张三", "南京大学");
        // A box order carries a recipient name and code, which the detail is expected to hide
        // until the order is grabbed.
        String id = post(CommonData.TYPE_BOX, "中通快递两件", "5", "5", "张小明", "6-2-3041");
        Backend.markPaid(id);
        // The helper signs up second and stays signed in, so the grab below carries the helper's
        // token.
        signUp("李四", "南京大学");
        // Tab 2 is 带快递, the box type.
        final DetailActivity detail = fromBoard(2, "中通快递两件");
        // The poster's phone appearing shows that the detail's request has answered.
        AppRun.waitFor(() -> text(detail, R.id.phone).equals(poster[3]));
        assertEquals(id, text(detail, R.id.orderid));
        assertEquals("", text(detail, R.id.boxnamecontent));

        // After a grab, the button reads 已抢单 and the recipient name and code appear.
        detail.findViewById(R.id.letmedo).performClick();
        AppRun.waitForToast("抢单成功，虚假接单将严肃处理！");
        assertEquals("已抢单", text(detail, R.id.letmedo));
        assertEquals("张小明", text(detail, R.id.boxnamecontent));
        assertEquals("6-2-3041", text(detail, R.id.boxnumcontent));

        // order_done reports the delivery; the toast shows the reply arrived before the stored
        // order is read back.
        detail.findViewById(R.id.order_done).performClick();
        AppRun.waitForToast("订单等待确认，确认后花费及赏金将分发至钱包");
        HelpCard stored = stored(id);
        assertEquals("ed", stored.getFinishtime());
        assertEquals("5", stored.getNeedgivesender());
    }

    /** Job 3: the orders I took, in three tabs; rows open the detail, the poster and the chat. */
    @Test
    public void ordersITookOpenDetailPosterAndChat() {
        String[] poster = signUp("张三", "复旦大学");
        String waiting = post(CommonData.TYPE_FOOD, "一份黄焖鸡米饭", "4", "20");
        String delivered = post(CommonData.TYPE_SHOP, "一箱纯牛奶", "5", "60");
        Backend.markPaid(waiting);
        Backend.markPaid(delivered);
        signUp("李四", "复旦大学");
        take(waiting);
        take(delivered);
        // Only the milk order is reported delivered; the rice order stays waiting.
        done(delivered, "50");

        MyNewRewardActivity mine = fromExplore(R.id.xiaoyuanhuzhu);
        TabLayout tabs = mine.findViewById(R.id.sort_canting);
        assertEquals("待完成的订单", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成的订单", tabs.getTabAt(1).getText().toString());
        assertEquals("用户待确认订单", tabs.getTabAt(2).getText().toString());
        // The first tab lists the waiting order only, so the delivered milk is not in it.
        assertNull(rowOrNull(page(mine), "一箱纯牛奶"));
        row(page(mine), "一份黄焖鸡米饭").performClick();
        // Opening the detail from the row's intent starts its request; letmedo reading 已经接单 shows
        // that the taker sees the order as taken.
        final DetailActivity detail = AppRun.open(AppRun.next(mine));
        AppRun.waitFor(() -> text(detail, R.id.letmedo).equals("已经接单"));
        assertEquals(waiting, text(detail, R.id.orderid));

        tab(mine, 1);
        // In 已完成的订单 it is the row's detail button that opens the detail.
        row(page(mine), "一箱纯牛奶").findViewById(R.id.detail).performClick();
        assertEquals(DetailActivity.class.getName(), AppRun.next(mine).getComponent().getClassName());

        // The delivered order also shows in 用户待确认订单 until the poster confirms it.
        tab(mine, 2);
        View row = row(page(mine), "一箱纯牛奶");
        row.findViewById(R.id.sendinfo).performClick();
        // sendinfo opens PaiderInfoActivity, which shows the poster's name and phone once its
        // request answers.
        final PaiderInfoActivity info = AppRun.open(AppRun.next(mine));
        AppRun.waitFor(() -> text(info, R.id.name).equals("张三"));
        assertEquals(poster[3], text(info, R.id.phone));
        row.findViewById(R.id.complain).performClick();
        // complain opens ChatActivity.
        assertEquals(ChatActivity.class.getName(), AppRun.open(AppRun.next(mine)).getClass().getName());
    }

    /** Job 4: the orders I posted: cancel one not taken, see the helper, confirm one delivered. */
    @Test
    public void ordersIPostedCancelShowHelperAndConfirm() {
        String[] poster = signUp("张三", "北京师范大学");
        String open = post(CommonData.TYPE_FOOD, "两个肉包子", "3", "13");
        String onWay = post(CommonData.TYPE_OTHER, "帮忙搬两箱书", "10", "10");
        String arrived = post(CommonData.TYPE_FOOD, "一杯珍珠奶茶", "4", "20");
        for (String id : new String[]{open, onWay, arrived}) {
            Backend.markPaid(id);
        }
        // The helper takes two orders and reports one delivered, giving one order for each of 待接单,
        // 配送中 and 待确认. signIn then puts Account back on the poster.
        String[] helper = signUp("李四", "北京师范大学");
        take(onWay);
        take(arrived);
        done(arrived, "16");
        signIn(poster);

        OrderMangmentActivity orders = fromExplore(R.id.dingdan);
        TabLayout tabs = orders.findViewById(R.id.sort_canting);
        String[] titles = {"已结单", "待接单", "配送中", "待确认", "订单申诉"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Tab 1, 待接单, lists the order nobody took. Cancelling it removes it from the screen's list
        // and from the backend, where stored returns null.
        tab(orders, 1);
        final View list = page(orders);
        row(list, "两个肉包子").findViewById(R.id.cancel).performClick();
        AppRun.waitForToast("取消成功，金额退至钱包，可随时提现！");
        AppRun.waitFor(() -> find(list, "两个肉包子") == null);
        assertNull(stored(open));

        // 配送中 lists the order taken but not delivered; its sendinfo opens SenderActivity with the
        // helper's name and phone.
        tab(orders, 2);
        row(page(orders), "帮忙搬两箱书").findViewById(R.id.sendinfo).performClick();
        final SenderActivity sender = AppRun.open(AppRun.next(orders));
        AppRun.waitFor(() -> text(sender, R.id.name).equals("李四"));
        assertEquals(helper[3], text(sender, R.id.phone));

        // 待确认 lists the delivered order. Confirming it stores ok and moves it to 已结单 on tab 0.
        tab(orders, 3);
        final View toConfirm = page(orders);
        row(toConfirm, "一杯珍珠奶茶").findViewById(R.id.orderok).performClick();
        AppRun.waitForToast("订单已确认！谢谢您的合作！");
        AppRun.waitFor(() -> find(toConfirm, "一杯珍珠奶茶") == null);
        assertEquals("ok", stored(arrived).getUserconfirm());
        tab(orders, 0);
        row(page(orders), "一杯珍珠奶茶");
    }

    /** The orders screen is left before a cancel (待接单) or a confirm (待确认) answers. */
    @Test
    public void leavingBeforeCancelOrConfirmAnswers() {
        String[] poster = signUp("张三", "厦门大学");
        String open = post(CommonData.TYPE_FOOD, "一碗沙茶面", "3", "13");
        String arrived = post(CommonData.TYPE_SHOP, "一提卫生纸", "4", "24");
        Backend.markPaid(open);
        Backend.markPaid(arrived);
        signUp("李四", "厦门大学");
        take(arrived);
        done(arrived, "20");
        signIn(poster);
        // Tab 1 cancels the open order and tab 3 confirms the delivered one, each from a fresh
        // orders screen.
        for (int tab : new int[]{1, 3}) {
            OrderMangmentActivity orders = fromExplore(R.id.dingdan);
            tab(orders, tab);
            ViewPager pager = orders.findViewById(R.id.shop_viewpager);
            // The list fragment is reached through the adapter's getItem, as page does.
            Fragment list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            row(list.getView(), tab == 1 ? "一碗沙茶面" : "一提卫生纸")
                    .findViewById(tab == 1 ? R.id.cancel : R.id.orderok).performClick();
            // The user leaves: the list's fragment is let go before the reply comes back.
            orders.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
            // settle gives the reply time to arrive after the fragment is gone. The test expects
            // no crash and the request's effect stored on the backend.
            AppRun.settle();
        }
        // Both requests took effect even though their lists were gone before the replies came
        // back.
        assertNull(stored(open));
        assertEquals("ok", stored(arrived).getUserconfirm());
    }

    /** Job 5: the records list the user's posted orders, oldest first, each with its type's icon. */
    @Test
    public void recordsListPostedOrdersOldestFirst() throws Exception {
        signUp("张三", "清华大学");
        final ProofActivity none = fromExplore(R.id.xiaoyuanxunren);
        // With nothing posted yet, ProofActivity shows its hide view.
        AppRun.waitFor(() -> none.findViewById(R.id.hide).getVisibility() == View.VISIBLE);

        post(CommonData.TYPE_FOOD, "一份煲仔饭", "3", "18");
        // Waiting over a second makes the two orders' creation times differ, so oldest first has
        // one clear answer.
        Thread.sleep(1100);
        post(CommonData.TYPE_BOX, "京东快递一件", "2", "2", "张三", "3-1-1102");
        MyPocketActivity wallet = fromExplore(R.id.wodeqianbao);
        wallet.findViewById(R.id.record).performClick();
        // The wallet's record button opens ProofActivity.
        ProofActivity records = AppRun.open(AppRun.next(wallet));
        View first = row(records.getWindow().getDecorView(), "一份煲仔饭");
        View second = row(records.getWindow().getDecorView(), "京东快递一件");
        RecyclerView list = records.findViewById(R.id.proof);
        // Order among the list's children stands for order in the list: the earlier post comes
        // first.
        assertTrue(list.indexOfChild(first) < list.indexOfChild(second));
        // Icons are compared by the drawable resource Robolectric recorded: foodpic for food,
        // boxbox for box.
        assertEquals(R.drawable.foodpic, icon(first));
        assertEquals(R.drawable.boxbox, icon(second));
        assertNotEquals(View.VISIBLE, records.findViewById(R.id.hide).getVisibility());
    }

    /** Job 6: MyrewardActivity, when started, lists the orders the user took. */
    @Test
    public void myRewardListsTakenOrdersAndOpensDetail() {
        signUp("张三", "北京大学");
        String id = post(CommonData.TYPE_OTHER, "帮忙取一份外卖", "6", "6");
        Backend.markPaid(id);
        signUp("李四", "北京大学");
        take(id);

        // Built directly, with no menu step, since only its own list is checked.
        MyrewardActivity mine = Robolectric.buildActivity(MyrewardActivity.class).setup().get();
        row(mine.getWindow().getDecorView(), "帮忙取一份外卖").performClick();
        final DetailActivity detail = AppRun.open(AppRun.next(mine));
        assertEquals(id, text(detail, R.id.orderid));
        AppRun.waitFor(() -> text(detail, R.id.letmedo).equals("已经接单"));
    }

    /** A gift order opened by two helpers: the first grab wins, the second is told it is gone. */
    @Test
    public void secondGrabIsRefused() {
        signUp("张三", "南京大学");
        String id = post(CommonData.TYPE_PRESENT, "送室友一个蛋糕", "8", "58");
        Backend.markPaid(id);
        String[] first = signUp("李四", "南京大学");
        // Both helpers open the detail before either grabs, so both screens show the order as
        // open.
        DetailActivity mine = fromBoard(4, "送室友一个蛋糕");
        String[] second = signUp("王五", "南京大学");
        DetailActivity theirs = fromBoard(4, "送室友一个蛋糕");
        assertEquals(id, text(mine, R.id.orderid));

        // signIn before each tap makes each grab carry that helper's token.
        signIn(first);
        mine.findViewById(R.id.letmedo).performClick();
        AppRun.waitForToast("抢单成功，虚假接单将严肃处理！");
        signIn(second);
        theirs.findViewById(R.id.letmedo).performClick();
        // The refusal comes as an alert dialog, not a toast.
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("晚了，已经被抢走了！", shadowOf(alert).getMessage().toString());
        assertNotEquals("已抢单", text(theirs, R.id.letmedo));
        // The stored taker is still the first helper.
        assertEquals("李四", stored(id).getDoertoken());
    }

    /** A row of 待接单 still on screen after someone took the order can't be cancelled. */
    @Test
    public void cancelIsRefusedOnceTaken() {
        String[] poster = signUp("张三", "北京师范大学");
        String id = post(CommonData.TYPE_FOOD, "一杯热豆浆", "2", "8");
        Backend.markPaid(id);
        OrderMangmentActivity orders = fromExplore(R.id.dingdan);
        tab(orders, 1);
        // The row is captured while the order is open. The take that follows happens outside this
        // screen, so the list does not change.
        View row = row(page(orders), "一杯热豆浆");

        signUp("李四", "北京师范大学");
        take(id);
        signIn(poster);
        // The poster's cancel is refused, and the order keeps its taker.
        row.findViewById(R.id.cancel).performClick();
        AppRun.waitForToast("取消失败，请重新取消！");
        assertEquals("李四", stored(id).getDoertoken());
    }

    /** Order requests answered with an error status or cut off reach the screen or the caller. */
    @Test
    public void failedOrderRequestsAreReported() {
        signUp("张三", "南京大学");
        String id = post(CommonData.TYPE_FOOD, "一份鸡蛋灌饼", "3", "10");
        Backend.markPaid(id);
        OrderMangmentActivity orders = fromExplore(R.id.dingdan);
        tab(orders, 1);
        // failNext makes the backend answer the next call to this path with status 500.
        Backend.failNext("account/cancelhelp", 500);
        row(page(orders), "一份鸡蛋灌饼").findViewById(R.id.cancel).performClick();
        AppRun.waitForToast("网络错误，请稍后再试！");

        signUp("李四", "南京大学");
        DetailActivity detail = fromBoard(0, "一份鸡蛋灌饼");
        // A 500 on the grab shows the network alert.
        Backend.failNext("account/dothehelp", 500);
        detail.findViewById(R.id.letmedo).performClick();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // drop(path, true) cuts off calls to this path, so the second grab fails in transport
        // instead of with a status. The finally turns it back off so later requests go through.
        Backend.drop("account/dothehelp", true);
        try {
            detail.findViewById(R.id.letmedo).performClick();
            // Waiting for a dialog other than the first shows that the second failure was reported
            // too.
            AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        } finally {
            Backend.drop("account/dothehelp", false);
        }
        assertEquals("网络不佳，请再次尝试", shadowOf(first).getMessage().toString());
        assertEquals("网络不佳，请再次尝试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither failed grab stored a taker.
        assertNull(stored(id).getDoertoken());

        take(id);
        // From here the helpers are called directly with a Reply, to check the code each kind of
        // failure passes to the caller.
        HelpCard card = new HelpCard();
        card.setId(id);
        card.setLocalprice("3");
        Reply<HelpCard> done = new Reply<>();
        Backend.failNext("account/donethehelp", 500);
        PayHelper.donethehelp(card, done);
        // An error status is expected to reach the caller as 500.
        assertEquals(500, done.await());
        Reply<HelpCard> reward = new Reply<>();
        Backend.failNext("account/rewardthehelp", 500);
        PayHelper.rewardthehelp(card, reward);
        assertEquals(500, reward.await());
        reward = new Reply<>();
        PayHelper.rewardthehelp(card, reward);
        // Without failNext the reward succeeds; the test reads that as 0, with the order in the
        // data.
        assertEquals(0, reward.await());
        assertEquals(id, reward.data.getId());
        Reply<HelpCard> confirm = new Reply<>();
        Backend.drop("account/userconfirm", true);
        try {
            PayHelper.userconfirm(card, confirm);
            // A cut-off request is expected as code 1, which is not any HTTP status.
            assertEquals(1, confirm.await());
        } finally {
            Backend.drop("account/userconfirm", false);
        }
        Reply<HelpSetCard> board = new Reply<>();
        Backend.failNext("account/requireallhelp", 500);
        // An error status on the board request reaches its caller as 500 too.
        CreateHelper.requireallhelp(card, board);
        assertEquals(500, board.await());

        // The taker's and the poster's details, answered with an error status, leave their screens up.
        Backend.failNext("account/checksendinfo", 500);
        Backend.failNext("account/checkuserinfo", 500);
        Intent details = new Intent().putExtra("id", id);
        // Both detail screens stay open when their request is answered with 500.
        assertFalse(Robolectric.buildActivity(SenderActivity.class, details).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(PaiderInfoActivity.class, details).setup().get().isFinishing());
        // Lets both failed replies be handled before the test ends.
        AppRun.settle();
    }

    /**
     * Food and gift orders that still owe money: confirm refused, payother asks for what is owed;
     * a list refilled after a confirm binds each row afresh.
     */
    @Test
    public void confirmIsRefusedWhileMoneyIsOwed() {
        String[] poster = signUp("张三", "复旦大学");
        String food = post(CommonData.TYPE_FOOD, "一袋苹果", "3", "23");
        String gift = post(CommonData.TYPE_PRESENT, "一份生日礼物", "5", "55");
        String other = post(CommonData.TYPE_OTHER, "帮忙取个快递", "6", "6");
        Backend.markPaid(food);
        Backend.markPaid(gift);
        Backend.markPaid(other);
        signUp("李四", "复旦大学");
        take(food);
        take(gift);
        take(other);
        // The reported costs leave the food and gift orders owing money. The other order, reported
        // at its own price, does not owe.
        done(food, "24");
        done(gift, "53");
        done(other, "6");
        signIn(poster);

        OrderMangmentActivity orders = fromExplore(R.id.dingdan);
        tab(orders, 3);
        // Each row shows payother and refuses orderok with a toast. ShadowToast.reset clears the
        // last toast, so each check sees only its own.
        for (String thing : new String[]{"一袋苹果", "一份生日礼物"}) {
            View row = row(page(orders), thing);
            assertEquals(View.VISIBLE, row.findViewById(R.id.payother).getVisibility());
            ShadowToast.reset();
            row.findViewById(R.id.orderok).performClick();
            // settle rather than waitForToast, so the check that follows fails on a wrong toast
            // instead of timing out.
            AppRun.settle();
            assertEquals("订单处于欠费状态，请点击支付不足金额", ShadowToast.getTextOfLatestToast());
        }
        // Refused confirms leave userconfirm unset on the backend.
        assertNull(stored(food).getUserconfirm());
        assertNull(stored(gift).getUserconfirm());
        row(page(orders), "一袋苹果").findViewById(R.id.payother).performClick();
        // payother opens AlipayActivity with the amount owed in money.
        AlipayActivity pay = AppRun.open(AppRun.next(orders));
        assertEquals("4.0", text(pay, R.id.money));
        row(page(orders), "一份生日礼物").findViewById(R.id.payother).performClick();
        assertEquals("3.0", text(AppRun.open(AppRun.next(orders)), R.id.money));

        // Once what the food order owed is paid, a confirm refills the list in place: each row
        // shows what its own order holds, not what the row held before.
        Backend.markPaid(food);
        // Confirming the order that owes nothing makes the list refill in place while the two
        // owing rows stay.
        row(page(orders), "帮忙取个快递").findViewById(R.id.orderok).performClick();
        AppRun.waitForToast("订单已确认！谢谢您的合作！");
        final View refilled = page(orders);
        AppRun.waitFor(() -> find(refilled, "帮忙取个快递") == null);
        View paidRow = row(refilled, "一袋苹果");
        View giftRow = row(refilled, "一份生日礼物");
        // The food order, now paid, hides payother, while the gift order still shows it. Rows
        // bound again must not keep each other's state.
        assertEquals(View.GONE, paidRow.findViewById(R.id.payother).getVisibility());
        assertEquals(View.VISIBLE, giftRow.findViewById(R.id.payother).getVisibility());
        for (View shown : new View[]{paidRow, giftRow}) {
            assertEquals(View.VISIBLE, shown.findViewById(R.id.moneylin).getVisibility());
            assertEquals(View.VISIBLE, shown.findViewById(R.id.realpaylin).getVisibility());
        }
        ShadowToast.reset();
        // Once paid, the food order confirms.
        paidRow.findViewById(R.id.orderok).performClick();
        AppRun.waitForToast("订单已确认！谢谢您的合作！");
        assertEquals("ok", stored(food).getUserconfirm());
    }

    /** A row bound again for another order shows that order's money lines (已完成的订单, 订单申诉). */
    @Test
    public void rowsBoundAgainShowTheirOwnMoneyLines() {
        String[] poster = signUp("张三", "山东大学");
        String box = post(CommonData.TYPE_BOX, "韵达快递一件", "3", "3", "张三", "2-1-101");
        String food = post(CommonData.TYPE_FOOD, "一份鸡排饭", "4", "19");
        Backend.markPaid(box);
        Backend.markPaid(food);
        signUp("李四", "山东大学");
        take(box);
        take(food);
        done(box, "3");
        done(food, "15");
        // The taker's 已完成的订单 tab is checked for the real line.
        MyNewRewardActivity mine = fromExplore(R.id.xiaoyuanhuzhu);
        tab(mine, 1);
        rebindShows(page(mine), R.id.real);
        signIn(poster);
        OrderMangmentActivity orders = fromExplore(R.id.dingdan);
        // Tab 4, 订单申诉, on the poster's screen, is checked for both money lines.
        tab(orders, 4);
        rebindShows(page(orders), R.id.moneylin, R.id.realpaylin);
    }

    /** A long press on a board row and on a 待接单 row reaches OnItemLongListener once, and no tap. */
    @Test
    public void longPressReachesOnItemLongListenerOnce() {
        signUp("张三", "北京大学");
        String id = post(CommonData.TYPE_FOOD, "一套煎饼果子", "3", "10");
        Backend.markPaid(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_shop).performClick();
        AppRun.settle();
        // Long presses are counted from the log lines the list writes under its tag, FoodFragment
        // for the board list.
        int before = longPresses("FoodFragment");
        assertTrue(row(page(main), "一套煎饼果子").performLongClick());
        AppRun.settle();
        assertEquals(before + 1, longPresses("FoodFragment"));
        assertNothingOpened(main);

        OrderMangmentActivity orders = fromExplore(R.id.dingdan);
        tab(orders, 1);
        // The 待接单 list logs under BoxFragment.
        before = longPresses("BoxFragment");
        ShadowToast.reset();
        assertTrue(row(page(orders), "一套煎饼果子").performLongClick());
        AppRun.settle();
        assertEquals(before + 1, longPresses("BoxFragment"));
        // No toast means the long press did not also act as a tap.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The order still exists after the long press.
        assertEquals(id, stored(id).getId());
    }

    // ---- the user's way there ----

    /**
     * Signs up through the app's helper as RegisterFragment does (the phone number is the
     * account) and leaves Account as sign-up and the school choice leave it.
     * Returns {token, userId, school, phone}.
     */
    private static String[] signUp(String name, String school) {
        // The phone is 139 plus eight digits from the clock in microseconds, mod 10^8. For
        // example, nanoTime 123456789012345 gives 123456789012 µs, which mod 100000000 is
        // 56789012, so the phone is 13956789012. Calls made in different microseconds get
        // different numbers.
        String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        AllNewRegisterModel model = new AllNewRegisterModel();
        model.setSex("0");
        model.setAccount(phone);
        model.setPassword("xiaoxiong2019");
        model.setPortrait("");
        model.setName(name);
        final AtomicReference<AllNewRegisterModel> answer = new AtomicReference<>();
        // newregister is expected to store the new token and user id in Account, which the lines
        // below read back.
        CollegeHelper.newregister(model, callback(answer));
        AppRun.waitFor(() -> answer.get() != null);
        // A des of 200 marks a successful sign-up.
        assertEquals("200", answer.get().getDes());
        String[] who = {Account.getToken(), Account.getUserId(), school, phone};
        // Sign-up sets no school, so signIn sets it along with the token, id and phone.
        signIn(who);
        Account.setName(name);
        Account.setPhone(phone);
        Account.setTimes("1");
        return who;
    }

    /** Switches Account to this user, as a sign-in does. */
    private static void signIn(String[] who) {
        // Account's fields are static, so this changes the user for every screen and request made
        // afterwards.
        Account.setToken(who[0]);
        Account.setUserId(who[1]);
        Account.setSchool(who[2]);
        Account.setPhone(who[3]);
    }

    private static String post(String type, String thing, String money, String realpay) {
        // Orders that are not box orders have no recipient name or code.
        return post(type, thing, money, realpay, null, null);
    }

    /** Posts an order as the order forms do (unpaid) and returns its id. */
    private static String post(String type, String thing, String money, String realpay, String boxname, String boxcode) {
        HelpCard card = new HelpCard();
        // The creator, school and phone come from Account, so the order belongs to whoever is
        // signed in at this moment.
        card.setCreatedtoken(Account.getToken());
        card.setType(type);
        card.setSchool(Account.getSchool());
        card.setAddress("桂园三舍201");
        card.setNameorphone(Account.getPhone());
        card.setThing(thing);
        card.setAttach("");
        card.setMoney(money);
        card.setRealpaymoney(realpay);
        card.setBoxname(boxname);
        card.setBoxcode(boxcode);
        // Posted unpaid, as the forms post them; the tests call Backend.markPaid to make an order
        // paid.
        card.setIspaid(CommonData.NO_PAID);
        final AtomicReference<HelpCard> answer = new AtomicReference<>();
        CreateHelper.createHelp(card, callback(answer));
        AppRun.waitFor(() -> answer.get() != null);
        // On success the backend answers with 200 in attach and with the new order's id.
        assertEquals("200", answer.get().getAttach());
        return answer.get().getId();
    }

    /** The signed-in user takes the order, as DetailActivity's letmedo asks. */
    private static void take(String id) {
        HelpCard card = new HelpCard();
        card.setDoertoken(Account.getToken());
        card.setId(id);
        final AtomicReference<HelpCard> answer = new AtomicReference<>();
        // A successful take answers with ok in attach.
        PayHelper.dothehelp(card, callback(answer));
        AppRun.waitFor(() -> answer.get() != null);
        assertEquals("ok", answer.get().getAttach());
    }

    /** The helper reports the real cost, as DetailActivity's order_done does. */
    private static void done(String id, String cost) {
        HelpCard card = new HelpCard();
        card.setId(id);
        card.setLocalprice(cost);
        final AtomicReference<HelpCard> answer = new AtomicReference<>();
        PayHelper.donethehelp(card, callback(answer));
        AppRun.waitFor(() -> answer.get() != null);
        // A successful report answers with no attach.
        assertNull(answer.get().getAttach());
    }

    /** The order as the stand-in keeps it (account/requireidorder), or null once it is gone. */
    private static HelpCard stored(String id) {
        HelpCard card = new HelpCard();
        card.setId(id);
        final AtomicReference<HelpCard> answer = new AtomicReference<>();
        final boolean[] answered = new boolean[1];
        // Unlike callback, this records that an answer came even when the data is null. A null
        // answer is how an order that no longer exists shows.
        CreateHelper.requireidproof(card, new Dataresource.Callback<HelpCard>() {
            @Override
            public void ondataload(HelpCard data) {
                answer.set(data);
                answered[0] = true;
            }

            // A failure never sets answered, so waitFor runs out of time and fails the test.
            @Override
            public void ondatafail(int code) {
            }
        });
        AppRun.waitFor(() -> answered[0]);
        return answer.get();
    }

    /**
     * Stores the data of a successful reply and ignores failures, so a failed request shows up as
     * a waitFor timeout.
     */
    private static <T> Dataresource.Callback<T> callback(final AtomicReference<T> answer) {
        return new Dataresource.Callback<T>() {
            @Override
            public void ondataload(T data) {
                answer.set(data);
            }

            @Override
            public void ondatafail(int code) {
            }
        };
    }

    /** MainActivity, the bounty tab, the tab at this index, a tap on the row: the detail. */
    private static DetailActivity fromBoard(int tab, String thing) {
        // A fresh MainActivity each time, so it reads the Account signed in now.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_shop).performClick();
        AppRun.settle();
        tab(main, tab);
        row(page(main), thing).performClick();
        DetailActivity detail = AppRun.open(AppRun.next(main));
        // settle lets the detail's own request answer before the caller reads it.
        AppRun.settle();
        return detail;
    }

    /** MainActivity, the explore tab, a tap on this row: the screen it opens. */
    private static <T extends Activity> T fromExplore(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.action_explore).performClick();
        AppRun.settle();
        main.findViewById(rowId).performClick();
        // open builds whatever activity the intent names, so a T that does not match fails with a
        // ClassCastException at the caller.
        T screen = AppRun.open(AppRun.next(main));
        AppRun.settle();
        return screen;
    }

    /** Taps the tab at this index of the screen's TabLayout. */
    private static void tab(Activity screen, int index) {
        // The TabLayout's first child is the strip holding one view per tab, so its index-th child
        // is the tab to tap.
        TabLayout tabs = screen.findViewById(R.id.sort_canting);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        AppRun.settle();
    }

    /** The view of the page the screen's ViewPager shows. */
    private static View page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.shop_viewpager);
        // The adapter's item for the current page index, and that fragment's view.
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).getView();
    }

    /** The row of the list below this view that shows the text, scrolling to it; waits for it. */
    private static View row(final View root, final String text) {
        final View[] found = new View[1];
        // find returns null until the list holds the row, so waitFor keeps retrying while replies
        // arrive.
        AppRun.waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The row showing the text once the requests in flight have answered, or null. */
    private static View rowOrNull(View root, String text) {
        // Settling first means an absent row reflects the data that came back, not data still on
        // its way.
        AppRun.settle();
        return find(root, text);
    }

    /** Binds the box row's holder for the food order, as a recycled row is bound; the lines show. */
    @SuppressWarnings("unchecked")
    private static void rebindShows(View root, int... lines) {
        RecyclerView list = list(root);
        View boxRow = row(root, "韵达快递一件");
        // The food row's adapter position is the one the box row's holder is bound to next.
        int food = list.getChildViewHolder(row(root, "一份鸡排饭")).getAdapterPosition();
        // Before the rebind, the box row hides the first line.
        assertEquals(View.GONE, boxRow.findViewById(lines[0]).getVisibility());
        // bindViewHolder runs the adapter's bind for the food position on the box row's holder, as
        // recycling would. Each line the box row hid must then show.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(boxRow), food);
        assertEquals("一份鸡排饭", text(boxRow, R.id.content));
        for (int line : lines) {
            assertEquals(View.VISIBLE, boxRow.findViewById(line).getVisibility());
        }
    }

    /**
     * Scrolls to each adapter position in turn and idles the main looper so the list lays that row
     * out, then searches the visible children's texts. A row is not a child until it is scrolled
     * in. Returns null when no row shows the text.
     */
    private static View find(View root, String text) {
        RecyclerView list = list(root);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (AppRun.texts(list.getChildAt(c)).contains(text)) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }

    /**
     * Depth-first: returns the first RecyclerView met in child order, or null if there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Robolectric's shadow keeps the resource id the drawable was loaded from, so icons are
        // compared by resource.
        return shadowOf(((ImageView) row.findViewById(R.id.cell_bottom_image)).getDrawable()).getCreatedFromResId();
    }

    /** No screen of the app was started (the permission request MainActivity makes is not one). */
    private static void assertNothingOpened(Activity from) {
        Intent started;
        // Drains every started intent. An intent without a component, as the permission request
        // has, passes.
        while ((started = shadowOf(from).getNextStartedActivity()) != null) {
            assertNull("opened " + started, started.getComponent());
        }
    }

    /** How many long presses the lists have logged under this tag. */
    private static int longPresses(String tag) {
        int n = 0;
        // The count covers all logs under the tag so far, so callers take a count before the press
        // and compare.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.contains("Longlistener")) {
                n++;
            }
        }
        return n;
    }
}
