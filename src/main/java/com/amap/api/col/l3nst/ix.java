/*
 * Builds and drives the controls layered over a navigation map view. The constructor unwraps the
 * host view's context and creates an inner map view. It inflates a root layout around that view,
 * looks up the overlay widgets by id, and registers this instance as click, view, navigation and
 * parallel-road listener. Layout depends on shared state: mFollowMode and mLayerOverview come from
 * show-mode callbacks, mExpandFlag from cross-image callbacks, plus the orientation and the cached
 * screen size. The update and layout helpers recompute visibility and margins from that state, so
 * they must run again after it changes. Lifecycle calls are forwarded to the inner view, and
 * navigation callbacks fill in remaining time, distance, road name, speed and restriction panels.
 * Route recalculation is throttled and shows a loading dialog that the route result callbacks
 * dismiss, and a weakly referenced handler delays the switch to route overview.
 */
package com.amap.api.col.l3nst;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.R;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NaviInfoLayout_L;
import com.amap.api.navi.view.NaviInfoLayout_P;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.amap.api.navi.view.nightmode.NightModeImageView;
import com.amap.api.navi.view.nightmode.NightModeLinearLayout;
import com.amap.api.navi.view.nightmode.NightModeTextView;

import java.lang.ref.WeakReference;

/**
 * Hosts the navigation overlay controls of an AMapNaviView and reacts to navigation callbacks.
 */
