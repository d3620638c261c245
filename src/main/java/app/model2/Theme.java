/*
 * Holds one display theme as a Room row in Theme_table and as a Gson-mapped object, and resolves
 * where each of its three images comes from. Each get...FullUrl method prefers a non-empty local
 * path and otherwise calls the matching build... method. That method prefixes the relative path
 * with baseUrl and returns null unless the result starts with "http". The answer image falls back
 * to the phone background when answerBg is empty, so callers get null only when no usable source
 * exists. For three fields the JSON key and the column name differ, so renaming one side changes
 * only that mapping.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.TextUtil;

import towin.pad.app.bean.ThemesColorsBean;

import converter.ThemesColorsConverter;

@Entity(tableName = "Theme_table")
public class Theme implements Serializable {

    /**
     * Primary key taken from the JSON id field rather than generated by Room.
     */
    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    public long themeId;
    @Expose
    @SerializedName("merchant_id")
    @ColumnInfo(name = "merchant_id")
    public long merchantId;
    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;
    @Expose
    @SerializedName("img_logo")
    @ColumnInfo(name = "img_logo")
    public String logo;
    /**
     * JSON key img_phone_bg is stored in column img_bg, and answer_phone_bg below is stored in
     * answer_bg. The two names are set independently.
     */
    @Expose
    @SerializedName("img_phone_bg")
    @ColumnInfo(name = "img_bg")
    public String phoneBg;
    @Expose
    @SerializedName("answer_phone_bg")
    @ColumnInfo(name = "answer_bg")
    public String answerBg;
    @Expose
    @SerializedName("is_default")
    @ColumnInfo(name = "is_default")
    public int isDefault;
    @Expose
    @SerializedName("base_url")
    @ColumnInfo(name = "base_url")
    public String baseUrl;
    /**
     * Read from the JSON key "default" and stored as a single column through
     * ThemesColorsConverter.
     */
    @Expose
    @SerializedName("default")
    @ColumnInfo(name = "default")
    @TypeConverters(ThemesColorsConverter.class)
    public ThemesColorsBean colors;

    @Expose
    @SerializedName("bg_local_path")
    @ColumnInfo(name = "bg_local_path")
    public String bgLocalPath;
    @Expose
    @SerializedName("title_local_path")
    @ColumnInfo(name = "title_local_path")
    public String titleLocalPath;
    @Expose
    @SerializedName("answer_local_path")
    @ColumnInfo(name = "answer_local_path")
    public String answerLocalPath;

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setTitleLocalPath(String titleLocalPath) {
        this.titleLocalPath = titleLocalPath;
    }

    public String getAnswerBg() {
        return answerBg;
    }

    public String getAnswerLocalPath() {
        return answerLocalPath;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBgLocalPath() {
        return bgLocalPath;
    }

    public ThemesColorsBean getColors() {
        return colors;
    }


    public long getThemeId() {
        return this.themeId;
    }

    public String getPhoneBg() {
        return phoneBg;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getTitleLocalPath() {
        return titleLocalPath;
    }



    /**
     * A non-empty local path is returned as is, with none of the prefix checks that remote URLs
     * get.
     */
    public String getBgFullUrl() {
        if (!TextUtil.isEmpty(this.bgLocalPath)) {
            return this.bgLocalPath;
        }
        return buildPhoneBgUrl();
    }

    /**
     * Resolution order is answerLocalPath, then answerBg joined with baseUrl, then the phone
     * background URL through buildAnswerBgUrl's fallback. bgLocalPath is not consulted here.
     */
    public String getAnswerFullUrl() {
        if (!TextUtil.isEmpty(this.answerLocalPath)) {
            return answerLocalPath;
        }
        return buildAnswerBgUrl();
    }

    public String getTitleFullUrl() {
        if (!TextUtil.isEmpty(this.titleLocalPath)) {
            return this.titleLocalPath;
        }
        return buildLogoUrl();
    }

    /**
     * Adds a slash between baseUrl and phoneBg only when baseUrl lacks a trailing one, so a base
     * ending "res" or "res/" with "a.png" both give ".../res/a.png". A leading slash on phoneBg is
     * kept as is. With no baseUrl, the raw phoneBg is used.
     */
    public String buildPhoneBgUrl() {
        if (TextUtil.isEmpty(this.phoneBg)) {
            return null;
        }
        String target = phoneBg;
        if (!TextUtil.isEmpty(baseUrl))
            target = baseUrl.endsWith("/") ? baseUrl + phoneBg : baseUrl + "/" + phoneBg;
        if (TextUtil.isEmpty(target)) return null;
        // The prefix test also accepts https, which begins with http. Any other result, such as a
        // relative path left when baseUrl is empty, yields null.
        if (!target.startsWith("http")) return null;
        return target;
    }

    public String buildLogoUrl() {
        if (TextUtil.isEmpty(this.logo)) return null;
        String target = logo;
        if (!TextUtil.isEmpty(baseUrl))
            target = baseUrl.endsWith("/") ? baseUrl + logo : baseUrl + "/" + logo;
        if (TextUtil.isEmpty(target)) return null;
        if (!target.startsWith("http")) return null;
        return target;
    }

    public String buildAnswerBgUrl() {
        // An empty answerBg delegates to buildPhoneBgUrl, so the answer image reuses the phone
        // background when one is set.
        if (TextUtil.isEmpty(this.answerBg)) return buildPhoneBgUrl();
        String target = answerBg;
        if (!TextUtil.isEmpty(baseUrl))
            target = baseUrl.endsWith("/") ? baseUrl + answerBg : baseUrl + "/" + answerBg;
        if (TextUtil.isEmpty(target)) return null;
        if (!target.startsWith("http")) return null;
        return target;
    }

    public void setAnswerBg(String answerBg) {
        this.answerBg = answerBg;
    }

    public void setAnswerLocalPath(String answerLocalPath) {
        this.answerLocalPath = answerLocalPath;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBgLocalPath(String bgLocalPath) {
        this.bgLocalPath = bgLocalPath;
    }

    public void setColors(ThemesColorsBean colors) {
        this.colors = colors;
    }


    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public void setPhoneBg(String phoneBg) {
        this.phoneBg = phoneBg;
    }


    /**
     * getTitleFullUrl consults the logo only when titleLocalPath is empty.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }
}
