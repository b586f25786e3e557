package cn.selvalio.unvs.sdk;

import android.view.View;
import android.widget.ImageView;

import cn.selvalio.unvs.sdk.listener.UnvsBackPressListener;
import cn.selvalio.unvs.sdk.listener.UnvsCheckBoxListener;
import cn.selvalio.unvs.sdk.listener.UnvsLoginClickListener;
import cn.selvalio.unvs.sdk.listener.UnvsPrivacyCheckedChangeListener;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

public class ThemeConfig {

    public GenAuthThemeConfig authConfig;

    public ThemeConfig(Builder builder) {
        this.authConfig = Builder.getAuthBuilder(builder).build();
    }

    public ThemeConfig(GenAuthThemeConfig config) {
        this.authConfig = config;
    }

    public String getActivityIn() {
        return authConfig.getActivityIn();
    }

    public String getActivityOut() {
        return authConfig.getActivityOut();
    }

    public int getAppLanguageType() {
        return authConfig.getAppLanguageType();
    }

    public String getAuthPageActIn() {
        return authConfig.getAuthPageActIn();
    }

    public String getAuthPageActOut() {
        return authConfig.getAuthPageActOut();
    }

    public int getCheckBoxLocation() {
        return authConfig.getCheckBoxLocation();
    }

    public String getCheckTipText() {
        return authConfig.getCheckTipText();
    }

    public int getCheckedImgHeight() {
        return authConfig.getCheckedImgHeight();
    }

    public String getCheckedImgPath() {
        return authConfig.getCheckedImgPath();
    }

    public int getCheckedImgWidth() {
        return authConfig.getCheckedImgWidth();
    }

    public int getClauseBaseColor() {
        return authConfig.getClauseBaseColor();
    }

    public int getClauseColor() {
        return authConfig.getClauseColor();
    }

    public int getClauseLayoutResID() {
        return authConfig.getClauseLayoutResID();
    }

    public String getClauseLayoutReturnID() {
        return authConfig.getClauseLayoutReturnID();
    }

    public String getClauseName() {
        return authConfig.getClauseName();
    }

    public String getClauseName2() {
        return authConfig.getClauseName2();
    }

    public String getClauseName3() {
        return authConfig.getClauseName3();
    }

    public String getClauseName4() {
        return authConfig.getClauseName4();
    }

    public String getClauseUrl() {
        return authConfig.getClauseUrl();
    }

    public String getClauseUrl2() {
        return authConfig.getClauseUrl2();
    }

    public String getClauseUrl3() {
        return authConfig.getClauseUrl3();
    }

    public String getClauseUrl4() {
        return authConfig.getClauseUrl4();
    }

    public View getContentView() {
        return authConfig.getContentView();
    }

    public int getLayoutResID() {
        return authConfig.getLayoutResID();
    }

    public String getLogBtnBackgroundPath() {
        return authConfig.getLogBtnBackgroundPath();
    }

    public int getLogBtnHeight() {
        return authConfig.getLogBtnHeight();
    }

    public int getLogBtnMarginLeft() {
        return authConfig.getLogBtnMarginLeft();
    }

    public int getLogBtnMarginRight() {
        return authConfig.getLogBtnMarginRight();
    }

    public int getLogBtnOffsetY() {
        return authConfig.getLogBtnOffsetY();
    }

    public int getLogBtnOffsetY_B() {
        return authConfig.getLogBtnOffsetY_B();
    }

    public String getLogBtnText() {
        return authConfig.getLogBtnText();
    }

    public int getLogBtnTextColor() {
        return authConfig.getLogBtnTextColor();
    }

    public int getLogBtnTextSize() {
        return authConfig.getLogBtnTextSize();
    }

    public int getLogBtnWidth() {
        return authConfig.getLogBtnWidth();
    }

    public int getNavColor() {
        return authConfig.getNavColor();
    }

    public int getNavReturnImgHeight() {
        return authConfig.getNavReturnImgHeight();
    }

    public String getNavReturnImgPath() {
        return authConfig.getNavReturnImgPath();
    }

    public ImageView.ScaleType getNavReturnImgScaleType() {
        return authConfig.getNavReturnImgScaleType();
    }

    public int getNavReturnImgWidth() {
        return authConfig.getNavReturnImgWidth();
    }

    public int getNavTextColor() {
        return authConfig.getNavTextColor();
    }

