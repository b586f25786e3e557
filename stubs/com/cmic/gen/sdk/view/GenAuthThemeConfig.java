/*
 * Stand-in for the China Mobile one-click login SDK's GenAuthThemeConfig (com.cmic.gen.sdk), which is not
 * served here: the Builder keeps what each setter is given and the built config reads it back.
 * Only the members that cn.selvalio.unvs.sdk.ThemeConfig calls.
 */
package com.cmic.gen.sdk.view;

import java.util.HashMap;
import java.util.Map;

public class GenAuthThemeConfig {

    private final Map<String, Object> v;

    private GenAuthThemeConfig(Map<String, Object> v) {
        this.v = v;
    }

    public String getActivityIn() { return (String) v.get("activityIn"); }
    public String getActivityOut() { return (String) v.get("activityOut"); }
    public int getAppLanguageType() { return v.containsKey("appLanguageType") ? (Integer) v.get("appLanguageType") : 0; }
    public String getAuthPageActIn() { return (String) v.get("authPageActIn"); }
    public String getAuthPageActOut() { return (String) v.get("authPageActOut"); }
    public int getCheckBoxLocation() { return v.containsKey("checkBoxLocation") ? (Integer) v.get("checkBoxLocation") : 0; }
    public String getCheckTipText() { return (String) v.get("checkTipText"); }
    public int getCheckedImgHeight() { return v.containsKey("checkedImgHeight") ? (Integer) v.get("checkedImgHeight") : 0; }
    public String getCheckedImgPath() { return (String) v.get("checkedImgPath"); }
    public int getCheckedImgWidth() { return v.containsKey("checkedImgWidth") ? (Integer) v.get("checkedImgWidth") : 0; }
    public int getClauseBaseColor() { return v.containsKey("clauseBaseColor") ? (Integer) v.get("clauseBaseColor") : 0; }
    public int getClauseColor() { return v.containsKey("clauseColor") ? (Integer) v.get("clauseColor") : 0; }
    public int getClauseLayoutResID() { return v.containsKey("clauseLayoutResID") ? (Integer) v.get("clauseLayoutResID") : 0; }
    public String getClauseLayoutReturnID() { return (String) v.get("clauseLayoutReturnID"); }
    public String getClauseName() { return (String) v.get("clauseName"); }
    public String getClauseName2() { return (String) v.get("clauseName2"); }
    public String getClauseName3() { return (String) v.get("clauseName3"); }
    public String getClauseName4() { return (String) v.get("clauseName4"); }
    public String getClauseUrl() { return (String) v.get("clauseUrl"); }
    public String getClauseUrl2() { return (String) v.get("clauseUrl2"); }
    public String getClauseUrl3() { return (String) v.get("clauseUrl3"); }
    public String getClauseUrl4() { return (String) v.get("clauseUrl4"); }
    public android.view.View getContentView() { return (android.view.View) v.get("contentView"); }
    public int getLayoutResID() { return v.containsKey("layoutResID") ? (Integer) v.get("layoutResID") : 0; }
    public String getLogBtnBackgroundPath() { return (String) v.get("logBtnBackgroundPath"); }
    public int getLogBtnHeight() { return v.containsKey("logBtnHeight") ? (Integer) v.get("logBtnHeight") : 0; }
    public int getLogBtnMarginLeft() { return v.containsKey("logBtnMarginLeft") ? (Integer) v.get("logBtnMarginLeft") : 0; }
    public int getLogBtnMarginRight() { return v.containsKey("logBtnMarginRight") ? (Integer) v.get("logBtnMarginRight") : 0; }
    public int getLogBtnOffsetY() { return v.containsKey("logBtnOffsetY") ? (Integer) v.get("logBtnOffsetY") : 0; }
    public int getLogBtnOffsetY_B() { return v.containsKey("logBtnOffsetY_B") ? (Integer) v.get("logBtnOffsetY_B") : 0; }
    public String getLogBtnText() { return (String) v.get("logBtnText"); }
    public int getLogBtnTextColor() { return v.containsKey("logBtnTextColor") ? (Integer) v.get("logBtnTextColor") : 0; }
    public int getLogBtnTextSize() { return v.containsKey("logBtnTextSize") ? (Integer) v.get("logBtnTextSize") : 0; }
    public int getLogBtnWidth() { return v.containsKey("logBtnWidth") ? (Integer) v.get("logBtnWidth") : 0; }
    public int getNavColor() { return v.containsKey("navColor") ? (Integer) v.get("navColor") : 0; }
    public int getNavReturnImgHeight() { return v.containsKey("navReturnImgHeight") ? (Integer) v.get("navReturnImgHeight") : 0; }
    public String getNavReturnImgPath() { return (String) v.get("navReturnImgPath"); }
    public android.widget.ImageView.ScaleType getNavReturnImgScaleType() { return (android.widget.ImageView.ScaleType) v.get("navReturnImgScaleType"); }
    public int getNavReturnImgWidth() { return v.containsKey("navReturnImgWidth") ? (Integer) v.get("navReturnImgWidth") : 0; }
    public int getNavTextColor() { return v.containsKey("navTextColor") ? (Integer) v.get("navTextColor") : 0; }
    public int getNavTextSize() { return v.containsKey("navTextSize") ? (Integer) v.get("navTextSize") : 0; }
    public int getNumFieldOffsetY() { return v.containsKey("numFieldOffsetY") ? (Integer) v.get("numFieldOffsetY") : 0; }
    public int getNumFieldOffsetY_B() { return v.containsKey("numFieldOffsetY_B") ? (Integer) v.get("numFieldOffsetY_B") : 0; }
    public int getNumberColor() { return v.containsKey("numberColor") ? (Integer) v.get("numberColor") : 0; }
    public int getNumberOffsetX() { return v.containsKey("numberOffsetX") ? (Integer) v.get("numberOffsetX") : 0; }
    public int getNumberSize() { return v.containsKey("numberSize") ? (Integer) v.get("numberSize") : 0; }
    public String getPrivacy() { return (String) v.get("privacy"); }
    public int getPrivacyMarginLeft() { return v.containsKey("privacyMarginLeft") ? (Integer) v.get("privacyMarginLeft") : 0; }
    public int getPrivacyMarginRight() { return v.containsKey("privacyMarginRight") ? (Integer) v.get("privacyMarginRight") : 0; }
    public int getPrivacyOffsetY() { return v.containsKey("privacyOffsetY") ? (Integer) v.get("privacyOffsetY") : 0; }
    public int getPrivacyOffsetY_B() { return v.containsKey("privacyOffsetY_B") ? (Integer) v.get("privacyOffsetY_B") : 0; }
    public int getPrivacyTextSize() { return v.containsKey("privacyTextSize") ? (Integer) v.get("privacyTextSize") : 0; }
    public int getStatusBarColor() { return v.containsKey("statusBarColor") ? (Integer) v.get("statusBarColor") : 0; }
    public int getThemeId() { return v.containsKey("themeId") ? (Integer) v.get("themeId") : 0; }
    public String getUncheckedImgPath() { return (String) v.get("uncheckedImgPath"); }
    public int getWindowBottom() { return v.containsKey("windowBottom") ? (Integer) v.get("windowBottom") : 0; }
    public int getWindowHeight() { return v.containsKey("windowHeight") ? (Integer) v.get("windowHeight") : 0; }
    public int getWindowWidth() { return v.containsKey("windowWidth") ? (Integer) v.get("windowWidth") : 0; }
    public int getWindowX() { return v.containsKey("windowX") ? (Integer) v.get("windowX") : 0; }
    public int getWindowY() { return v.containsKey("windowY") ? (Integer) v.get("windowY") : 0; }
    public boolean isFitsSystemWindows() { return Boolean.TRUE.equals(v.get("fitsSystemWindows")); }
    public boolean isLightColor() { return Boolean.TRUE.equals(v.get("lightColor")); }
    public boolean isLogBtnTextBold() { return Boolean.TRUE.equals(v.get("logBtnTextBold")); }
    public boolean isNumberBold() { return Boolean.TRUE.equals(v.get("numberBold")); }
    public boolean isPrivacyBookSymbol() { return Boolean.TRUE.equals(v.get("privacyBookSymbol")); }
    public boolean isPrivacyState() { return Boolean.TRUE.equals(v.get("privacyState")); }
    public boolean isPrivacyTextBold() { return Boolean.TRUE.equals(v.get("privacyTextBold")); }
    public boolean isPrivacyTextGravityCenter() { return Boolean.TRUE.equals(v.get("privacyTextGravityCenter")); }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(Object... keysAndValues) {
            for (int n = 0; n < keysAndValues.length; n += 2) {
                v.put((String) keysAndValues[n], keysAndValues[n + 1]);
            }
            return this;
        }

