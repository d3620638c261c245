/*
 * Wraps the pad server's form-POST endpoints behind typed callbacks. Each endpoint method packs
 * its arguments into a TreeMap and calls postRequest, which hands off to executeRequest.
 * executeRequest enqueues through GeneralService and decodes the reply in two Gson passes: first
 * the BaseResultBean envelope, then the requested result class. Most URLs come from serverUrl
 * (ConfigStore host, port 8788, plain HTTP); sendPlainPost takes a caller URL and sendSocketPost
 * one from RetryRequester. Every method returns the Call so callers can cancel it, and a cancelled
 * call reports nothing.
 */
package app.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.TreeMap;

import app.config.ConfigStore;

import app.util.Logger;
import app.util.RetryRequester;
import app.util.TextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import towin.pad.app.bean.BaseResultBean;
import towin.pad.app.result.AddPlayerResult;
import towin.pad.app.result.InitInfoResult;
import towin.pad.app.result.RankingMyResult;
import towin.pad.app.result.RankingResult;
import towin.pad.app.result.SocketResult;
import towin.pad.app.result.SubjectListResult;
import towin.pad.app.result.SubjectPagerResult;
import towin.pad.app.result.TimeResult;

public class PadApi {
    public static Call<String> sendPlainPost(Context context, String url, String clientId, String post, final ResultCallback<BaseResultBean> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        // The business wrapper is off, so the server code is never checked. Any body that parses
        // as BaseResultBean reaches onSuccess, even one carrying a non-200 code.
        map.put("client_id", clientId);
        map.put("post", post);
        return postRequest(context, url, map, false, BaseResultBean.class, callback);
    }

    /**
     * 获取比赛信息（id与路口唯一标识）
     *
     * @param context  :
     * @param code     :路口唯一标识
     * @param sn       :设备sn
     * @param callback :
     * @return :
     */
    public static Call<String> getMatchInfo(Context context, String code, String sn, final ResultCallback<InitInfoResult> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("code", code);
        map.put("sn", sn);
        // With the business wrapper on, any envelope code other than 200 turns into onError
        // carrying the server's message and code.
        return postRequest(context, serverUrl(context, "/pad/match/index"), map, true, InitInfoResult.class, callback);
    }

    /**
     * 获取日期接口
     *
     * @param context         :
     * @param pad_match_id    :比赛id
     * @param sn              :设备唯一标识
     * @param date_id         :日期id
     * @param player_id       :用户id
     * @param callback        :
     * @return :
     */
    public static Call<String> getSelfDate(Context context, String pad_match_id, String sn, String date_id, String player_id, final ResultCallback<TimeResult> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pad_match_id", pad_match_id);
        map.put("sn", sn);
        map.put("date_id", date_id);
        map.put("player_id", player_id);

        // Logs every field, including the player and device ids.
        Logger.logDefault("map:"+map);
        return postRequest(context, serverUrl(context, "/pad/match_selfservice/self_date"), map, true, TimeResult.class, callback);
    }

    /**
     * 比赛名单接口
     *
     * @param context      :
     * @param map          :附加参数，可为null
     * @param pad_match_id :比赛id
     * @param sn           :设备sn
     * @param callback     :
     * @return :
     */
    public static Call<String> addPlayer(Context context, TreeMap<String, String> map, String pad_match_id, String sn, final ResultCallback<AddPlayerResult> callback) {
        // A null map is replaced with an empty one. A map the caller supplies is modified in
        // place, and any pad_match_id or sn it already holds is overwritten.
        if (map == null){
            map = new TreeMap<>();
        }
        map.put("pad_match_id", pad_match_id);
        map.put("sn", sn);

        Logger.logDefault("*** map:"+map);
        return postRequest(context, serverUrl(context, "/pad/player/add"), map, true, AddPlayerResult.class, callback);
    }

    /**
     * 等级考前预览
     *
     * @param context      :
     * @param pad_match_id :比赛id
     * @param sn           :设备sn
     * @param selfservice_id:选择的日期
     * @param player_id    :用户id
     * @param callback     :
     * @return :
     */
    public static Call<String> getMyPreview(Context context, String pad_match_id, String sn, String selfservice_id, String player_id, final ResultCallback<RankingResult> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pad_match_id", pad_match_id);
        map.put("sn", sn);
        map.put("selfservice_id", selfservice_id);
        map.put("player_id", player_id);

        Logger.logDefault("map:"+map);
        return postRequest(context, serverUrl(context, "/pad/match_selfservice/my_preview"), map, true, RankingResult.class, callback);
    }

