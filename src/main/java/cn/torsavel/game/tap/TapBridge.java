/*
 * Exposes TapTap login, leaderboards and cloud saves to page JavaScript in a WebView, and sends
 * each asynchronous result back into the page. Most JS-facing calls take a reqId, pass
 * readyOrFail, call the SDK, and route its callback through emit or emitErr. Those two post a call
 * to window.__tapBridgeResult carrying the reqId, a success flag and a JSON string. The SDK starts
 * only through initAfterConsent, and until its init callback sets initOk every reqId request fails
 * with a waiting or blockedReason message. BOARD_KEYS and boardIds are parallel arrays shared by
 * submit, ranks, myRank and info, and archiveName ties uploads to one named cloud archive.
 */
package cn.torsavel.game.tap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.torsavel.game.BuildConfig;

import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.cloudsave.ArchiveMetadata;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.initializer.api.TapInitCallback;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse;
import com.taptap.sdk.leaderboard.data.response.common.Score;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TapTap 能力桥（JS 注入接口）。
 * 所有结果一律 post 到主线程后以 evaluateJavascript 回填（reqId + success/fail）。
 */
public final class TapBridge {

    private static final String TAG = "TapBridge";

    /**
     * Order is significant: index i names the board whose ID sits in boardIds[i], the field read
     * from submit's stats JSON, and the key reported by info. Adding a board needs an entry here
     * and a matching assignment in the constructor.
     */
    private static final String[] BOARD_KEYS = {"wealth", "achievement", "piece", "store"};

    private final Activity activity;
    private final WebView webView;
    /**
     * Main-looper handler. emit posts through it because WebView calls belong on the main thread,
     * while JS-bridge methods run on a separate bridge thread. login also posts through it so the
     * SDK login flow starts on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Volatile because these flags are written by the constructor and SDK init callbacks and read
     * by JS-bridge calls on another thread. configured is set once in the constructor, and initOk
     * becomes true only in onInitSuccess.
     */
    private volatile boolean configured; // TapTap 已配置
    private volatile boolean initOk;     // TapTapSdk.init 是否成功

    /**
     * Filled in the constructor from build config. A null or empty entry means submit skips that
     * board, and ranks and myRank reject it.
     */
    private final String[] boardIds = new String[BOARD_KEYS.length];
    /**
     * Identifies the single archive this bridge manages. It is the metadata name matched during
     * upload and also the temp file's base name.
     */
    private final String archiveName = BuildConfig.TAPTAP_ARCHIVE_NAME;
    /**
     * Empty until an init failure or exception stores a readable cause. readyOrFail shows it in
     * place of its generic messages, and onInitSuccess clears it.
     */
    private volatile String blockedReason = "";