        public Builder setAppLanguageType(int a) { return put("appLanguageType", a); }
        public Builder setAuthContentView(android.view.View a) { return put("contentView", a); }
        public Builder setAuthLayoutResID(int a) { return put("layoutResID", a); }
        public Builder setAuthPageActIn(String a, String b) { return put("authPageActIn", a, "activityOut", b); }
        public Builder setAuthPageActOut(String a, String b) { return put("activityIn", a, "authPageActOut", b); }
        public Builder setAuthPageWindowMode(int a, int b) { return put("windowWidth", a, "windowHeight", b); }
        public Builder setAuthPageWindowOffset(int a, int b) { return put("windowX", a, "windowY", b); }
        public Builder setGenBackPressedListener(GenBackPressedListener a) { return put("backPressedListener", a); }
        public Builder setCheckBoxImgPath(String a, String b, int c, int d) { return put("checkedImgPath", a, "uncheckedImgPath", b, "checkedImgWidth", c, "checkedImgHeight", d); }
        public Builder setGenCheckBoxListener(GenCheckBoxListener a) { return put("checkBoxListener", a); }
        public Builder setCheckBoxLocation(int a) { return put("checkBoxLocation", a); }
        public Builder setCheckTipText(String a) { return put("checkTipText", a); }
        public Builder setCheckedImgPath(String a) { return put("checkedImgPath", a); }
        public Builder setClauseColor(int a, int b) { return put("clauseBaseColor", a, "clauseColor", b); }
        public Builder setClauseLayoutResID(int a, String b) { return put("clauseLayoutResID", a, "clauseLayoutReturnID", b); }
        public Builder setFitsSystemWindows(boolean a) { return put("fitsSystemWindows", a); }
        public Builder setLogBtn(int a, int b) { return put("logBtnWidth", a, "logBtnHeight", b); }
        public Builder setLogBtnClickListener(GenLoginClickListener a) { return put("loginClickListener", a); }
        public Builder setLogBtnImgPath(String a) { return put("logBtnBackgroundPath", a); }
        public Builder setLogBtnMargin(int a, int b) { return put("logBtnMarginLeft", a, "logBtnMarginRight", b); }
        public Builder setLogBtnOffsetY(int a) { return put("logBtnOffsetY", a); }
        public Builder setLogBtnOffsetY_B(int a) { return put("logBtnOffsetY_B", a); }
        public Builder setLogBtnText(String a, int b, int c, boolean d) { return put("logBtnText", a, "logBtnTextSize", b, "logBtnTextColor", c, "logBtnTextBold", d); }
        public Builder setLogBtnText(String a) { return put("logBtnText", a); }
        public Builder setLogBtnTextColor(int a) { return put("logBtnTextColor", a); }
        public Builder setNavColor(int a) { return put("navColor", a); }
        public Builder setNavTextColor(int a) { return put("navTextColor", a); }
        public Builder setNavTextSize(int a) { return put("navTextSize", a); }
        public Builder setNumFieldOffsetY(int a) { return put("numFieldOffsetY", a); }
        public Builder setNumFieldOffsetY_B(int a) { return put("numFieldOffsetY_B", a); }
        public Builder setNumberColor(int a) { return put("numberColor", a); }
        public Builder setNumberOffsetX(int a) { return put("numberOffsetX", a); }
        public Builder setNumberSize(int a, boolean b) { return put("numberSize", a, "numberBold", b); }
        public Builder setPrivacyAlignment(String a, String b, String c, String d, String e, String f, String g, String h, String i) { return put("privacy", a, "clauseName", c, "clauseUrl", d, "clauseName2", f, "clauseUrl2", g); }
        public Builder setPrivacyBookSymbol(boolean a) { return put("privacyBookSymbol", a); }
        public Builder setGenCheckedChangeListener(GenCheckedChangeListener a) { return put("checkedChangeListener", a); }
        public Builder setPrivacyMargin(int a, int b) { return put("privacyMarginLeft", a, "privacyMarginRight", b); }
        public Builder setPrivacyOffsetY(int a) { return put("privacyOffsetY", a); }
        public Builder setPrivacyOffsetY_B(int a) { return put("privacyOffsetY_B", a); }
        public Builder setPrivacyState(boolean a) { return put("privacyState", a); }
        public Builder setPrivacyText(int a, int b, int c, boolean d, boolean e) { return put("privacyTextSize", a, "clauseBaseColor", b, "clauseColor", c, "privacyTextGravityCenter", d, "privacyTextBold", e); }
        public Builder setStatusBar(int a, boolean b) { return put("statusBarColor", a, "lightColor", b); }
        public Builder setThemeId(int a) { return put("themeId", a); }
        public Builder setUncheckedImgPath(String a) { return put("uncheckedImgPath", a); }
        public Builder setWindowBottom(int a) { return put("windowBottom", a); }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(new HashMap<>(v));
        }
    }
}