public final class ix implements View.OnClickListener, AMapNaviViewListener, MyNaviListener, ParallelRoadListener,
        AbstractNaviView.OnViewChangeListener {
    /**
     * Fragment tag under which showDialog adds the loading dialog and dismissDialog finds it
     * again; both helpers must use the same string or the dialog opened by reCalculateRoute cannot
     * be closed by the route result callbacks.
     */
    private static final String LOADING_DIALOG_TAG = "custom_loading_dialog";
    /**
     * Base top margin, before iq.a, for the restriction panel while no speed interval segment is
     * shown; speedViewShowOrHideIntervalSegment adds the segment length to it when the segment
     * appears.
     */
    private static final int BASE_SPEED_TOP = 8;

    /**
     * Callback that maps setting events onto this instance: a(int) recalculates with a strategy,
     * b(int) chooses the day/night options, c(int) sets the navi mode and a(boolean) toggles
     * automatic zoom.
     */
    private final hh.a_2 mViewChangeCallback = new hh.a_2() {
        @Override
        public void a(int strategy) {
            ix.this.reCalculateRoute(strategy);
        }

        @Override
        public void b(int mode) {
            // Mode 0 keeps automatic day/night switching, mode 1 forces day (automatic off, night
            // off) and mode 2 forces night (automatic off, night on); any other value falls
            // through with the initial values, which equal mode 0.
            boolean autoNaviViewNightMode = true;
            boolean naviNight = false;
            switch (mode) {
                case 0:
                    autoNaviViewNightMode = true;
                    naviNight = false;
                    break;
                case 1:
                    autoNaviViewNightMode = false;
                    naviNight = false;
                    break;
                case 2:
                    autoNaviViewNightMode = false;
                    naviNight = true;
                    break;
            }
            // Both flags are stored on the shared options before updateDayNightMode is called, so
            // the inner view is refreshed once with the complete new pair.
            mViewOptions.setAutoNaviViewNightMode(autoNaviViewNightMode);
            mViewOptions.setNaviNight(naviNight);
            mNaviView.updateDayNightMode();
        }

        @Override
        public void c(int naviMode) {
            // Delegates to the outer c(int), which passes the mode straight to the inner view.
            ix.this.c(naviMode);
        }

        @Override
        public void a(boolean autoChangeZoom) {
            // The flag is written to the shared options object first, then the inner view is told
            // to refresh its zoom behaviour.
            mViewOptions.setAutoChangeZoom(autoChangeZoom);
            mNaviView.updateAutoChangeZoom();
        }
    };

    /**
     * Context used for resources, system services and sizes; when the host view's context is an
     * ir, its getBaseContext() result is stored instead of the wrapper.
     */
    private Context mContext;

    /**
     * Inner map view created in the constructor; most public accessors on this class forward to
     * it, and the built-in widgets are registered with it.
     */
    private AbstractNaviView mNaviView;
    /**
     * Shared engine instance from which naviType, engine type and settings are read, and to which
     * stop, pause, resume, speed, switch and recalculation commands are sent.
     */
    private AMapNavi mAMapNavi;

    /**
     * Built-in overlay widgets found by id in mRootView; the fields named with Second further down
     * hold optional extra copies supplied through the a(...) overloads.
     */
    private DriveWayView mDriveWayView;
    private NextTurnTipView mNextTurnTipView;
    private DirectionView mDirectionView;
    private ZoomInIntersectionView mZoomInIntersectionView;
    private TrafficButtonView mTrafficButtonView;
    private OverviewButtonView mOverviewButtonView;
    private ZoomButtonView mZoomButtonView;

    /**
     * Layout inflated in the constructor; the inner map view is inserted at index 0 so the overlay
     * children of this layout draw above the map.
     */
    private RelativeLayout mRootView;
    private RelativeLayout mDriveWayContainer;
    /**
     * Landscape and portrait info panels; updateInfoLayoutVisibility shows at most one of them by
     * orientation, while both receive every navi info and GPS update.
     */
    private NaviInfoLayout_L mNaviInfoLayoutLand;
    private NaviInfoLayout_P mNaviInfoLayoutPort;
    /**
     * Speed text handed to the inner view through setNaviSpeed; only its top margin is managed
     * here, in layoutSpeedView.
     */
    private TextView mTextViewSpeed;
    private RelativeLayout mRlytNaviFooterLandContainer;
    /**
     * Portrait remaining time and distance block; onNaviViewShowMode shows it only in follow mode.
     */
    private LinearLayout mFooterLandPortraitInfo;
    private NightModeLinearLayout mFooterComplete;
    private NightModeLinearLayout mNaviAlertLayout;
    private NightModeTextView mExitNaviLand;
    private TextView mContinueHint;
    private NightModeTextView mExitNavigationPortrait;
    private NightModeTextView mTextViewSettings;
    private NightModeTextView mTextViewSettingsLand;
    private NightModeImageView mLineFooterEnd;
    private NightModeTextView mRemainingTimeText;
    private NightModeTextView mRemainingDistanceText;
    private NightModeTextView mRemainingTitleText;
    /**
     * Portrait footer used when naviType is 2, carrying its own exit, pause/start and speed-level
     * controls.
     */
    private NightModeLinearLayout mFooterCompleteSim;
    private NightModeTextView mExitNavigationSim;
    private NightModeTextView mSimSpeedButton;
    private TextView mSimSpeedText;
    private NightModeImageView mButtonRefresh;
    /**
     * Exit confirmation panel; while it is shown, updateSidePanels hides both portrait footers.
     */
    private RelativeLayout mRlytExitNavigation;
    private NightModeTextView mTextViewExitNavigation;
    private NightModeTextView mTextViewCaneclNavigation;
    /**
     * Container for the parallel and elevated road switch buttons; hidden with the layout option
     * or in the expanded state.
     */
    private FrameLayout mRlytNavigationSwitches;
    private NightModeImageView mButtonNavigationRoadSwitches;
    private NightModeImageView mButtonNavigationRoadSwitchElevate;
    private LinearLayout mLlytRightButtonsContainer;
    private TrafficProgressBar mTrafficBar;
    private RelativeLayout mRlytRoadName;
    private NightModeTextView mTextViewRoadName;
    private RelativeLayout mRlytNaviGuideDestance;
    /**
     * Restriction panel; visibility comes from updateForbiddenLayout and its top margin from
     * speedViewShowOrHideIntervalSegment.
     */
    private LinearLayout mLlytForbidden;
    private TextView mTextForbidden;
    private NightModeTextView mTextForbiddenDistance;

    /**
     * Wall-clock time of the last accepted recalculation, compared against a 6000 ms window; it
     * starts at 0, so the first request passes the window.
     */
    private long mLastClickRecalTime;

    /**
     * Latest valid restriction from onNaviInfoUpdate, or null; updateForbiddenLayout shows the
     * restriction panel only while this is non-null.
     */
    private AMapNotAvoidInfo mNotAvoidInfo;

    /**
     * True while the map follows the car (show modes 1 and 2); false in show mode 3, which reveals
     * continue, zoom, refresh and scale controls.
     */
    private boolean mFollowMode = true;
    /**
     * Whether the compact expanded layout is active; updateExpandedState keeps it false unless
     * following without layer overview.
     */
    private boolean mExpandFlag = false;

    /**
     * Last reported speed interval segment visibility and its length; used to skip repeated
     * reports and to offset the restriction panel.
     */
    private boolean mShowSpeedRange = false;
    private int mSpeedRangeHeight = 0;
    /**
     * Emulator speed step 1, 2 or 3; onClick pairs level 1 with speed 40, level 2 with 80 and
     * level 3 with 120, and starts here at level 2 without setting a speed.
     */
    private int mEmulatorSpeedLevel = 2;
    /**
     * Pause toggle for naviType 2: when true the next settings click pauses and shows the start
     * label; when false it resumes and shows the pause label.
     */
    private boolean mIsStop = true;

    /**
     * Activity resolved from mContext in a(Bundle); while it is null, showDialog and dismissDialog
     * return without doing anything.
     */
    private Activity mActivity;

    /**
     * Message code for the delayed switch to route overview, sent by onUpdateNaviPath and
     * onCalculateRouteSuccess.
     */
    private static final int UI_MESSAGE_DISPATCH_OVERVIEW = 0x008;

    /**
     * Created at the end of the constructor; used for delayed overview messages and for posting
     * layout changes from callbacks.
     */
    private MapViewListenerTriggerHandler mNaviViewHandler;

    /**
     * Horizontal scale animations: the ones ending in 1 grow the width from 0 to 1 and those
     * ending in 2 shrink it from 1 to 0. The plain pair pivots on the left edge and the Left and
     * Right pairs on the right edge; all durations are set to 300 ms in the constructor.
     */
    private ScaleAnimation mMyAnimation1 = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0,
            ScaleAnimation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation mMyAnimation2 = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0,
            ScaleAnimation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation mLeftMyAnimation1 = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation mLeftMyAnimation2 = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation mRightMyAnimation1 = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0);
    private ScaleAnimation mRightMyAnimation2 = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0);
    /**
     * Cached display size and slider widths from updateScreenSize; the initial 1000 and 500 apply
     * only until it first runs. mLastViewHeight and mLastViewWidth let r() skip relayout when the
     * inner view size is unchanged.
     */
    private int mScreenW = 0, mScreenH = 0, mLastViewHeight = 0, mLastViewWidth = 0, maxRightSliderW = 1000,
            maxLeftSliderW = 500;

    /**
     * Map lock centre as fractions of the view width and height, recomputed by updateMapCenter and
     * pushed by applyMapCenter; the default Y of two thirds places the car below the middle.
     */
    private double mBuildInMapCenter_X = 0.5;
    private double mBuildInMapCenter_Y = 0.6666666666666666;
    /**
     * Options shared with the inner view; replaced by the constructor argument or
     * a(AMapNaviViewOptions) when they are non-null.
     */
    private AMapNaviViewOptions mViewOptions = new AMapNaviViewOptions();
    /**
     * True only in show mode 2; while set, updateExpandedState refuses the expanded state.
     */
    private boolean mLayerOverview = false;
    /**
     * Sum of the parallel and elevated road flags from notifyParallelRoad; a non-zero value
     * selects the larger logo left margin in updateLogoMargin.
     */
    private int mHasParallelRoad = 0;
    /**
     * Map of the inner view; null-checked before logo margins and scale controls are changed.
     */
    private AMap mAMap;

    /**
     * Setup runs in three separately guarded phases: creation, widget lookup and listener
     * registration. A failure in one phase is caught and passed to pf.c, and the following phase
     * is still attempted. Null options keep the default AMapNaviViewOptions.
     */
    public ix(AMapNaviView aMapNaviView, AMapNaviViewOptions aMapNaviViewOptions) {
        try {
            if (aMapNaviViewOptions != null) {
                this.mViewOptions = aMapNaviViewOptions;
            }
            Context viewContext = aMapNaviView.getContext();
            // When the host context is an ir, its base context is used for the engine, the inner
            // view and all resource lookups below.
            if (viewContext instanceof ir) {
                mContext = ((ir) viewContext).getBaseContext();
            } else {
                mContext = viewContext;
            }

            mAMapNavi = AMapNavi.getInstance(mContext);

            // The inner view is created before the root layout so it can be inserted at index 0,
            // and the root is only attached to the host once it holds the map.
            mNaviView = new jh(mContext);
            mRootView = (RelativeLayout) is.a(mContext, com.talvotec.R.attr.actionBarSplitStyle, null);
            mRootView.addView(mNaviView, 0);
            aMapNaviView.addView(mRootView);

            // Read after the inner view exists, because both the logo margins and the scale
            // controls act on this map.
            mAMap = mNaviView.getMap();

            mMyAnimation1.setDuration(300);
            mMyAnimation2.setDuration(300);
            mLeftMyAnimation1.setDuration(300);
            mLeftMyAnimation2.setDuration(300);
            mRightMyAnimation1.setDuration(300);
            mRightMyAnimation2.setDuration(300);

            try {
                mZoomInIntersectionView = (ZoomInIntersectionView) mRootView
                        .findViewById(R.id.navi_sdk_enlarge_road_layout);
                mDirectionView = (DirectionView) mRootView.findViewById(R.id.navi_sdk_directionView);
                mDriveWayContainer = (RelativeLayout) mRootView.findViewById(R.id.drive_way_container);
                mDriveWayView = (DriveWayView) mRootView.findViewById(R.id.navi_sdk_drive_way);
                mNaviInfoLayoutLand = (NaviInfoLayout_L) mRootView
                        .findViewById(R.id.navi_sdk_info_expand_land);
                mNaviInfoLayoutPort = (NaviInfoLayout_P) mRootView
                        .findViewById(R.id.navi_sdk_info_expand_port);
                // The portrait panel's second action follows the engine's next-road-info setting
                // once, at construction.
                mNaviInfoLayoutPort
                        .setSecondActionVisible(mAMapNavi.getNaviSetting().isOpenNextRoadInfo());
                mTextViewSpeed = (TextView) mRootView.findViewById(R.id.navi_sdk_navi_speed);
                mFooterComplete = (NightModeLinearLayout) mRootView
                        .findViewById(R.id.navigation_info_layout);
                mFooterCompleteSim = (NightModeLinearLayout) mRootView
                        .findViewById(R.id.navigation_info_layout_sim);
                mRlytNaviFooterLandContainer = (RelativeLayout) mRootView
                        .findViewById(R.id.navigation_footer_land_container);
                mContinueHint = (TextView) mRootView
                        .findViewById(R.id.keep_on_navigation_caption_portrait);
                mExitNavigationPortrait = (NightModeTextView) mRootView
                        .findViewById(R.id.exit_navigation_portrait);
                mExitNaviLand = (NightModeTextView) mRootView
                        .findViewById(R.id.exit_navigation_land);
                mRlytExitNavigation = (RelativeLayout) mRootView
                        .findViewById(R.id.exit_layout);
                mNaviAlertLayout = (NightModeLinearLayout) mRootView
                        .findViewById(R.id.navi_alert_layout);
                mTextViewExitNavigation = (NightModeTextView) mRootView
                        .findViewById(R.id.exit_navi_tv);
                mTextViewCaneclNavigation = (NightModeTextView) mRootView
                        .findViewById(R.id.cancel_navi_tv);
                mLineFooterEnd = (NightModeImageView) mRootView
                        .findViewById(R.id.navi_footer_line_end);
                mTextViewSettings = (NightModeTextView) mRootView
                        .findViewById(R.id.navigation_settings_portrait);
                mTextViewSettingsLand = (NightModeTextView) mRootView
                        .findViewById(R.id.navigation_settings_land);
                mFooterLandPortraitInfo = (LinearLayout) mRootView
                        .findViewById(R.id.remaining_info_portrait);
                mRemainingDistanceText = (NightModeTextView) mRootView
                        .findViewById(R.id.remaining_distance_portrait);
                mRemainingTimeText = (NightModeTextView) mRootView
                        .findViewById(R.id.remaining_time_portrait);
                mRemainingTitleText = (NightModeTextView) mRootView
                        .findViewById(R.id.remaining_txt_portrait);
                mRlytNavigationSwitches = (FrameLayout) mRootView
                        .findViewById(R.id.navigation_road_switches_container);
                mButtonNavigationRoadSwitches = (NightModeImageView) mRootView
                        .findViewById(R.id.navigation_road_switches);
                mButtonNavigationRoadSwitchElevate = (NightModeImageView) mRootView
                        .findViewById(R.id.navigation_elevate_switches);
                mTrafficButtonView = (TrafficButtonView) mRootView
                        .findViewById(R.id.navi_sdk_lbs_navi_route_tmc);
                mLlytRightButtonsContainer = (LinearLayout) mRootView
                        .findViewById(R.id.navi_sdk_autonavi_zoom_and_preview_view);
                mZoomButtonView = (ZoomButtonView) mRootView
                        .findViewById(R.id.navi_sdk_zoom_button_view);
                mOverviewButtonView = (OverviewButtonView) mRootView
                        .findViewById(R.id.navi_sdk_autonavi_btn_preview);
                mTrafficBar = (TrafficProgressBar) mRootView
                        .findViewById(R.id.navi_traffic_bar);
                mRlytRoadName = (RelativeLayout) mRootView
                        .findViewById(R.id.road_name_container);
                mTextViewRoadName = (NightModeTextView) mRootView
                        .findViewById(R.id.navi_road_name);
                mRlytNaviGuideDestance = (RelativeLayout) mRootView
                        .findViewById(R.id.navi_sdk_lbs_navi_middle_layout);
                mButtonRefresh = (NightModeImageView) mRootView
                        .findViewById(R.id.navi_sdk_refresh);
                mLlytForbidden = (LinearLayout) mRootView
                        .findViewById(R.id.navi_sdk_forbidden);
                mTextForbidden = (TextView) mRootView
                        .findViewById(R.id.navi_sdk_text_forbidden);
                mTextForbiddenDistance = (NightModeTextView) mRootView
                        .findViewById(R.id.navi_sdk_text_forbidden_label);
                mExitNavigationSim = (NightModeTextView) mRootView
                        .findViewById(R.id.exit_navigation_sim);
                mSimSpeedButton = (NightModeTextView) mRootView
                        .findViewById(R.id.autonavi_continue_navi);
                mSimSpeedText = (TextView) mRootView
                        .findViewById(R.id.autonavi_speed_mode);
                // Horizontal padding is set to 15 through iq.a on both sides while the vertical
                // padding is kept; onMapTypeChanged applies the same padding again after each
                // night-mode switch.
                mTextViewRoadName.setPadding(iq.a(mContext, 15),
                        mTextViewRoadName.getPaddingTop(), iq.a(mContext, 15),
                        mTextViewRoadName.getPaddingBottom());
                // Built-in widgets are registered with true, while the host-supplied extras are
                // registered with false in the setters further down.
                mNaviView.setZoomInIntersectionView(mZoomInIntersectionView, true);
                mNaviView.setDirectionView(mDirectionView, true);
                mNaviView.setDriveWayView(mDriveWayView, true);
                mNaviView.setTrafficButtonView(mTrafficButtonView, true);
                mNaviView.setOverviewButtonView(mOverviewButtonView, true);
                mNaviView.setZoomButtonView(mZoomButtonView, true);
                mNaviView.setTrafficProgressBar(mTrafficBar, true);
                mNaviView.setNaviSpeed(mTextViewSpeed);
            } catch (Throwable e) {
                e.printStackTrace();
                pf.c(e, "AMapNaviView", "findView()");
            }

            try {
                // Both engine listeners registered here are removed again in l().
                mNaviView.addAMapNaviViewListener(this);
                mNaviView.setNaviViewChangeListener(this);
                mAMapNavi.addAMapNaviListener(this);
                mAMapNavi.addParallelRoadListener(this);
                mExitNavigationPortrait.setOnClickListener(this);
                mExitNaviLand.setOnClickListener(this);
                mTextViewExitNavigation.setOnClickListener(this);
                mTextViewCaneclNavigation.setOnClickListener(this);
                mContinueHint.setOnClickListener(this);
                mTextViewSettings.setOnClickListener(this);
                mTextViewSettingsLand.setOnClickListener(this);
                mButtonNavigationRoadSwitches.setOnClickListener(this);
                mButtonNavigationRoadSwitchElevate.setOnClickListener(this);
                mButtonRefresh.setOnClickListener(this);
                mExitNavigationSim.setOnClickListener(this);
                mSimSpeedButton.setOnClickListener(this);
                mSimSpeedText.setOnClickListener(this);
                // The landscape panel's continue and speed buttons also report to onClick, which
                // tells them apart by view id.
                mNaviInfoLayoutLand.getContinueButton().setOnClickListener(this);
                mNaviInfoLayoutLand.getSimSpeedButton().setOnClickListener(this);
            } catch (Throwable e) {
                e.printStackTrace();
                pf.c(e, "AMapNaviView", "initListener()");
            }
            // Holds only a weak reference to this instance, so queued overview messages do not
            // keep it reachable.
            mNaviViewHandler = new MapViewListenerTriggerHandler(this);
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView", "init()");
        }
    }

    /**
     * Reads the default display size and derives the slider limits; for a 1080 x 1920 display,
     * maxLeftSliderW = 768 (40% of the height) and maxRightSliderW = 540 (half the width).
     */
    private void updateScreenSize() {
        Point size = new Point();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(size);
        mScreenW = size.x;
        mScreenH = size.y;
        maxLeftSliderW = (int) (mScreenH * 0.4);
        maxRightSliderW = mScreenW / 2;
    }

    /**
     * Current lock centre X fraction, as last set by updateMapCenter.
     */
    public double a() {
        return mBuildInMapCenter_X;
    }

    /**
     * Current lock centre Y fraction, as last set by updateMapCenter.
     */
    public double b() {
        return mBuildInMapCenter_Y;
    }

    /**
     * Lock zoom level read from the inner view; a(int) sets it.
     */
    public int c() {
        return mNaviView.getLockZoom();
    }

    public void a(int level) {
        mNaviView.setLockZoom(level);
    }

    /**
     * Lock tilt read from the inner view; b(int) sets it.
     */
    public int d() {
        return mNaviView.getLockTilt();
    }

    public void b(int tilt_level) {
        mNaviView.setLockTilt(tilt_level);
    }

    public int e() {
        return mNaviView.getNaviMode();
    }

    public void c(int naviMode) {
        mNaviView.setNaviMode(naviMode);
    }

    /**
     * Read from the shared options; the callback's a(boolean) changes this flag.
     */
    public boolean f() {
        return mViewOptions.isAutoChangeZoom();
    }

    /**
     * Returns the shared options object itself, which the update helpers read again each time they
     * run.
     */
    public AMapNaviViewOptions g() {
        return mViewOptions;
    }

    /**
     * Null is ignored. checkViewOptions2 applies the new options to this instance's widgets before
     * they are handed to the inner view.
     */
    public void a(AMapNaviViewOptions aMapNaviViewOptions) {
        if (aMapNaviViewOptions == null) {
            return;
        }
        mViewOptions = aMapNaviViewOptions;
        checkViewOptions2();
        mNaviView.setViewOptions(mViewOptions);

    }

    public AMap h() {
        return mAMap;
    }

    /**
     * A rect from the route overlay options wins. Otherwise landscape reserves 180 + 68 on the
     * left beside the info panel, and portrait reserves 114 + 68 at the top below it, with every
     * value passed through iq.a.
     */
    private void updateMapPadding() {
        Rect rect = null;
        RouteOverlayOptions options = mViewOptions.getRouteOverlayOptions();
        if (options != null && options.getRect() != null) {
            rect = options.getRect();
        } else {
            if (mNaviView.isOrientationLandscape()) {
                rect = new Rect(iq.a(mContext, 180) + iq.a(mContext, 68),
                        iq.a(mContext, 58),
                        iq.a(mContext, 40),
                        iq.a(mContext, 65));
            } else {
                rect = new Rect(iq.a(mContext, 65),
                        iq.a(mContext, 114) + iq.a(mContext, 68),
                        iq.a(mContext, 65),
                        iq.a(mContext, 120));
            }
        }

        mNaviView.setMapViewPadding(rect);
    }

    /**
     * Uses orientation and the cached screen size, so updateScreenSize must already have run for
     * the traffic bar to be placed against the real display.
     */
    private void layoutTmc() {
        mNaviView.layoutTMC(mNaviView.isOrientationLandscape(), mScreenW, mScreenH);
    }

    /**
     * Only a jj inner view receives layoutSpeed; the speed text top margin is then 30 in landscape
     * and 5 in portrait, both through iq.a.
     */
    private void layoutSpeedView() {
        if (mNaviView instanceof jj) {
            mNaviView.layoutSpeed(mExpandFlag, mNaviView.isOrientationLandscape(), mScreenW);
        }
        RelativeLayout.LayoutParams speedParams = (RelativeLayout.LayoutParams) mTextViewSpeed
                .getLayoutParams();
        if (mNaviView.isOrientationLandscape()) {
            speedParams.topMargin = iq.a(mContext, 30);
        } else {
            speedParams.topMargin = iq.a(mContext, 5);
        }
        mTextViewSpeed.setLayoutParams(speedParams);
    }

    /**
     * A jj inner view positions the lanes itself; for other inner views the lane container is
     * placed here.
     */
    private void layoutLaneInfo() {
        boolean isHorizontal = mNaviView.isOrientationLandscape();
        if (mNaviView instanceof jj) {
            mNaviView.resetLaneInfoLocation(mExpandFlag, isHorizontal, mScreenW, mScreenH);
        } else {
            RelativeLayout.LayoutParams laneParams = (RelativeLayout.LayoutParams) mDriveWayContainer.getLayoutParams();
            if (isHorizontal) {
                laneParams.topMargin = iq.a(mContext, 20);
                // Shifted right by the amount the map centre sits right of the middle: with X =
                // 0.65 on a 2000-wide screen, the margin is 2000 * (1.3 - 1) = 600.
                laneParams.leftMargin = (int) (mScreenW * (mBuildInMapCenter_X * 2 - 1));
            } else {
                if (mExpandFlag) {
                    // Expanded portrait puts the lane container so its bottom sits at 40% of the
                    // screen height plus 50, by subtracting the lane view's current height.
                    laneParams.topMargin = maxLeftSliderW + iq.a(mContext, 50) - mDriveWayView.getHeight();
                } else {
                    laneParams.topMargin = iq.a(mContext, 140);
                }
                laneParams.leftMargin = 0;
            }
            mDriveWayContainer.setLayoutParams(laneParams);
        }
    }

    /**
     * Road name bar margins: landscape uses the same centre-based left shift as the lanes;
     * portrait uses a bottom margin of 10 while expanded and 64 otherwise, with no left shift.
     */
    private void layoutBottomBar() {
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) mRlytRoadName
                .getLayoutParams();
        if (mNaviView.isOrientationLandscape()) {
            bottomLayoutParams.leftMargin = (int) (mScreenW * (mBuildInMapCenter_X * 2 - 1));
            bottomLayoutParams.bottomMargin = iq.a(mContext, 10);
        } else {
            if (mExpandFlag) {
                bottomLayoutParams.bottomMargin = iq.a(mContext, 10);
            } else {
                bottomLayoutParams.bottomMargin = iq.a(mContext, 64);
            }
            bottomLayoutParams.leftMargin = 0;
        }
        mRlytRoadName.setLayoutParams(bottomLayoutParams);
    }

    private void layoutIntersection() {

        // Returns at once when the layout option hides the overlay widgets.
        if (!mViewOptions.isLayoutVisible()) {
            return;
        }
        mNaviView.layoutIntersectionView(mNaviView.isOrientationLandscape(), mScreenW, mScreenH);

    }

    /**
     * 根据横竖屏显示或隐藏导航信息面板
     */
    private void updateInfoLayoutVisibility() {
        // With the layout option on, the landscape panel shows in landscape and the portrait panel
        // otherwise; with it off, both are hidden.
        boolean isHorizontal = mNaviView.isOrientationLandscape();
        mNaviInfoLayoutLand.setVisibility(
                mViewOptions.isLayoutVisible() && isHorizontal ? View.VISIBLE : View.GONE);
        mNaviInfoLayoutPort.setVisibility(
                mViewOptions.isLayoutVisible() && !isHorizontal ? View.VISIBLE : View.GONE);
    }

    private void updateSidePanels() {
        // The layout option being off, or the expanded state, hides all three footers whatever the
        // orientation.
        if (!mViewOptions.isLayoutVisible() || mExpandFlag) {
            mFooterComplete.setVisibility(View.GONE);
            mFooterCompleteSim.setVisibility(View.GONE);
            mRlytNaviFooterLandContainer.setVisibility(View.GONE);
            return;
        }

        boolean isHorizontal = mNaviView.isOrientationLandscape();
        // In portrait the normal footer serves naviTypes other than 2 and the simulation footer
        // serves type 2, and neither shows while the exit panel is up; landscape shows only the
        // land container.
        mFooterComplete.setVisibility((!isHorizontal && !mRlytExitNavigation.isShown()
                && mAMapNavi.getNaviType() != 2) ? View.VISIBLE : View.GONE);
        mFooterCompleteSim.setVisibility((!isHorizontal && !mRlytExitNavigation.isShown()
                && mAMapNavi.getNaviType() == 2) ? View.VISIBLE : View.GONE);
        mRlytNaviFooterLandContainer.setVisibility(isHorizontal ? View.VISIBLE : View.GONE);
    }

    private void updateSwitchVisibility() {
        if (mRlytNavigationSwitches != null) {
            // The switch container is visible only with the layout option on and outside the
            // expanded state.
            mRlytNavigationSwitches.setVisibility((mViewOptions.isLayoutVisible() && !mExpandFlag) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateOverviewButton() {
        if (mOverviewButtonView != null) {
            // The overview button needs all four at once: layout visible, route list button
            // enabled in the options, follow mode, and not expanded.
            mOverviewButtonView.setVisibility((mViewOptions.isLayoutVisible() && mViewOptions.isRouteListButtonShow() && mFollowMode && !mExpandFlag) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateTrafficButton() {
        if (mTrafficButtonView != null) {
            // The traffic button shows only when the map is not following the car and the traffic
            // layer option is on.
            mTrafficButtonView.setVisibility((mViewOptions.isTrafficLayerEnabled() && !mFollowMode) ? View.VISIBLE : View.GONE);
        }
    }

    private void updateSpeedView() {
        // The speed view needs engine type 0, naviType 1 and follow mode together.
        mNaviView.setSpeedViewVisibility((mAMapNavi.getEngineType() == 0 && mAMapNavi.getNaviType() == 1 && mFollowMode) ? View.VISIBLE : View.GONE);
    }

    /**
     * Configuration-change entry point: the screen size is refreshed first because the layout
     * steps in updateLayoutPadding read it.
     */
    public void i() {
        try {
            updateScreenSize();
            updateLayoutPadding();
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView",
                    "onConfigurationChanged(Configuration newConfig)");
        }
    }

    private void updateLayoutPadding() {
        boolean isHorizontal = mNaviView.isOrientationLandscape();
        // Bottom padding of the right-hand buttons is 3 through iq.a in landscape and a dimension
        // read through is.b in portrait.
        int bottomPadding = isHorizontal ? iq.a(mContext, 3) :
                (int) is.b(mContext).getDimension(com.talvotec.R.drawable.abc_list_selector_disabled_holo_dark);
        mLlytRightButtonsContainer.setPadding(mLlytRightButtonsContainer.getPaddingLeft(), mLlytRightButtonsContainer.getPaddingTop(), mLlytRightButtonsContainer.getPaddingRight(), bottomPadding);

        // Re-applying the current expanded flag refreshes the panel sizes, centre, lanes, bars and
        // logo for the new orientation before the map padding and panel visibility follow.
        updateExpandedState(mExpandFlag);
        updateMapPadding();
        updateInfoLayoutVisibility();
    }

    /**
     * Applies every option-driven visibility and engine setting; runs when new options arrive and
     * when the view loads. It ends with updateMapCenter, so a custom centre from the options takes
     * effect after the other changes.
     */
    private void checkViewOptions2() {
        try {
            layoutIntersection();
            mLlytRightButtonsContainer
                    .setVisibility(mViewOptions.isLayoutVisible() ? View.VISIBLE : View.GONE);
            mRlytNaviGuideDestance
                    .setVisibility(mViewOptions.isLayoutVisible() ? View.VISIBLE : View.GONE);
            mAMapNavi.getNaviSetting()
                    .setScreenAlwaysBright(mViewOptions.isScreenAlwaysBright());
            mAMapNavi.getNaviSetting().setTrafficInfoUpdateEnabled(mViewOptions.isTrafficInfoUpdateEnabled());
            mAMapNavi.getNaviSetting().setCameraInfoUpdateEnabled(mViewOptions.isCameraInfoUpdateEnabled());
            boolean showSetting = mViewOptions.isSettingMenuEnabled();
            mLineFooterEnd.setVisibility(showSetting ? View.VISIBLE : View.GONE);
            mTextViewSettings.setVisibility(showSetting ? View.VISIBLE : View.GONE);
            // In naviType 2 the landscape settings button serves as the pause button, so it stays
            // visible even with the settings menu disabled.
            mTextViewSettingsLand.setVisibility(showSetting || mAMapNavi.getNaviType() == 2
                    ? View.VISIBLE : View.GONE);
            if (mOverviewButtonView != null) {
                mOverviewButtonView
                        .reDrawBackground(mViewOptions.getDefaultOverBitmap(), mViewOptions.getPressedOverBitmap());
            }
            if (mTrafficButtonView != null) {
                mTrafficButtonView
                        .reDrawBackground(mViewOptions.getDefaultTrafficBitmap(), mViewOptions.getPressedTrafficBitmap());
            }
            updateOverviewButton();
            updateTrafficButton();
            updateSwitchVisibility();
            updateSidePanels();
            updateInfoLayoutVisibility();
            updateAuxRoadName();
            updateLogoMargin();

            // The traffic line option is pushed to the inner view through a(boolean).
            a(mViewOptions.isTrafficLine());
            updateMapCenter();
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView", "checkViewOptions()");
        }
    }

    /**
     * 设置地图Logo的边距
     */
    private void updateLogoMargin() {
        // Logo margins by state, through iq.a: layout hidden gives 5 left and 12 bottom. Expanded
        // landscape gives half the screen + 12, and expanded portrait gives 5 and 10. Normal
        // landscape gives 192, or 252 with a parallel road, and 72 bottom; normal portrait gives
        // 5, or 65, and 70.
        int leftMargin = 0;
        int bottomMargin = 0;
        if (!mViewOptions.isLayoutVisible()) {
            bottomMargin = iq.a(mContext, 12);
            leftMargin = iq.a(mContext, 5);
        } else if (mExpandFlag) {
            if (mNaviView.isOrientationLandscape()) {
                bottomMargin = iq.a(mContext, 12);
                leftMargin = mScreenW / 2 + iq.a(mContext, 12);
            } else {
                bottomMargin = iq.a(mContext, 10);
                leftMargin = iq.a(mContext, 5);
            }
        } else {
            if (mNaviView.isOrientationLandscape()) {
                leftMargin = mHasParallelRoad == 0 ? iq.a(mContext, 192)
                        : iq.a(mContext, 252);
                bottomMargin = iq.a(mContext, 72);
            } else {
                leftMargin = mHasParallelRoad == 0 ? iq.a(mContext, 5) : iq.a(mContext, 65);
                bottomMargin = iq.a(mContext, 70);
            }
        }

        if (mAMap != null) {
            mAMap.getUiSettings().setLogoBottomMargin(bottomMargin);
            mAMap.getUiSettings().setLogoLeftMargin(leftMargin);
        }
    }

    /**
     * Forwards creation to the inner view, then hands it the options, hides route arrows and
     * resolves mActivity, which the dialog helpers need.
     */
    public void a(Bundle savedInstanceState) {
        try {
            mNaviView.onCreate(savedInstanceState);
            mNaviView.setViewOptions(mViewOptions);
            mNaviView.showArrowOnRoute(false);
            mActivity = iq.c(mContext);
            updateNaviTypeViews();
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView", "onCreate(Bundle bundle)");
        }

    }

    /**
     * Refreshes the widgets that depend on naviType; it also runs from onStartNavi, because the
     * type is only read at these points.
     */
    private void updateNaviTypeViews() {
        int naviType = mAMapNavi.getNaviType();
        boolean isEmulator = naviType == 2;
        // The refresh button shows only outside follow mode with naviType 1; the landscape
        // settings label reads pause for type 2 and settings otherwise.
        mButtonRefresh.setVisibility((!mFollowMode && naviType == 1) ? View.VISIBLE : View.GONE);
        mTextViewSettingsLand.setText(isEmulator ? "暂停" : "设置");
        mTextViewSettingsLand.setVisibility((mViewOptions.isSettingMenuEnabled() || isEmulator) ? View.VISIBLE : View.GONE);
        mNaviInfoLayoutLand.updateEmulatorInfo(mEmulatorSpeedLevel);
        mNaviInfoLayoutLand.updateLandContinueLayout(mFollowMode, naviType);
        // The GPS indicators on both panels are hidden for naviType 2 and shown for any other
        // type.
        mNaviInfoLayoutLand.setGPSViewVisible(!isEmulator);
        mNaviInfoLayoutPort.setGPSViewVisible(!isEmulator);
        updateSidePanels();
        updateSpeedView();
    }

    /**
     * Resume is forwarded to the inner view, and a failure is caught and passed to pf.c.
     */
    public void j() {
        try {
            mNaviView.onResume();
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView", "onResume()");
        }
    }

    /**
     * Pause is forwarded to the inner view in the same guarded way.
     */
    public void k() {
        try {
            mNaviView.onPause();
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView", "onPause()");
        }
    }

    /**
     * Teardown removes both engine listeners before hiding widgets and recycling their resources.
     */
    public void l() {
        try {
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.removeParallelRoadListener(this);
            mNaviView.onDestroy();
            if (mZoomInIntersectionView != null) {
                mZoomInIntersectionView.setVisibility(View.GONE);
                mZoomInIntersectionView.recycleResource();
            }
            // The host-supplied extras are hidden and recycled like the built-in widgets; each is
            // null-checked because any of them may never have been set.
            if (mZoomInIntersectionViewSecond != null) {
                mZoomInIntersectionViewSecond.setVisibility(View.GONE);
                mZoomInIntersectionViewSecond.recycleResource();
            }
            if (mDriveWayView != null) {
                mDriveWayView.setVisibility(View.GONE);
            }
            if (mDriveWaySecond != null) {
                mDriveWaySecond.setVisibility(View.GONE);
            }
            if (mDirectionView != null) {
                mDirectionView.setVisibility(View.GONE);
                mDirectionView.recycleResource();
            }
            if (mDirectionViewSecond != null) {
                mDirectionViewSecond.setVisibility(View.GONE);
                mDirectionViewSecond.recycleResource();
            }
            if (mNextTurnTipView != null) {
                mNextTurnTipView.setVisibility(View.GONE);
                mNextTurnTipView.recycleResource();
            }
            if (mTrafficButtonView != null) {
                mTrafficButtonView.setVisibility(View.GONE);
            }
            if (mTrafficButtonViewSecond != null) {
                mTrafficButtonViewSecond.setVisibility(View.GONE);
                mTrafficButtonViewSecond.recycleResource();
            }
            if (mOverviewButtonView != null) {
                mOverviewButtonView.setVisibility(View.GONE);
                mOverviewButtonView.recycleResource();
            }
            if (mOverviewButtonViewSecond != null) {
                mOverviewButtonViewSecond.setVisibility(View.GONE);
                mOverviewButtonViewSecond.recycleResource();
            }
            if (mZoomButtonView != null) {
                mZoomButtonView.setVisibility(View.GONE);
            }
            if (mZoomButtonViewSecond != null) {
                mZoomButtonViewSecond.setVisibility(View.GONE);
            }
            // Passing null drops every pending message and posted runnable, including a queued
            // overview switch or layout change.
            mNaviViewHandler.removeCallbacksAndMessages(null);
            is.b();
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView", "onDestroy()");
        }
    }

    /**
     * Saved state is delegated entirely to the inner view.
     */
    public void b(Bundle outState) {
        try {
            mNaviView.onSaveInstanceState(outState);
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView",
                    "onSaveInstanceState(android.os.Bundle paramBundle)");
        }
    }

    /**
     * 更改扩展状态
     */
    private void updateExpandedState(boolean showflag) {
        // The request only takes effect while following the car outside layer overview; for
        // example, showflag true in show mode 3 still leaves mExpandFlag false.
        mExpandFlag = (mFollowMode && !mLayerOverview) ? showflag : false;
        mNaviInfoLayoutLand.expandNaviInfo(!mExpandFlag);
        mNaviInfoLayoutPort.expandNaviInfo(!mExpandFlag);
        if (mNaviView.isOrientationLandscape()) {//横屏
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNaviInfoLayoutLand.getLayoutParams();
            if (mExpandFlag) {
                // An expanded landscape panel becomes a half-width strip 74 high; collapsed, it is
                // 180 wide at full height.
                lp.width = mScreenW / 2;
                lp.height = iq.a(mContext, 74);
            } else {
                lp.width = iq.a(mContext, 180);
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            mNaviInfoLayoutLand.setLayoutParams(lp);
        } else {//竖屏
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNaviInfoLayoutPort.getLayoutParams();
            if (mExpandFlag) {
                // The portrait panel is 40 high while expanded and 114 otherwise, the same 114
                // that updateMapPadding reserves at the top in portrait.
                lp.height = iq.a(mContext, 40);
            } else {
                lp.height = iq.a(mContext, 114);
            }
            mNaviInfoLayoutPort.setLayoutParams(lp);
        }
        // Refreshes everything that reads mExpandFlag; the map centre comes first because
        // layoutLaneInfo and layoutBottomBar read mBuildInMapCenter_X.
        updateMapCenter();
        layoutLaneInfo();
        layoutBottomBar();
        layoutSpeedView();
        updateSidePanels();
        updateForbiddenLayout();
        updateOverviewButton();
        updateSwitchVisibility();
        updateLogoMargin();
    }

    private void updateMapCenter() {
        // A positive option value wins. Otherwise landscape uses 0.75 when expanded and 0.65 when
        // collapsed, and portrait uses 0.5; a zero or negative option falls back to these
        // defaults.
        if (mViewOptions.getMapCenter_X() > 0) {
            mBuildInMapCenter_X = mViewOptions.getMapCenter_X();
        } else {
            if (mNaviView.isOrientationLandscape()) {
                if (mExpandFlag) {
                    mBuildInMapCenter_X = 0.75;
                } else {
                    mBuildInMapCenter_X = 0.65;
                }
            } else {
                mBuildInMapCenter_X = 0.5;
            }
        }

        // Y has no orientation rule: a positive option value, else two thirds.
        if (mViewOptions.getMapCenter_Y() > 0) {
            mBuildInMapCenter_Y = mViewOptions.getMapCenter_Y();
        } else {
            mBuildInMapCenter_Y = 0.6666666666666666;
        }
        applyMapCenter();
    }

    private void applyMapCenter() {
        mNaviView.setCustomizedLockCenter(mBuildInMapCenter_X, mBuildInMapCenter_Y);
    }

    /**
     * Switches the inner view to route overview; the handler also calls this for delayed overview
     * messages.
     */
    public void m() {
        mNaviView.displayOverview();
    }

    public void n() {
        mNaviView.recoverLockMode();
    }

    /**
     * Passes the show mode to the inner view; the resulting mode changes reach this class through
     * onNaviViewShowMode.
     */
    public void d(int mlocmode) {
        mNaviView.setShowMode(mlocmode);
    }

    /**
     * Dispatches by view id; the branches are mutually exclusive, and any exception is caught and
     * passed to pf.c.
     */
    @Override
    public void onClick(View view) {
        try {
            if (R.id.navi_sdk_lbs_naviinfo_land_navi_continue == view
                    .getId() || R.id.keep_on_navigation_caption_portrait == view
                    .getId()) {
                // The continue buttons relock the car on the map.
                mNaviView.setCarLock(true);
            } else if (R.id.exit_navigation_portrait == view.getId()
                    || R.id.exit_navigation_land == view.getId()
                    || R.id.exit_navigation_sim == view.getId()) {
                // The exit panel opens when no host listener is set or when its onNaviBackClick
                // returns false; a true return means the host took the back click itself.
                boolean accept = true;
                if (mNaviViewListener != null) {
                    accept = !mNaviViewListener.onNaviBackClick();
                }
                if (accept) {
                    // Visibility is set before updateSidePanels, so the portrait footers see the
                    // panel as shown and hide while it scales in.
                    mRlytExitNavigation.setVisibility(View.VISIBLE);
                    mRlytExitNavigation.startAnimation(mMyAnimation1);
                    updateSidePanels();
                    mFooterComplete.startAnimation(mLeftMyAnimation2);
                    mFooterCompleteSim.startAnimation(mRightMyAnimation2);
                }
            } else if (R.id.exit_navi_tv == view.getId()) {
                // A confirmed exit stops navigation, closes the panel with the reverse animations,
                // and then informs the host listener.
                hq.a("AMapNaviView", "action:stopNavi");
                mAMapNavi.stopNavi();
                mRlytExitNavigation.setVisibility(View.GONE);
                mRlytExitNavigation.startAnimation(mMyAnimation2);
                updateSidePanels();
                mFooterComplete.startAnimation(mLeftMyAnimation1);
                mFooterCompleteSim.startAnimation(mRightMyAnimation1);
                if (mNaviViewListener != null) {
                    mNaviViewListener.onNaviCancel();
                }
            } else if (R.id.cancel_navi_tv == view.getId()) {
                // Cancel only closes the panel and restores the footers; navigation is left
                // running.
                mRlytExitNavigation.setVisibility(View.GONE);
                mRlytExitNavigation.startAnimation(mMyAnimation2);
                updateSidePanels();
                mFooterComplete.startAnimation(mLeftMyAnimation1);
                mFooterCompleteSim.startAnimation(mRightMyAnimation1);

            } else if (R.id.navigation_settings_portrait == view.getId()
                    || R.id.navigation_settings_land == view.getId()
                    || R.id.autonavi_continue_navi == view.getId()) {
                // For naviType 2 the settings and continue buttons toggle pause and resume and
                // swap both labels between start and pause; for other types the click goes to the
                // host's onNaviSetting.
                if (mAMapNavi.getNaviType() == 2) {
                    if (mIsStop) {
                        mTextViewSettingsLand.setText("开始");
                        mSimSpeedButton.setText("开始");
                        mAMapNavi.pauseNavi();
                        mIsStop = false;
                    } else {
                        mTextViewSettingsLand.setText("暂停");
                        mSimSpeedButton.setText("暂停");
                        mAMapNavi.resumeNavi();
                        mIsStop = true;
                    }
                } else {
                    if (mNaviViewListener != null) {
                        mNaviViewListener.onNaviSetting();
                    }
                }
            } else if (R.id.navigation_road_switches == view.getId()) {
                // The parallel road button passes 1 and the elevated button passes 2 to
                // switchParallelRoad.
                mAMapNavi.switchParallelRoad(1);
            } else if (R.id.navigation_elevate_switches == view.getId()) {
                mAMapNavi.switchParallelRoad(2);
            } else if (R.id.navi_sdk_refresh == view.getId()) {
                // Goes through reCalculateRoute, so the refresh button is subject to the arrival
                // check and the 6000 ms throttle.
                reCalculateRoute(ht.b());
            } else if (R.id.autonavi_speed_mode == view.getId() || R.id.sim_speed == view.getId()) {
                // Speed cycle: level 1 moves to 2 at speed 80, 2 to 3 at 120, 3 to 1 at 40,
                // updating the label each time. A level outside 1 to 3 changes nothing, but the
                // landscape panel is still told the level.
                switch (mEmulatorSpeedLevel) {
                    case 1:
                        mAMapNavi.setEmulatorNaviSpeed(80);
                        mEmulatorSpeedLevel = 2;
                        mSimSpeedText.setText("中速");
                        break;
                    case 2:
                        mAMapNavi.setEmulatorNaviSpeed(120);
                        mEmulatorSpeedLevel = 3;
                        mSimSpeedText.setText("高速");
                        break;
                    case 3:
                        mAMapNavi.setEmulatorNaviSpeed(40);
                        mEmulatorSpeedLevel = 1;
                        mSimSpeedText.setText("低速");
                        break;
                }
                mNaviInfoLayoutLand.updateEmulatorInfo(mEmulatorSpeedLevel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView", "onClick(View v)");
        }
    }

    /**
     * Shared by the refresh button and the callback's a(int); after arrival it only passes the
     * arrived-at-destination text to hf.a.
     */
    private void reCalculateRoute(int strategy) {
        if (mNaviView.isArrivedEnd()) {
            hf.a(mContext, "已到达目的地");
            return;
        }
        long mCurrentTime = System.currentTimeMillis();
        // A request within 6000 ms of the last accepted one is refused with the optimal-route
        // text. For example, accepted at t = 10000, a request at t = 15000 is refused (difference
        // 5000), and one at t = 16001 passes.
        if (mCurrentTime - mLastClickRecalTime > 6000) {
            showDialog(LOADING_DIALOG_TAG);
            mAMapNavi.reCalculateRoute(strategy);
            // The time is read again after reCalculateRoute returns, so the window counts from the
            // end of that call.
            mLastClickRecalTime = System.currentTimeMillis();
        } else {
            hf.a(mContext, "当前为最优路线");
        }
    }

    /**
     * Traffic line state read from the inner view; a(boolean) sets it.
     */
    public boolean o() {
        return mNaviView.isTrafficLine();
    }

    public void a(boolean enabled) {
        mNaviView.setTrafficLine(enabled);

    }

    /**
     * 设置导航界面回调接口
     */
    public void a(AMapNaviViewListener listener) {
        // Null is ignored. The listener is added to the inner view and also stored, so onClick can
        // ask it about back clicks and forward cancel and settings events; a later call replaces
        // the stored one.
        if (listener == null) {
            return;
        }
        mNaviView.addAMapNaviViewListener(listener);
        mNaviViewListener = listener;
    }

    /**
     * 导航界面回调接口
     */
    private AMapNaviViewListener mNaviViewListener;

    /**
     * True while the compact expanded layout is active.
     */
    public boolean p() {
        return mExpandFlag;
    }


    /**
     * Orientation as reported by the inner view, the same value every layout helper here uses.
     */
    public boolean q() {
        return mNaviView.isOrientationLandscape();
    }

    /**
     * Layout hook: intersection, traffic bar, centre and logo are laid out again only when the
     * inner view's size differs from the recorded one, so repeated layouts at the same size do
     * nothing.
     */
    public void r() {
        try {
            if (mLastViewHeight != mNaviView.getHeight()
                    || mLastViewWidth != mNaviView.getWidth()) {
                mLastViewHeight = mNaviView.getHeight();
                mLastViewWidth = mNaviView.getWidth();
                layoutIntersection();
                layoutTmc();
                applyMapCenter();
                updateLogoMargin();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "AMapNaviView",
                    "onLayout(boolean changed, int left, int top, int right,\n"
                            + "                            int bottom)");
        }
    }

    /**
     * Host-supplied extra lane view, or null when none was given.
     */
    public DriveWayView s() {
        return mDriveWaySecond;
    }

    /**
     * Null is ignored; a non-null view is stored and registered with the inner view with false,
     * unlike the built-in lane view.
     */
    public void a(DriveWayView mDriveWaySecond) {
        if (mDriveWaySecond == null) {
            return;
        }
        this.mDriveWaySecond = mDriveWaySecond;
        mNaviView.setDriveWayView(this.mDriveWaySecond, false);
    }

    public ZoomInIntersectionView t() {
        return mZoomInIntersectionViewSecond;
    }

    /**
     * Same pattern for an extra intersection view: null ignored, stored, registered with false.
     */
    public void a(
            ZoomInIntersectionView mZoomInIntersectionView) {
        if (mZoomInIntersectionView == null) {
            return;
        }
        this.mZoomInIntersectionViewSecond = mZoomInIntersectionView;
        mNaviView.setZoomInIntersectionView(this.mZoomInIntersectionViewSecond, false);
    }

    public TrafficProgressBar u() {
        return mTrafficProgressBarSecond;
    }

    /**
     * Same pattern for an extra traffic bar.
     */
    public void a(TrafficProgressBar mTrafficProgressBar) {
        if (mTrafficProgressBar == null) {
            return;
        }
        this.mTrafficProgressBarSecond = mTrafficProgressBar;
        mNaviView.setTrafficProgressBar(this.mTrafficProgressBarSecond, false);
    }

    public DirectionView v() {
        return mDirectionViewSecond;
    }

    /**
     * Same pattern for an extra direction view.
     */
    public void a(DirectionView mDirectionView) {
        if (mDirectionView == null) {
            return;
        }
        this.mDirectionViewSecond = mDirectionView;
        mNaviView.setDirectionView(mDirectionView, false);
    }

    public TrafficButtonView w() {
        return mTrafficButtonViewSecond;
    }

    /**
     * Same pattern for an extra traffic button.
     */
    public void a(TrafficButtonView trafficButtonView) {
        if (trafficButtonView == null) {
            return;
        }
        this.mTrafficButtonViewSecond = trafficButtonView;
        mNaviView.setTrafficButtonView(trafficButtonView, false);
    }

    public NextTurnTipView x() {
        return mNextTurnTipView;
    }

    /**
     * Only stored, not registered with the inner view; onInnerNaviInfoUpdate sets its icon
     * directly.
     */
    public void a(NextTurnTipView nextTurnTipView) {
        if (nextTurnTipView == null) {
            return;
        }
        this.mNextTurnTipView = nextTurnTipView;
    }

    /**
     * Extra zoom buttons, registered with false like the other host extras.
     */
    public void a(ZoomButtonView zoomButtonView) {
        if (zoomButtonView == null) {
            return;
        }
        this.mZoomButtonViewSecond = zoomButtonView;
        mNaviView.setZoomButtonView(mZoomButtonViewSecond, false);
    }

    /**
     * Extra overview button; onNaviViewShowMode also keeps its checked state in step with layer
     * overview.
     */
    public void a(OverviewButtonView overviewButtonView) {
        if (overviewButtonView == null) {
            return;
        }
        this.mOverviewButtonViewSecond = overviewButtonView;
        mNaviView.setOverviewButtonView(mOverviewButtonViewSecond, false);
    }

    /**
     * Optional host-supplied widgets set by the a(...) overloads; each stays null until set and is
     * hidden or recycled in l().
     */
    private DriveWayView mDriveWaySecond;
    private ZoomInIntersectionView mZoomInIntersectionViewSecond;
    private TrafficProgressBar mTrafficProgressBarSecond;
    private DirectionView mDirectionViewSecond;
    private TrafficButtonView mTrafficButtonViewSecond;
    private OverviewButtonView mOverviewButtonViewSecond;
    private ZoomButtonView mZoomButtonViewSecond;

    /**
     * 放大地图
     */
    public void y() {
        mNaviView.zoomIn();
    }

    /**
     * 缩小地图
     */
    public void z() {
        mNaviView.zoomOut();
    }

    /**
     * 获取显示的是否是路径总览模式
     *
     * @return true || false;true为路线概览模式；false为非概览模式。
     */
    public boolean A() {
        return mNaviView.isRouteOverviewNow();
    }

    /**
     * The map listener setters from here on pass the listener straight to the inner view.
     */
    public void a(
            AMap.OnMarkerClickListener listener) {
        mNaviView.setOnMarkerClickListener(listener);
    }

    public void a(AMap.OnPolylineClickListener listener) {
        mNaviView.setOnPolylineClickListener(listener);
    }

    public void a(AMap.OnMapLoadedListener listener) {
        mNaviView.setOnMapLoadedListener(listener);
    }

    public void a(AMap.OnCameraChangeListener listener) {
        mNaviView.setOnCameraChangeListener(listener);
    }

    public void a(AMap.OnMapTouchListener listener) {
        mNaviView.setOnMapTouchListener(listener);
    }

    /**
     * Car overlay visibility forwarded to the inner view.
     */
    public void b(boolean isVisible) {
        mNaviView.setCarOverlayVisible(isVisible);
    }

    public void c(boolean isShow) {
        mNaviView.setTrafficLightsVisible(isShow);
    }

    /**
     * Start, end and via marker visibility forwarded together.
     */
    public void a(boolean startVisibility, boolean endVisibility, boolean viaVisibility) {
        this.mNaviView.setRouteMarkerVisible(startVisibility, endVisibility, viaVisibility);
    }

    /**
     * First-size setup: records the view size for r() and reads the display size, then applies
     * padding, options and layouts in that order so every helper sees the cached size.
     */
    @Override
    public void onNaviViewLoaded() {
        mLastViewHeight = mNaviView.getHeight();
        mLastViewWidth = mNaviView.getWidth();
        updateScreenSize();
        updateLayoutPadding();
        checkViewOptions2();
        layoutIntersection();
        layoutTmc();
    }

    /**
     * Switches all night-capable widgets together: map type 3 turns night mode on and any other
     * type turns it off, and each widget is null-checked first.
     */
    @Override
    public void onMapTypeChanged(int mapType) {
        // 地图类型 3 为夜间模式
        boolean processNight = mapType == 3;
        if (mTrafficButtonView != null) {
            mTrafficButtonView.processNightMode(processNight);
        }
        if (this.mTextViewSettings != null) {
            this.mTextViewSettings.processNightMode(processNight);
        }
        if (mTextViewSettingsLand != null) {
            mTextViewSettingsLand.processNightMode(processNight);
        }
        if (mExitNavigationPortrait != null) {
            mExitNavigationPortrait.processNightMode(processNight);
        }
        if (mExitNaviLand != null) {
            mExitNaviLand.processNightMode(processNight);
        }
        if (this.mRemainingTimeText != null) {
            this.mRemainingTimeText.processNightMode(processNight);
        }
        if (this.mRemainingDistanceText != null) {
            this.mRemainingDistanceText.processNightMode(processNight);
        }
        if (this.mRemainingTitleText != null) {
            this.mRemainingTitleText.processNightMode(processNight);
        }
        if (this.mTextViewExitNavigation != null) {
            this.mTextViewExitNavigation.processNightMode(processNight);
        }
        if (this.mTextViewCaneclNavigation != null) {
            this.mTextViewCaneclNavigation.processNightMode(processNight);
        }
        if (mOverviewButtonView != null) {
            mOverviewButtonView.processNightMode(processNight);
        }
        if (mZoomButtonView != null) {
            mZoomButtonView.processNightMode(processNight);
        }
        if (this.mTextViewRoadName != null) {
            this.mTextViewRoadName.processNightMode(processNight);
            // The road name padding is set again after the switch, with the same 15 through iq.a
            // used in the constructor.
            mTextViewRoadName.setPadding(iq.a(mContext, 15),
                    mTextViewRoadName.getPaddingTop(), iq.a(mContext, 15),
                    mTextViewRoadName.getPaddingBottom());
        }

        if (mButtonRefresh != null) {
            mButtonRefresh.processNightMode(processNight);
        }
        if (mFooterComplete != null) {
            mFooterComplete.processNightMode(processNight);
        }
        if (mFooterCompleteSim != null) {
            mFooterCompleteSim.processNightMode(processNight);
        }
        if (mNaviAlertLayout != null) {
            mNaviAlertLayout.processNightMode(processNight);
        }

        if (mButtonNavigationRoadSwitches != null) {
            mButtonNavigationRoadSwitches.processNightMode(processNight);
        }
        if (mButtonNavigationRoadSwitchElevate != null) {
            mButtonNavigationRoadSwitchElevate.processNightMode(processNight);
        }
        if (mTextForbiddenDistance != null) {
            mTextForbiddenDistance.processNightMode(processNight);
        }
        if (this.mSimSpeedButton != null) {
            this.mSimSpeedButton.processNightMode(processNight);
        }
        if (this.mExitNavigationSim != null) {
            this.mExitNavigationSim.processNightMode(processNight);
        }
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
        // Show mode 1 means follow, 2 means follow with layer overview and 3 means not following.
        // Any other value keeps the previous flags, but every dependent widget below is still
        // refreshed.
        switch (showMode) {
            case 1:
                mFollowMode = true;
                mLayerOverview = false;
                break;
            case 2:
                mFollowMode = true;
                mLayerOverview = true;
                break;
            case 3:
                mFollowMode = false;
                mLayerOverview = false;
                break;
            default:
                break;
        }
        try {
            // The checked state of the built-in and host overview buttons mirrors layer overview;
            // a failure here is only printed, so the refresh below still runs.
            if (mOverviewButtonView != null) {
                mOverviewButtonView.setChecked(mLayerOverview);
            }
            if (mOverviewButtonViewSecond != null) {
                mOverviewButtonViewSecond.setChecked(mLayerOverview);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        updateTrafficButton();
        updateAuxRoadName();
        updateSpeedView();
        updateOverviewButton();
        // Outside follow mode the continue hint, zoom buttons, map scale and (for naviType 1)
        // refresh are shown; in follow mode the portrait remaining-info block is shown instead.
        mNaviInfoLayoutLand.updateLandContinueLayout(mFollowMode, mAMapNavi.getNaviType());
        mContinueHint.setVisibility(mFollowMode ? View.GONE : View.VISIBLE);
        mFooterLandPortraitInfo.setVisibility(mFollowMode ? View.VISIBLE : View.GONE);
        mZoomButtonView.setVisibility(mFollowMode ? View.GONE : View.VISIBLE);
        mButtonRefresh.setVisibility((mFollowMode || mAMapNavi.getNaviType() != 1) ? View.GONE : View.VISIBLE);
        if (mAMap != null) {
            mAMap.getUiSettings().setScaleControlsEnabled(!mFollowMode);
        }
    }

    /**
     * 传入的参数如果是null,则不做显示
     */
    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo naviinfo) {
        if (naviinfo == null) {
            return;
        }
        try {
            // Font sizes shrink with the combined text length: 15 or more subtracts 4, 14
            // subtracts 2, and shorter keeps 23 and 15. For example, an 8-character time with
            // distance 123456 gives 14, so the sizes are 21 and 13.
            String time = iq.b(naviinfo.getPathRetainTime());
            int distance = naviinfo.getPathRetainDistance();
            int length = time.length() + String.valueOf(distance).length();
            int rate = 0;
            if (length >= 15) {
                rate = 4;
            } else if (length > 13) {
                rate = 2;
            }
            int bigFontSize = 23 - rate;
            int smallFontSize = 15 - rate;
            SpannableStringBuilder timeSpann = iq.a(time, bigFontSize, smallFontSize);
            SpannableStringBuilder distanceSpann = iq.a(distance, bigFontSize, smallFontSize);
            SpannableStringBuilder titleSpann = new SpannableStringBuilder();
            titleSpann.append("剩余");
            // The title span covers both characters of the remaining label at the small size,
            // measured in dip because the second argument is true.
            titleSpann.setSpan(new AbsoluteSizeSpan(smallFontSize, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (mRemainingTitleText != null) {
                mRemainingTitleText.setTextSize(smallFontSize);
                mRemainingTitleText.setText(titleSpann);
            }
            if (mRemainingDistanceText != null) {
                mRemainingDistanceText.setText(distanceSpann);
            }
            if (mRemainingTimeText != null) {
                mRemainingTimeText.setText(timeSpann);
            }
            if (mNaviInfoLayoutLand != null) {
                mNaviInfoLayoutLand.updateNaviInfo(naviinfo);
            }
            if (mNaviInfoLayoutPort != null) {
                mNaviInfoLayoutPort.updateNaviInfo(naviinfo);
            }
            if (mNextTurnTipView != null) {
                // An icon bitmap from the engine wins; otherwise only the icon type is passed to
                // the next-turn view.
                if (naviinfo.getIconBitmap() != null) {
                    mNextTurnTipView.setIconBitmap(naviinfo.getIconBitmap());
                } else {
                    mNextTurnTipView.setIconType(naviinfo.getIconType());
                }
            }
            if (mTextViewRoadName != null) {
                // The name is set before updateAuxRoadName, which reads it back from the text
                // view.
                mTextViewRoadName.setText(naviinfo.getCurrentRoadName());
                updateAuxRoadName();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 更新辅助显示的道路名标识
     */
    private void updateAuxRoadName() {
        // The road name shows only with the layout option on, in follow mode, and when the text is
        // neither empty nor the unnamed-road text.
        boolean displayRname = mViewOptions.isLayoutVisible() &&
                (!TextUtils.isEmpty(mTextViewRoadName.getText().toString()))
                && !"无名道路".equals(mTextViewRoadName.getText().toString());
        displayRname = displayRname && mFollowMode;
        mTextViewRoadName.setVisibility(displayRname ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
        // The weak-signal state goes to both info panels and to the inner view.
        if (mNaviInfoLayoutLand != null) {
            mNaviInfoLayoutLand.updateGpsStatus(weak);
        }
        if (mNaviInfoLayoutPort != null) {
            mNaviInfoLayoutPort.updateGpsStatus(weak);
        }
        mNaviView.updateGPSStrength(weak);
    }

    @Override
    public void onUpdateNaviPath() {
        // Debounced: each new path cancels any pending overview message and schedules another 1000
        // ms later, so a burst of path updates leads to one overview switch.
        if (mViewOptions.isAutoDisplayOverview()) {
            mNaviViewHandler.removeMessages(UI_MESSAGE_DISPATCH_OVERVIEW);
            mNaviViewHandler.sendEmptyMessageDelayed(UI_MESSAGE_DISPATCH_OVERVIEW, 1000);
        }
    }

    @Override
    public void onStartNavi(int type) {
        // Re-applies the inner view's current show mode, shows speed 0, and refreshes the widgets
        // that depend on naviType.
        mNaviView.onNaviStart();
        mNaviView.setShowMode(mNaviView.getShowMode());
        mNaviView.setSpeed("0");
        updateNaviTypeViews();
    }

    @Override
    public void onLocationChange(AMapNaviLocation naviLocation) {
        if (naviLocation == null) {
            return;
        }
        // The speed is truncated to an int and negative values show as two dashes; for example,
        // 42.9 shows 42 and -1 shows --.
        int speed = (int) naviLocation.getSpeed();
        if (speed < 0) {
            mNaviView.setSpeed("--");
        } else {
            mNaviView.setSpeed(String.valueOf(speed));
        }

    }

    @Override
    public void onArriveDestination() {
        // Hides the continue hint before the inner view is told that the end was reached;
        // updateForbiddenLayout then keeps the restriction panel hidden.
        mContinueHint.setVisibility(View.GONE);
        mNaviView.onArrivedEnd();
    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus parallelRoadStatus) {
        if (parallelRoadStatus == null) {
            return;
        }
        try {
            // For naviType 2 both switches are hidden, and mHasParallelRoad and the logo margin
            // are left as they were.
            if (mAMapNavi.getNaviType() == 2) {
                mButtonNavigationRoadSwitches.setVisibility(View.GONE);
                mButtonNavigationRoadSwitchElevate.setVisibility(View.INVISIBLE);
                return;
            }
            // A zero sum hides both switches. Otherwise each button shows for its own non-zero
            // flag, selected for 1 and unselected for 2, with other non-zero values keeping its
            // current selection. The elevated button uses INVISIBLE, keeping its space, where the
            // parallel button uses GONE.
            mHasParallelRoad = parallelRoadStatus.getmParallelRoadStatusFlag()
                    + parallelRoadStatus.getmElevatedRoadStatusFlag();
            if (mHasParallelRoad == 0) {
                mButtonNavigationRoadSwitches.setVisibility(View.GONE);
                mButtonNavigationRoadSwitchElevate.setVisibility(View.INVISIBLE);
            } else {
                if (parallelRoadStatus.getmParallelRoadStatusFlag() != 0) {
                    mButtonNavigationRoadSwitches.setVisibility(View.VISIBLE);
                    if (parallelRoadStatus.getmParallelRoadStatusFlag() == 1) {
                        mButtonNavigationRoadSwitches.setSelected(true);
                    }
                    if (parallelRoadStatus.getmParallelRoadStatusFlag() == 2) {
                        mButtonNavigationRoadSwitches.setSelected(false);
                    }
                } else {
                    mButtonNavigationRoadSwitches.setVisibility(View.GONE);
                }
                if (parallelRoadStatus.getmElevatedRoadStatusFlag() != 0) {
                    mButtonNavigationRoadSwitchElevate.setVisibility(View.VISIBLE);
                    if (parallelRoadStatus.getmElevatedRoadStatusFlag() == 1) {
                        mButtonNavigationRoadSwitchElevate.setSelected(true);
                    }
                    if (parallelRoadStatus.getmElevatedRoadStatusFlag() == 2) {
                        mButtonNavigationRoadSwitchElevate.setSelected(false);
                    }
                } else {
                    mButtonNavigationRoadSwitchElevate.setVisibility(View.INVISIBLE);
                }
            }
            // The logo margin depends on mHasParallelRoad, so it is recomputed after the sum
            // changes.
            updateLogoMargin();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Closes the loading dialog opened by reCalculateRoute and, if the option is on, schedules
        // the same debounced overview as onUpdateNaviPath.
        dismissDialog(LOADING_DIALOG_TAG);
        if (mViewOptions.isAutoDisplayOverview()) {
            mNaviViewHandler.removeMessages(UI_MESSAGE_DISPATCH_OVERVIEW);
            mNaviViewHandler.sendEmptyMessageDelayed(UI_MESSAGE_DISPATCH_OVERVIEW, 1000);
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // A failed calculation only closes the loading dialog; no overview is scheduled.
        dismissDialog(LOADING_DIALOG_TAG);
    }

    /**
     * 延时显示全览
     */
    static final class MapViewListenerTriggerHandler extends Handler {
        /**
         * Weak reference lets the ix instance be collected while messages are still queued;
         * handleMessage then drops them.
         */
        private WeakReference<ix> mWeakReference;

        MapViewListenerTriggerHandler(ix naviView) {
            try {
                mWeakReference = new WeakReference<ix>(naviView);
            } catch (Throwable e) {
                e.printStackTrace();
                pf.c(e, "AMapNaviView", "MapViewListenerTriggerHandler()");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                ix naviView = mWeakReference.get();
                if (naviView == null) {
                    return;
                }
                // Only the overview code is acted on; any other message code is ignored.
                if (msg.what == UI_MESSAGE_DISPATCH_OVERVIEW) {
                    naviView.m();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                pf.c(e, "AMapNaviView",
                        "MapViewListenerTriggerHandler.handleMessage(android.os.Message msg) ");
            }
        }

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] background, byte[] recommended) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfo) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int i) {
    }

    @Override
    public void onNaviCancel() {
    }

    /**
     * Returns false, so this instance does not claim the back click itself.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean b) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        // A missing or invalid restriction clears mNotAvoidInfo. A valid one replaces the limit
        // text when it is non-empty, and shows the distance label only when distToCar is positive.
        if (naviinfo == null || naviinfo.getNotAvoidInfo() == null || !naviinfo.getNotAvoidInfo().isValid()) {
            mNotAvoidInfo = null;
        } else {
            mNotAvoidInfo = naviinfo.getNotAvoidInfo();
            String desc = AMapNotAvoidInfo.getLimitText(mNotAvoidInfo.type);
            if (!TextUtils.isEmpty(desc)) {
                mTextForbidden.setText(desc);
            }

            if (mNotAvoidInfo.distToCar > 0) {
                mTextForbiddenDistance.setVisibility(View.VISIBLE);
                mTextForbiddenDistance.setText(iq.a(mNotAvoidInfo.distToCar));
            } else {
                mTextForbiddenDistance.setVisibility(View.GONE);
            }
        }

        // Panel visibility is recomputed from mNotAvoidInfo on every update, whether a restriction
        // was set or cleared.
        updateForbiddenLayout();
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onSelectRouteId(int i) {
    }

    @Override
    public void updateBackupPath(NaviPath[] naviPaths) {
    }

    @Override
    public void onStopNavi() {
    }

    @Override
    public void onSuggestChangePath(long l, long l1, int i, String s) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] naviinfos) {
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void showOrHideCrossImage(final boolean hide) {
        // Posted to the handler, so the expanded-state change runs on the looper of the thread
        // that created this instance; true asks for the compact expanded layout.
        mNaviViewHandler.post(new Runnable() {
            @Override
            public void run() {
                updateExpandedState(hide);
            }
        });
    }

    /**
     * 速度区间
     */
    @Override
    public void speedViewShowOrHideIntervalSegment(boolean isShow, float sectionLength) {
        // Only a change in visibility is acted on; a new length with the same visibility is
        // ignored, and the panel moves only when it is currently shown.
        if (mShowSpeedRange != isShow) {
            mShowSpeedRange = isShow;
            mSpeedRangeHeight = (int) sectionLength;
            if (mLlytForbidden.isShown()) {
                mNaviViewHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mLlytForbidden.getLayoutParams();
                        if (mShowSpeedRange) {
                            // The top margin becomes 8 plus the truncated segment length before
                            // iq.a; for example, a length of 20.7 gives 8 + 20 = 28.
                            mlp.topMargin = iq.a(mContext, BASE_SPEED_TOP + mSpeedRangeHeight);
                        } else {
                            mlp.topMargin = iq.a(mContext, BASE_SPEED_TOP);
                        }
                        mLlytForbidden.setLayoutParams(mlp);
                    }
                });
            }
        }
    }

    private void showDialog(String tag) {
        try {
            if (mActivity == null) {
                return;
            }

            // Any dialog already under the tag is dismissed before a new cancelable one is shown,
            // so repeated requests replace the dialog instead of stacking it.
            FragmentManager fm = mActivity.getFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment instanceof hk) {
                hk dialogFragment = (hk) fragment;
                dialogFragment.dismiss();
            }
            hk loadingDialog = new hk();
            loadingDialog.setCancelable(true);
            loadingDialog.show(fm, tag);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog(String tag) {
        try {
            if (mActivity == null) {
                return;
            }
            FragmentManager fm = mActivity.getFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment instanceof hk) {
                hk dialogFragment = (hk) fragment;
                // dismissAllowingStateLoss lets route callbacks close the dialog even after the
                // activity has saved its state.
                dialogFragment.dismissAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void updateForbiddenLayout() {
        // The restriction panel needs follow mode, no expanded state, no arrival and a current
        // restriction; it is called from updateExpandedState and onNaviInfoUpdate.
        if (mFollowMode && !mExpandFlag && !mNaviView.isArrivedEnd() && mNotAvoidInfo != null) {
            mLlytForbidden.setVisibility(View.VISIBLE);
        } else {
            mLlytForbidden.setVisibility(View.GONE);
        }
    }
}
