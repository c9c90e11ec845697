/*
 * Checks the list screens against the per-test ApiServer: ratings, candies, trading platforms and
 * wallets on the main tabs, plus coin prices, collections, the user's candies and the web page.
 * Most cases wait for a first page, act on rows through rowView, then hand the list to
 * AppTest.pages with the server's seed key, page size and total. That helper drives load-more,
 * refresh, a failed load-more and emptying. Login is simulated with AppTest.login, and a stale
 * token is written straight into SPUtils.
 */
package cn.com.symerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.symerio.activity.CollectionActivity;
import cn.com.symerio.activity.GetSweetActivity;
import cn.com.symerio.activity.PriceActivity;
import cn.com.symerio.activity.WebViewActivity;
import cn.com.symerio.activity.child.RateChildActivity;
import cn.com.symerio.activity.login.LoginActivity;
import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.utils.SPUtils;

import com.lzy.okgo.OkGo;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.lzy.okgo.OkGo;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ListsTest extends AppTest {

    /**
     * Opens a new MainActivity and clicks the given tab, returning the activity so the tab's views
     * can be looked up.
     */
    private static MainActivity tab(int tabId) {
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(tabId));
        return main;
    }

    @Test
    public void launcherShowsTabsAndRatingsThatRefreshAndLoadMore() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, launch);
        assertEquals("评测 代币甜心 交易场 我的", text(main, R.id.tab_rate) + " " + text(main, R.id.tab_sweets)
                + " " + text(main, R.id.tab_terrace) + " " + text(main, R.id.tab_center));
        RecyclerView list = main.findViewById(R.id.rate_Recycler);
        until(() -> rows(list) == 10);
        assertEquals("Project 1", text(rowView(list, 0, 0), R.id.tv_name));
        // Ten rows per page and twenty in all, so the second page fills the list exactly.
        pages(list, "grade/list", "grades", 10, 20);
    }

    @Test
    public void staleLoginFallsBackToTheOpenRatings() {
        // The server does not accept this token, yet the ratings still load, and the last
        // grade/open request asks for page 1.
        SPUtils.getInstance().put(Contacts.tokenKey, "stale");
        RecyclerView list = open(MainActivity.class).findViewById(R.id.rate_Recycler);
        until(() -> rows(list) == 10);
        assertEquals(1, server.lastBody("grade/open").get("page").getAsInt());
    }

    @Test
    public void collectAndUncollectARating() throws Exception {
        login();
        RecyclerView list = open(MainActivity.class).findViewById(R.id.rate_Recycler);
        until(() -> rows(list) == 10);
        TextView button = (TextView) rowView(list, 0, R.id.bt_collection);
        click(button);
        until(() -> "已收藏".equals(text(rowView(list, 0, 0), R.id.bt_collection)));
        // The first row's item has id 1, so collecting it adds 1 to this phone's collected set at
        // the server and uncollecting removes it.
        assertTrue(server.collected(PHONE).contains("1"));
        click(rowView(list, 0, R.id.bt_collection));
        until(() -> "收藏".equals(text(rowView(list, 0, 0), R.id.bt_collection)));
        assertFalse(server.collected(PHONE).contains("1"));
    }

    @Test
    public void collectWithoutLoginOpensLoginThenReloadsFromPageOne() throws Exception {
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rate_Recycler);
        until(() -> rows(list) == 10);
        // Twenty rows are loaded first so the later reload can be seen dropping back to ten.
        loadMore(list);
        until(() -> rows(list) == 20);
        list.scrollToPosition(0);
        click(rowView(list, 0, R.id.bt_collection));
        Intent intent = started();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        login();
        // Result code 100 is what LoginActivity returns after a successful login. Once it arrives,
        // the list reloads page 1 from user/grade/list, and load-more then asks for page 2.
        shadowOf(main).receiveResult(intent, 100, null);
        until(() -> server.lastBody("user/grade/list") != null && rows(list) == 10);
        loadMore(list);
        until(() -> rows(list) == 20);
        assertEquals(2, server.lastBody("user/grade/list").get("page").getAsInt());
    }

    @Test
    public void ratingDetailShowsLabelledLinesAndOpensTheWebsite() {
        RecyclerView list = open(MainActivity.class).findViewById(R.id.rate_Recycler);
        until(() -> rows(list) == 10);
        // Row 1 is Project 2, and its website link carries that item's id in the URL.
        click(rowView(list, 1, 0));
        Intent detail = started();
        assertEquals(RateChildActivity.class.getName(), detail.getComponent().getClassName());
        RateChildActivity activity = open(RateChildActivity.class, detail);
        assertEquals("Project 2", text(activity, R.id.tv_title));
        assertTrue(text(activity, R.id.tv_ico).startsWith("ICO时间: "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feature).getVisibility());
        // For this item the feature block is shown and the technical text is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_technical).getVisibility());
        click(activity.findViewById(R.id.tv_website));
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/grade/2", web.getStringExtra(Contacts.urlKey));
    }

    @Test
    public void candiesPageExpandOneRowAndOpenTheLink() {
        RecyclerView list = tab(R.id.tab_sweets).findViewById(R.id.recycler);
        until(() -> rows(list) == 10);
        // Only one row is expanded at a time: clicking row 0's collapsed part shows its details,
        // clicking row 1 collapses row 0 again, and clicking row 1's outer layout collapses row 1.
        click(rowView(list, 0, R.id.layout1));
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.layout2).getVisibility());
        click(rowView(list, 1, R.id.layout1));
        idle();
        assertEquals(View.GONE, rowView(list, 0, R.id.layout2).getVisibility());
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.layout1).getVisibility());
        click(rowView(list, 1, R.id.layout));
        assertEquals(View.GONE, rowView(list, 1, R.id.layout2).getVisibility());
        click(rowView(list, 0, R.id.tv_toGet));
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Candy 1", web.getStringExtra(Contacts.titleKey));
        // Twelve candies at ten per page leave two rows on page 2.
        pages(list, "candy/list", "candies", 10, 12);
    }

    @Test
    public void signAndUnsignACandy() throws Exception {
        RecyclerView tourist = tab(R.id.tab_sweets).findViewById(R.id.recycler);
        until(() -> rows(tourist) == 10);
        click(rowView(tourist, 0, R.id.tv_sign));
        // Without a token, the sign button only starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login();
        // The controller is kept so the screen can be destroyed later while a request is still in
        // flight.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.tab_sweets));
        RecyclerView list = controller.get().findViewById(R.id.recycler);
        until(() -> rows(list) == 10);
        click(rowView(list, 0, R.id.tv_sign));
        until(() -> "已签到".equals(text(rowView(list, 0, 0), R.id.tv_sign)));
        assertTrue(server.signed(PHONE).contains("1"));
        click(rowView(list, 0, R.id.tv_sign));
        until(() -> "签到".equals(text(rowView(list, 0, 0), R.id.tv_sign)));
        assertFalse(server.signed(PHONE).contains("1"));
        // The answer comes after the screen is gone.
        click(rowView(list, 0, R.id.tv_sign));
        controller.pause().stop().destroy();
        // Waits until OkGo's dispatcher has no running calls, then idles the looper so the late
        // answer is delivered to the destroyed screen. The sign must still be recorded at the
        // server.
        until(() -> OkGo.client.dispatcher().runningCallsCount() == 0);
        idle();
        assertTrue(server.signed(PHONE).contains("1"));
    }

    @Test
    public void platformsAndWalletsSwitchByTheIndicator() {
        MainActivity main = tab(R.id.tab_terrace);
        RecyclerView markets = main.findViewById(R.id.terrace_recycler);
        // rowView waits for row 0 to be laid out, so no separate wait for the first page is needed
        // before paging.
        click(rowView(markets, 0, 0));
        assertEquals("http://127.0.0.1/market/1", started().getStringExtra(Contacts.urlKey));
        pages(markets, "market/list", "markets", 10, 12);
        // The indicator's first child is the CommonNavigator; title 1 is the wallet tab, and its
        // first child is the TextView.
        ViewGroup titles = ((CommonNavigator) ((MagicIndicator) main.findViewById(R.id.indicator)).getChildAt(0)).getTitleContainer();
        TextView walletTitle = (TextView) ((ViewGroup) titles.getChildAt(1)).getChildAt(0);
        assertEquals("钱包", walletTitle.getText().toString());
        click(walletTitle);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.terrace_viewpager)).getCurrentItem());
        // Clicking the title switches the pager to page 1 and colours the selected title with
        // colorPrimary.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), walletTitle.getCurrentTextColor());
        RecyclerView wallets = main.findViewById(R.id.wallet_recycler);
        click(rowView(wallets, 1, 0));
        Intent web = started();
        assertEquals("Wallet 2", web.getStringExtra(Contacts.titleKey));
        assertEquals("http://127.0.0.1/wallet/2", web.getStringExtra(Contacts.urlKey));
        pages(wallets, "wallet/list", "wallets", 10, 12);
    }

    @Test
    public void unreachableServerShowsTheNetworkErrorAndTheEmptyView() {
        // Requests to port 1 on the loopback address fail, so every list load takes the error
        // path.
        Api.baseUrl = "http://127.0.0.1:1/";
        MainActivity main = tab(R.id.tab_terrace);
        RecyclerView markets = main.findViewById(R.id.terrace_recycler);
        // On failure the network-error string is toasted and the adapter holds one row, the empty
        // view, whose first child shows the no-data text.
        until(() -> rows(markets) == 1);
        assertEquals(main.getString(R.string.net_error), toast());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) rowView(markets, 0, 0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void priceTitleOpensCoinPricesInPagesOfTwenty() {
        RecyclerView rates = open(MainActivity.class).findViewById(R.id.rate_Recycler);
        // The price title sits in the screen's title bar, two parents above the ratings list.
        View price = ((View) rates.getParent().getParent()).findViewById(R.id.Rtext);
        assertEquals("币价", ((TextView) price).getText().toString());
        click(price);
        Intent intent = started();
        assertEquals(PriceActivity.class.getName(), intent.getComponent().getClassName());
        // Coin prices page by twenty, so 21 in all leaves one row on page 2.
        pages(open(PriceActivity.class, intent).findViewById(R.id.amountRecycler), "coin/market", "coins", 20, 21);
    }

    @Test
    public void myCollectionListsCollectedRatingsAndDropsAStaleLogin() throws Exception {
        login();
        // Ids 3 and 1 are collected in that order, yet the first row shows Project 1, so the list
        // does not follow insertion order.
        server.collected(PHONE).add("3");
        server.collected(PHONE).add("1");
        RecyclerView list = open(CollectionActivity.class).findViewById(R.id.coll_recycler);
        until(() -> rows(list) == 2);
        assertEquals("Project 1", text(rowView(list, 0, 0), R.id.tv_name));
        click(rowView(list, 1, 0));
        Intent detail = started();
        assertEquals(RateChildActivity.class.getName(), detail.getComponent().getClassName());
        // Given a token the server refuses, CollectionActivity clears the stored token and starts
        // LoginActivity.
        SPUtils.getInstance().put(Contacts.tokenKey, "stale");
        open(CollectionActivity.class);
        until(() -> SPUtils.getInstance().getString(Contacts.tokenKey).isEmpty());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void myCandiesOpenFromTheCentre() throws Exception {
        login();
        click(tab(R.id.tab_center).findViewById(R.id.my_sweet));
        Intent intent = started();
        assertEquals(GetSweetActivity.class.getName(), intent.getComponent().getClassName());
        // The user's candies read the same candies seed, so they page as ten plus two.
        pages(open(GetSweetActivity.class, intent).findViewById(R.id.sweet_recycler), "user/candy/list", "candies", 10, 12);
    }

    @Test
    public void webPageLoadsTheUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(Contacts.urlKey, "http://127.0.0.1/market/1").putExtra(Contacts.titleKey, "Market 1");
        WebViewActivity activity = open(WebViewActivity.class, intent);
        assertEquals("Market 1", text(activity, R.id.tv_title));
        // The web view loads exactly the url extra, and the title extra becomes the screen's
        // title.
        assertEquals("http://127.0.0.1/market/1", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
