/*
 * Shows a draggable button in its own overlay window, attached straight to the WindowManager, with
 * a pop-out menu whose entries each pass a code to ZSwanCore. The constructor builds one shared
 * set of window layout params, inflates the content, adds the window and then calls hide(), so
 * nothing shows until show() is called. Touches move the window, snap it to the left or right edge
 * on release and start a Timer task. After 6 s that task posts to mTimerHandler, which slides the
 * logo half past the edge and collapses the menu. mIsRight, mCanHide and mWmParams are shared by
 * the touch, handler and show paths; destroy() tears down the window, timer and handler.
 */
package com.lanvadex.floatViewTg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.sdk.ZsPlatform;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏内悬浮窗口
 */
public class FloatView extends FrameLayout implements View.OnTouchListener {

    private WindowManager mWindowManager;
    /**
     * The single params object for the overlay window; every move, snap, fade or reset changes its
     * fields and resubmits it through updateViewLayout.
     */
    private WindowManager.LayoutParams mWmParams;
    private Context mContext;
    private TextView mTvAccount, mTvBBS, mTvLogout, mTvFeedback, mTvGift;
    private ImageView mTvAccount_night;
    private ImageView mIvFloatLogo;//悬浮按钮logo
    private LinearLayout mLlFloatMenu;//菜单
    private FrameLayout mFlFloatLogo;
    private View mTvAccount_View;
    /**
     * mDraging is set by ACTION_MOVE and read by the click listener so a drag does not also toggle
     * the menu; mIsRight records the edge chosen at the last release; mCanHide is set when the
     * hide timer starts and cleared when the collapse runs.
     */
    private boolean mDraging, mIsRight, mCanHide;//是否正在拖动,是否右边，是否可以隐藏
    /**
     * mTimer is created once in init and cancelled only in destroy; mTimerTask is the one pending
     * hide task, replaced whenever the timer is restarted.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Touch offsets inside the view taken at ACTION_DOWN; they are subtracted from raw screen
     * coordinates so the point grabbed stays under the finger.
     */
    private float mTouchStartX, mTouchStartY;
    private int mScreenWidth, mScreenHeight;
    private final int HANDLER_TYPE_HIDE_LOGO = 100;//隐藏logo标记
    private final int HANDLER_TYPE_CANCEL_ANIM = 101;//取消动画标记

    /**
     * Lets show() do its first-time setup only once; show() clears it, and so does the
     * HANDLER_TYPE_CANCEL_ANIM message.
     */
    private boolean mShowLoader = true; //是否第一次出现

