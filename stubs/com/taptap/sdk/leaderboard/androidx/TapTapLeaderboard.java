package com.taptap.sdk.leaderboard.androidx;

import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse;
import com.taptap.sdk.leaderboard.data.response.common.Score;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TapTap leaderboard server, which cannot be had here: keeps each player's highest
 * score per leaderboard id in memory, and ranks them highest first.
 */
public final class TapTapLeaderboard {
    private static final int PAGE_SIZE = 20;
    private static final int NOT_LOGGED_IN = 500102;
    /** Leaderboard id to the players' best scores, by openId. */
    private static final Map<String, Map<String, Score>> boards = new HashMap<>();

    private TapTapLeaderboard() {
    }

    /**
     * Answers before returning, where the SDK first calls TapTap's server.
     */
    public static void submitScores(List<SubmitScoresRequest.ScoreItem> items,
                                    ITapTapLeaderboardResponseCallback<SubmitScoresResponse> callback) {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null) {
            callback.onFailure(NOT_LOGGED_IN, "not logged in");
            return;
        }
        Score.User user = new Score.User(account.getName(), account.getOpenId(), account.getAvatar());
        synchronized (boards) {
            for (SubmitScoresRequest.ScoreItem item : items) {
                Map<String, Score> board = boards.computeIfAbsent(item.getLeaderboardId(), id -> new LinkedHashMap<>());
                Score best = board.get(user.getOpenid());
                if (best == null || best.getScore() < item.getScore()) {
                    board.put(user.getOpenid(), new Score(null, item.getScore(), user));
                }
            }
        }
        callback.onSuccess(new SubmitScoresResponse());
    }

    /**
     * collection and periodToken are ignored, and pageToken is a plain offset into one all-time
     * list, whereas the SDK uses them to choose the list and the period.
     */
    public static void loadLeaderboardScores(String leaderboardId, LeaderboardCollection collection, String pageToken,
                                             String periodToken, ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse> callback) {
        List<Score> ranked = ranked(leaderboardId);
        int from = pageToken == null ? 0 : Math.min(Integer.parseInt(pageToken), ranked.size());
        int to = Math.min(from + PAGE_SIZE, ranked.size());
        String nextPage = to < ranked.size() ? String.valueOf(to) : null;
        callback.onSuccess(new LeaderboardScoresResponse(ranked.subList(from, to), nextPage));
    }

    public static void loadCurrentPlayerLeaderboardScore(String leaderboardId, LeaderboardCollection collection, String periodToken,
                                                         ITapTapLeaderboardResponseCallback<UserScoreResponse> callback) {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null) {
            callback.onFailure(NOT_LOGGED_IN, "not logged in");
            return;
        }
        Score mine = null;
        for (Score score : ranked(leaderboardId)) {
            if (score.getUser().getOpenid().equals(account.getOpenId())) mine = score;
        }
        callback.onSuccess(new UserScoreResponse(mine));
    }

    /** The board's scores highest first, each with its rank from 1. */
    private static List<Score> ranked(String leaderboardId) {
        List<Score> scores;
        synchronized (boards) {
            scores = new ArrayList<>(boards.getOrDefault(leaderboardId, new HashMap<>()).values());
        }
        scores.sort(Comparator.comparing(Score::getScore).reversed());
        List<Score> ranked = new ArrayList<>();
        for (Score score : scores) ranked.add(new Score(ranked.size() + 1, score.getScore(), score.getUser()));
        return ranked;
    }
}