    /**
     * 交卷成绩上传
     *
     * @param context         :
     * @param post         :考卷结果对象json
     * @param pad_match_id :比赛id
     * @param sn           :设备sn
     * @param selfservice_id:选择的考试主题
     * @param date_id      :日期id
     * @param player_id    :用户id
     * @param callback        :
     * @return :
     */
    public static Call<String> uploadScore(Context context, String post, String pad_match_id, String sn, String selfservice_id, String date_id, String player_id, final ResultCallback<BaseResultBean> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        // post is sent as a plain form field holding the caller's JSON string.
        map.put("post", post);
        map.put("pad_match_id", pad_match_id);
        map.put("sn", sn);
        map.put("selfservice_id", selfservice_id);
        map.put("player_id", player_id);
        map.put("date_id", date_id);
        Logger.logDefault("map:"+map);
        return postRequest(context, serverUrl(context, "/pad/match_selfservice/upload_score"), map, true, BaseResultBean.class, callback);
    }

    /**
     * 总排名
     *
     * @param context         :
     * @param pad_match_id    :比赛id
     * @param sn              :设备sn
     * @param selfservice_id  :选择的考试主题
     * @param player_id       :用户id
     * @param page            :页码
     * @param callback        :
     * @return :
     */
    public static Call<String> getRank(Context context, String pad_match_id, String sn, String selfservice_id, String player_id, String page, final ResultCallback<RankingResult> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pad_match_id", pad_match_id);
        map.put("sn", sn);
        map.put("selfservice_id", selfservice_id);
        map.put("player_id", player_id);
        // The page number travels as a string form field.
        map.put("page", page);

        Logger.logDefault("map:"+map);
        return postRequest(context, serverUrl(context, "/pad/match_selfservice/rank"), map, true, RankingResult.class, callback);
    }


    /**
     * 我的成绩
     *
     * @param context         :
     * @param pad_match_id    :比赛id
     * @param sn              :设备sn
     * @param selfservice_id  :选择的考试主题
     * @param player_id       :用户id
     * @param page            :页码
     * @param callback        :
     * @return :
     */
    public static Call<String> getMyResult(Context context, String pad_match_id, String sn, String selfservice_id, String player_id, String page, final ResultCallback<RankingMyResult> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pad_match_id", pad_match_id);
        map.put("sn", sn);
        map.put("selfservice_id", selfservice_id);
        map.put("player_id", player_id);
        map.put("page", page);

        // Unlike its siblings, this request's map is not logged.
        return postRequest(context, serverUrl(context, "/pad/match_selfservice/my_result"), map, true, RankingMyResult.class, callback);
    }


    /**
     * 考卷详情
     *
     * @param context         :
     * @param pad_match_id    :比赛id
     * @param sn              :设备唯一标识
     * @param testpaper_id    :考卷id
     * @param date_id         :比赛场次id
     * @param callback        :
     * @return :
     */
    public static Call<String> getTestPaperDetail(Context context, String pad_match_id, String sn, String testpaper_id, String date_id, final ResultCallback<SubjectPagerResult> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("pad_match_id", pad_match_id);
        map.put("sn", sn);
        map.put("testpaper_id", testpaper_id);
        map.put("date_id", date_id);
        return postRequest(context, serverUrl(context, "/pad/testpaper/detail"), map, true, SubjectPagerResult.class, callback);
    }

    /**
     * 获取测试列表
     *
     * @param context         :
     * @param sn              :设备唯一标识
     * @param pad_match_id    :比赛id
     * @param player_id       :用户id
     * @param callback        :
     * @return :
     */
    public static Call<String> getSubjectList(Context context, String sn, String pad_match_id, String player_id, final ResultCallback<SubjectListResult> callback) {
        TreeMap<String, String> map = new TreeMap<>();
        // TreeMap orders entries by key, so they are held as pad_match_id, player_id, sn whatever
        // the order of these put calls.
        map.put("pad_match_id", pad_match_id);
        map.put("player_id", player_id);
        map.put("sn", sn);
        Logger.logDefault("map:"+map.toString());
        return postRequest(context, serverUrl(context, "/pad/match_selfservice/list"), map, true, SubjectListResult.class, callback);
    }

    /**
     * The server's HTTP address for a path: the host setting, on port 8788.
     */
    private static String serverUrl(Context context, String path) {
        return "http://" + new ConfigStore().getHost(context) + ":8788" + path;
    }

    public static <T> Call<String> postRequest(Context context, String url, TreeMap<String, String> params, boolean useBusinessWrapper, Class<T> responseClass, final ResultCallback<T> callback) {
        // Always a POST, with rawResponse off, so the reply always goes through Gson decoding.
        return executeRequest(context, true, url, params, false, useBusinessWrapper, responseClass, callback);
    }

