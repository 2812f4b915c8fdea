package com.dorrero.main.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.search.mvp.ui.activity.NewSearchActivity;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.widget.DecreaseHintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** B10 search (hot keys, results, open a result), B6 special topic (a search result), B12 'show less like this'. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static Activity search() {
        Activity main = Rd.main();
        Activity s = Rd.go(main, Rd.view(main, "rl_search"));
        assertTrue(s instanceof NewSearchActivity);
        return s;
    }

    /** B10: the server's hot keys are offered; a tapped key is searched and a result opens its article. */
    @Test
    public void hotKeyResultOpensTheArticle() {
        Activity s = search();
        Rd.text(s, "天气");
        Rd.text(s, "公交");
        Rd.text(s, "公园").performClick();
        AppRun.settle(800);
        assertEquals("公园", ((TextView) Rd.view(s, "et_search")).getText().toString());
        Activity article = Rd.go(s, Rd.row(s, "海口新建三座城市公园本月开放"));
        assertTrue(article instanceof InformationDetailActivity);
        assertTrue(article.getIntent().getExtras().toString().contains("1001"));
    }

    /** B6: a topic result opens the topic's page; an article link on it opens that article's detail screen. */
    @Test
    public void topicResultOpensItsPageAndArticles() throws Exception {
        Activity s = search();
        type(s, "城市更新");
        Activity topic = Rd.go(s, Rd.row(s, "专题：城市更新进行时"));
        assertTrue(topic instanceof SpecialTopicActivity);
        String url = Rd.loaded(topic, "web_special_topic");
        assertEquals(Rd.base() + "topic/html/mobile/1006.html", url);
        String link = Rd.base() + "topic/html/mobile/1001.html";
        assertTrue(Rd.page(url).contains(link));

        WebView web = (WebView) Rd.view(topic, "web_special_topic");
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        AppRun.settle(800);
        Activity article = AppRun.next(topic);
        assertTrue(article instanceof InformationDetailActivity);
        assertTrue(article.getIntent().getExtras().toString().contains("1001"));
    }

    /** B12: an item's 'show less' control offers its source and the usual reasons; a chosen reason removes the item. */
    @Test
    public void showLessRemovesTheItem() {
        Activity main = Rd.main();
        // an ordinary channel (要闻, the second tab): the self-hosted 推荐 list has no 'show less'
        androidx.viewpager.widget.ViewPager vp = (androidx.viewpager.widget.ViewPager) AppRun.byId(main, "vp_information_list");
        vp.setCurrentItem(2, false);
        AppRun.settle(1500);
        AppRun.layout(main);
        Object page = vp.getAdapter().instantiateItem(vp, 2);
        vp.getAdapter().finishUpdate(vp);
        View list = ((androidx.fragment.app.Fragment) page).requireView();
        View row = Rd.text(list, "海口新建三座城市公园本月开放"); // the channel's page loads its list when it is shown
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        assertTrue(AppRun.text(row, "置顶") != null); // a top item
        String source = ((TextView) Rd.find(row, "tv_src", 0)).getText().toString();
        Rd.find(row, "iv_information_decrease", 0).performClick();
        AppRun.settle(300);
        Dialog d = Rd.dialog();
        assertTrue(d instanceof DecreaseHintDialog && d.isShowing());
        Rd.text(d.getWindow().getDecorView(), "来源：" + source);
        ((View) Rd.text(d.getWindow().getDecorView(), "标题党").getParent()).performClick();
        d.findViewById(com.dorrero.main.R.id.tv_confirm).performClick();
        AppRun.settle(300);
        assertFalse(d.isShowing());
        AppRun.until(() -> assertFalse(AppRun.dump(list).contains("海口新建三座城市公园本月开放")));
    }

    /** Types a keyword and presses the keyboard's search key. */
    static void type(Activity s, String keyword) {
        TextView et = (TextView) Rd.view(s, "et_search");
        et.setText(keyword);
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(800);
    }
}
