/*
 * Drives TapBridge, as MainActivity registers it, through SDK start after consent, sign-in and
 * logout, leaderboard submit, ranks and own rank, cloud saves, and the refusal texts. answer()
 * reads each reply by draining the main looper. It expects exactly one script calling
 * window.__tapBridgeResult with the request id, a success flag and a JSON payload string. launch()
 * logs out first so that every test starts signed out.
 */
package cn.torsavel.game.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.torsavel.game.BuildConfig;
import cn.torsavel.game.MainActivity;
import cn.torsavel.game.StartApp;
import cn.torsavel.game.TapBridgeHost;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapBridgeTest {
    /**
     * The && guard makes each answer do nothing on a page that has not defined
     * window.__tapBridgeResult.
     */
    private static final String CALL = "window.__tapBridgeResult&&window.__tapBridgeResult(";

    private WebView webView;
    private TapBridge bridge;

    @Before
    public void launch() {
        webView = StartApp.webViewOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        bridge = (TapBridge) shadowOf(webView).getJavascriptInterface(TapBridgeHost.JS_NAME);
        bridge.logout();
    }

    /** The one answer handed back to the page, checked to be for reqId with that outcome; gives its JSON. */
    private JSONObject answer(String reqId, boolean ok) throws Exception {
        List<String> scripts = StartApp.scripts(webView);
        // One request must give exactly one script; a second answer, or none, fails here.
        assertEquals(1, scripts.size());
        String js = scripts.get(0);
        assertTrue(js, js.startsWith(CALL) && js.endsWith(")"));
        // Between the prefix and the final ')' lies the argument list, so bracketing it parses as
        // a JSON array of id, flag and payload text.
        JSONArray args = new JSONArray("[" + js.substring(CALL.length(), js.length() - 1) + "]");
        assertEquals(reqId, args.getString(0));
        // The script is the failure message, so a wrong outcome shows the whole answer, error text
        // included.
        assertEquals(js, ok, args.getBoolean(1));
        return new JSONObject(args.getString(2));
    }

    /**
     * Gives the openId of the account the sign-in answers with, after checking that the sign-in
     * succeeded.
     */
    private String login(String reqId) throws Exception {
        bridge.login(reqId);
        return answer(reqId, true).getJSONObject("account").getString("openId");
    }

    @Test
    public void consentStartsTheSdk() throws Exception {
        // ready turns true inside initAfterConsent itself, since info() is read again below with
        // no looper run in between.
        assertFalse(new JSONObject(bridge.info()).getBoolean("ready"));
        bridge.initAfterConsent();
        JSONObject info = new JSONObject(bridge.info());
        assertTrue(info.getBoolean("enabled") && info.getBoolean("configured") && info.getBoolean("ready"));
        // reason stays empty while the bridge is enabled, configured and ready.
        assertEquals("", info.getString("reason"));
        JSONObject boards = info.getJSONObject("boards");
        assertEquals(BuildConfig.TAPTAP_LB_WEALTH, boards.getString("wealth"));
        assertEquals(BuildConfig.TAPTAP_LB_ACHIEVEMENT, boards.getString("achievement"));
        assertEquals(BuildConfig.TAPTAP_LB_PIECE, boards.getString("piece"));
        assertEquals(BuildConfig.TAPTAP_LB_STORE, boards.getString("store"));
    }

    @Test
    public void signInGivesTheAccountUntilLogout() throws Exception {
        bridge.initAfterConsent();
        // account() gives "" while nobody is signed in and, once signed in, the same JSON that the
        // login answer carried.
        assertEquals("", bridge.account());
        bridge.login("r1");
        JSONObject account = answer("r1", true).getJSONObject("account");
        assertFalse(account.getString("openId").isEmpty());
        assertFalse(account.getString("unionId").isEmpty());
        assertEquals(account.toString(), bridge.account());
        bridge.logout();
        assertEquals("", bridge.account());
        // A sign-in after logout is expected to give a different openId from the one before.
        assertNotEquals(account.getString("openId"), login("r2"));
    }

    @Test
    public void submitStoresTheScoresOfEveryBoard() throws Exception {
        bridge.initAfterConsent();
        login("r1");
        // Only wealth and store are given, but 4 boards are submitted, so the others go in as 0:
        // achievement then reads 0, not an empty answer.
        bridge.submit("r2", "{\"wealth\":1200,\"store\":8}");
        assertEquals(4, answer("r2", true).getInt("submitted"));
        bridge.myRank("r3", "wealth");
        assertEquals(1200, answer("r3", true).getLong("value"));
        bridge.myRank("r4", "achievement");
        assertEquals(0, answer("r4", true).getLong("value"));
    }

    @Test
    public void ranksListPlayersHighestFirst() throws Exception {
        bridge.initAfterConsent();
        String first = login("r1");
        bridge.submit("r2", "{\"piece\":500}");
        answer("r2", true);
        bridge.logout();
        String second = login("r3");
        bridge.myRank("r4", "piece");
        // A player with no score on the board gets an empty object, not a failure.
        assertEquals("{}", answer("r4", true).toString());
        bridge.submit("r5", "{\"piece\":300}");
        answer("r5", true);

        // An empty page token asks for the first page; with two players that page is also the
        // last, so nextPage comes back "".
        bridge.ranks("r6", "piece", "");
        JSONObject page = answer("r6", true);
        JSONArray entries = page.getJSONArray("entries");
        assertEquals(first, entries.getJSONObject(0).getString("openId"));
        assertEquals(500, entries.getJSONObject(0).getLong("value"));
        assertEquals(second, entries.getJSONObject(1).getString("openId"));
        assertEquals(2, entries.getJSONObject(1).getLong("rank"));
        assertEquals("2", entries.getJSONObject(1).getString("rankText"));
        assertEquals("", page.getString("nextPage"));

        bridge.myRank("r7", "piece");
        JSONObject mine = answer("r7", true);
        assertEquals(2, mine.getLong("rank"));
        assertEquals(300, mine.getLong("value"));
    }

    @Test
    public void cloudSaveKeepsOneSlotPerAccount() throws Exception {
        bridge.initAfterConsent();
        login("r1");
        bridge.cloudUpload("r2", "my save", "", 120, "{\"gold\":3}");
        String uuid = answer("r2", true).getString("uuid");
        // The second upload finds the account's save and updates it, keeping the uuid. extra
        // becomes "x", a playtime of -5 is listed as 0, and the name and summary come out as fixed
        // values rather than what was passed.
        bridge.cloudUpload("r3", " ", "x", -5, "{\"gold\":\"五\"}");
        assertEquals(uuid, answer("r3", true).getString("uuid"));

        bridge.cloudList("r4");
        JSONArray archives = answer("r4", true).getJSONArray("archives");
        assertEquals(1, archives.length());
        JSONObject save = archives.getJSONObject(0);
        assertEquals(BuildConfig.TAPTAP_ARCHIVE_NAME, save.getString("name"));
        assertEquals("疯狂的翡翠 存档", save.getString("summary"));
        assertEquals("x", save.getString("extra"));
        assertEquals(0, save.getInt("playtime"));

        bridge.cloudDownload("r5", uuid, save.getString("fileId"));
        // The non-ASCII payload comes back unchanged, so writing and reading the save use the same
        // text encoding.
        assertEquals("{\"gold\":\"五\"}", answer("r5", true).getString("payload"));
        bridge.cloudDelete("r6", uuid);
        answer("r6", true);
        bridge.cloudList("r7");
        assertEquals(0, answer("r7", true).getJSONArray("archives").length());
        // After the delete, the old uuid and fileId give a failure with the missing-save text.
        bridge.cloudDownload("r8", uuid, save.getString("fileId"));
        assertEquals("指定的云存档不存在", answer("r8", false).getString("error"));
    }

    @Test
    public void refusalsComeBackAsTexts() throws Exception {
        // login before initAfterConsent fails at once.
        bridge.login("r1");
        assertEquals("TapTap 正在初始化，请稍后再试", answer("r1", false).getString("error"));
        bridge.initAfterConsent();
        // A board name with no configured leaderboard id fails even after start; the remaining
        // calls fail because nobody is signed in.
        bridge.ranks("r2", "gold", "");
        assertEquals("「gold」榜还没配置 leaderboardId", answer("r2", false).getString("error"));
        bridge.submit("r3", "{}");
        assertEquals("请先登录 TapTap 账号", answer("r3", false).getString("error"));
        bridge.myRank("r4", "wealth");
        assertEquals("请先登录 TapTap 账号", answer("r4", false).getString("error"));
        bridge.cloudUpload("r5", "my save", "", 1, "{}");
        assertEquals("请先登录 TapTap 账号", answer("r5", false).getString("error"));
    }
}
