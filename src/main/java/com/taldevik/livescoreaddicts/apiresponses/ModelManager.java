/*
 * Starts every API load in the app, using a cache keyed by endpoint URL plus ids. A cached load
 * stores its ids in the shared static fields and builds a key from the endpoint URL plus league,
 * club, round or match ids. If HttpHelper.exists finds no row for that key, it inserts an
 * ApiResult holding only the key. It then runs an ApiTask against the bare endpoint URL, with the
 * ids sent in a RequestParams list. The callback passes the response to the ResponseListener, and
 * callbacks such as ClubListCallback also call HttpHelper.update with a key that must match the
 * one built here.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.model.ApiResult;
import com.taldevik.livescoreaddicts.network.ApiTask;
import com.taldevik.livescoreaddicts.network.RequestParams;

import java.util.ArrayList;

public class ModelManager {

    /**
     * Static fields are shared by every caller. Each load overwrites the value it uses, and some
     * callbacks copy them when the load creates them, to rebuild the key when the response arrives.
     */
    static String TAG = "ModelManager";
    /**
     * Holds the round last passed to loadMatchListByClubAndRound or loadMatchListByRound; empty
     * until one of them runs.
     */
    static String round = "";
    /**
     * Holds the club id last passed to either club load; MatchListByClubCallback copies it when it
     * is constructed.
     */
    static String clubId = "";
    /**
     * Holds the match id last passed to loadMatchDetail, loadEvents or loadLineup.
     */
    static String matchId = "";

    /**
     * Each URL is both the address ApiTask requests and the prefix of that endpoint's cache key,
     * so editing a URL also changes which cached rows are found.
     */
    static final String G_DEVICE_REGISTER = "http://api.example/football/index.php/api/deviceRegister";
    static final String G_NOTIFICATION_STATUS = "http://api.example/football/index.php/api/notificationStatus";
    static final String G_SHOW_MATCH_LIST_BY_CLUB_AND_ROUND = "http://api.example/football/index.php/api/showMatchListByClubAndRound";
    static final String G_SHOW_MATCH_LIST_BY_CLUB = "http://api.example/football/index.php/api/showMatchListByClub";
    public static final String G_CLUBS_LIST = "http://api.example/football/index.php/api/showClubList";
    static final String G_SHOW_MATCH_LIST_BY_ROUND = "http://api.example/football/index.php/api/showMatchListByRound";
    static final String G_TOP_SCORES = "http://api.example/football/index.php/api/showTopScores";
    static final String G_SHOW_MATCH_DETAIL = "http://api.example/football/index.php/api/showMatchDetail";
    static final String G_GET_LEAGUE_LIST = "http://api.example/football/index.php/api/showLeagueList";
    static final String G_SHOW_EVENTS = "http://api.example/football/index.php/api/showEvents";
    static final String G_RSS_FEEDS = "http://api.example/football/index.php/api/showRssByLeague";
    public static final String G_SHOW_LINEUP = "http://api.example/football/index.php/api/showLineup";


    public static void registerDevice(Context context, String token) {

        // No cache key is built here; the token goes through RequestParams.forDeviceRegister and
        // the reply goes to GcmIdCallback.
        ApiTask loader = new ApiTask(context, new GcmIdCallback(),
                RequestParams.forDeviceRegister(
                        context, token
                ), false);
        loader.execute(G_DEVICE_REGISTER);
    }

    public static void updateNotificationStatus(Context context, String token, String status) {

        // Like registerDevice, this creates no cache row, and NotificationCallback only logs the
        // reply.
        ApiTask loader = new ApiTask(context, new NotificationCallback(),
                RequestParams.forNotificationStatus(
                        context,

                        token, status
                ), false);
        loader.execute(G_NOTIFICATION_STATUS);
    }

    /**
     * Key is URL + league id + club id + "/" + round; with league 3, club 17 and round 5 it ends in
     * "317/5".
     */
    public static void loadMatchListByClubAndRound(Context context, String clubId, String round, boolean isRefresh, ResponseListener listener) {

        ArrayList list = RequestParams.forClubAndRound(
                        context,

                        clubId, round
                );
        // Set before the key is built, because the key below reads these statics back rather than
        // the parameters.
        ModelManager.clubId = clubId;
        ModelManager.round = round;
        HttpHelper helper = new HttpHelper();
        // Only a missing key leads to an insert, so a repeat load with the same league, club and
        // round skips it.
        if (helper.exists(context, G_SHOW_MATCH_LIST_BY_CLUB_AND_ROUND + AppConfig.leagueId + ModelManager.clubId + "/" + ModelManager.round)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            // The placeholder row carries only the key; its response is left unset here.
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_SHOW_MATCH_LIST_BY_CLUB_AND_ROUND + AppConfig.leagueId + ModelManager.clubId + "/" + ModelManager.round);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", apiResult.getUrl());
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        // The request runs whether or not a row already existed; the cache check only decides
        // whether to insert.
        ApiTask loader = new ApiTask(context, new ShowMatchListByClubCallback(listener, context),
                list, isRefresh);
        // ApiTask gets the bare endpoint URL, while club and round travel in the parameter list.
        loader.execute(G_SHOW_MATCH_LIST_BY_CLUB_AND_ROUND);
    }

    public static void loadMatchListByClub(Context context, String clubId, boolean isRefresh, ResponseListener listener) {

        ModelManager.clubId = clubId;
        HttpHelper helper = new HttpHelper();
        // The key is URL plus league id plus club id, so league 3 and club 17 give a key ending in
        // "317".
        if (helper.exists(context, G_SHOW_MATCH_LIST_BY_CLUB + AppConfig.leagueId + ModelManager.clubId)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_SHOW_MATCH_LIST_BY_CLUB + AppConfig.leagueId + ModelManager.clubId);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", "INSERT thanh cong");
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        // Created after the static clubId is set, so the copy this callback takes matches this
        // load's key.
        ApiTask loader = new ApiTask(context, new MatchListByClubCallback(listener, context),
                RequestParams.forClub(
                        context,
                        clubId
                ), isRefresh);
        loader.execute(G_SHOW_MATCH_LIST_BY_CLUB);
    }

    public static void loadClubList(Context context, boolean isRefresh, ResponseListener listener) {

        ArrayList list = RequestParams.defaultParams();
        HttpHelper helper = new HttpHelper();
        // The club list key is URL plus league id only, so league 3 gives a key ending in "3";
        // ClubListCallback rebuilds it on arrival.
        if (helper.exists(context, G_CLUBS_LIST + AppConfig.leagueId)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_CLUBS_LIST + AppConfig.leagueId);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", "INSERT thanh cong");
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        ApiTask loader = new ApiTask(context, new ClubListCallback(listener,context),
                list,
                isRefresh);
        loader.execute(G_CLUBS_LIST);
    }

    public static void loadMatchListByRound(Context context, String round, boolean isRefresh, ResponseListener listener) {

        ArrayList list = RequestParams.forRound(
                        context,
                        round
                );
        ModelManager.round = round;
        HttpHelper helper = new HttpHelper();
        // The key is URL plus league id plus round, so league 3 and round 5 give a key ending in
        // "35".
        if (helper.exists(context, G_SHOW_MATCH_LIST_BY_ROUND + AppConfig.leagueId + round)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_SHOW_MATCH_LIST_BY_ROUND + AppConfig.leagueId + round);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", "INSERT thanh cong");
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        ApiTask loader = new ApiTask(context, new ShowMatchListByRoundCallback(listener,context),
                list, isRefresh);
        loader.execute(G_SHOW_MATCH_LIST_BY_ROUND);
    }

    public static void loadTopScores(Context context, boolean isRefresh, ResponseListener listener) {

        ArrayList list = RequestParams.defaultParams();
        HttpHelper helper = new HttpHelper();
        // Top scores use URL plus league id, the same key TopScoresCallback updates.
        if (helper.exists(context, G_TOP_SCORES + AppConfig.leagueId)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_TOP_SCORES + AppConfig.leagueId);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", "INSERT thanh cong");
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        ApiTask loader = new ApiTask(context, new TopScoresCallback(listener,context),
                list,
                isRefresh);
        loader.execute(G_TOP_SCORES);
    }

    public static void loadMatchDetail(Context context, String matchId, boolean isRefresh, ResponseListener listener) {

        ArrayList list = RequestParams.forMatch(
                        context,
                        matchId);
        ModelManager.matchId = matchId;
        HttpHelper helper = new HttpHelper();
        // Match keys leave out the league id and are URL plus match id, so match 42 gives a key
        // ending in "42"; events and lineup follow the same pattern.
        if (helper.exists(context, G_SHOW_MATCH_DETAIL + ModelManager.matchId)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_SHOW_MATCH_DETAIL + ModelManager.matchId);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", apiResult.getUrl());
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        ApiTask loader = new ApiTask(context, new ShowMatchDetailCallback(listener,context),
                list, true);
        loader.execute(G_SHOW_MATCH_DETAIL);
    }


    public static void loadLeagueList(Context context, boolean isRefresh, ResponseListener listener) {

        HttpHelper helper = new HttpHelper();
        // The league list key is the bare URL with no league id, so one row serves every league.
        if (helper.exists(context, G_GET_LEAGUE_LIST)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_GET_LEAGUE_LIST);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", apiResult.getUrl());
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
      ApiTask loader = new ApiTask(context, new LeagueListCallback(listener,context),
                new ArrayList<>(), isRefresh);
        loader.execute(G_GET_LEAGUE_LIST);
    }
    public static void loadEvents(Context context, String matchId, boolean isRefresh, ResponseListener listener) {

        ArrayList list = RequestParams.forMatch(
                        context,
                        matchId);
        ModelManager.matchId = matchId;
        HttpHelper helper = new HttpHelper();
        if (helper.exists(context, G_SHOW_EVENTS + ModelManager.matchId)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_SHOW_EVENTS + ModelManager.matchId);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", apiResult.getUrl());
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        ApiTask loader = new ApiTask(context, new ShowEventsCallback(listener,context),
                list, isRefresh);
        loader.execute(G_SHOW_EVENTS);
    }

    public static void loadRssFeeds(Context context, boolean isRefresh, ResponseListener listener) {

        // No cache row is created here, and FeedCallback makes no HttpHelper.update call, so feeds
        // never reach this cache.
        ApiTask loader = new ApiTask(context,
                new FeedCallback(listener),
                RequestParams.defaultParams(),
                isRefresh);

        loader.execute(G_RSS_FEEDS);
    }

    public static void loadLineup(Context context, String matchId, boolean isRefresh, ResponseListener listener) {

        ArrayList list = RequestParams.forMatch(
                        context,
                        matchId);
        ModelManager.matchId = matchId;
        HttpHelper helper = new HttpHelper();
        // Same URL-plus-match-id key as loadMatchDetail, on the lineup endpoint.
        if (helper.exists(context, G_SHOW_LINEUP + ModelManager.matchId)) {
            Log.e("", "DATAdata da co du lieu");
        } else {
            ApiResult apiResult = new ApiResult();
            Log.e("", "DATA chua co du lieu");
            apiResult.setUrl(G_SHOW_LINEUP + ModelManager.matchId);
            boolean isInsertsuccess = helper.insert(context, apiResult);
            if (isInsertsuccess) {
                Log.e("", apiResult.getUrl());
            } else {
                Log.e("", "INSERT khong  thanh cong");
            }
        }
        ApiTask loader = new ApiTask(context, new ShowLineupCallback(listener,context),
                list,

                isRefresh);
        loader.execute(G_SHOW_LINEUP);
    }

}