    /**
     * Keeps the Activity for SDK init and the cache directory, and the WebView for result
     * delivery. It does not start the SDK, which waits for initAfterConsent.
     */
    public TapBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        configured = true;
        boardIds[0] = BuildConfig.TAPTAP_LB_WEALTH;
        boardIds[1] = BuildConfig.TAPTAP_LB_ACHIEVEMENT;
        boardIds[2] = BuildConfig.TAPTAP_LB_PIECE;
        boardIds[3] = BuildConfig.TAPTAP_LB_STORE;
    }

    /**
     * 用户同意后才真正初始化。
     */
    @JavascriptInterface
    public void initAfterConsent() {
        // The guard makes repeated consent calls harmless once init has succeeded. After a failure
        // initOk stays false, so a later call runs initSdk again.
        if (!configured || initOk) return;
        initSdk();
    }

    /**
     * 初始化 TapTap SDK，结果经回调写入 initOk / blockedReason。
     */
    private void initSdk() {
        try {
            TapTapSdkOptions opt = new TapTapSdkOptions(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_TOKEN",
                    0
            );
            opt.setScreenOrientation(0);
            opt.setEnableLog(false);
            // The callback is registered before init so the outcome lands in initOk and
            // blockedReason. Requests made before it fires get the "initializing" message from
            // readyOrFail.
            TapTapSdk.addInitCallback(new TapInitCallback() {
                @Override public void onInitSuccess() {
                    initOk = true; blockedReason = "";
                }
                @Override public void onInitFail(int code, String message) {
                    initOk = false;
                    // Code 1001 gets the dedicated package/signature/clientId hint shown. Any
                    // other code is reported with the SDK's code and message appended.
                    blockedReason = (code == 1001) ? "TapTap 初始化失败：包名、签名或 clientId 与开发者中心不一致"
                            : ("TapTap 初始化失败（" + code + "）：" + message);
                    Log.w(TAG, blockedReason);
                }
            });
            TapTapSdk.init(activity, opt);
        } catch (Throwable t) {
            initOk = false;
            blockedReason = "TapTap 初始化异常：" + t;
            Log.w(TAG, "init failed", t);
        }
    }

    /**
     * Synchronous status snapshot for the page. Before consent it gives enabled true, configured
     * true, ready false, reason "", and boards mapping each key to its ID or "". The fixed
     * fallback string is returned if JSON building throws.
     */
    @JavascriptInterface
    public String info() {
        try {
            JSONObject o = new JSONObject();
            o.put("enabled", true);
            o.put("configured", configured);
            o.put("ready", initOk);
            o.put("reason", blockedReason);
            JSONObject boards = new JSONObject();
            for (int i = 0; i < BOARD_KEYS.length; i++) boards.put(BOARD_KEYS[i], boardIds[i] != null ? boardIds[i] : "");
            o.put("boards", boards);
            return o.toString();
        } catch (Exception e) {
            return "{\"ready\":false,\"reason\":\"状态读取失败\"}";
        }
    }

    /** 当前已登录的 TapTap 账号（无则返回空串）。 */
    @JavascriptInterface
    public String account() {
        // Prefers the live account and falls back to the cached one. It returns "" when neither
        // exists or serializing fails, so JS can treat an empty string as logged out.
        TapTapAccount a = TapTapLogin.getCurrentTapAccount();
        if (a == null) a = TapTapLogin.peekCachedTapAccount();
        if (a == null) return "";
        try { return accountJson(a).toString(); } catch (Exception e) { return ""; }
    }

    /**
     * Null account fields become "", so the JS side always receives all four keys as strings.
     */
    private JSONObject accountJson(TapTapAccount a) throws Exception {
        JSONObject o = new JSONObject();
        o.put("openId", nullToEmpty(a.getOpenId()));
        o.put("unionId", nullToEmpty(a.getUnionId()));
        o.put("name", nullToEmpty(a.getName()));
        o.put("avatar", nullToEmpty(a.getAvatar()));
        return o;
    }

    /**
     * On success the result is {"account":{openId,unionId,name,avatar}}. Cancel and failure both
     * arrive as errors, with distinct messages.
     */
    @JavascriptInterface
    public void login(final String reqId) {
        if (!readyOrFail(reqId)) return;
        try {
            final String[] scopes = {"public_profile"};
            main.post(() -> TapTapLogin.loginWithScopes(activity, scopes, new TapTapCallback<TapTapAccount>() {
                @Override public void onSuccess(TapTapAccount a) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("account", accountJson(a));
                        emit(reqId, true, o.toString());
                    } catch (Exception e) { emitErr(reqId, "登录信息解析失败"); }
                }
                @Override public void onCancel() { emitErr(reqId, "已取消登录"); }
                @Override public void onFail(TapTapException e) { emitErr(reqId, "登录失败：" + (e == null ? "未知原因" : e.getMessage())); }
            }));
        } catch (Throwable t) { emitErr(reqId, "登录调用异常：" + t.getMessage()); }
    }

    /**
     * Fire-and-forget: it takes no reqId, does no readiness check, and swallows any SDK error, so
     * the page gets no result.
     */
    @JavascriptInterface
    public void logout() {
        try { TapTapLogin.logout(); } catch (Throwable ignored) {}
    }

    /** 上传成绩，只提交已配置 ID 的榜。statsJson 为 JSON：{wealth,achievement,piece,store}（各为数值）。 */
    @JavascriptInterface
    public void submit(final String reqId, String statsJson) {
        if (!readyOrFail(reqId)) return;
        try {
            // A null statsJson is treated as an empty object, so every configured board is then
            // submitted with 0. Malformed JSON throws here and lands in the outer catch.
            JSONObject s = new JSONObject(statsJson == null ? "{}" : statsJson);
            final List<SubmitScoresRequest.ScoreItem> items = new ArrayList<>();
            // Example: stats {"wealth":120,"store":7} with only the wealth and piece IDs
            // configured yields items (wealthId,120) and (pieceId,0). store is skipped for lack of
            // an ID, and piece falls back to 0 because its key is missing. Success then reports
            // {"submitted":2}.
            for (int i = 0; i < BOARD_KEYS.length; i++) {
                String id = boardIds[i];
                if (id == null || id.isEmpty()) continue;
                long v = s.optLong(BOARD_KEYS[i], 0L);
                items.add(new SubmitScoresRequest.ScoreItem(id, v));
            }
            // Reached only when no board ID is configured at all. Missing stats values never cause
            // this error.
            if (items.isEmpty()) { emitErr(reqId, "四个排行榜 ID 都还没填，无法上传成绩"); return; }
            TapTapLeaderboard.submitScores(items, new ITapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
                @Override public void onSuccess(SubmitScoresResponse r) { emit(reqId, true, "{\"submitted\":" + items.size() + "}"); }
                @Override public void onFailure(int code, String msg) { emitErr(reqId, rankError(code, msg)); }
            });
        } catch (Throwable t) { emitErr(reqId, "上传成绩异常：" + t.getMessage()); }
    }

    /** 读单个榜。pageToken 为分页标记，首页传 null 或空串。 */
    @JavascriptInterface
    public void ranks(final String reqId, String boardKey, String pageToken) {
        if (!readyOrFail(reqId)) return;
        final String lbId = boardId(boardKey);
        // boardId returns "" for an unknown or null key as well as for an unconfigured board, so
        // all three produce this message.
        if (lbId.isEmpty()) { emitErr(reqId, "「" + boardKey + "」榜还没配置 leaderboardId"); return; }
        try {
            // An empty token is normalized to null to request the first page. To page forward, JS
            // passes back the previous result's nextPage.
            final String token = (pageToken == null || pageToken.isEmpty()) ? null : pageToken;
            TapTapLeaderboard.loadLeaderboardScores(lbId, LeaderboardCollection.PUBLIC, token, null, new ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>() {
                @Override public void onSuccess(LeaderboardScoresResponse r) {
                    try {
                        JSONArray arr = new JSONArray();
                        List<Score> scores = r.getScores();
                        // Each entry gets rank, value and rankText, with a null rank or score
                        // becoming 0. name, openId and avatar are added only when the score
                        // carries a user, so JS must tolerate their absence.
                        if (scores != null) for (Score sc : scores) {
                            JSONObject o = new JSONObject();
                            o.put("rank", sc.getRank() == null ? 0L : sc.getRank());
                            o.put("value", sc.getScore() == null ? 0L : sc.getScore());
                            o.put("rankText", nullToEmpty(sc.getRankDisplay()));
                            Score.User u = sc.getUser();
                            if (u != null) { o.put("name", nullToEmpty(u.getName())); o.put("openId", nullToEmpty(u.getOpenid())); o.put("avatar", nullToEmpty(u.getAvatar())); }
                            arr.put(o);
                        }
                        JSONObject out = new JSONObject();
                        out.put("entries", arr);
                        // nextPage is "" when the SDK returns none, so JS can stop paging on an
                        // empty string.
                        out.put("nextPage", nullToEmpty(r.getNextPage()));
                        emit(reqId, true, out.toString());
                    } catch (Exception e) { emitErr(reqId, "榜单解析失败"); }
                }
                @Override public void onFailure(int code, String msg) { emitErr(reqId, rankError(code, msg)); }
            });
        } catch (Throwable t) { emitErr(reqId, "读榜异常：" + t.getMessage()); }
    }

    /** 当前 TapTap 账号在某榜的名次与成绩（无成绩则返回空对象）。 */
    @JavascriptInterface
    public void myRank(final String reqId, String boardKey) {
        if (!readyOrFail(reqId)) return;
        final String lbId = boardId(boardKey);
        if (lbId.isEmpty()) { emitErr(reqId, "「" + boardKey + "」榜还没配置 leaderboardId"); return; }
        try {
            TapTapLeaderboard.loadCurrentPlayerLeaderboardScore(lbId, LeaderboardCollection.PUBLIC, null, new ITapTapLeaderboardResponseCallback<UserScoreResponse>() {
                @Override public void onSuccess(UserScoreResponse r) {
                    try {
                        Score mine = r.getCurrentUserScore();
                        JSONObject o = new JSONObject();
                        // With no score for this account the success payload is {}, not an error,
                        // so JS must check for rank before using it.
                        if (mine != null) {
                            o.put("rank", mine.getRank() == null ? 0L : mine.getRank());
                            o.put("value", mine.getScore() == null ? 0L : mine.getScore());
                        }
                        emit(reqId, true, o.toString());
                    } catch (Exception e) { emitErr(reqId, "我的名次解析失败"); }
                }
                @Override public void onFailure(int code, String msg) { emitErr(reqId, rankError(code, msg)); }
            });
        } catch (Throwable t) { emitErr(reqId, "读取名次异常：" + t.getMessage()); }
    }

    /**
     * Maps the SDK's leaderboard error codes to the player-facing messages shown. Any other code
     * falls through with its raw code and message; for example, code 7 with "x" gives
     * 排行榜请求失败（7）：x.
     */
    private String rankError(int code, String msg) {
        switch (code) {
            case 500000: return "该排行榜周期已结束";
            case 500001: return "排行榜不存在，请检查后台的排行榜 ID";
            case 500002: return "排行榜 ID 与 clientId 不匹配";
            case 500101: return "当前账号没有该排行榜的权限";
            case 500102: return "请先登录 TapTap 账号";
            default: return "排行榜请求失败（" + code + "）：" + msg;
        }
    }

    // ================================ TapTap 云存档 ================================

    /** 列出当前账号的云存档。 */
    @JavascriptInterface
    public void cloudList(final String reqId) {
        // The list result is shaped by CloudListCallback. Errors go through cloudError.
        if (!readyOrFail(reqId)) return;
        try { TapTapCloudSave.getArchiveList(new CloudListCallback(reqId)); }
        catch (Throwable t) { emitErr(reqId, "读取云存档列表异常：" + t.getMessage()); }
    }

    /** 上传当前存档：按名查到则更新，否则创建。payload 为完整存档串。 */
    @JavascriptInterface
    public void cloudUpload(final String reqId, final String summary, final String extra, final int playtime, final String payload) {
        if (!readyOrFail(reqId)) return;
        final File file;
        // The payload is written to disk before any network call. A null payload therefore fails
        // inside writeTemp and ends here without any SDK request.
        try { file = writeTemp(payload); }
        catch (Throwable t) { emitErr(reqId, "写入临时存档失败：" + t.getMessage()); return; }
        try {
            // Lists archives first to choose between create and update. The first entry whose name
            // equals archiveName is updated by its uuid; otherwise a new archive is created.
            // Either way, successive uploads target the same named archive.
            TapTapCloudSave.getArchiveList(new TapCloudSaveRequestCallback() {
                @Override public void onArchiveListResult(List<ArchiveData> list) {
                    ArchiveData existing = null;
                    if (list != null) for (ArchiveData a : list) {
                        if (archiveName.equals(a.getName())) { existing = a; break; }
                    }
                    // Metadata is built only after the list arrives. Both paths pass the same temp
                    // file path and reply through CloudWriteCallback.
                    ArchiveMetadata meta = buildMeta(summary, extra, playtime);
                    if (existing == null) {
                        TapTapCloudSave.createArchive(meta, file.getAbsolutePath(), null, new CloudWriteCallback(reqId));
                    } else {
                        TapTapCloudSave.updateArchive(existing.getUuid(), meta, file.getAbsolutePath(), null, new CloudWriteCallback(reqId));
                    }
                }
                // A list failure ends the upload with the mapped cloud error. The remaining
                // callback methods are not used by this lookup.
                @Override public void onRequestError(int code, String message) { emitErr(reqId, cloudError(code, message)); }
                @Override public void onArchiveCreated(ArchiveData a) {}
                @Override public void onArchiveUpdated(ArchiveData a) {}
                @Override public void onArchiveDeleted(ArchiveData a) {}
                @Override public void onArchiveDataResult(byte[] data) {}
                @Override public void onArchiveCoverResult(byte[] data) {}
            });
        } catch (Throwable t) { emitErr(reqId, "上传云存档异常：" + t.getMessage()); }
    }

    /** 下载云存档内容（返回 payload 串）。 */
    @JavascriptInterface
    public void cloudDownload(final String reqId, String uuid, String fileId) {
        if (!readyOrFail(reqId)) return;
        try {
            // uuid and fileId are meant to come from a cloudList entry. The bytes are decoded as
            // UTF-8, matching how writeTemp encoded the payload, and a null byte array ends in the
            // parse-failure branch.
            TapTapCloudSave.getArchiveData(uuid, fileId, new TapCloudSaveRequestCallback() {
                @Override public void onArchiveDataResult(byte[] data) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("payload", new String(data, StandardCharsets.UTF_8));
                        emit(reqId, true, o.toString());
                    } catch (Exception e) { emitErr(reqId, "云存档内容解析失败"); }
                }
                @Override public void onRequestError(int code, String message) { emitErr(reqId, cloudError(code, message)); }
                @Override public void onArchiveListResult(List<ArchiveData> list) {}
                @Override public void onArchiveCreated(ArchiveData a) {}
                @Override public void onArchiveUpdated(ArchiveData a) {}
                @Override public void onArchiveDeleted(ArchiveData a) {}
                @Override public void onArchiveCoverResult(byte[] data) {}
            });
        } catch (Throwable t) { emitErr(reqId, "下载云存档异常：" + t.getMessage()); }
    }

    /** 删除指定 uuid 的云存档。 */
    @JavascriptInterface
    public void cloudDelete(final String reqId, String uuid) {
        if (!readyOrFail(reqId)) return;
        try {
            TapTapCloudSave.deleteArchive(uuid, new TapCloudSaveRequestCallback() {
                // Success carries an empty object; nothing about the deleted archive is forwarded.
                @Override public void onArchiveDeleted(ArchiveData a) { emit(reqId, true, "{}"); }
                @Override public void onRequestError(int code, String message) { emitErr(reqId, cloudError(code, message)); }
                @Override public void onArchiveListResult(List<ArchiveData> list) {}
                @Override public void onArchiveCreated(ArchiveData a) {}
                @Override public void onArchiveUpdated(ArchiveData a) {}
                @Override public void onArchiveDataResult(byte[] data) {}
                @Override public void onArchiveCoverResult(byte[] data) {}
            });
        } catch (Throwable t) { emitErr(reqId, "删除云存档异常：" + t.getMessage()); }
    }

    /**
     * Serializes each archive to uuid, fileId, name, summary, extra, playtime, size and modified.
     * String fields use "" for null, and numbers are passed as the SDK returns them. The output is
     * {"archives":[...]}, with an empty array when the list is null.
     */
    private final class CloudListCallback implements TapCloudSaveRequestCallback {
        private final String reqId;
        CloudListCallback(String reqId) { this.reqId = reqId; }
        @Override public void onArchiveListResult(List<ArchiveData> list) {
            try {
                JSONArray arr = new JSONArray();
                if (list != null) for (ArchiveData a : list) {
                    JSONObject o = new JSONObject();
                    o.put("uuid", nullToEmpty(a.getUuid()));
                    o.put("fileId", nullToEmpty(a.getFileId()));
                    o.put("name", nullToEmpty(a.getName()));
                    o.put("summary", nullToEmpty(a.getSummary()));
                    o.put("extra", nullToEmpty(a.getExtra()));
                    o.put("playtime", a.getPlaytime());
                    o.put("size", a.getSaveSize());
                    o.put("modified", a.getModifiedTime());
                    arr.put(o);
                }
                JSONObject out = new JSONObject();
                out.put("archives", arr);
                emit(reqId, true, out.toString());
            } catch (Exception e) { emitErr(reqId, "云存档列表解析失败"); }
        }
        @Override public void onRequestError(int code, String message) { emitErr(reqId, cloudError(code, message)); }
        @Override public void onArchiveCreated(ArchiveData a) {}
        @Override public void onArchiveUpdated(ArchiveData a) {}
        @Override public void onArchiveDeleted(ArchiveData a) {}
        @Override public void onArchiveDataResult(byte[] data) {}
        @Override public void onArchiveCoverResult(byte[] data) {}
    }

    /**
     * Shared by create and update so both report one shape: {uuid,fileId,modified,size}, or {}
     * when the SDK hands back a null archive.
     */
    private final class CloudWriteCallback implements TapCloudSaveRequestCallback {
        private final String reqId;
        CloudWriteCallback(String reqId) { this.reqId = reqId; }
        @Override public void onArchiveCreated(ArchiveData a) { emitDone(a); }
        @Override public void onArchiveUpdated(ArchiveData a) { emitDone(a); }
        private void emitDone(ArchiveData a) {
            try {
                JSONObject o = new JSONObject();
                if (a != null) {
                    o.put("uuid", nullToEmpty(a.getUuid()));
                    o.put("fileId", nullToEmpty(a.getFileId()));
                    o.put("modified", a.getModifiedTime());
                    o.put("size", a.getSaveSize());
                }
                emit(reqId, true, o.toString());
            } catch (Exception e) { emitErr(reqId, "上传结果解析失败"); }
        }
        @Override public void onRequestError(int code, String message) { emitErr(reqId, cloudError(code, message)); }
        @Override public void onArchiveListResult(List<ArchiveData> list) {}
        @Override public void onArchiveDeleted(ArchiveData a) {}
        @Override public void onArchiveDataResult(byte[] data) {}
        @Override public void onArchiveCoverResult(byte[] data) {}
    }

    /**
     * Same pattern as rankError, applied to cloud-save codes. 400004 and 400005 share the
     * storage-full message, and unknown codes keep their raw code and message.
     */
    private String cloudError(int code, String message) {
        switch (code) {
            case 300001: return "请先登录 TapTap 账号";
            case 300002: return "云存档初始化失败，请重启游戏";
            case 400001: return "存档上传太频繁，请稍后再试";
            case 400002: return "指定的云存档不存在";
            case 400003: return "云存档数量已达上限";
            case 400004:
            case 400005: return "云存档空间已满";
            case 400009: return "存档名称不合法";
            default: return "云存档请求失败（" + code + "）：" + message;
        }
    }

    /**
     * The name is always archiveName, which the upload lookup matches on. A blank summary (null or
     * whitespace only) becomes the default title, and a null extra becomes "". Playtime is
     * clamped, so -5 becomes 0 while 300 stays 300.
     */
    private ArchiveMetadata buildMeta(String summary, String extra, int playtime) {
        String s = (summary == null || summary.trim().isEmpty()) ? "疯狂的翡翠 存档" : summary;
        return new ArchiveMetadata.Builder()
                .setName(archiveName)
                .setSummary(s)
                .setExtra(extra == null ? "" : extra)
                .setPlaytime(Math.max(0, playtime))
                .build();
    }

    /** payload 写到 cache 目录作临时存档文件，供 SDK 按路径读取。 */
    private File writeTemp(String payload) throws Exception {
        // The path depends only on archiveName, so each upload overwrites the same cache file. The
        // SDK reads it by absolute path once the list callback fires.
        File f = new File(activity.getCacheDir(), archiveName + ".sav");
        // try-with-resources closes the stream before the path is handed to the SDK, so the bytes
        // are on disk by then.
        try (FileOutputStream os = new FileOutputStream(f)) {
            os.write(payload.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** 配置/初始化未就绪则发失败回调，返回 false；就绪返回 true。 */
    private boolean readyOrFail(String reqId) {
        // Configuration is checked before init. In both branches a stored blockedReason wins over
        // the generic text, so an init failure is shown instead of "initializing".
        if (!configured) { emitErr(reqId, blockedReason.isEmpty() ? "TapTap 服务未配置" : blockedReason); return false; }
        if (!initOk) { emitErr(reqId, blockedReason.isEmpty() ? "TapTap 正在初始化，请稍后再试" : blockedReason); return false; }
        return true;
    }

    private String boardId(String key) {
        // A linear match over the keys. equals with a null key is false, so null falls through to
        // "" just like an unknown key.
        for (int i = 0; i < BOARD_KEYS.length; i++) if (BOARD_KEYS[i].equals(key)) return boardIds[i] == null ? "" : boardIds[i];
        return "";
    }

    /**
     * Wraps the message as {"error":msg}, with null becoming the unknown-error text. The literal
     * fallback keeps that reply shape if JSON building throws.
     */
    private void emitErr(String reqId, String msg) {
        try {
            JSONObject o = new JSONObject();
            o.put("error", msg == null ? "未知错误" : msg);
            emit(reqId, false, o.toString());
        } catch (Exception e) { emit(reqId, false, "{\"error\":\"未知错误\"}"); }
    }

    /** success/fail 一律 post 主线程后回填 JS。 */
    private void emit(final String reqId, final boolean success, final String payload) {
        // Requests without a reqId get no reply at all, so for such calls even readyOrFail
        // failures are dropped.
        if (reqId == null || reqId.isEmpty()) return;
        // Example: reqId r1, success, payload {"a":1} builds
        // window.__tapBridgeResult&&window.__tapBridgeResult("r1",true,"{\"a\":1}"). The payload
        // arrives as a JS string the page must parse, and the && guard skips the call if the page
        // has no handler defined.
        final String js = "window.__tapBridgeResult&&window.__tapBridgeResult("
                + JSONObject.quote(reqId) + "," + (success ? "true" : "false") + "," + JSONObject.quote(payload == null ? "" : payload) + ")";
        // Posted because evaluateJavascript must run on the main thread, while bridge calls and
        // SDK callbacks may arrive on other threads. Errors during evaluation are ignored.
        main.post(() -> {
            try { webView.evaluateJavascript(js, null); } catch (Throwable ignored) {}
        });
    }

    private static String nullToEmpty(String s) { return s == null ? "" : s; }
}