    public int getNavTextSize() {
        return authConfig.getNavTextSize();
    }

    public int getNumFieldOffsetY() {
        return authConfig.getNumFieldOffsetY();
    }

    public int getNumFieldOffsetY_B() {
        return authConfig.getNumFieldOffsetY_B();
    }

    public int getNumberColor() {
        return authConfig.getNumberColor();
    }

    public int getNumberOffsetX() {
        return authConfig.getNumberOffsetX();
    }

    public int getNumberSize() {
        return authConfig.getNumberSize();
    }

    public String getPrivacy() {
        return authConfig.getPrivacy();
    }

    public int getPrivacyMarginLeft() {
        return authConfig.getPrivacyMarginLeft();
    }

    public int getPrivacyMarginRight() {
        return authConfig.getPrivacyMarginRight();
    }

    public int getPrivacyOffsetY() {
        return authConfig.getPrivacyOffsetY();
    }

    public int getPrivacyOffsetY_B() {
        return authConfig.getPrivacyOffsetY_B();
    }

    public int getPrivacyTextSize() {
        return authConfig.getPrivacyTextSize();
    }

    public int getStatusBarColor() {
        return authConfig.getStatusBarColor();
    }

    public int getThemeId() {
        return authConfig.getThemeId();
    }

    public String getUncheckedImgPath() {
        return authConfig.getUncheckedImgPath();
    }

    public int getWindowBottom() {
        return authConfig.getWindowBottom();
    }

    public int getWindowHeight() {
        return authConfig.getWindowHeight();
    }

    public int getWindowWidth() {
        return authConfig.getWindowWidth();
    }

    public int getWindowX() {
        return authConfig.getWindowX();
    }

    public int getWindowY() {
        return authConfig.getWindowY();
    }

    public boolean isFitsSystemWindows() {
        return authConfig.isFitsSystemWindows();
    }

    public boolean isLightColor() {
        return authConfig.isLightColor();
    }

    public boolean isLogBtnTextBold() {
        return authConfig.isLogBtnTextBold();
    }

    public boolean isNumberBold() {
        return authConfig.isNumberBold();
    }

    public boolean isPrivacyBookSymbol() {
        return authConfig.isPrivacyBookSymbol();
    }

    public boolean isPrivacyState() {
        return authConfig.isPrivacyState();
    }

    public boolean isPrivacyTextBold() {
        return authConfig.isPrivacyTextBold();
    }

    public boolean isPrivacyTextGravityCenter() {
        return authConfig.isPrivacyTextGravityCenter();
    }

    public static class Builder {

        public GenAuthThemeConfig.Builder authBuilder;
        public boolean privacyListenerSet = false;

        public Builder() {
            authBuilder = new GenAuthThemeConfig.Builder();
        }

        public static GenAuthThemeConfig.Builder getAuthBuilder(Builder builder) {
            return builder.authBuilder;
        }

        public ThemeConfig build() {
            // Without a user listener, install a no-op one
            if (!privacyListenerSet) {
                authBuilder.setGenCheckedChangeListener(new UnvsPrivacyCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {

                    }
                });
            }
            return new ThemeConfig(this);
        }

        /**
         * 设置App语言类型
         */
        public Builder setAppLanguageType(int appLanguageType) {
            authBuilder.setAppLanguageType(appLanguageType);
            return this;
        }

        /**
         * 自定义View 取代授权页
         */
        public Builder setAuthContentView(View view) {
            authBuilder.setAuthContentView(view);
            return this;
        }

        /**
         * 设置授权页根布局
         */
        public Builder setAuthLayoutResID(int layoutResID) {
            authBuilder.setAuthLayoutResID(layoutResID);
            return this;
        }

        /**
         * 设置授权页进出场动画
         */
        public Builder setAuthPageActIn(String activityIn, String activityOut) {
            authBuilder.setAuthPageActIn(activityIn, activityOut);
            return this;
        }

        /**
         * 设置授权页进出场动画
         */
        public Builder setAuthPageActOut(String activityIn, String activityOut) {
            authBuilder.setAuthPageActOut(activityIn, activityOut);
            return this;
        }

        /**
         * 设置授权页弹窗样式
         */
        public Builder setAuthPageWindowMode(int width, int height) {
            authBuilder.setAuthPageWindowMode(width, height);
            return this;
        }

        /**
         * 设置授权页弹窗偏移
         */
        public Builder setAuthPageWindowOffset(int x, int y) {
            authBuilder.setAuthPageWindowOffset(x, y);
            return this;
        }