    /**
     * In raw mode the body string goes to onSuccess unparsed. Otherwise the envelope is decoded,
     * its code is checked when useBusinessWrapper is true, and the same body is decoded again into
     * responseClass. Error codes: "1" for an empty body, "2" when either decode gives nothing, "0"
     * for a transport failure, or the server's own code.
     */
    public static <T> Call<String> executeRequest(Context context, boolean post, String url, TreeMap<String, String> params, boolean rawResponse, boolean useBusinessWrapper, Class<T> responseClass, final ResultCallback<T> callback) {
        Call<String> call;
        if (post) {
            call = ApiClient.getGeneralService().post(url, params);
        } else {
            String query = buildQuery(params);
            call = ApiClient.getGeneralService().get(TextUtil.isEmpty(query) ? url : url + (url.contains("?") ? "&" : "?") + query);
        }
        // These callbacks run on the main thread, through the Handler executor that
        // getGeneralService's Retrofit is built with.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response != null) {
                    Logger.logDefault("返回:" + response.body());
                }
                
                // Raw mode skips every check below and hands over whatever response.body()
                // returns, with the result left null.
                if (rawResponse) {
                    callback.onSuccess(null, response.body());
                    return;
                }

                if (TextUtil.isEmpty(response.body())) {
                    callback.onError("请求异常，请重试！", "1", false);
                    return;
                }

                // Only fields marked @Expose are filled in both passes; all other fields keep
                // their defaults.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                BaseResultBean standardResponse = null;
                try {
                    // A JsonSyntaxException is swallowed here, leaving standardResponse null so
                    // the null check below reports it.
                    standardResponse = gson.fromJson(response.body(), BaseResultBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (standardResponse == null) {
                    callback.onError("请求异常，请重试！", "2", false);
                    return;
                }

                // For an envelope with code 500 and an empty msg, this calls onError with the
                // generic retry message, "500" and false.
                if (useBusinessWrapper && 200 != standardResponse.getCode()) {
                    String msg = standardResponse.getMsg();
                    if (TextUtil.isEmpty(msg)) msg = "请求异常，请重试！";
                    callback.onError(msg, String.valueOf(standardResponse.getCode()), false);
                    return;
                }

                T clsBean = null;
                try {
                    // The body is decoded a second time, because the envelope pass fills only
                    // BaseResultBean's fields.
                    clsBean = gson.fromJson(response.body(), responseClass);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // This uses the same code "2" as an envelope failure, so callers cannot tell which
                // pass failed.
                if (clsBean == null) {
                    callback.onError("请求异常，请重试！", "2", false);
                    return;
                }

                callback.onSuccess(clsBean, null);
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // A cancel made by the caller ends silently, with neither onSuccess nor onError.
                if (call.isCanceled()) {
                    return;
                }

                Logger.logDefault("请求失败");
                t.printStackTrace();
                // Only transport failures are flagged retriable; the server and parse errors above
                // pass false.
                callback.onError("请求异常，请重试！", "0", true);
            }
        });

        // Returned right after enqueue, before any reply, so the caller can cancel it.
        return call;
    }

    public static Call<String> sendSocketPost(Context context, String clientId, String post, final ResultCallback<SocketResult> callback) {
        String host = RetryRequester.buildOnMessageUrl(new ConfigStore().getHost(context));
        
        TreeMap<String, String> map = new TreeMap<>();
        map.put("client_id", clientId);
        map.put("post", post);
        // Sent as a fixed "1" with the client id and payload; the reply is decoded as SocketResult
        // with the business wrapper on.
        map.put("no_socket_back", "1");
        return postRequest(context, host, map, true, SocketResult.class, callback);
    }

    /**
     * Builds a query string in sorted key order. Keys and values are form-encoded as UTF-8, so a
     * space becomes "+".
     */
    public static String buildQuery(TreeMap<String, String> map) {
        StringBuilder query = new StringBuilder();
        try {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = map.get(key);
                // Entries whose value TextUtil reports as empty are left out entirely.
                if (!TextUtil.isEmpty(value)) {
                    query.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                }
            }

            // Drops the trailing separator: {a=1, b=""} builds "a=1&" and returns "a=1".
            if (query.length() > 1) {
                query.deleteCharAt(query.length() - 1);
            }

            return query.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * onSuccess carries the decoded result with a null raw string, or in raw mode a null result
     * with the body text. onError's retriable flag is true only for transport failures.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result, String raw);

        void onError(String msg, String code, boolean retriable);
    }
}