    /**
     * 设置Handler处理器
     */
    final Handler mTimerHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_TYPE_HIDE_LOGO) {
                // The timer repeats every 3 s, but this flag lets the collapse run only once each
                // time timerForHide starts it; later messages do nothing.
                if (mCanHide) {
                    mCanHide = false;
                    if (mIsRight) {
                        // Pushes the logo right by half its measured width from where it sits; for
                        // an 80 px logo at x 0 this gives x 40, so half of it falls past the edge.
                        mIvFloatLogo.setX(mIvFloatLogo.getMeasuredWidth() / 2 + mIvFloatLogo.getX());
                    } else {
                        // On the left edge the logo moves to minus half its width, e.g. -40 for an
                        // 80 px logo, leaving only its right half inside the window.
                        mIvFloatLogo.setX(-mIvFloatLogo.getMeasuredWidth() / 2);
                    }
                    mWmParams.alpha = 0.7f;
                    mWindowManager.updateViewLayout(FloatView.this, mWmParams);

                    // Reapplies the edge-side gravity and margins before the menu is hidden, so
                    // the logo stays on the edge mIsRight names.
                    refreshFloatMenu(mIsRight);

                    mLlFloatMenu.setVisibility(View.GONE);
                }
            } else if (msg.what == HANDLER_TYPE_CANCEL_ANIM) {
                mShowLoader = false;
            }
            super.handleMessage(msg);
        }
    };

    public FloatView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mContext = context;
        // 获取WindowManager
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕宽高
        final DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // 设置LayoutParams(全局变量）相关参数
        mWmParams = new WindowManager.LayoutParams();
        // API 26 and later use the application overlay type. Older releases use TYPE_PHONE when
        // SYSTEM_ALERT_WINDOW is granted or Build.MANUFACTURER equals one of the three listed
        // strings; otherwise they use TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= 26) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            PackageManager pm = context.getPackageManager();
            boolean permission = pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW",
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean isXiaomi = "Xiaomi".equals(Build.MANUFACTURER);
            boolean is_vivo = "vivo".equals(Build.MANUFACTURER);
            boolean is_oppo = "OPPO".equals(Build.MANUFACTURER);
            if (permission || isXiaomi || is_vivo || is_oppo) {
                mWmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                mWmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        mWmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input still goes to the window below.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, x and y are offsets of the window's top-left corner from the
        // screen's top-left corner, which the drag and snap math assume.
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The height is read again here from Display.getHeight(), replacing the DisplayMetrics
        // value, and is used for the start position.
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        mWmParams.x = 0;
        // The start position is one eighth of the way down the screen, e.g. y 240 on a 1920 px
        // screen.
        mWmParams.y = mScreenHeight / 8;
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The inflated content is added as a child before this view is attached as its own window,
        // so the window is live from construction.
        addView(createView(context));
        mWindowManager.addView(this, mWmParams);
        mTimer = new Timer();

        // Starts hidden. The HIDE_LOGO message that hide() posts does nothing here because
        // mCanHide still has its default false.
        hide();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Screen size is read again after a rotation. A right-docked window gets x set to the new
        // width, the same right-edge value ACTION_UP uses. y is kept, and a left-docked window
        // keeps its x.
        super.onConfigurationChanged(newConfig);
        final DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        int x = mWmParams.x;
        int y = mWmParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = y;
                } else {
                    mWmParams.x = x;
                    mWmParams.y = y;
                }

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖屏
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = y;
                } else {
                    mWmParams.x = x;
                    mWmParams.y = y;
                }
                break;
            default:
                break;
        }
        mWindowManager.updateViewLayout(this, mWmParams);
    }

    /**
     * 创建View
     */
    @SuppressLint("InflateParams")
    private View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout and every id are looked up by name through ResourceUtils instead of R
        // constants, so these names must match the packaged resources.
        View rootFloatView = inflater.inflate(ResourceUtils.getLayoutId(context,"tg_hxmayi_widget_float_view"), null);
        mFlFloatLogo = rootFloatView.findViewById(ResourceUtils.getId(context, "pj_float_view"));
        mIvFloatLogo = rootFloatView.findViewById(ResourceUtils.getId(context, "pj_float_view_icon_imageView"));
        mLlFloatMenu = rootFloatView.findViewById(ResourceUtils.getId(context, "ll_menu"));

        mTvAccount_View = rootFloatView.findViewById(ResourceUtils.getId(context, "tg_account_view"));
        mTvAccount = rootFloatView.findViewById(ResourceUtils.getId(context, "tv_account"));
        mTvAccount_night = rootFloatView.findViewById(ResourceUtils.getId(context, "tg_account_night"));
        // Each menu entry collapses the menu first and then passes its code to ZSwanCore.
        mTvAccount_View.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        mLlFloatMenu.setVisibility(View.GONE);
                        openUserCenter();
                    }
                });

        mTvBBS = rootFloatView.findViewById(
                ResourceUtils.getId(context, "tv_luntan"));

        // The forum entry is hidden from creation, and unlike the other entries its listener does
        // not collapse the menu.
        mTvBBS.setVisibility(View.GONE);
        mTvBBS.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        openBBS();
                    }
                });

        mTvFeedback = rootFloatView.findViewById(ResourceUtils.getId(context, "tv_feedback"));
        mTvFeedback.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        mLlFloatMenu.setVisibility(View.GONE);
                        openFeedback();
                    }
                });

        mTvGift = rootFloatView.findViewById(ResourceUtils.getId(context, "tv_gift"));
        mTvGift.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        mLlFloatMenu.setVisibility(View.GONE);
                        openGift();
                    }
                });

        mTvLogout = rootFloatView.findViewById(ResourceUtils.getId(context, "tv_logout"));
        mTvLogout.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        mLlFloatMenu.setVisibility(View.GONE);
                        openLogout();
                    }
                });

        // onTouch returns false, so the click listener below still receives the tap; mDraging
        // tells a tap apart from the end of a drag.
        rootFloatView.setOnTouchListener(this);

        // Toggles the menu only when the gesture was not a drag; both branches put the logo back
        // at x 0, undoing the half-hidden offset.
        rootFloatView.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        if(!mDraging) {
                            if (mLlFloatMenu.getVisibility() == View.VISIBLE) {
                                mLlFloatMenu.setVisibility(View.GONE);

                                if (mIsRight) {
                                    mIvFloatLogo.setX(0);
                                } else {
                                    mIvFloatLogo.setX(0);
                                }

                            } else {
                                mLlFloatMenu.setVisibility(View.VISIBLE);
                                if (mIsRight) {
                                    mIvFloatLogo.setX(0);
                                } else {
                                    mIvFloatLogo.setX(0);
                                }
                            }
                        }
                    }
                });

        // Measuring with UNSPECIFIED specs before layout makes getMeasuredWidth valid, and the
        // half-width shifts in the handler and onTouch depend on it.
        final int specWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int specHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        rootFloatView.measure(specWidth, specHeight);
        return rootFloatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch cancels the pending hide task; ACTION_UP and ACTION_CANCEL start a new one.
        removeTimerTask();
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // getX/getY are relative to the touched view, not the screen.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();

                if (mIsRight) {
                    // On the right edge the logo is pulled left by half its width only when its x
                    // is above half its width; otherwise its x stays. On the left edge it returns
                    // to 0.
                    if (mIvFloatLogo.getX() > mIvFloatLogo.getMeasuredWidth() / 2) {
                        mIvFloatLogo.setX(mIvFloatLogo.getX() - mIvFloatLogo.getMeasuredWidth() / 2);

                    } else {
                        mIvFloatLogo.setX(mIvFloatLogo.getX());

                    }

                } else {
                    mIvFloatLogo.setX(0);

                }
                mWmParams.alpha = 0.7f;
                mWindowManager.updateViewLayout(this, mWmParams);

                // Reset on every press, so the tap/drag decision is made fresh for each gesture.
                mDraging = false;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snaps to the nearer edge by comparing against half the screen width: on 1080 px,
                // x 600 docks right with x 1080, and x 300 docks left with x 0.
                if (mWmParams.x >= mScreenWidth / 2) {
                    mWmParams.x = mScreenWidth;
                    mIsRight = true;
                } else if (mWmParams.x < mScreenWidth / 2) {
                    mIsRight = false;
                    mWmParams.x = 0;
                }

                // ZsPlatform.isHoli_Red picks the side-specific logo drawables and shows
                // mTvAccount_night; otherwise the neutral drawable is used and that image is
                // hidden.
                if (ZsPlatform.isHoli_Red) {
                    mTvAccount_night.setVisibility(View.VISIBLE);
                    if (mIsRight) {
                        mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext, "hxmayi_wm_img_move_right"));
                    } else {
                        mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext, "hxmayi_wm_img_move_left"));
                    }
                } else {

                    mTvAccount_night.setVisibility(GONE);
                    mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext, "hxmayi_wm_img_move"));

                }

                refreshFloatMenu(mIsRight);
                timerForHide();//悬浮窗悬停之后等6s再隐藏
                mWindowManager.updateViewLayout(this, mWmParams);

                // Clears the grab offsets once the gesture ends.
                mTouchStartY = mTouchStartX = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                float moveX = event.getX();
                float moveY = event.getY();
                // A 3 px threshold in view coordinates lets a slightly jittery tap still count as
                // a click rather than a drag.
                if (Math.abs(mTouchStartX - moveX) > 3 || Math.abs(mTouchStartY - moveY) > 3) {
                    mDraging = true;
                    // The window's top-left is the raw finger position minus the grab offset; raw
                    // x 500 with a start offset of 20 gives x 480.
                    mWmParams.x = (int) (x - mTouchStartX);
                    mWmParams.y = (int) (y - mTouchStartY);
                    mWindowManager.updateViewLayout(this, mWmParams);
                    // The menu is collapsed while dragging.
                    mLlFloatMenu.setVisibility(GONE);
                }
                break;
        }
        // Returning false leaves the event to the view's own click handling.
        return false;
    }

    /**
     * 移除定时隐藏任务
     */
    private void removeTimerTask() {
        // Cancels only the task; mTimer stays usable for later scheduling.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 移除浮窗
     */
    private void removeFloatView() {
        // removeView throws if the view is not attached, for example on a second destroy; the
        // exception is caught and printed.
        try {
            mWindowManager.removeView(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏悬浮窗
     */
    public void hide() {
        // Sets the view GONE, posts HIDE_LOGO (which collapses only if mCanHide is set) and
        // cancels the pending task so it posts no more.
        this.setVisibility(View.GONE);
        Message message = mTimerHandler.obtainMessage();
        message.what = HANDLER_TYPE_HIDE_LOGO;
        mTimerHandler.sendMessage(message);
        removeTimerTask();
    }

    /**
     * 重置浮窗
     */
    public void onreset() {
        // Puts the window back at its start position and clears mCanHide, so HIDE_LOGO messages do
        // nothing until timerForHide runs again.
        mWmParams.x = 0;
        mWmParams.y = mScreenHeight / 8;
        mWmParams.alpha = 0.7f;
        mCanHide = false;
        mIvFloatLogo.setX(0);
        mWindowManager.updateViewLayout(this, mWmParams);
    }

    /**
     * 显示悬浮窗
     */
    public void show() {
        if (this.getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
            // The first-time block runs only when the view becomes visible while mShowLoader is
            // still true; it sets the neutral logo and starts the hide timer.
            if (mShowLoader) {
                mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext, "hxmayi_wm_img_move"));
                mWmParams.alpha = 0.7f;
                if (mIsRight) {
                    mIvFloatLogo.setX(mIvFloatLogo.getX());
                } else {
                    mIvFloatLogo.setX(0);
                }
                mWindowManager.updateViewLayout(this, mWmParams);
                timerForHide();
                mShowLoader = false;
                //防止一直重复写刷新界面
                mTimerHandler.sendEmptyMessage(HANDLER_TYPE_CANCEL_ANIM);
            }
        }

        // On every call while visible, including calls when it was already visible, the logo
        // drawable is refreshed from isHoli_Red and the current side, and the window is updated.
        if (this.getVisibility() == View.VISIBLE) {
            if (ZsPlatform.isHoli_Red) {
                mTvAccount_night.setVisibility(View.VISIBLE);
                if (mIsRight) {
                    mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext, "hxmayi_wm_img_move_right"));
                } else {
                    mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext, "hxmayi_wm_img_move_left"));
                }
            } else {

                mTvAccount_night.setVisibility(GONE);
                mIvFloatLogo.setImageResource(ResourceUtils.getDrawableId(mContext, "hxmayi_wm_img_move"));

            }
            mWindowManager.updateViewLayout(this, mWmParams);
        }
    }

    /**
     * 刷新浮窗菜单
     * @param right 悬浮窗是靠向右侧还是左侧
     */
    private void refreshFloatMenu(boolean right) {
        // Sets logo and container gravity to the docked side and gives each menu entry 4dp margins
        // on both sides, except for one 52dp margin: on the logout entry's right when docked
        // right, or on the account entry's left when docked left. At density 3, 4dp is 12 px and
        // 52dp is 156 px.
        if (right) {

            // These casts require the logo to sit in a FrameLayout and the menu entries in a
            // LinearLayout in the inflated layout; any other parent throws ClassCastException.
            FrameLayout.LayoutParams mlayout = (FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();

            mlayout.setMargins(0, 0, 0, 0);

            mlayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            mIvFloatLogo.setLayoutParams(mlayout);

            FrameLayout.LayoutParams flayout = (FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
            flayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            mFlFloatLogo.setLayoutParams(flayout);

            int pxN = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    mContext.getResources().getDisplayMetrics());

            int pxB = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                    mContext.getResources().getDisplayMetrics());

            LinearLayout.LayoutParams flayout_UserCenter = (LinearLayout.LayoutParams) mTvAccount_View.getLayoutParams();

            flayout_UserCenter.rightMargin = pxN;
            flayout_UserCenter.leftMargin = pxN;

            mTvAccount_View.setLayoutParams(flayout_UserCenter);

            LinearLayout.LayoutParams flayout_BBS = (LinearLayout.LayoutParams) mTvBBS.getLayoutParams();

            flayout_BBS.rightMargin = pxN;
            flayout_BBS.leftMargin = pxN;

            mTvBBS.setLayoutParams(flayout_BBS);


            LinearLayout.LayoutParams flayout_feed = (LinearLayout.LayoutParams) mTvFeedback.getLayoutParams();

            flayout_feed.rightMargin = pxN;
            flayout_feed.leftMargin = pxN;

            mTvFeedback.setLayoutParams(flayout_feed);


            LinearLayout.LayoutParams flayout_gift = (LinearLayout.LayoutParams) mTvGift.getLayoutParams();

            flayout_gift.rightMargin = pxN;
            flayout_gift.leftMargin = pxN;

            mTvGift.setLayoutParams(flayout_gift);


            LinearLayout.LayoutParams flayout_logout = (LinearLayout.LayoutParams) mTvLogout.getLayoutParams();

            flayout_logout.rightMargin = pxB;
            flayout_logout.leftMargin = pxN;

            mTvLogout.setLayoutParams(flayout_logout);


        } else {

            FrameLayout.LayoutParams layout2 = (FrameLayout.LayoutParams) mIvFloatLogo.getLayoutParams();
            layout2.setMargins(0, 0, 0, 0);

            layout2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            mIvFloatLogo.setLayoutParams(layout2);

            FrameLayout.LayoutParams flayout2 = (FrameLayout.LayoutParams) mFlFloatLogo.getLayoutParams();
            flayout2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            mFlFloatLogo.setLayoutParams(flayout2);
            int pxN = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    mContext.getResources().getDisplayMetrics());
            int pxB = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                    mContext.getResources().getDisplayMetrics());

            LinearLayout.LayoutParams flayout_UserCenter = (LinearLayout.LayoutParams) mTvAccount_View.getLayoutParams();

            flayout_UserCenter.rightMargin = pxN;
            flayout_UserCenter.leftMargin = pxB;

            mTvAccount_View.setLayoutParams(flayout_UserCenter);

            LinearLayout.LayoutParams flayout_BBS = (LinearLayout.LayoutParams) mTvBBS.getLayoutParams();

            flayout_BBS.rightMargin = pxN;
            flayout_BBS.leftMargin = pxN;

            mTvBBS.setLayoutParams(flayout_BBS);


            LinearLayout.LayoutParams flayout_feed = (LinearLayout.LayoutParams) mTvFeedback.getLayoutParams();

            flayout_feed.rightMargin = pxN;
            flayout_feed.leftMargin = pxN;

            mTvFeedback.setLayoutParams(flayout_feed);
            LinearLayout.LayoutParams flayout_gift = (LinearLayout.LayoutParams) mTvGift.getLayoutParams();

            flayout_gift.rightMargin = pxN;
            flayout_gift.leftMargin = pxN;

            mTvGift.setLayoutParams(flayout_gift);


            LinearLayout.LayoutParams flayout_logout = (LinearLayout.LayoutParams) mTvLogout.getLayoutParams();

            flayout_logout.rightMargin = pxN;
            flayout_logout.leftMargin = pxN;

            mTvLogout.setLayoutParams(flayout_logout);


        }
    }

    /**
     * 定时任务
     */
    private void timerForHide() {
        // Set before the new task is made so the next HIDE_LOGO message may collapse the logo.
        mCanHide = true;
        if (mTimerTask != null) {
            try {
                mTimerTask.cancel();
                mTimerTask = null;
            } catch (Exception ignored) {

            }
        }

        // Each call makes a new TimerTask, because Timer.schedule rejects a task that was already
        // scheduled or cancelled.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = mTimerHandler.obtainMessage();
                message.what = HANDLER_TYPE_HIDE_LOGO;
                mTimerHandler.sendMessage(message);
            }
        };
        if (mCanHide) {

            // First firing after 6000 ms, then every 3000 ms until cancelled; once the first
            // collapse clears mCanHide, the later firings change nothing.
            mTimer.schedule(mTimerTask, 6000, 3000);
        }
    }

    /**
     * 进入用户中心
     */
    private void openUserCenter() {
        // The five menu actions pass these codes to ZSwanCore.FloatManager: 1 account, 2 forum, 3
        // feedback, 4 logout, 5 gift.
        ZSwanCore.getInstance().FloatManager(1);
    }

    /**
     * 进入客服中心
     */
    private void openFeedback() {
        ZSwanCore.getInstance().FloatManager(3);
    }

    /**
     * 进入论坛
     */
    private void openBBS() {
        ZSwanCore.getInstance().FloatManager(2);
    }

    /**
     * 进入礼包界面
     */
    private void openGift() {
        ZSwanCore.getInstance().FloatManager(5);
    }

    /**
     * 注销登陆
     */
    private void openLogout() {
        ZSwanCore.getInstance().FloatManager(4);
    }

    /**
     * 销毁界面
     */
    public void destroy() {
        // hide() cancels the task and posts a HIDE_LOGO message. The window is then removed and
        // the Timer cancelled, and clearing the handler queue last drops that pending message
        // before it can touch the detached view.
        hide();
        removeFloatView();
        removeTimerTask();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        try {
            mTimerHandler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }
    }
}
