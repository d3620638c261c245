/*
 * Keeps the app's settings and session data as key/value pairs in one private SharedPreferences
 * file named base_config. The class holds no fields: each method looks the file up again through
 * the given Context, so all callers share state only through that file. Setters write one key each
 * and commit at once, while player, sync and match records are kept as JSON text and parsed back
 * with Gson. Getters do not fail on a missing key; each returns its own fixed default instead.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.Logger;
import app.util.TextUtil;

import towin.pad.app.bean.MatchInfoBean;
import towin.pad.app.bean.PlayerBean;
import towin.pad.app.bean.SyncBean;

/**
 * Every method uses the same file name and mode; a method using another name would read and write
 * a separate file that the rest never see.
 */
public class ConfigStore
{
  public void setClientId(Context context, String paramString)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("client_id", paramString);
    // commit() blocks the calling thread until the write finishes; its success flag is dropped, so
    // a failed write keeps the old value and the caller gets no signal.
    editor.commit();
  }

  /**
   * Only ever writes false, and getFirst reads true when the key is absent, so the key is a
   * one-way latch: true until this runs once, false after, since nothing in this class writes true
   * back. setShowGuide, setStoragePermission and setRegPermission follow the same pattern.
   */
  public void setFirst(Context context)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("first", false);
    editor.commit();
  }

  public void setMerchantId(Context context, String paramString)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("merchant_id", paramString);
    editor.commit();
  }

  public void setPlayerInfo(Context context, PlayerBean bean)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    // A plain Gson writes every non-transient field, but getPlayerInfo reads with a Gson limited
    // to @Expose fields, so a field without @Expose is stored yet comes back at its Java default.
    Gson gson = new Gson();
    editor.putString("player_info",gson.toJson(bean));
    editor.commit();

  }

  public void setRegPermission(Context context)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    // Writes false under camera_permission, the key getCameraPermission reads with a default of
    // true.
    editor.putBoolean("camera_permission", false);
    editor.commit();
  }

  public void setStoragePermission(Context context)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("storage_permission", false);
    editor.commit();
  }

  public void setPadMatchId(Context context, String paramString)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("pad_match_id", paramString);
    editor.commit();
  }

  public void setShowGuide(Context context)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("show_guide", false);
    editor.commit();
  }

  public void setSyncInfo(Context context, SyncBean syncBean)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    Gson gson = new Gson();
    // Same round trip as player_info: all fields written here, only @Expose fields read back in
    // getSyncInfo.
    editor.putString("sync_info",gson.toJson(syncBean));
    editor.commit();

  }

  //主题
  public long getThemeId(Context context)
  {
    // Yields -1 until setThemeId has stored a value.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getLong("theme_id",-1);
  }

  public void setThemeId(Context context, long themeId)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putLong("theme_id", themeId);
    editor.commit();
  }

  //信息更新
  public long getUpdateAt(Context context)
  {
    // Yields 0 until setUpdateAt stores a value; the long is kept as given, with no unit or
    // conversion applied here.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getLong("update_at", 0);
  }

  public void setUpdateAt(Context context, long updateAt)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putLong("update_at", updateAt);
    editor.commit();
  }

  public String getUdtime(Context context)
  {
    // Unlike update_at, this time is kept as text, and it comes back as an empty string until
    // setUdtime is called.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("udtime", "");
  }

  public void setUdtime(Context context, String udtime)
  {
    SharedPreferences.Editor editor =context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("udtime", udtime);
    editor.commit();
  }


  public boolean getNoAnim(Context context)
  {
    // Defaults differ per flag: no_anim, time_show, show and shttp read true when absent, while
    // show_info reads false.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("no_anim", true);
  }

  public void setNoAnim(Context context, boolean noAnim)
  {
    SharedPreferences.Editor editor =context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("no_anim", noAnim);
    editor.commit();
  }

  public boolean getTimeShow(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("time_show", true);
  }

  public void setTimeShow(Context context, boolean timeShow)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("time_show", timeShow);
    editor.commit();
  }

  public boolean getShowInfo(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("show_info", false);
  }

  public void setShowInfo(Context context, boolean showInfo)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("show_info", showInfo);
    editor.commit();
  }

  public String getHost(Context context)
  {
    // Returns the built-in default until setHost stores a value, which is then returned as stored
    // with no format check.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("host", "203.0.113.10");
  }

  /**
   * The object storage endpoint answer files are uploaded to in online matches.
   */
  public String getOssEndpoint(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("oss_endpoint", "oss-cn-beijing.aliyuncs.com");
  }

  public void setHost(Context context, String host)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("host", host);
    editor.commit();
  }

  public String getPort(Context context)
  {
    // The port is kept as text, with the int 8182 turned into a String as the default; callers
    // must parse it if they need a number.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("port", String.valueOf(8182));
  }

  public void setPort(Context context, String port)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("port", port);
    editor.commit();
  }

  public boolean getShow(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("show", true);
  }

  public void setShow(Context context, boolean show)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("show", show);
    editor.commit();
  }

  public boolean getShttp(Context context)
  {
    // No method in this class writes shttp, so this returns whatever another writer stored, or
    // true.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("shttp", true);
  }

  public boolean getCameraPermission(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("camera_permission", true);
  }

  public String getClientId(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("client_id", "");
  }

  public boolean getFirst(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("first", true);
  }

  public String getMerchantId(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("merchant_id", "");
  }

  public PlayerBean getPlayerInfo(Context context)
  {
    // A missing key yields null, which goes to TextUtil.isEmpty; when that check holds, the method
    // logs a line and returns null instead of parsing, so callers must handle a null player.
    String player_info = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("player_info", null);
    if (TextUtil.isEmpty(player_info)) {
      Logger.logDefault("*** get_net_player  null");
      return null;
    } else {
      Gson gson;
      // Fills only @Expose fields and leaves the rest at their defaults; stored text that is not
      // valid JSON makes fromJson throw, and this method does not catch it.
      gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
      return  gson.fromJson(player_info, PlayerBean.class);
    }
  }

  public String getPadMatchId(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("pad_match_id", "");
  }

  public boolean getShowGuide(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("show_guide", true);
  }

  public boolean getStoragePermission(Context context)
  {
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getBoolean("storage_permission", true);
  }

  public SyncBean getSyncInfo(Context context)
  {
    String sync_info = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("sync_info", null);
    if (TextUtil.isEmpty(sync_info)) {
      return null;
    } else {
      Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
      return  gson.fromJson(sync_info, SyncBean.class);
    }
  }

  public  String getMatchCode(Context context){
    // Unlike the other string getters, this returns null rather than an empty string when no code
    // is stored.
    return context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("match_code",null);
  }
  public  MatchInfoBean getMatchInfo(Context context){
    // Works like getPlayerInfo without the log line: null when no text is stored, otherwise an
    // @Expose-only parse into MatchInfoBean.
    String  matchInfo = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).getString("match_info",null);
    if(TextUtil.isEmpty(matchInfo)){
      return null;
    }
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    return gson.fromJson(matchInfo,MatchInfoBean.class);
  }

  /**
   * Stores the JSON text as given without parsing it, so malformed text only shows up when
   * getMatchInfo later parses it.
   */
  public  void  setMatchInfo(Context context,String  json){
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("match_info",json);
    editor.commit();
  }

  public void setMatchCode(Context context,String  code){
    SharedPreferences.Editor editor = context.getSharedPreferences("base_config", Context.MODE_PRIVATE).edit();
    editor.putString("match_code",code);
    editor.commit();
  }

}