        /**
         * 返回拦截监听
         */
        public Builder setBackPressedListener(UnvsBackPressListener listener) {
            authBuilder.setGenBackPressedListener(listener);
            return this;
        }

        /**
         * 设置checkbox图片
         */
        public Builder setCheckBoxImgPath(String checkedImgPath, String uncheckedImgPath, int width, int height) {
            authBuilder.setCheckBoxImgPath(checkedImgPath, uncheckedImgPath, width, height);
            return this;
        }

        /**
         * 设置checkbox选中状态改变监听
         */
        public Builder setCheckBoxListener(UnvsCheckBoxListener checkBoxListener) {
            authBuilder.setGenCheckBoxListener(checkBoxListener);
            return this;
        }

        /**
         * 勾选框和隐私协议位置改变
         */
        public Builder setCheckBoxLocation(int checkBoxLocation) {
            authBuilder.setCheckBoxLocation(checkBoxLocation);
            return this;
        }

        /**
         * 设置未勾选隐私条款时的提示文字
         */
        public Builder setCheckTipText(String checkTipText) {
            authBuilder.setCheckTipText(checkTipText);
            return this;
        }

        /**
         * 设置选中时的图片
         */
        public Builder setCheckedImgPath(String path) {
            authBuilder.setCheckedImgPath(path);
            return this;
        }

        /**
         * 设置隐私条款基础文字颜色和可点击文字颜色
         */
        public Builder setClauseColor(int clauseBaseColor, int clauseColor) {
            authBuilder.setClauseColor(clauseBaseColor, clauseColor);
            return this;
        }

        /**
         * 设置隐私条款布局
         */
        public Builder setClauseLayoutResID(int resID, String returnID) {
            authBuilder.setClauseLayoutResID(resID, returnID);
            return this;
        }

        /**
         * 设置授权页的fitsSystemWindows属性
         */
        public Builder setFitsSystemWindows(boolean fitsSystemWindows) {
            authBuilder.setFitsSystemWindows(fitsSystemWindows);
            return this;
        }

        /**
         * 登录按钮的宽高
         */
        public Builder setLogBtn(int width, int height) {
            authBuilder.setLogBtn(width, height);
            return this;
        }

        /**
         * 设置登录按钮点击事件监听
         */
        public Builder setLogBtnClickListener(UnvsLoginClickListener loginClickListener) {
            authBuilder.setLogBtnClickListener(loginClickListener);
            return this;
        }

        /**
         * 设置登录按钮的背景图
         */
        public Builder setLogBtnImgPath(String path) {
            authBuilder.setLogBtnImgPath(path);
            return this;
        }

        /**
         * 设置登录按钮左右外边距
         */
        public Builder setLogBtnMargin(int marginLeft, int marginRight) {
            authBuilder.setLogBtnMargin(marginLeft, marginRight);
            return this;
        }

