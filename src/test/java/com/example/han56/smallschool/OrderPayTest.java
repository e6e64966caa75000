/*
 * Drives the order screens reached from MainActivity under Robolectric and checks what each one
 * hands to the payment screen, then feeds hand-built WeChat pay results into WXPayEntryActivity
 * and checks which page opens and what Account keeps. Every test starts from signIn, which
 * registers a fresh account and fills Account with the school, dorm, room and phone that the forms
 * prefill. Screens are reached the way a user reaches them: tile, shopTab and exploreTab tap
 * MainActivity, AppRun.next takes the intent that tap started, and AppRun.open builds the screen
 * from it. Backend.failNext and Backend.drop make chosen request paths answer with an error status
 * or not at all, and the helpers' failure callbacks are expected to receive that status or 1.
 */
package com.example.han56.smallschool;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.han56.smallschool.Activity.AddressActivity;
import com.example.han56.smallschool.Activity.AlipayActivity;
import com.example.han56.smallschool.Activity.BringboxActivity;
import com.example.han56.smallschool.Activity.ForResultFood;
import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.MyPocketActivity;
import com.example.han56.smallschool.Activity.OtherhelpActivity;
import com.example.han56.smallschool.Activity.PaidActivity;
import com.example.han56.smallschool.Activity.PaidFailActivity;
import com.example.han56.smallschool.Activity.RechargeActivity;
import com.example.han56.smallschool.Activity.SchoolChangeActivity;
import com.example.han56.smallschool.Activity.ShopcartActivity;
import com.example.han56.smallschool.Activity.bingshopActivity;
import com.example.han56.smallschool.Activity.bringfoodActivity;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Fragment.Pencilfragment;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.ShopHelper;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.example.han56.smallschool.Utils.utils.UploadGoodHelper;
import com.example.han56.smallschool.wxapi.WXPayEntryActivity;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: posting orders (food, shopping, parcel, other help, goods shop) and paying for them,
 * from a signed-in user on MainActivity, against the backend stand-in. WeChat is a host not here:
 * a payment result comes only from this test code, as WeChat would hand it to WXPayEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /** A new account through the sign-up helper, with the details an earlier order left in Account. */
    @Before
    public void signIn() {
        // AppRun.backend() runs first, ahead of any request the sign-up helper sends.
        AppRun.backend();
        AllNewRegisterModel model = new AllNewRegisterModel();
        model.setSex("0");
        // nanoTime makes the account new on each run, so the sign-up never meets the duplicate
        // answer that a repeated account gets ("201" in RegisterLoginTest).
        model.setAccount("u" + System.nanoTime());
        model.setPassword("pw-123");
        model.setPortrait("");
        model.setName("李雷");
        // Both callbacks are empty, so the test learns that sign-up answered only from the token
        // Account receives, which the wait below checks for.
        CollegeHelper.newregister(model, new Dataresource.Callback<AllNewRegisterModel>() {
            @Override
            public void ondataload(AllNewRegisterModel data) {
            }

            @Override
            public void ondatafail(int code) {
            }
        });
        AppRun.waitFor(() -> !TextUtils.isEmpty(Account.getToken()));
        // These are the values the order forms prefill; foodOrderPicksDishesAndOpensPayment reads
        // four of them back from the food form's fields.
        Account.setSchool("北京大学");
        Account.setDorm("男生公寓");
        Account.setLiv("12号楼305");
        Account.setPhone("13800001111");
        Account.setName("李雷");
        Account.setTimes("1");
    }

    // ---- jobs ----

    @Test
    public void foodOrderPicksDishesAndOpensPayment() {
        // tile taps the top card on MainActivity and opens the food form from the intent that tap
        // started.
        bringfoodActivity form = tile(main(), R.id.top);
        assertEquals(Arrays.asList("男生公寓", "12号楼305", "北京大学", "13800001111"),
                Arrays.asList(text(form, R.id.dorm), text(form, R.id.living), text(form, R.id.university), text(form, R.id.phonenum)));
        // A quick-pick dish is written, with a leading space, into the staple field flour.
        click(form, R.id.mifan);
        assertEquals(" 米饭", text(form, R.id.flour));

        // enter starts ForResultFood for a result; its intent is kept so the result can later be
        // delivered to the form against that same intent.
        click(form, R.id.enter);
        Intent pickIntent = AppRun.next(form);
        ForResultFood pick = AppRun.open(pickIntent);
        TabLayout tabs = pick.findViewById(R.id.sort_canting);
        // Seven tabs; the picks below use tab 0 for set meals, tab 2 for noodles and tab 6 for
        // drinks, each with its own list id.
        assertEquals(7, tabs.getTabCount());
        pickDish(pick, tabs, 0, R.id.shop_right_container_set, "红烧肉套餐");
        pickDish(pick, tabs, 2, R.id.shop_right_container_noodel, "刀削面");
        pickDish(pick, tabs, 6, R.id.shop_right_container_drink, "酸梅汤");
        // On the picker, tv_price counts the dishes picked, not money: one from each of three tabs
        // gives "3".
        assertEquals("3", text(pick, R.id.tv_price));
        // tv_num closes the picker with a result; the next line hands its result code and intent
        // to the form as Android would.
        click(pick, R.id.tv_num);
        shadowOf(form).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The returned list replaces the quick-picked rice, and each dish lands in the field for
        // its kind.
        assertEquals(" 刀削面", text(form, R.id.flour));
        assertEquals(" 红烧肉套餐", text(form, R.id.cookedfood));
        assertEquals(" 酸梅汤", text(form, R.id.soup));

        // Reward 3 plus estimate 8 gives the shown total 11.0, which must then travel unchanged to
        // the payment screen.
        click(form, R.id.moneyselect3);
        click(form, R.id.moneyselect8);
        assertEquals("11.0", text(form, R.id.tv_price));
        click(form, R.id.submit);
        // waitForNext rather than next, because the payment screen starts only after the order
        // request has answered.
        Intent pay = AppRun.waitForNext(form);
        assertPayment(pay, "11.0");
    }

    /** A picker row bound again for another dish shows that dish's own mark (套餐, 面食, 素菜, 汤品). */
    @Test
    public void foodPickerRowsBoundAgainShowTheirOwnMark() {
        bringfoodActivity form = tile(main(), R.id.top);
        click(form, R.id.enter);
        ForResultFood pick = AppRun.open(AppRun.next(form));
        TabLayout tabs = pick.findViewById(R.id.sort_canting);
        int[][] pages = {{0, R.id.shop_right_container_set}, {1, R.id.shop_right_container_wheaten},
                {2, R.id.shop_right_container_noodel}, {3, R.id.shop_right_container_vet},
                {4, R.id.shop_right_container_meat}, {5, R.id.shop_right_container_soup},
                {6, R.id.shop_right_container_drink}};
        for (int[] page : pages) {
            tabs.getTabAt(page[0]).select();
            // A tab of -1 makes rows search the whole window instead of a shop pager page.
            RecyclerView list = rows(pick.getWindow().getDecorView(), page[1], -1);
            // The first row is tapped so it shows as picked; its holder is then bound to the other
            // of the first two rows (position 0 gives 1) and back, so the mark must follow the
            // row's data and not stay on the recycled view.
            View tapped = list.getChildAt(0);
            tapped.performClick();
            RecyclerView.ViewHolder holder = list.getChildViewHolder(tapped);
            int at = holder.getAdapterPosition();
            list.getAdapter().bindViewHolder(holder, 1 - at);
            assertEquals("加入", text(tapped, R.id.imageButton));
            list.getAdapter().bindViewHolder(holder, at);
            assertEquals("已加入", text(tapped, R.id.imageButton));
        }
    }

    @Test
    public void foodPickerClosedWithoutAListLeavesTheDishes() {
        bringfoodActivity form = tile(main(), R.id.top);
        click(form, R.id.mifan);
        click(form, R.id.enter);
        // A cancelled result with no intent must leave the dish already in the form untouched.
        shadowOf(form).receiveResult(AppRun.next(form), Activity.RESULT_CANCELED, null);
        assertEquals(" 米饭", text(form, R.id.flour));
    }

    @Test
    public void shoppingErrandTotalsRewardAndEstimate() {
        bingshopActivity form = tile(main(), R.id.secondcard);
        click(form, R.id.kele);
        click(form, R.id.naicha);
        // Each quick pick is appended after a space, so two picks read " A B".
        assertEquals(" 百事可乐 奶茶", text(form, R.id.shoplist));
        // Reward 12 plus estimate 3 gives 15.0.
        click(form, R.id.moneyselect12);
        click(form, R.id.moneyselect3);
        assertEquals("15.0", text(form, R.id.tv_price));
        click(form, R.id.submit);
        assertPayment(AppRun.waitForNext(form), "15.0");
    }

    @Test
    public void parcelPickupOpensPayment() {
        BringboxActivity form = tile(main(), R.id.fourthcard);
        click(form, R.id.shunfeng);
        assertEquals("顺丰快递", text(form, R.id.express));
        type(form, R.id.pickupcode, "5-2-3011");
        type(form, R.id.name, "李雷");
        // The parcel form has no estimate field, so the total is the reward alone: 4.0.
        click(form, R.id.moneyselect4);
        click(form, R.id.submit);
        assertPayment(AppRun.waitForNext(form), "4.0");
    }

    @Test
    public void otherHelpOpensPayment() {
        OtherhelpActivity form = tile(main(), R.id.sixthcard);
        type(form, R.id.matterlist, "帮忙到打印店取论文");
        // moneyselect25 sets a reward of 2.5, shown and paid as is.
        click(form, R.id.moneyselect25);
        assertEquals("2.5", text(form, R.id.tv_price));
        click(form, R.id.submit);
        assertPayment(AppRun.waitForNext(form), "2.5");
    }

    @Test
    public void paymentTakesTheSubmittedAmountThoughTheRewardIsClearedMeanwhile() {
        MainActivity main = main();
        // Only the food and shopping forms have the estimate field cankaojiage; its presence
        // decides whether an estimate of 8 is added.
        for (int tile : new int[]{R.id.top, R.id.secondcard, R.id.fourthcard, R.id.sixthcard}) {
            Activity form = tile(main, tile);
            boolean estimate = form.findViewById(R.id.cankaojiage) != null;
            click(form, R.id.moneyselect3);
            if (estimate) {
                click(form, R.id.moneyselect8);
            }
            click(form, R.id.submit);
            // The reward is emptied after submit but before the order answers: the payment intent
            // must still carry the amount read at submit, 3 + 8 = 11.0 with an estimate and 3.0
            // without.
            type(form, R.id.reward, "");
            assertPayment(AppRun.waitForNext(form), estimate ? "11.0" : "3.0");
        }
    }

    @Test
    public void goodsShopOrderGoesThroughAddressToPayment() {
        MainActivity main = main();
        View shop = shopTab(main);
        // Selecting action_meet on the bottom bar shows the shop page and sets the title to the
        // shop's.
        assertEquals("商城", text(main, R.id.txt_title));
        TabLayout tabs = shop.findViewById(R.id.sort_canting);
        assertEquals(Arrays.asList("推荐", "日用品", "办公文具", "电子用品"), Arrays.asList(
                tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(),
                tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));
        // Tab 0 is the recommended page, which lists three goods.
        RecyclerView recommended = rows(shop, R.id.shop_right_container_food, 0);
        assertEquals(3, recommended.getAdapter().getItemCount());
        // Picks of 6 and 15 give 21.0, and any pick shows the bottom pay bar.
        row(recommended, R.id.name, "抽纸").performClick();
        row(recommended, R.id.name, "数据线").performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.bottom_paid).getVisibility());
        assertEquals("21.0", text(shop, R.id.tv_price));
        // The stand-in was told of each pick: the electronics tab, loaded once those requests
        // have answered, shows one fewer.
        AppRun.settle();
        // Tab 3 is electronics; its rows are read only after the settle above.
        tabs.getTabAt(3).select();
        RecyclerView electronics = rows(shop, R.id.shop_right_container_food, 3);
        assertEquals("11.0", ((TextView) row(electronics, R.id.name, "数据线").findViewById(R.id.number)).getText().toString());

        // Submitting waits for the success toast before MainActivity starts the address screen.
        shop.findViewById(R.id.tv_num).performClick();
        AppRun.waitForToast("提交成功！等待接单");
        AddressActivity address = AppRun.open(AppRun.next(main));
        // The address screen prefills the dorm from Account; the edited location is then submitted
        // and leads to payment with the same 21.0.
        assertEquals("男生公寓", text(address, R.id.location));
        type(address, R.id.location, "男生公寓12号楼305");
        click(address, R.id.changeaddress_button);
        assertPayment(AppRun.waitForNext(address), "21.0");
    }

    /** The shop page is let go before the order answers: the order is still placed, nothing crashes. */
    @Test
    public void goodsShopOrderLeftBeforeTheAnswer() {
        MainActivity main = main();
        View shop = shopTab(main);
        // The settle lets the pick's request answer before the order is submitted.
        row(rows(shop, R.id.shop_right_container_food, 0), R.id.name, "抽纸").performClick();
        AppRun.settle();
        shop.findViewById(R.id.tv_num).performClick();
        FragmentManager pages = main.getSupportFragmentManager();
        // The shop fragment is removed by its class-name tag between submit and answer; the toast
        // must still appear and no screen may then be started from main.
        pages.beginTransaction().remove(pages.findFragmentByTag(Pencilfragment.class.getName())).commitNow();
        AppRun.waitForToast("提交成功！等待接单");
        AppRun.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedShopFoodAndAddressRequestsLeaveTheScreensUp() {
        TabLayout shopTabs = shopTab(main()).findViewById(R.id.sort_canting);
        // A 500 on the goods path while selecting a tab; the test only needs the screen to stay up
        // through the settle.
        Backend.failNext("account/searchshopidgoods", 500);
        shopTabs.getTabAt(2).select();
        AppRun.settle();
        Reply<List<Cell_shop_bean>> products = new Reply<>();
        Backend.failNext("shop/bean", 500);
        // ShopHelper.productbean passes the 500 to its callback as the failure code.
        ShopHelper.productbean(new Cell_shop_bean(), products);
        assertEquals(500, products.await());
        Reply<GoodSet> goods = new Reply<>();
        products = new Reply<>();
        // drop(path, true) keeps these paths from answering, and both helpers then report code 1;
        // finally turns the drop off so no later request is cut off.
        Backend.drop("account/searchshopidgoods", true);
        Backend.drop("shop/bean", true);
        try {
            UploadGoodHelper.searchgood(new GoodSet(), goods);
            assertEquals(1, goods.await());
            ShopHelper.productbean(new Cell_shop_bean(), products);
            assertEquals(1, products.await());
        } finally {
            Backend.drop("account/searchshopidgoods", false);
            Backend.drop("shop/bean", false);
        }

        bringfoodActivity form = tile(main(), R.id.top);
        click(form, R.id.enter);
        // The three failures are set before the picker opens, so its first loads of those lists
        // get 500; every tab is then visited and settled with the screen still up.
        for (String path : new String[]{"account/requireset", "account/requirefood", "account/requirenoodle"}) {
            Backend.failNext(path, 500);
        }
        ForResultFood pick = AppRun.open(AppRun.next(form));
        TabLayout tabs = pick.findViewById(R.id.sort_canting);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            AppRun.settle();
        }

        Backend.failNext("account/addaddress", 500);
        // The address screen is opened directly with an id extra; a failed add-address request
        // must not go on to payment.
        AddressActivity address = AppRun.open(new Intent(form, AddressActivity.class).putExtra("id", "1"));
        click(address, R.id.changeaddress_button);
        AppRun.settle();
        assertNull(shadowOf(address).getNextStartedActivity());
    }

    @Test
    public void cartTotalsTheRowsShownChecked() {
        // Saved straight into the DBFlow table the cart reads, with whole-number prices, so totals
        // show without decimals: 6 + 15 = 21.
        String[][] goods = {{"抽纸", "6"}, {"数据线", "15"}};
        for (int i = 0; i < goods.length; i++) {
            Cell_shop_bean bean = new Cell_shop_bean();
            bean.setId("cart" + i);
            bean.setPro_name(goods[i][0]);
            bean.setPrice(goods[i][1]);
            FlowManager.getModelAdapter(Cell_shop_bean.class).save(bean);
        }
        ShopcartActivity cart = Robolectric.buildActivity(ShopcartActivity.class).setup().get();
        assertEquals("21", text(cart, R.id.tv_price));
        // Tapping a row unchecks it, leaving only the other price, 15.
        row(rows(cart.getWindow().getDecorView(), R.id.rv, -1), R.id.tv_tel, "抽纸").performClick();
        assertEquals("15", text(cart, R.id.tv_price));
    }

    @Test
    public void payRecordsTheOrderAndReportsTheDeclinedPayment() {
        OtherhelpActivity form = tile(main(), R.id.sixthcard);
        // moneyselect6 sets a reward of 6, shown on the payment screen as 6.0.
        click(form, R.id.moneyselect6);
        click(form, R.id.submit);
        Intent intent = AppRun.waitForNext(form);
        AlipayActivity pay = AppRun.open(intent);
        assertEquals("6.0", text(pay, R.id.money));
        // Under the test the pay press ends in the failure toast, which paystate repeats; what
        // matters is what Account recorded on the way.
        click(pay, R.id.pay);
        AppRun.waitForToast("支付未成功，请重新支付");
        assertEquals("支付未成功，请重新支付", text(pay, R.id.paystate));
        // The record ties a later pay result to this order: the intent's id, the amount, payown
        // "no", and an empty temp_recharge marking it as no top-up.
        assertEquals(Arrays.asList(intent.getStringExtra("id"), "6.0", "no", ""),
                Arrays.asList(Account.getTemp_order(), Account.getTemp_money(), Account.getPayown(), Account.getTemp_recharge()));
    }

    @Test
    public void topUpFromTheWalletRecordsTheAmount() {
        MainActivity main = main();
        click(exploreTab(main), R.id.wodeqianbao);
        MyPocketActivity wallet = AppRun.open(AppRun.next(main));
        click(wallet, R.id.recharge);
        RechargeActivity recharge = AppRun.open(AppRun.next(wallet));
        // The typed 30 stays in temp_recharge although the payment reports failure, so a later
        // success result can still settle it.
        type(recharge, R.id.rechargemoney, "30");
        click(recharge, R.id.pay);
        AppRun.waitForToast("支付未成功，请重新支付");
        assertEquals("支付未成功，请重新支付", text(recharge, R.id.paystate));
        assertEquals("30", Account.getTemp_recharge());
    }

    @Test
    public void paymentResultSettlesTopUpOrOrderAndOpensPaidOnce() {
        // A top-up from the activity page, which WeChat then reports as paid.
        MainActivity main = main();
        // xiaoyuanxiangce opens an activity page whose tv_num leads to recharge prefilled with
        // 200.
        click(exploreTab(main), R.id.xiaoyuanxiangce);
        Activity huodong = AppRun.open(AppRun.next(main));
        click(huodong, R.id.tv_num);
        RechargeActivity recharge = AppRun.open(AppRun.next(huodong));
        assertEquals("200", text(recharge, R.id.rechargemoney));
        click(recharge, R.id.pay);
        AppRun.waitForToast("支付未成功，请重新支付");
        // errCode 0 is the WeChat SDK's success code; with a top-up recorded, the result settles
        // it by clearing temp_recharge to "".
        WXPayEntryActivity result = wechatReports(0);
        AppRun.waitFor(() -> "".equals(Account.getTemp_recharge()));
        assertEquals(PaidActivity.class.getName(), AppRun.next(result).getComponent().getClassName());
        // After that wait no second screen was started: PaidActivity opens only once, and the
        // result page finishes.
        assertNull(shadowOf(result).getNextStartedActivity());
        assertTrue(result.isFinishing());

        // An order, which WeChat then reports as paid: account/ispaid answers, the record is cleared.
        OtherhelpActivity form = tile(main(), R.id.sixthcard);
        click(form, R.id.moneyselect2);
        click(form, R.id.submit);
        click(AppRun.open(AppRun.waitForNext(form)), R.id.pay);
        AppRun.waitForToast("支付未成功，请重新支付");
        result = wechatReports(0);
        assertEquals(PaidActivity.class.getName(), AppRun.next(result).getComponent().getClassName());
        // For an order, success clears the record by setting temp_order to "0" once account/ispaid
        // answers.
        AppRun.waitFor(() -> "0".equals(Account.getTemp_order()));
        assertNull(shadowOf(result).getNextStartedActivity());
        // previous on the result page leads back to MainActivity.
        click(result, R.id.previous);
        assertEquals(MainActivity.class.getName(), AppRun.next(result).getComponent().getClassName());
    }

    @Test
    public void paidAndFailedPagesShowAndLeadBackToMain() {
        // Code 0 opens PaidActivity and -1 PaidFailActivity; each shows its state and the orders
        // link, and both previous and back lead to MainActivity and finish the page.
        for (int code : new int[]{0, -1}) {
            Activity page = AppRun.open(AppRun.next(wechatReports(code)));
            assertEquals(code == 0 ? PaidActivity.class : PaidFailActivity.class, page.getClass());
            List<String> shown = AppRun.texts(page.getWindow().getDecorView());
            // The shown texts are the assertion message, so a failure lists what the page did
            // show.
            assertTrue(shown.toString(), shown.contains("我的订单") && shown.contains(code == 0 ? "支付成功" : "支付失败"));
            click(page, R.id.previous);
            assertEquals(MainActivity.class.getName(), AppRun.next(page).getComponent().getClassName());
            page.onBackPressed();
            assertEquals(MainActivity.class.getName(), AppRun.next(page).getComponent().getClassName());
            assertTrue(page.isFinishing());
        }
    }

    // ---- the checks the jobs rest on ----

    @Test
    public void formsRefuseMissingRewardOrAddressAndAnEmptyToken() {
        MainActivity main = main();
        bringfoodActivity food = tile(main, R.id.top);
        type(food, R.id.living, "");
        // An empty room is refused with the address message before any amount is checked.
        refused(food, "请完善地址信息");
        type(food, R.id.living, "12号楼305");
        click(food, R.id.moneyselect8);
        // With only the estimate set, the food form still asks for reward or estimate; the
        // shopping form below refuses a reward alone the same way.
        refused(food, "请填写赏金或预估金额！");
        bingshopActivity shop = tile(main, R.id.secondcard);
        click(shop, R.id.moneyselect3);
        refused(shop, "请填写赏金或预估金额！");
        BringboxActivity box = tile(main, R.id.fourthcard);
        refused(box, "请填写赏金！");
        OtherhelpActivity other = tile(main, R.id.sixthcard);
        refused(other, "请填写赏金！");

        // With the token emptied, each of the four forms answers submit with the login-error toast
        // and a start of SchoolChangeActivity, and nothing else starts once requests settle.
        Account.setToken("");
        for (Activity form : new Activity[]{food, shop, box, other}) {
            click(form, R.id.moneyselect2);
            click(form, R.id.submit);
            assertEquals("您的登陆信息有误，请重新登录！", ShadowToast.getTextOfLatestToast());
            assertEquals(SchoolChangeActivity.class.getName(), AppRun.next(form).getComponent().getClassName());
            AppRun.settle();
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void formsRefuseAnAmountThatIsNoNumber() {
        MainActivity main = main();
        bringfoodActivity food = tile(main, R.id.top);
        // "." does not parse as a number, so it counts as no amount, for the reward and the
        // estimate alike.
        type(food, R.id.reward, ".");
        click(food, R.id.moneyselect8);
        refused(food, "请填写赏金或预估金额！");
        click(food, R.id.moneyselect3);
        type(food, R.id.cankaojiage, ".");
        refused(food, "请填写赏金或预估金额！");
        bingshopActivity shop = tile(main, R.id.secondcard);
        type(shop, R.id.reward, ".");
        click(shop, R.id.moneyselect12);
        refused(shop, "请填写赏金或预估金额！");
        BringboxActivity box = tile(main, R.id.fourthcard);
        type(box, R.id.reward, ".");
        refused(box, "请填写赏金！");
        OtherhelpActivity other = tile(main, R.id.sixthcard);
        type(other, R.id.reward, ".");
        refused(other, "请填写赏金！");
    }

    @Test
    public void goodsShopRefusesAZeroTotalOrAFailedOrderAndStartsEachOrderAfresh() {
        MainActivity main = main();
        View shop = shopTab(main);
        // With nothing picked the total is zero, and submit gets the network-error toast with no
        // screen started.
        shopRefuses(main, shop);
        RecyclerView recommended = rows(shop, R.id.shop_right_container_food, 0);
        row(recommended, R.id.name, "笔记本").performClick();
        // The stand-in refuses an order with no account behind it.
        String token = Account.getToken();
        // An empty token makes the order fail with the same toast; the token is restored before
        // the real submit.
        Account.setToken("");
        shopRefuses(main, shop);
        Account.setToken(token);
        shop.findViewById(R.id.tv_num).performClick();
        assertEquals(AddressActivity.class.getName(), AppRun.waitForNext(main).getComponent().getClassName());
        // Once the order is placed its picks are gone: nothing is left to submit.
        assertEquals("0.0", text(shop, R.id.tv_price));
        shopRefuses(main, shop);
        // A second order with only this pick, which must not carry the earlier one.
        row(recommended, R.id.name, "抽纸").performClick();
        shop.findViewById(R.id.tv_num).performClick();
        assertEquals(AddressActivity.class.getName(), AppRun.waitForNext(main).getComponent().getClassName());

        // The records screen (explore 校园寻人) lists what the stand-in stored: one pick each.
        click(exploreTab(main), R.id.xiaoyuanxunren);
        Activity records = AppRun.open(AppRun.next(main));
        // Rows go into a set because their order is not asserted; each entry is content plus
        // realpay, and the two entries show each order kept only its own pick.
        RecyclerView list = rows(records.getWindow().getDecorView(), R.id.proof, -1);
        Set<String> things = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            things.add(text(list.getChildAt(i), R.id.content) + " " + text(list.getChildAt(i), R.id.realpay));
        }
        assertEquals(new HashSet<>(Arrays.asList(" 笔记本 5.0", " 抽纸 6.0")), things);
    }

    @Test
    public void failedPaymentResultOpensTheFailedPageAndSettlesNothing() {
        // With an order and a top-up recorded, -1 and -2 (the SDK's error and user-cancel codes)
        // must open PaidFailActivity, start nothing more and leave both records as they were.
        Account.setTemp_order("1");
        Account.setTemp_recharge("30");
        for (int code : new int[]{-1, -2}) {
            WXPayEntryActivity result = wechatReports(code);
            assertEquals(PaidFailActivity.class.getName(), AppRun.next(result).getComponent().getClassName());
            AppRun.settle();
            assertNull(shadowOf(result).getNextStartedActivity());
        }
        assertEquals("1", Account.getTemp_order());
        assertEquals("30", Account.getTemp_recharge());
    }

    // ---- helpers ----

    private static MainActivity main() {
        // The settle lets MainActivity's startup requests answer; clearing started activities
        // makes AppRun.next in a test return only what its own tap started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T tile(MainActivity main, int id) {
        click(main, id);
        return (T) AppRun.open(AppRun.next(main));
    }

    /** MainActivity's shop tab, as a tap on the bottom bar shows it. */
    private static View shopTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_meet);
        // The settle lets the selected tab's content load before lay_container is returned.
        AppRun.settle();
        return main.findViewById(R.id.lay_container);
    }

    private static View exploreTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_explore);
        AppRun.settle();
        return main.findViewById(R.id.lay_container);
    }

    /** WeChat's pay result handed to WXPayEntryActivity, as the WeChat SDK delivers it. */
    private static WXPayEntryActivity wechatReports(int errCode) {
        // setup runs the activity's start-up first, so onResp meets it in the state it has when
        // the SDK hands over a response.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        result.onResp(resp);
        return result;
    }

    private static void pickDish(ForResultFood pick, TabLayout tabs, int tab, int list, String dish) {
        tabs.getTabAt(tab).select();
        View row = row(rows(pick.getWindow().getDecorView(), list, -1), R.id.shop_cell_name, dish);
        row.performClick();
        // The pick must show at once on the tapped row's button.
        assertEquals("已加入", ((TextView) row.findViewById(R.id.imageButton)).getText().toString());
    }

    /** The list (of the shop page at this tab, or the only one shown) once the stand-in's rows show. */
    private static RecyclerView rows(View root, int id, int tab) {
        // A one-element array carries the list out, since the lambda can write only through an
        // effectively final local.
        RecyclerView[] found = new RecyclerView[1];
        AppRun.waitFor(() -> {
            // Each poll measures and lays out the window, which is what makes RecyclerView attach
            // rows; with a tab, the page is the pager adapter's fragment view, which may not exist
            // yet, so null is polled again.
            layout(root);
            View page = tab < 0 ? root : ((FragmentPagerAdapter) ((ViewPager) root.findViewById(R.id.shop_viewpager)).getAdapter()).getItem(tab).getView();
            found[0] = page == null ? null : (RecyclerView) page.findViewById(id);
            return found[0] != null && found[0].getChildCount() > 0;
        });
        return found[0];
    }

    private static void layout(View root) {
        // The whole window gets an exact 720 by 1280 size, enough room for the rows the tests look
        // for.
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 720, 1280);
    }

    private static View row(RecyclerView list, int nameId, String name) {
        // Only attached children are searched, so the item must be laid out on screen; otherwise
        // the AssertionError names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(nameId)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void assertPayment(Intent pay, String all) {
        // Both the target screen and the "all" extra are checked, and the id extra must not be
        // empty, since the pay record copies it.
        assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(all, pay.getStringExtra("all"));
        assertFalse(TextUtils.isEmpty(pay.getStringExtra("id")));
        AlipayActivity shown = AppRun.open(pay);
        assertEquals(all, text(shown, R.id.money));
    }

    private static void shopRefuses(MainActivity main, View shop) {
        // The reset keeps a toast left from an earlier refusal from satisfying the wait.
        ShadowToast.reset();
        shop.findViewById(R.id.tv_num).performClick();
        AppRun.waitForToast("网络错误，请再次尝试！");
        AppRun.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static void refused(Activity form, String toast) {
        // Reset first, so the latest toast can only come from this submit.
        ShadowToast.reset();
        click(form, R.id.submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        AppRun.settle();
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /**
     * setText on the view directly, with no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