        /**
         * 设置登录按钮相对于中轴线的y偏移
         */
        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            authBuilder.setLogBtnOffsetY(logBtnOffsetY);
            return this;
        }

        /**
         * 设置登录按钮相对于屏幕下边缘的y偏移
         */
        public Builder setLogBtnOffsetY_B(int logBtnOffsetY_B) {
            authBuilder.setLogBtnOffsetY_B(logBtnOffsetY_B);
            return this;
        }

        /**
         * 设置登录按钮文字、大小、颜色及是否加粗
         */
        public Builder setLogBtnText(String logBtnText, int logBtnTextSize, int logBtnTextColor, boolean textBold) {
            authBuilder.setLogBtnText(logBtnText, logBtnTextSize, logBtnTextColor, textBold);
            return this;
        }

        /**
         * 设置登录按钮文字
         */
        public Builder setLogBtnText(String logBtnText) {
            authBuilder.setLogBtnText(logBtnText);
            return this;
        }

        /**
         * 设置登录按钮文字颜色
         */
        public Builder setLogBtnTextColor(int logBtnTextColor) {
            authBuilder.setLogBtnTextColor(logBtnTextColor);
            return this;
        }

        /**
         * 设置标题栏的背景色
         */
        public Builder setNavColor(int navColor) {
            authBuilder.setNavColor(navColor);
            return this;
        }

        /**
         * 设置授权页标题栏字体的颜色
         */
        public Builder setNavTextColor(int navTextColor) {
            authBuilder.setNavTextColor(navTextColor);
            return this;
        }

        /**
         * 设置授权页标题栏字体的大小
         */
        public Builder setNavTextSize(int navTextSize) {
            authBuilder.setNavTextSize(navTextSize);
            return this;
        }

        /**
         * 设置号码栏相对于中轴线的y偏移
         */
        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            authBuilder.setNumFieldOffsetY(numFieldOffsetY);
            return this;
        }

        /**
         * 设置号码栏相对于屏幕下边缘的y偏移
         */
        public Builder setNumFieldOffsetY_B(int numFieldOffsetY_B) {
            authBuilder.setNumFieldOffsetY_B(numFieldOffsetY_B);
            return this;
        }

        /**
         * 设置掩码字体的颜色
         */
        public Builder setNumberColor(int numberColor) {
            authBuilder.setNumberColor(numberColor);
            return this;
        }

        /**
         * 设置掩码的水平偏移量
         */
        public Builder setNumberOffsetX(int numberOffsetX) {
            authBuilder.setNumberOffsetX(numberOffsetX);
            return this;
        }

        /**
         * 设置掩码的大小和加粗
         */
        public Builder setNumberSize(int numberSize, boolean numberBold) {
            authBuilder.setNumberSize(numberSize, numberBold);
            return this;
        }

        /**
         * 设置隐私条款文案及条款名称、链接
         */
        public Builder setPrivacyAlignment(String privacy, String privacy_1, String name, String Url, String privacy_2, String name2, String url2, String privacy_3, String main_brand) {
            authBuilder.setPrivacyAlignment(privacy, privacy_1, name, Url, privacy_2, name2, url2, privacy_3, main_brand);
            return this;
        }

        /**
         * 设置隐私栏的书名号是否显示
         */
        public Builder setPrivacyBookSymbol(boolean privacyBookSymbol) {
            authBuilder.setPrivacyBookSymbol(privacyBookSymbol);
            return this;
        }

        /**
         * 设置隐私条款复选框监听
         */
        public Builder setPrivacyCheckedChangeListener(UnvsPrivacyCheckedChangeListener checkedChangeListener) {
            authBuilder.setGenCheckedChangeListener(checkedChangeListener);
            privacyListenerSet = checkedChangeListener != null;
            return this;
        }

        /**
         * 设置隐私栏左右外边距
         */
        public Builder setPrivacyMargin(int marginLeft, int marginRight) {
            authBuilder.setPrivacyMargin(marginLeft, marginRight);
            return this;
        }

        /**
         * 设置隐私栏相对于中轴线的y偏移
         */
        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            authBuilder.setPrivacyOffsetY(privacyOffsetY);
            return this;
        }

        /**
         * 设置隐私栏相对于屏幕下边缘的y偏移
         */
        public Builder setPrivacyOffsetY_B(int privacyOffsetY_B) {
            authBuilder.setPrivacyOffsetY_B(privacyOffsetY_B);
            return this;
        }

        /**
         * 是否需要协议
         */
        public Builder setPrivacyState(boolean privacyState) {
            authBuilder.setPrivacyState(privacyState);
            return this;
        }

        /**
         * 设置隐私条款文字样式
         */
        public Builder setPrivacyText(int privacyTextSize, int clauseBaseColor, int clauseColor, boolean gravityCenter, boolean textBold) {
            authBuilder.setPrivacyText(privacyTextSize, clauseBaseColor, clauseColor, gravityCenter, textBold);
            return this;
        }

        /**
         * 设置状态栏和虚拟按键背景色，lightColor为状态栏和虚拟键盘颜色的模式，true为亮色，false为暗色
         */
        public Builder setStatusBar(int statusBarColor, boolean lightColor) {
            authBuilder.setStatusBar(statusBarColor, lightColor);
            return this;
        }

        /**
         * 设置主题id
         */
        public Builder setThemeId(int themeId) {
            authBuilder.setThemeId(themeId);
            return this;
        }

        /**
         * 设置未选中时的图片
         */
        public Builder setUncheckedImgPath(String path) {
            authBuilder.setUncheckedImgPath(path);
            return this;
        }

        /**
         * 设置授权页弹窗底部距离屏幕底部的位置偏移
         */
        public Builder setWindowBottom(int windowBottom) {
            authBuilder.setWindowBottom(windowBottom);
            return this;
        }
    }
}
