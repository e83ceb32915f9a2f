/*
 * Drives the on-screen navigation page. It inflates an overlay layout into the host view and picks
 * one of two AbstractNaviView implementations for the map. It registers itself as the click
 * listener for the overlay's controls, and keeps panels, popups, the lock center and map settings
 * in step with orientation, lock mode, info-panel expansion and navigation type. initNavi must run
 * first, because it sets the activity, engine, handler and view fields the other methods use.
 * onNaviViewLoaded and onConfigChanged then measure the screen and run refreshLayout, which ends
 * in setInfoExpanded, where the lock-center ratios and most visibilities are recomputed. Shared
 * flags such as landscape, infoExpanded, mapLockMode, overviewMode and naviType are read by many
 * small update methods, so after changing one, call the matching update methods.
 */
package com.amap.api.col.navi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviMarkerOptions;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.MyNaviViewListener;
import com.amap.api.navi.R;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.LbsNaviView;
import com.amap.api.navi.view.NaviInfoLayout_L;
import com.amap.api.navi.view.NaviInfoLayout_P;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.amap.api.navi.view.nightmode.NightModeImageView;
import com.amap.api.navi.view.nightmode.NightModeLinearLayout;
import com.amap.api.navi.view.nightmode.NightModeTextView;
import com.amap.api.navi.view.nightmode.NightModeView;
import com.amap.api.navi.view.statusbar.NavigationStatusBarView;
import com.amap.api.navi.view.statusbar.StatusBarGpsItemView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("NewApi")
public final class NaviViewController implements View.OnClickListener,
                                                View.OnLongClickListener,
                                                MyNaviViewListener,
                                                AbstractNaviView.OnViewChangeListener
{
    /**
     * Message codes handled by NaviHandler: the settings popup's one-second tick, the signal that
     * stops that tick, and the exit panel timeout.
     */
    private static final int LAYOUT_POPUP_MSG = 0x1;
    static final int POP_DISMISS_MSG = 0x2;
    private static final int HIDE_EXIT_PANEL_MSG = 0x3;

    /**
     * Static pixel sizes shared by every instance. initNavi overwrites landPanelWidth,
     * landInfoHeight, bottomPanelHeight and expandedPortHeight, and onNaviViewLoaded sets
     * portInfoWidth, so the literals here only matter before those calls.
     */
    public static int landPanelWidth = 540;
    public static int landInfoHeight = 220;
    public static int bottomPanelHeight = 342;
    public static int expandedPortHeight = 120;
    public static int portInfoWidth = 0;
    /**
     * Route strategy cached at init from iu.a. PopupDismissListener compares the value read after
     * the settings popup closes with this one and recalculates only when they differ. The refresh
     * button also recalculates with it.
     */
    int routeStrategy;
    /**
     * Reset by updateScreenSize to four tenths of the screen height, dividing first: a height of
     * 1925 gives 1925 / 10 = 192, and 192 * 4 = 768. Used for the driveway top margin in expanded
     * portrait.
     */
    public static int topOffset = 500;

    private LbsNaviView naviView;
    private AMapNaviViewOptions viewOptions = null;
    private AbstractNaviView naviViewImpl;
    /**
     * These five animations scale only along X, since Y stays at 1. The exit panel grows and
     * shrinks from its left edge (pivot X 0), while the info panel and the broadcast group scale
     * from their right edge (pivot X 1). initNavi sets each to 300 ms.
     */
    private ScaleAnimation exitPanelInAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
    private ScaleAnimation infoPanelOutAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
    private ScaleAnimation exitPanelOutAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
    private ScaleAnimation infoPanelInAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
    private ScaleAnimation broadcastInAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
    /**
     * Placeholder screen size until updateScreenSize reads the display metrics.
     */
    private int screenWidth = 480;
    private int screenHeight = 800;
    /**
     * Last map view size seen, so layoutMapView re-lays the intersection view and lock center only
     * when the size actually changes. onNaviViewLoaded seeds these values.
     */
    private int mapHeight = 0;
    private int mapWidth = 0;
    /**
     * Position of the locked car as fractions of the map width and height, passed to
     * setCustomizedLockCenter. setInfoExpanded sets X to 0.75, 0.65 or 0.5, and in navi mode 1
     * sets Y to 0.7 or 0.5. onNaviMapMode sets Y back to 2/3 for map mode 0.
     */
    private double lockCenterXRatio = 0.5D;
    private double lockCenterYRatio = 0.66666666666666663D;
    /**
     * Cached result of isLandscape. It is refreshed only in onConfigChanged and onNaviViewLoaded,
     * so it stays false until one of them runs.
     */
    private boolean landscape = false;
    Context context;
    /**
     * Registered with the engine as navigation and parallel-road listener in initNavi, and removed
     * again in destroyView.
     */
    private fw naviEventListener;

    /**
     * Package-private so PopupDismissListener can post POP_DISMISS_MSG to it.
     */
    NaviHandler naviHandler;
    private LinearLayout remainingInfoLayout;
    private LinearLayout zoomLayout;
    private NightModeLinearLayout infoLayout;
    private NightModeLinearLayout infoLayoutSim;
    private RelativeLayout footerLandContainer;
    private RelativeLayout exitLayout;
    private LinearLayout bottomLayout;
    private TextView speedModeText;
    private NightModeImageView previewButton;
    private NightModeImageView trafficButton;
    private RelativeLayout roadNameContainer;
    private NightModeTextView exitNavigationPortrait;
    private NightModeTextView settingsPortrait;
    private NightModeTextView exitNavigationLand;
    private NightModeTextView settingsLand;
    private NightModeTextView continueNaviButton;
    private NightModeTextView exitNavigationSim;
    private NightModeTextView exitNaviText;
    private NightModeTextView cancelNaviText;
    private NightModeLinearLayout alertLayout;
    private RelativeLayout topLayer;
    /**
     * Package-private so BroadcastTouchListener can measure its bounds.
     */
    NightModeLinearLayout broadcastButtonGroup;
    private NightModeImageView broadcastButton;
    private NightModeImageView silenceButton;
    private NightModeImageView conciseButton;
    private NightModeImageView detailButton;
    private NightModeView broadcastDivider1;
    private NightModeView broadcastDivider2;
    private AMapNavi naviEngine;
    private hi routeNotifyPopup;
    private hm settingsPopup;
    private hn changePathPopup;
    private FrameLayout roadSwitchesContainer;
    private NightModeImageView roadSwitchesButton;
    private NightModeImageView elevateSwitchesButton;
    private FrameLayout timeAndKmContainer;
    private FrameLayout customBottomContainer;
    private FrameLayout middleContainer;
    NavigationStatusBarView statusBarView;
    private StatusBarGpsItemView gpsView;
    private NightModeImageView zoomOutButton;
    private NightModeImageView zoomInButton;
    private RelativeLayout drivewayContainer;
    private DriveWayView drivewayView;
    NightModeTextView remainingTextPortrait;
    NightModeTextView remainingDistanceText;
    NightModeTextView remainingTimeText;
    NightModeTextView roadNameText;
    public NaviInfoLayout_L landInfoLayout;
    public NaviInfoLayout_P portInfoLayout;
    private Resources resources;
    AMapNotAvoidInfo notAvoidInfo;
    private View popupRootView;
    private RelativeLayout naviContainer;
    private LinearLayout forbiddenLayout;
    private LinearLayout tmcContainer;
    private TextView forbiddenText;
    private NightModeTextView forbiddenLabel;
    private TrafficProgressBar tmcProgressBar;
    private NightModeImageView refreshButton;
    private TextView speedText;
    private ZoomInIntersectionView zoomInIntersectionView;
    private TextView keepOnCaption;

    /**
     * Read from the engine in initNavi. Type 2 is handled specially: the settings buttons pause
     * and resume instead of opening settings, the simplified info layout is used, the exit panel
     * is skipped, and the parallel-road buttons stay hidden. The road name, refresh button and
     * speed view only appear for type 1.
     */
    int naviType = 1;
    /**
     * Set together by onNaviViewShowMode. overviewMode is also toggled by the preview button, and
     * both flags gate setInfoExpanded.
     */
    private boolean overviewMode = false;
    private int parallelRoadFlags = 0;
    private boolean mapLockMode = true;
    /**
     * True while navigation runs. A settings press in naviType 2 pauses when it is true and sets
     * it to false, and resumes when it is false.
     */
    private boolean naviPaused = true;
    private boolean infoExpanded = false;
    /**
     * Speed level for the emulator button, starting at 2 without sending a speed to the engine.
     * Each press moves 1 to 2 (speed 80), 2 to 3 (speed 120) and 3 to 1 (speed 40), so level 1
     * means 40, 2 means 80 and 3 means 120.
     */
    private int emulatorSpeedLevel = 2;
    /**
     * Sent with the exit bundle in exitNavi.
     */
    public int routeId = 12;
    /**
     * Decides whether each LAYOUT_POPUP_MSG tick reschedules itself. It is set true when the
     * settings popup opens and false on POP_DISMISS_MSG.
     */
    private boolean keepPopupShowing = true;
    /**
     * Last state passed to speedViewShowOrHideIntervalSegment. The flag is compared so the
     * forbidden layout margin only changes when the flag flips.
     */
    private boolean speedIntervalShown = false;
    private int speedIntervalValue = 0;
    /**
     * Maps each caller's options object to the marker it produced, so updateMarker and
     * removeMarker must be given the same key. HashMap lookup uses the options' equals and
     * hashCode.
     */
    private Map<AMapNaviMarkerOptions, Marker> markerMap = new HashMap<AMapNaviMarkerOptions, Marker>();
    private AMap aMap;
    /**
     * Time of the last recalculation, in milliseconds. The refresh button ignores presses within
     * 6000 ms of it, and the starting value 0 lets the first press through.
     */
    private long lastRecalcTime;
    AmapRouteActivity naviActivity;
    /**
     * True once addOverlayView has placed a caller view in the time-and-km container. It then
     * hides the road name and ties that container's visibility to the collapsed panel.
     */
    private boolean hasCustomView;

    /**
     * Only stores the host view, its context and the resources from is.b. No view or engine work
     * happens until initNavi.
     */
    public NaviViewController(LbsNaviView naviView)
    {
        this.naviView = naviView;
        this.context = this.naviView.getContext();
        this.resources = is.b(this.context);
    }

    /**
     * Holds the controller through a WeakReference, so queued delayed messages do not keep it
     * reachable, and messages arriving after it is collected are dropped. Any exception is printed
     * and swallowed inside handleMessage.
     */
    static final class NaviHandler extends Handler
    {
        private WeakReference<NaviViewController> contrRef;

        NaviHandler(NaviViewController controller)
        {
            this.contrRef = new WeakReference<NaviViewController>(controller);
        }

        public final void handleMessage(Message message)
        {
            try
            {
                NaviViewController controller = this.contrRef.get();
                if (controller == null) {
                    return;
                }
                switch (message.what)
                {
                    default:
                        break;
                    case LAYOUT_POPUP_MSG:
                        // One tick: call hm.c, and when hm.b returns 0, drop every pending message
                        // and close the settings popup. While keepPopupShowing is true the tick
                        // posts itself again one second later.
                        hm.c();
                        if (hm.b() == 0)
                        {
                            removeCallbacksAndMessages(null);
                            controller.settingsPopup.dismiss();
                        }
                        if (controller.keepPopupShowing)
                            sendEmptyMessageDelayed(LAYOUT_POPUP_MSG, 1000L);
                        break;
                    case POP_DISMISS_MSG:
                        // Sent by PopupDismissListener. Clearing keepPopupShowing means the next
                        // tick that runs will not reschedule.
                        hm.a();
                        controller.keepPopupShowing = false;
                        break;
                    case HIDE_EXIT_PANEL_MSG:
                        // Posted 10 s after the exit panel opens. hideExitPanel removes it when
                        // the panel is closed by hand.
                        controller.hideExitPanel();
                }
                return;
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
    }

    /**
     * Maps a direction setting onto the view's navi mode: 1 stays 1, 2 becomes 0, and any other
     * value leaves the mode unchanged. Used at init with the saved CAR_DIRECTION_MODE and by the
     * settings listener.
     */
    public final void applyNaviMode(int direction)
    {
        if (direction == 1)
            this.naviViewImpl.setNaviMode(1);
        else if (direction == 2)
            this.naviViewImpl.setNaviMode(0);
    }

    /**
     * Creates the notify popup on first use and reuses it afterwards. Type 21 is passed to its b
     * method and every other type to a. After showing it above the bottom bar, any change-path
     * popup is closed; showChangePathSuggestion does the reverse, so the two are not left open
     * together.
     */
    public final void showRouteNotify(AMapNaviRouteNotifyData routeNotifyData)
    {
        if (this.routeNotifyPopup == null)
        {
            this.routeNotifyPopup = new hi(this.context);
            this.routeNotifyPopup.setAnimationStyle(com.talvotec.R.dimen.abc_action_bar_content_inset_material);
        }
        if (routeNotifyData.getNotifyType() == 21)
            this.routeNotifyPopup.b(routeNotifyData);
        else
            this.routeNotifyPopup.a(routeNotifyData);
        showPopupAboveBar(this.routeNotifyPopup);
        if (this.changePathPopup != null)
            this.changePathPopup.dismiss();
    }

    /**
     * Places a popup at the screen bottom (gravity 80 is Gravity.BOTTOM), raised by 20 px plus the
     * custom bottom container's height. Portrait uses the full width from x 0. Landscape starts at
     * half the screen when the info is expanded, and otherwise right of the land panel: with width
     * 1920 and landPanelWidth 540, that gives x 540 and width 1380. A popup already showing is
     * moved with update, where -1 keeps its height.
     */
    private void showPopupAboveBar(PopupWindow popupWindow)
    {
        int customBottomHeight = 20;
        if (this.customBottomContainer != null)
        {
            customBottomHeight += this.customBottomContainer.getHeight();
        }
        int halfWidth = this.screenWidth / 2;
        if (popupWindow.isShowing())
        {
            if (this.landscape)
            {
                if (this.infoExpanded)
                    popupWindow.update(halfWidth, customBottomHeight, halfWidth, -1);
                else
                    popupWindow.update(landPanelWidth, customBottomHeight, this.screenWidth - landPanelWidth, -1);
            }
            else
            {
                popupWindow.update(0, customBottomHeight, this.screenWidth, -1);
            }
        }
        else if (this.landscape)
        {
            if (this.infoExpanded)
            {
                popupWindow.setWidth(halfWidth);
                popupWindow.showAtLocation(this.popupRootView, 80, halfWidth, customBottomHeight);
                VdsAgent.showAtLocation(popupWindow, this.popupRootView, 80, halfWidth, customBottomHeight);
            }
            else
            {
                popupWindow.setWidth(this.screenWidth - landPanelWidth);
                popupWindow.showAtLocation(this.popupRootView, 80, landPanelWidth, customBottomHeight);
                VdsAgent.showAtLocation(popupWindow, this.popupRootView, 80, landPanelWidth, customBottomHeight);
            }
        }
        else
        {
            popupWindow.setWidth(this.screenWidth);
            popupWindow.showAtLocation(this.popupRootView, 80, 0, customBottomHeight);
            VdsAgent.showAtLocation(popupWindow, this.popupRootView, 80, 0, customBottomHeight);
        }
    }

    /**
     * Builds the saved-time text from saveTime through iq.c and passes name, text and id to the
     * popup. It shows the popup above the bar, closes the route notify popup if one exists, and
     * logs the action through hq.a.
     */
    public final void showChangePathSuggestion(long changePathId, int saveTime, String name)
    {
        String saveTimeStr = "新路线大约节省" + iq.c(saveTime);
        if (this.changePathPopup == null)
        {
            this.changePathPopup = new hn(this.context);
            this.changePathPopup.setAnimationStyle(com.talvotec.R.dimen.abc_action_bar_content_inset_material);
        }
        this.changePathPopup.a(name, saveTimeStr, changePathId);
        showPopupAboveBar(this.changePathPopup);
        if (this.routeNotifyPopup != null)
            this.routeNotifyPopup.dismiss();
        hq.a("composite", "action:suggestChangePath");
    }

    /**
     * Re-applies orientation-dependent layout after the screen size or orientation changes. It
     * covers bottom padding and TMC margin, status bar and TMC layout, the time-and-km container,
     * the custom and middle containers, the road name, and the placement of any popup already
     * showing. It finishes with setInfoExpanded. It touches many view fields, so it relies on
     * initNavi having found them.
     */
    @SuppressLint({"NewApi", "ResourceType"})
    private void refreshLayout()
    {
        if (this.landscape)
        {
            this.bottomLayout.setPadding(this.bottomLayout.getPaddingLeft(), this.bottomLayout.getPaddingTop(), this.bottomLayout.getPaddingRight(),
                    (int) this.resources.getDimension(com.talvotec.R.drawable.abc_list_pressed_holo_dark));
            RelativeLayout.LayoutParams tmcParams = (RelativeLayout.LayoutParams) this.tmcContainer.getLayoutParams();
            // The TMC container is lifted by iq.a(context, 100) in landscape and by iq.a(context,
            // 150) in portrait.
            tmcParams.bottomMargin = iq.a(this.context, 100);
            this.tmcContainer.setLayoutParams(tmcParams);
        }
        else
        {
            this.bottomLayout.setPadding(this.bottomLayout.getPaddingLeft(), this.bottomLayout.getPaddingTop(), this.bottomLayout.getPaddingRight(),
                    (int) this.resources.getDimension(com.talvotec.R.drawable.abc_list_selector_disabled_holo_dark));
            RelativeLayout.LayoutParams tmcParams = (RelativeLayout.LayoutParams) this.tmcContainer.getLayoutParams();
            tmcParams.bottomMargin = iq.a(this.context, 150);
            this.tmcContainer.setLayoutParams(tmcParams);
        }

        this.statusBarView.layoutView(this.context, iq.d(this.context));
        this.naviViewImpl.layoutTMC(this.landscape, this.screenWidth, this.screenHeight);

        if (this.landscape)
        {
            // Skipped until both the elevate button and landPanelWidth are non-zero. The left
            // margin clears the land panel plus two elevate-button widths, and addRule 2 is
            // RelativeLayout.ABOVE, anchoring the container above the R.id.iv view.
            if (this.elevateSwitchesButton.getWidth() != 0 && landPanelWidth != 0)
            {
                RelativeLayout.LayoutParams timeAndKmParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                timeAndKmParams.leftMargin = iq.a(this.context, 20) + landPanelWidth + 2 * this.elevateSwitchesButton.getWidth();
                timeAndKmParams.bottomMargin = iq.a(this.context, 2);
                timeAndKmParams.rightMargin = iq.a(this.context, 10) + this.elevateSwitchesButton.getWidth();
                timeAndKmParams.height = this.elevateSwitchesButton.getHeight();
                timeAndKmParams.addRule( 2, R.id.iv);
                this.timeAndKmContainer.setLayoutParams(timeAndKmParams);
            }
        }
        else if (this.elevateSwitchesButton.getWidth() != 0 && this.infoLayout.getHeight() != 0)
        {

            // Portrait version: centered, inset by one elevate-button width plus a margin on each
            // side, and raised by the info layout's height. It runs only after both views have
            // been measured.
            RelativeLayout.LayoutParams timeAndKmParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeAndKmParams.leftMargin = iq.a(this.context, 10) + this.elevateSwitchesButton.getWidth();
            timeAndKmParams.rightMargin = iq.a(this.context, 10) + this.elevateSwitchesButton.getWidth();
            timeAndKmParams.bottomMargin = iq.a(this.context, 5) + this.infoLayout.getHeight();
            timeAndKmParams.height = this.elevateSwitchesButton.getHeight();
            timeAndKmParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            timeAndKmParams.addRule( 2, R.id.iv);
            this.timeAndKmContainer.setLayoutParams(timeAndKmParams);
        }

        updateTimeAndKm();
        updateMiddleVisibility();
        // The custom bottom container is touched only when addBottomView has put a child in it. It
        // is then hidden in landscape and shown in portrait.
        if (this.customBottomContainer.getChildCount() > 0)
        {
            FrameLayout customBottom = this.customBottomContainer;
            int visibility;
            if (this.landscape)
                visibility = View.GONE;
            else
                visibility = View.VISIBLE;
            customBottom.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(customBottom, visibility);
        }

        updateRoadNameVisibility();

        // Popups already showing are moved to fit the new orientation. The settings popup gets the
        // same rectangle onClick uses when it opens. A failure here is printed and the method
        // still reaches setInfoExpanded.
        try
        {
            if ((this.routeNotifyPopup != null) && (this.routeNotifyPopup.isShowing()))
                showPopupAboveBar(this.routeNotifyPopup);
            if ((this.changePathPopup != null) && (this.changePathPopup.isShowing()))
                showPopupAboveBar(this.changePathPopup);
            if ((this.settingsPopup != null) && (this.settingsPopup.isShowing()))
                if (this.landscape)
                {
                    this.settingsPopup.update(landPanelWidth + iq.a(this.context, 5),
                            0,
                            this.screenWidth - landPanelWidth - iq.a(this.context, 5),
                            this.screenHeight - iq.a(this.context, 22));
                }
                else {
                    this.settingsPopup.update(0, 0, this.screenWidth, this.screenHeight - bottomPanelHeight - iq.a(this.context, 50));
                }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        // Re-runs expansion with the current flag to recompute the lock center and the dependent
        // layouts. setInfoExpanded may clear the flag if the map is now unlocked or in overview.
        setInfoExpanded(this.infoExpanded);
    }

    /**
     * When expanded, both bottom info layouts and the land footer are hidden. Otherwise portrait
     * shows infoLayout for naviType other than 2 or infoLayoutSim for type 2, and neither while
     * the exit panel is shown. Landscape hides both and shows the land footer.
     */
    private void updateInfoVisibility()
    {
        int visibility = View.VISIBLE;
        if (this.infoExpanded)
        {
            this.infoLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.infoLayout, View.GONE);
            this.infoLayoutSim.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.infoLayoutSim, View.GONE);
            visibility = View.GONE;
        }
        else
        {
            // isShown also checks the ancestors, so an exit panel inside a hidden parent counts as
            // not shown.
            int infoVisibility = (!this.landscape) && (!this.exitLayout.isShown()) && (this.naviType != 2) ? visibility : View.GONE;
            this.infoLayout.setVisibility(infoVisibility);
            VdsAgent.onSetViewVisibility(this.infoLayout, infoVisibility);
            int infoSimVisibility = !this.landscape && !this.exitLayout.isShown() && this.naviType == 2 ? visibility : View.GONE;
            this.infoLayoutSim.setVisibility(infoSimVisibility);
            VdsAgent.onSetViewVisibility(this.infoLayoutSim, infoSimVisibility);
        }

        this.footerLandContainer.setVisibility(this.landscape ? visibility : View.GONE);
        VdsAgent.onSetViewVisibility(this.footerLandContainer, landscape ? visibility : View.GONE);
    }

    /**
     * Landscape shifts the road name by screenWidth * (2 * lockCenterXRatio - 1): a ratio of 0.75
     * on a 2000 px screen gives 2000 * 0.5 = 1000, and 0.5 gives 0. Portrait keeps left 0 and uses
     * a bottom margin of iq.a(context, 64) while collapsed and iq.a(context, 10) while expanded.
     */
    private void updateRoadNameLayout()
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.roadNameContainer.getLayoutParams();
        if (this.landscape)
        {
            params.leftMargin = (int) (this.screenWidth * (2.0D * this.lockCenterXRatio - 1.0D));
            params.bottomMargin = iq.a(this.context, 10);
        }
        else
        {
            if (this.infoExpanded)
            {
                params.bottomMargin = iq.a(this.context, 10);
            }
            else
            {
                params.bottomMargin = iq.a(this.context, 64);
            }
            params.leftMargin = 0;
        }
        this.roadNameContainer.setLayoutParams(params);
    }

    /**
     * The ia implementation positions its lanes through resetLaneInfoLocation. For other
     * implementations the driveway container is placed here.
     */
    private void updateDrivewayLayout()
    {
        if (this.naviViewImpl instanceof ia)
        {
            this.naviViewImpl.resetLaneInfoLocation(this.infoExpanded, this.landscape, this.screenWidth, this.screenHeight);
        }
        else
        {
            RelativeLayout.LayoutParams drivewayViewParams = (RelativeLayout.LayoutParams) this.drivewayContainer.getLayoutParams();
            if (this.landscape)
            {
                drivewayViewParams.topMargin = iq.a(this.context, 20);
                // Uses the same horizontal shift formula as updateRoadNameLayout.
                drivewayViewParams.leftMargin = ((int) (this.screenWidth * (2.0D * this.lockCenterXRatio - 1.0D)));
            }
            else
            {
                // Expanded portrait: top = topOffset + expandedPortHeight + iq.a(context, 10) -
                // driveway height. For example 768 + 120 + 30 - 90 = 828 when iq.a returns 30 and
                // the driveway is 90 px tall.
                if (this.infoExpanded)
                    drivewayViewParams.topMargin = (topOffset + (expandedPortHeight + iq.a(this.context, 10)) - this.drivewayView.getHeight());
                else {
                    drivewayViewParams.topMargin = iq.a(this.context, 140);
                }
                drivewayViewParams.leftMargin = 0;
            }
            this.drivewayContainer.setLayoutParams(drivewayViewParams);
        }
    }

    /**
     * Returns false until initNavi sets the activity. Otherwise it is true if a landscape
     * orientation was requested or the current configuration is landscape.
     */
    private boolean isLandscape()
    {
        return (this.naviActivity != null) &&
                ((this.naviActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (this.naviActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
    }

    /**
     * Reads the default display's metrics through the "window" service (Context.WINDOW_SERVICE),
     * then rederives topOffset from the new height.
     */
    private void updateScreenSize()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        topOffset = this.screenHeight / 10 * 4;
    }

    /**
     * The order matters: landscape and the screen size are updated before refreshLayout and
     * updateMapPadding, which both read them. Errors are printed and passed to pf.c instead of
     * being thrown.
     */
    public final void onConfigChanged()
    {
        try
        {
            this.landscape = isLandscape();
            updateScreenSize();
            refreshLayout();
            updateMapPadding();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            pf.c(t, "LbsNaviView", "onConfigurationChanged(Configuration newConfig)");
        }
    }

    /**
     * Rect arguments are left, top, right, bottom. Landscape adds landPanelWidth to the left
     * inset, and portrait adds bottomPanelHeight to the top inset. Every other edge comes from
     * iq.a values.
     */
    private void updateMapPadding()
    {
        Rect mapPadding;
        if (this.landscape)
        {
            mapPadding = new Rect(landPanelWidth + iq.a(this.context, 68),
                    iq.a(this.context, 58),
                    iq.a(this.context, 40),
                    iq.a(this.context, 65));
        }
        else
        {
            mapPadding = new Rect(iq.a(this.context, 65),
                    bottomPanelHeight + iq.a(this.context, 68),
                    iq.a(this.context, 65),
                    iq.a(this.context, 120));
        }

        this.naviViewImpl.setMapViewPadding(mapPadding);
    }

    /**
     * Must run before any other method. It shows the "initDialog" loading dialog (removed in
     * onNaviViewLoaded), inflates the overlay and picks the map view, then finds and wires the
     * views. After that it styles the map, syncs the voice with the saved mute flag, and shows at
     * most one status toast. Finally it builds view options from saved preferences, reports them
     * to the page callback and sends a stats event. View lookup and listener wiring each have
     * their own try, so a failure in one is logged and the next stage still runs.
     */
    public final void initNavi(AmapRouteActivity activity, Bundle bundle)
    {
        try
        {
            this.naviActivity = activity;
            this.naviActivity.showLoadingDialog("initDialog");

            this.viewOptions = new AMapNaviViewOptions();
            this.naviEngine = AMapNavi.getInstance(this.context);
            this.naviType = this.naviEngine.getNaviType();

            this.popupRootView = is.a(this.context, com.talvotec.R.attr.actionMenuTextColor, null);
            this.naviView.addView(popupRootView);

            // ia is chosen only when the saved eyrie_view_able flag (default true) holds and the
            // page's engine type is 0. Otherwise jh is used.
            boolean isUseEyrie = hd.b(this.context, "eyrie_view_able", true);
            boolean isCurRequestNet = AmapNaviPage.getInstance().getEngineType() == 0;
            if(isUseEyrie && isCurRequestNet){
                this.naviViewImpl = new ia(this.naviActivity);
            }else{
                this.naviViewImpl = new jh(this.context);
            }

            this.naviContainer = (RelativeLayout)this.popupRootView.findViewById(R.id.navi_sdk_navi_container);
            // Inserted at index 0, so the map view is drawn below the overlay children already in
            // the container.
            this.naviContainer.addView(this.naviViewImpl, 0);
            this.naviViewImpl.onCreate(bundle);
            this.naviViewImpl.addAMapNaviViewListener(this);
            this.naviViewImpl.setNaviViewChangeListener(this);
            this.naviEventListener = new fw(this.context, this.naviViewImpl, this);
            this.naviHandler = new NaviHandler(this);
            this.routeStrategy = iu.a(this.context);
            // These statics are overwritten on every initNavi call, so all instances see the sizes
            // from the most recent call.
            landPanelWidth = iq.a(this.context, 180);
            landInfoHeight = iq.a(this.context, 74);
            bottomPanelHeight = (int)this.resources.getDimension(com.talvotec.R.drawable.abc_spinner_textfield_background_material);
            expandedPortHeight = iq.a(this.context, 40);

            this.exitPanelInAnim.setDuration(300L);
            this.infoPanelOutAnim.setDuration(300L);
            this.exitPanelOutAnim.setDuration(300L);
            this.infoPanelInAnim.setDuration(300L);
            this.broadcastInAnim.setDuration(300L);

            try
            {
                this.roadSwitchesContainer = ((FrameLayout)this.popupRootView.findViewById(R.id.navigation_road_switches_container));
                this.roadSwitchesButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navigation_road_switches));
                this.elevateSwitchesButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navigation_elevate_switches));
                this.landInfoLayout = ((NaviInfoLayout_L)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_expand_land));
                this.portInfoLayout = ((NaviInfoLayout_P)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_expand_prot));
                this.speedText = ((TextView)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_speed));
                this.forbiddenLayout = ((LinearLayout)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_forbidden));
                this.forbiddenText = ((TextView)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_text_forbidden));
                this.forbiddenLabel = ((NightModeTextView)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_text_forbidden_label));
                this.tmcContainer = ((LinearLayout)this.popupRootView.findViewById(R.id.navigation_tmc_container));
                this.tmcProgressBar = ((TrafficProgressBar)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_progress_tmcbar));
                this.refreshButton = ((NightModeImageView) this.popupRootView.findViewById(R.id.btn_port_navi_refresh));
                this.zoomInIntersectionView = ((ZoomInIntersectionView)this.naviView.findViewById(R.id.navi_sdk_enlarge_road_layout));
                this.exitLayout = ((RelativeLayout)this.popupRootView.findViewById(R.id.exit_layout));
                this.alertLayout = ((NightModeLinearLayout) this.popupRootView.findViewById(R.id.navi_alert_layout));
                this.drivewayContainer = ((RelativeLayout)this.popupRootView.findViewById(R.id.navi_sdk_lbs_driveway_container));
                this.drivewayView = ((DriveWayView)this.popupRootView.findViewById(R.id.navi_sdk_driveway));
                this.remainingDistanceText = ((NightModeTextView)this.popupRootView.findViewById(R.id.remaining_distance_portrait));
                this.remainingTimeText = ((NightModeTextView)this.popupRootView.findViewById(R.id.remaining_time_portrait));
                this.remainingTextPortrait = ((NightModeTextView) this.popupRootView.findViewById(R.id.remaining_txt_portrait));

                this.keepOnCaption = ((TextView) this.popupRootView.findViewById(R.id.keep_on_navigation_caption_portrait));
                this.remainingInfoLayout = ((LinearLayout)this.popupRootView.findViewById(R.id.remaining_info_portrait));
                this.middleContainer = ((FrameLayout)this.popupRootView.findViewById(R.id.lbs_navi_middle));
                this.settingsPortrait = ((NightModeTextView)this.popupRootView.findViewById(R.id.navigation_settings_portrait));
                this.settingsLand = ((NightModeTextView)this.popupRootView.findViewById(R.id.navigation_settings_land));
                this.exitNavigationPortrait = ((NightModeTextView)this.popupRootView.findViewById(R.id.exit_navigation_portrait));
                this.exitNavigationLand = ((NightModeTextView)this.popupRootView.findViewById(R.id.exit_navigation_land));
                this.exitNavigationSim = ((NightModeTextView)this.popupRootView.findViewById(R.id.exit_navigation_sim));
                this.continueNaviButton = ((NightModeTextView)this.popupRootView.findViewById(R.id.autonavi_continue_navi));

                this.exitNaviText = ((NightModeTextView)this.popupRootView.findViewById(R.id.exit_navi_tv));
                this.cancelNaviText = ((NightModeTextView)this.popupRootView.findViewById(R.id.cancel_navi_tv));
                this.speedModeText = ((TextView)this.popupRootView.findViewById(R.id.autonavi_speed_mode));
                this.trafficButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navi_sdk_lbs_navi_route_tmc));
                this.previewButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navigation_preview));
                iq.a(this.naviHandler, this.previewButton, this);
                this.broadcastButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navi_sdk_lbs_broadcast));
                this.topLayer = (RelativeLayout)this.popupRootView.findViewById(R.id.top_layer);
                // The top layer is shown together with the broadcast group and catches touches, so
                // a tap elsewhere closes the group.
                this.topLayer.setOnTouchListener(new BroadcastTouchListener(this));
                this.broadcastButtonGroup = ((NightModeLinearLayout)this.popupRootView.findViewById(R.id.broadcast_btn_group));
                this.silenceButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navi_lbs_silence));
                this.conciseButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navi_lbs_concise));
                this.detailButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navi_lbs_detail));
                this.broadcastDivider1 = ((NightModeView)this.popupRootView.findViewById(R.id.broadcast_divider_1));
                this.broadcastDivider2 = ((NightModeView)this.popupRootView.findViewById(R.id.broadcast_divider_2));
                this.zoomLayout = (LinearLayout)this.popupRootView.findViewById(R.id.navigation_zoom_layout);
                this.zoomOutButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navigation_zoom_out));
                this.zoomInButton = ((NightModeImageView)this.popupRootView.findViewById(R.id.navigation_zoom_in));
                this.timeAndKmContainer = ((FrameLayout)this.popupRootView.findViewById(R.id.lbs_navi_time_and_km));
                this.customBottomContainer = ((FrameLayout)this.popupRootView.findViewById(R.id.lbs_navi_custom_bottom_view));
                this.roadNameContainer = ((RelativeLayout)this.popupRootView.findViewById(R.id.navi_sdk_lbs_road_name_container));
                this.roadNameText = ((NightModeTextView)this.popupRootView.findViewById(R.id.navi_sdk_lbs_road_name));
                this.infoLayout = ((NightModeLinearLayout)this.popupRootView.findViewById(R.id.navigation_info_layout));
                this.infoLayoutSim = ((NightModeLinearLayout) this.popupRootView.findViewById(R.id.navigation_info_layout_sim));
                this.footerLandContainer = ((RelativeLayout) this.popupRootView.findViewById(R.id.navigation_footer_land_container));
                this.bottomLayout = ((LinearLayout) this.popupRootView.findViewById(R.id.bottom_layout));
                this.statusBarView = ((NavigationStatusBarView)this.popupRootView.findViewById(R.id.status_bar_container));
                this.statusBarView.onCreate();
                this.gpsView = this.statusBarView.getGPSView();
                this.landInfoLayout.setGPSViewVisible(false);
                this.portInfoLayout.setGPSViewVisible(false);
                boolean isSecondActionVisible = AmapNaviPage.getInstance().isSecondActionVisible();
                portInfoLayout.setSecondActionVisible(isSecondActionVisible);
                int padding = iq.a(this.context, 15);
                this.roadNameText.setPadding(padding, this.roadNameText.getPaddingTop(), padding, this.roadNameText.getPaddingBottom());
                this.naviViewImpl.setZoomInIntersectionView(this.zoomInIntersectionView, true);
                this.naviViewImpl.setTrafficProgressBar(this.tmcProgressBar, true);
                this.naviViewImpl.setDriveWayView(this.drivewayView, true);
                this.naviViewImpl.setNaviSpeed(this.speedText);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                pf.c(t, "LbsNaviView", "findView()");
            }
            try
            {
                // Both engine registrations are undone in destroyView. The controls below all call
                // back into onClick, which dispatches on the view id.
                naviEngine.addAMapNaviListener(naviEventListener);
                naviEngine.addParallelRoadListener(naviEventListener);
                this.keepOnCaption.setOnClickListener(this);
                this.settingsPortrait.setOnClickListener(this);
                this.settingsLand.setOnClickListener(this);
                this.exitNavigationPortrait.setOnClickListener(this);
                this.exitNavigationLand.setOnClickListener(this);
                this.exitNavigationSim.setOnClickListener(this);
                this.continueNaviButton.setOnClickListener(this);
                this.roadSwitchesButton.setOnClickListener(this);
                this.elevateSwitchesButton.setOnClickListener(this);
                this.refreshButton.setOnClickListener(this);
                this.exitNaviText.setOnClickListener(this);
                this.cancelNaviText.setOnClickListener(this);
                this.speedModeText.setOnClickListener(this);

                this.trafficButton.setOnClickListener(this);
                this.previewButton.setOnClickListener(this);
                this.broadcastButton.setOnClickListener(this);
                this.silenceButton.setOnClickListener(this);
                this.conciseButton.setOnClickListener(this);
                this.detailButton.setOnClickListener(this);

                this.zoomOutButton.setOnClickListener(this);
                this.zoomInButton.setOnClickListener(this);
                this.landInfoLayout.getContinueButton().setOnClickListener(this);
                this.landInfoLayout.getSimSpeedButton().setOnClickListener(this);
            }
            catch (Throwable e) {
                e.printStackTrace();
                pf.c(e, "LbsNaviView", "initListener()");
            }
            this.aMap = this.naviViewImpl.getMap();
            // Traffic line colors are ARGB hex strings with partial alpha, and the ratio is set to
            // 0.7.
            MyTrafficStyle trafficStyle = new MyTrafficStyle();
            trafficStyle.setRatio(0.7F);
            trafficStyle.setSmoothColor(Color.parseColor("#CC80CD65"));
            trafficStyle.setCongestedColor(Color.parseColor("#F2CB7257"));
            trafficStyle.setSlowColor(Color.parseColor("#F2D5C247"));
            trafficStyle.setSeriousCongestedColor(Color.parseColor("#CCA52A2A"));
            this.aMap.setMyTrafficStyle(trafficStyle);
            UiSettings uiSettings = this.aMap.getUiSettings();
            // The map's own zoom controls and scale bar are turned off. The overlay's zoom buttons
            // are shown only while the map is unlocked, and onNaviViewShowMode re-enables the
            // scale bar then.
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setGestureScaleByMapCenter(true);
            uiSettings.setScaleControlsEnabled(false);
            boolean isShowTraffic = AmapNaviPage.getInstance().isTrafficEnable();
            updateTrafficButton(isShowTraffic);

            // The saved mute flag is copied into the activity's static isMuteMode, which
            // updateBroadcastButtons and the callbacks below read. The engine's voice is started
            // or stopped only when its built-in voice is in use.
            boolean isMuteMode = he.a(this.context, "SCALE_MUTA_CHANGE", false);
            AmapRouteActivity.isMuteMode = isMuteMode;
            boolean isNaviSpeaking = naviEngine.getIsUseInnerVoice();
            if (isNaviSpeaking)
            {
                if (isMuteMode)
                    naviEngine.stopSpeak();
                else {
                    naviEngine.startSpeak();
                }
            }

            View toastView = is.a(this.context, com.talvotec.R.attr.alertDialogButtonGroupStyle, null);
            TextView toastText = (TextView)toastView.findViewById(R.id.toast_text);
            ImageView toastImage = (ImageView)toastView.findViewById(R.id.toast_image);
            // At most one toast is shown. A connected Bluetooth device takes precedence. Otherwise
            // the mute notice is shown, or, when not muted, the low-volume warning.
            boolean isBtConnected = false;
            try
            {
                if (ok.a(this.context, "android.permission.BLUETOOTH"))
                {
                    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                    if ((btAdapter != null) && (btAdapter.isEnabled()))
                    {
                        // Profiles 2, 1 and 3 are A2DP, HEADSET and HEALTH, and state 2 is
                        // STATE_CONNECTED, so a device connected on any of them counts.
                        isBtConnected = (
                                btAdapter.getProfileConnectionState(2) == 2) ||
                                (btAdapter.getProfileConnectionState(1) == 2) ||
                                (btAdapter.getProfileConnectionState(3) == 2);
                    }
                    else
                    {
                        isBtConnected = false;
                    }
                    if (isBtConnected)
                    {
                        StringBuilder toastContent = new StringBuilder("已连接蓝牙");
                        // Each bonded device's live connection is read by reflection on
                        // BluetoothDevice's declared isConnected method. Only connected devices
                        // with a non-empty name are listed. If reflection throws, the catch below
                        // skips this toast, and because isBtConnected is already true no other
                        // toast follows.
                        for (BluetoothDevice bondedDevice : btAdapter.getBondedDevices())
                        {
                            Method method = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class<?>[])null);
                            method.setAccessible(true);
                            boolean isConnected = (Boolean)method.invoke(bondedDevice, (Object[])null);
                            if ((!isConnected) || (TextUtils.isEmpty(bondedDevice.getName())))
                                continue;
                            toastContent.append(bondedDevice.getName());
                            toastContent.append("、");
                        }
                        // Drops the trailing separator, so "…A、B、" becomes "…A、B". With no named
                        // devices the prefix is shown alone.
                        if (toastContent.toString().contains("、"))
                        {
                            toastContent = new StringBuilder(toastContent.substring(0, toastContent.length() - 1));
                        }
                        Toast toast = new Toast(this.context);
                        toastText.setText(toastContent);
                        toastImage.setImageResource(R.drawable.toast_icon_bluetooth);
                        toast.setView(toastView);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (!isBtConnected)
            {
                if (!isMuteMode)
                {
                    AudioManager audioManager = (AudioManager)this.context.getSystemService("audio");
                    // Stream 3 is AudioManager.STREAM_MUSIC. The test volume * 3 < max means below
                    // one third: with a max of 15, volumes 0 to 4 warn and 5 does not.
                    int streamVolume = audioManager.getStreamVolume(3);
                    int maxStreamVolume = audioManager.getStreamMaxVolume(3);
                    if (streamVolume * 3 < maxStreamVolume)
                    {
                        Toast toast = new Toast(this.context);
                        toastText.setText("音量过低，请调高");
                        toastImage.setImageResource(R.drawable.toast_icon_voice_low);
                        toast.setView(toastView);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
                else
                {
                    Toast toast = new Toast(this.context);
                    toastText.setText("当前导航处于静音模式");
                    toastImage.setImageResource(R.drawable.toast_icon_voice_silence);
                    toast.setView(toastView);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
            // settingsListener is an instance field initializer, so it already exists here even
            // though it is declared further down.
            this.settingsPopup = new hm(this.context, true);
            this.settingsPopup.a(this.settingsListener);
            refreshLayoutState();
            viewOptions.setRouteOverlayOptions(new RouteOverlayOptions());
            // Custom traffic textures and start, end and car bitmaps are set only for jh. For ia
            // the options keep a default RouteOverlayOptions.
            if (this.naviViewImpl instanceof jh)
            {
                RouteOverlayOptions overlayOptions = viewOptions.getRouteOverlayOptions();
                overlayOptions.setSmoothTraffic(BitmapFactory.decodeResource(this.resources,R.drawable.amap_navi_lbs_custtexture_green));
                overlayOptions.setUnknownTraffic(BitmapFactory.decodeResource(this.resources,R.drawable.amap_navi_lbs_custtexture));
                overlayOptions.setSlowTraffic(BitmapFactory.decodeResource(this.resources,R.drawable.amap_navi_lbs_custtexture_slow));
                overlayOptions.setJamTraffic(BitmapFactory.decodeResource(this.resources, R.drawable.amap_navi_lbs_custtexture_bad));
                overlayOptions.setVeryJamTraffic(BitmapFactory.decodeResource(this.resources,R.drawable.amap_navi_lbs_custtexture_grayred));
                overlayOptions.setPassRoute(BitmapFactory.decodeResource(this.resources,R.drawable.amap_navi_lbs_pass_custtexture));
                viewOptions.setStartPointBitmap(is.c());
                viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(this.resources, R.drawable.amap_navi_end_point));
                viewOptions.setCarBitmap(BitmapFactory.decodeResource(this.resources, R.drawable.amap_navi_lbs_navi_car));
            }
            boolean isAutoChangeZoom = he.a(this.context, "SCALE_AUTO_CHANGE", true);
            viewOptions.setAutoChangeZoom(isAutoChangeZoom);

            boolean showCrossImage = AmapNaviPage.getInstance().isShowCrossImage();
            viewOptions.setRealCrossDisplayShow(showCrossImage);
            viewOptions.setModeCrossDisplayShow(showCrossImage);
            viewOptions.setEyrieCrossDisplay(showCrossImage);
            viewOptions.setTrafficLine(AmapNaviPage.getInstance().isTrafficEnable());
            viewOptions.setAutoLockCar(true);
            viewOptions.setLeaderLineEnabled(Color.RED);
            // Saved DAY_NIGHT_MODE 0 gives automatic mode, 2 gives forced night, and any other
            // value gives day with automatic switching off.
            int dayNightMode = he.a(this.context, "DAY_NIGHT_MODE", 0);
            viewOptions.setAutoNaviViewNightMode(dayNightMode == 0);
            viewOptions.setNaviNight(2 == dayNightMode);
            viewOptions.setAfterRouteAutoGray(true);
            viewOptions.setTilt(35);
            viewOptions.setDrawBackUpOverlay(AmapNaviPage.getInstance().isDrawBackUpOverlay());
            this.naviViewImpl.setViewOptions(viewOptions);
            this.naviViewImpl.showArrowOnRoute(false);
            // The saved broadcast mode defaults to 2 and goes to the engine before the buttons are
            // drawn to match it.
            int broadcastMode = he.a(this.context, "SCALE_BROADCAST_CHANGE", 2);

            naviEngine.setBroadcastMode(broadcastMode);
            updateBroadcastButtons(broadcastMode);
            int carDirectionMode = he.a(this.context, "CAR_DIRECTION_MODE", 2);
            applyNaviMode(carDirectionMode);

            INaviInfoCallback naviInfoCallback = AmapNaviPage.getInstance().getCallback();
            if (naviInfoCallback != null) {
                naviInfoCallback.onScaleAutoChanged(isAutoChangeZoom);
                naviInfoCallback.onDayAndNightModeChanged(dayNightMode);
                naviInfoCallback.onNaviDirectionChanged(carDirectionMode);
                // When muted, the callback receives 3 instead of the saved mode, which is the same
                // value the silence button uses in onClick.
                naviInfoCallback.onBroadcastModeChanged(!AmapRouteActivity.isMuteMode ? broadcastMode : 3);
                if (AmapRouteActivity.isMuteMode) {
                    naviInfoCallback.onStopSpeaking();
                }
            }

            qu statsEvent = new qu(context, "navi", "7.7.1", "O011");
            JSONObject jsonLog = new JSONObject();
            jsonLog.put("amap_navi_viewType", "2");
            jsonLog.put("amap_navi_eyrie", isUseEyrie ? "1" : "0");
            statsEvent.a(jsonLog.toString());
            qv.a(statsEvent, context);
        }
        catch (Throwable e) {
            e.printStackTrace();
            pf.c(e, "LbsNaviView", "onCreate(Bundle bundle)");
        }
    }

    /**
     * Forwards to the map view. Errors are logged rather than thrown, as in the other lifecycle
     * methods.
     */
    public final void resumeView()
    {
        try
        {
            this.naviViewImpl.onResume();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            pf.c(t, "LbsNaviView", "onResume()");
        }
    }

    public final void pauseView()
    {
        try
        {
            this.naviViewImpl.onPause();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            pf.c(t, "LbsNaviView", "onPause()");
        }
    }

    /**
     * Tears down what initNavi set up. It removes custom views and closes the popups, and clears
     * the pending handler messages so no tick or timeout runs later. Then it releases the
     * listener, status bar and host views, removes the markers, stops the voice and notifies the
     * callback, unregisters from the engine and destroys the map view. One try covers all the
     * steps, so an exception skips everything after it.
     */
    public final void destroyView()
    {
        try
        {
            if (this.hasCustomView)
                this.timeAndKmContainer.removeAllViews();
            if (this.routeNotifyPopup != null)
            {
                this.routeNotifyPopup.a();
                this.routeNotifyPopup.dismiss();
            }
            if (this.changePathPopup != null)
                this.changePathPopup.dismiss();
            if (this.settingsPopup != null)
                this.settingsPopup.dismiss();
            if (this.naviHandler != null)
                this.naviHandler.removeCallbacksAndMessages(null);
            if (this.naviEventListener != null)
                this.naviEventListener.a();
            if (this.statusBarView != null)
                this.statusBarView.onDestroy();
            if (this.naviView != null)
                this.naviView.removeAllViews();
            if (this.markerMap != null)
            {
                // removeMarker does not change markerMap, so iterating keySet while calling it
                // does not throw. The clear afterwards drops the entries.
                for (AMapNaviMarkerOptions markerOpt : this.markerMap.keySet())
                {
                    removeMarker(markerOpt);
                }
                this.markerMap.clear();
            }
            if (this.naviEngine.getIsUseInnerVoice())
            {
                this.naviEngine.stopSpeak();
            }
            INaviInfoCallback naviInfoCallback = AmapNaviPage.getInstance().getCallback();
            if (naviInfoCallback != null)
            {
                naviInfoCallback.onStopSpeaking();
            }

            this.naviEngine.removeAMapNaviListener(this.naviEventListener);
            this.naviEngine.removeParallelRoadListener(this.naviEventListener);
            this.naviViewImpl.onDestroy();
        }
        catch (Throwable t) {
            t.printStackTrace();
            pf.c(t, "LbsNaviView", "onDestroy()");
        }
    }

    /**
     * Forwards to the map view so it can store its state in the bundle.
     */
    public final void saveState(Bundle bundle)
    {
        try
        {
            this.naviViewImpl.onSaveInstanceState(bundle);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            pf.c(t, "LbsNaviView", "onSaveInstanceState(android.os.Bundle paramBundle)");
        }
    }

    public final void setCarLock(boolean isLock)
    {
        this.naviViewImpl.setCarLock(isLock);
    }

    public final void startNavi()
    {
        this.naviViewImpl.onNaviStart();
    }

    /**
     * Single handler for every overlay control, dispatching on the view id. VdsAgent.onClick is
     * called first for each click. Exceptions are printed and passed to pf.c so that a failing
     * action does not propagate.
     */
    @Instrumented
    public final void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        try
        {
            int id = view.getId();
            if (R.id.navigation_road_switches == id)
            {
                // After arrival the switch is refused with a toast. Otherwise the engine gets 1
                // from this button and 2 from the elevate button.
                if (this.naviViewImpl.isArrivedEnd())
                    hf.a(this.context, "已到达目的地");
                else
                    this.naviEngine.switchParallelRoad(1);
            }
            else if (R.id.navigation_elevate_switches == id) {
                if (this.naviViewImpl.isArrivedEnd())
                    hf.a(this.context, "已到达目的地");
                else
                    this.naviEngine.switchParallelRoad(2);
            }
            else if ((R.id.keep_on_navigation_caption_portrait == id) || (R.id.navi_sdk_lbs_naviinfo_land_navi_continue == id))
            {
                // Both continue controls re-lock the car, which onNaviViewShowMode then reports
                // back as lock mode.
                setCarLock(true);
            }
            else
            {
                // In naviType 2 these buttons toggle pause and resume, and the labels show the
                // next action: pausing sets "开始" and resuming sets "暂停". Other types open the
                // settings popup instead.
                if ((R.id.navigation_settings_portrait == id) || (R.id.navigation_settings_land == id) || (R.id.autonavi_continue_navi == id))
                {
                    if (this.naviType == 2)
                    {
                        if (this.naviPaused)
                        {
                            this.settingsLand.setText("开始");
                            this.continueNaviButton.setText("开始");
                            this.naviEngine.pauseNavi();
                            this.naviPaused = false;
                        }
                        else
                        {
                            this.continueNaviButton.setText("暂停");
                            this.settingsLand.setText("暂停");
                            this.naviEngine.resumeNavi();
                            this.naviPaused = true;
                        }
                    }
                    else
                    {
                        try
                        {
                            if (this.landscape)
                            {
                                // Landscape popup: right of the land panel with an iq.a(context,
                                // 5) gap and the screen height less iq.a(context, 22). Portrait
                                // popup: full width and the screen height less bottomPanelHeight
                                // and iq.a(context, 50). refreshLayout uses the same rectangles
                                // after rotation.
                                this.settingsPopup.setHeight(this.screenHeight - iq.a(this.context, 22));
                                this.settingsPopup.setWidth(this.screenWidth - landPanelWidth - iq.a(this.context, 5));
                                int popupX = landPanelWidth + iq.a(this.context, 5);
                                this.settingsPopup.showAtLocation(this.naviView, 80, popupX, 0);
                                VdsAgent.showAtLocation(this.settingsPopup, this.naviView, 80, popupX, 0);
                            }
                            else
                            {
                                this.settingsPopup.setHeight(this.screenHeight - bottomPanelHeight - iq.a(this.context, 50));
                                this.settingsPopup.setWidth(this.screenWidth);
                                this.settingsPopup.showAtLocation(this.naviView, 80, 0, 0);
                                VdsAgent.showAtLocation(this.settingsPopup, this.naviView, 80, 0, 0);
                            }

                            // Dims the whole activity window to 0.7 alpha. PopupDismissListener
                            // sets alpha back to 1 on this same params object. The first tick is
                            // sent right away and repeats every second until the popup closes.
                            WindowManager.LayoutParams params = this.naviActivity.getWindow().getAttributes();
                            params.alpha = .7f;
                            this.naviActivity.getWindow().setAttributes(params);
                            this.settingsPopup.setOnDismissListener(new PopupDismissListener(this,params));
                            this.keepPopupShowing = true;
                            this.naviHandler.sendEmptyMessage(LAYOUT_POPUP_MSG);
                        }
                        catch (Throwable e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    if ((R.id.exit_navigation_portrait == id) || (R.id.exit_navigation_land == id) || (R.id.exit_navigation_sim == id))
                    {
                        // The exit panel is used only outside naviType 2 and when the page asks
                        // for an exit dialog; otherwise the page closes at once. A second press
                        // while the panel is visible hides it.
                        if ((this.naviType != 2) && AmapNaviPage.getInstance().showExitNaviDialog())
                        {
                            if (this.exitLayout.getVisibility() == View.VISIBLE)
                            {
                                hideExitPanel();
                            }
                            else
                            {
                                this.infoLayout.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(this.infoLayout, View.GONE);
                                this.infoLayout.startAnimation(this.infoPanelOutAnim);
                                this.exitLayout.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(this.exitLayout, View.VISIBLE);
                                this.exitLayout.startAnimation(this.exitPanelInAnim);
                                // Auto-hides after 10 s. hideExitPanel removes this message, so
                                // closing by hand does not leave a timeout pending.
                                this.naviHandler.sendEmptyMessageDelayed(HIDE_EXIT_PANEL_MSG, 10000L);
                            }
                        }
                        else
                        {
                            exitNavi();
                        }
                    }
                    else
                    {
                        if (R.id.btn_port_navi_refresh == id)
                        {
                            // Allowed only when more than 6000 ms have passed since the last
                            // recalculation. A press 4 s after one shows the best-route toast
                            // instead.
                            if (System.currentTimeMillis() - this.lastRecalcTime > 6000L)
                            {
                                recalculateRoute(this.routeStrategy);
                            }
                            else
                            {
                                hf.a(this.naviActivity, "当前为最优路线");
                            }
                        }
                        else if ((R.id.autonavi_speed_mode == id) || (R.id.sim_speed == id))
                        {
                            // Each press moves to the next level and sends its speed, then the
                            // label and the land layout are updated to the new level.
                            switch (this.emulatorSpeedLevel)
                            {
                                case 1:
                                    this.naviEngine.setEmulatorNaviSpeed(80);
                                    this.emulatorSpeedLevel = 2;
                                    this.speedModeText.setText("中速");
                                    break;
                                case 2:
                                    this.naviEngine.setEmulatorNaviSpeed(120);
                                    this.emulatorSpeedLevel = 3;
                                    this.speedModeText.setText("高速");
                                    break;
                                case 3:
                                    this.naviEngine.setEmulatorNaviSpeed(40);
                                    this.emulatorSpeedLevel = 1;
                                    this.speedModeText.setText("低速");
                                    break;
                            }
                            this.landInfoLayout.updateEmulatorInfo(this.emulatorSpeedLevel);
                        }
                        else if (R.id.exit_navi_tv == id)
                        {
                            exitNavi();
                        }
                        else if (R.id.cancel_navi_tv == id)
                        {
                            hideExitPanel();
                        }
                        else if (R.id.navigation_zoom_out == id)
                        {
                            // Both zoom buttons unlock the car, so the camera is not pulled back
                            // to it right after zooming.
                            this.aMap.animateCamera(CameraUpdateFactory.zoomOut());
                            setCarLock(false);
                        }
                        else if (R.id.navigation_zoom_in == id)
                        {
                            this.aMap.animateCamera(CameraUpdateFactory.zoomIn());
                            setCarLock(false);
                        }
                        else
                        {

                            if (R.id.navigation_preview == id)
                            {
                                try
                                {

                                    // Toggles between overview and the locked view. The flag is
                                    // also rewritten by onNaviViewShowMode when the view reports
                                    // its mode.
                                    if (this.overviewMode)
                                    {
                                        this.overviewMode = false;
                                        this.naviViewImpl.recoverLockMode();
                                    }
                                    else
                                    {
                                        this.overviewMode = true;
                                        this.naviViewImpl.displayOverview();
                                    }
                                }
                                catch (Throwable e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else if (R.id.navi_sdk_lbs_navi_route_tmc == id)
                            {
                                // Reads the map's current traffic state and applies the opposite,
                                // updating the button selection as well.
                                updateTrafficButton(!this.aMap.isTrafficEnabled());
                            }
                            else if (R.id.navi_sdk_lbs_broadcast == id)
                            {
                                // Swaps the single broadcast button for the full group and shows
                                // the top layer, so an outside tap closes the group again.
                                this.broadcastButton.setVisibility(View.GONE);
                                this.broadcastButtonGroup.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(this.broadcastButtonGroup, View.VISIBLE);
                                this.broadcastButtonGroup.startAnimation(this.broadcastInAnim);
                                this.topLayer.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(this.topLayer, View.VISIBLE);
                            }
                            else if ((R.id.navi_lbs_silence == id) || (R.id.navi_lbs_concise == id) || (R.id.navi_lbs_detail == id))
                            {
                                // Silence maps to 3, concise to 1 and detail to 2. Concise and
                                // detail set the engine mode and pass it to he.b. Silence skips
                                // both calls and only affects the voice and the flag passed to
                                // he.a. The buttons, the volume view and the settings popup are
                                // then refreshed to match.
                                hideBroadcastButtons();
                                int broadcast = 2;
                                if (R.id.navi_lbs_silence == id)
                                {
                                    broadcast = 3;
                                }
                                else if (R.id.navi_lbs_concise == id)
                                {
                                    broadcast = 1;
                                    this.naviEngine.setBroadcastMode(broadcast);
                                    he.b(this.context, broadcast);
                                }
                                else
                                {
                                    this.naviEngine.setBroadcastMode(broadcast);
                                    he.b(this.context, broadcast);
                                }
                                boolean isNaviSpeaking = naviEngine.getIsUseInnerVoice();
                                if (isNaviSpeaking)
                                {
                                    if (broadcast == 3)
                                    {
                                        this.naviEngine.stopSpeak();
                                    }
                                    else {
                                        this.naviEngine.startSpeak();
                                    }
                                }

                                he.a(this.context, broadcast == 3);
                                updateBroadcastButtons(broadcast);
                                if ((this.statusBarView != null) && (this.statusBarView.getVolumeView() != null))
                                {
                                    this.statusBarView.getVolumeView().updateMuteMode();
                                }
                                if (this.settingsPopup != null)
                                {
                                    this.settingsPopup.e();
                                }
                                hq.a("composite", "broadcast:".concat(String.valueOf(broadcast)));
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
            pf.c(t, "LbsNaviView", "onClick(View v)");
        }
    }

    /**
     * Consumes a long press only on the preview button, where it sets the static iq.b. Any other
     * view returns false, so its default handling continues.
     */
    public final boolean onLongClick(View view) {
        boolean isPreviewBtn = this.previewButton == view;
        if (isPreviewBtn)
            iq.b = true;
        return isPreviewBtn;
    }

    /**
     * Clears every pending handler message first, so no popup tick or exit timeout fires after the
     * screen closes. Then it closes the activity with from = 2 and the route id, and notifies the
     * callback with 1.
     */
    private void exitNavi() {
        this.naviHandler.removeCallbacksAndMessages(null);
        Bundle exitNaviData = new Bundle();
        exitNaviData.putInt("from", 2);
        exitNaviData.putInt("route_id", this.routeId);
        this.naviActivity.closeScr(exitNaviData);
        INaviInfoCallback naviInfoCallback = AmapNaviPage.getInstance().getCallback();
        if (naviInfoCallback != null) {
            naviInfoCallback.onExitPage(1);
        }
    }

     final void hideBroadcastButtons() {
         // The single button comes back only while the map is unlocked, matching
         // onNaviViewShowMode, which hides it in lock mode. The group and the touch-catching layer
         // are always hidden together.
         this.broadcastButton.setVisibility(this.mapLockMode ? View.GONE : View.VISIBLE);
         this.broadcastButtonGroup.setVisibility(View.GONE);
         VdsAgent.onSetViewVisibility(this.broadcastButtonGroup, View.GONE);
        this.topLayer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.topLayer, View.GONE);
    }

    /**
     * Mute takes priority over the argument. If not muted, mode 2 selects detail and 1 selects
     * concise, and any other value, 3 included, leaves the selection and icon as they were.
     */
    private void updateBroadcastButtons(int broadcastMode) {
        if (AmapRouteActivity.isMuteMode)
        {
            this.silenceButton.setSelected(true);
            this.detailButton.setSelected(false);
            this.conciseButton.setSelected(false);
            this.broadcastButton.setDayNightModeImageResource(R.drawable.btn_broadcast_silence_selected,
                    R.drawable.btn_broadcast_silence_selected);
        }
        else if (broadcastMode == 2)
        {
            this.silenceButton.setSelected(false);
            this.detailButton.setSelected(true);
            this.conciseButton.setSelected(false);
            this.broadcastButton.setDayNightModeImageResource(R.drawable.btn_broadcast_detail_day,
                    R.drawable.btn_broadcast_detail_night);
        }
        else if (broadcastMode == 1)
        {
            this.silenceButton.setSelected(false);
            this.detailButton.setSelected(false);
            this.conciseButton.setSelected(true);
            this.broadcastButton.setDayNightModeImageResource(R.drawable.btn_broadcast_concise_day,
                    R.drawable.btn_broadcast_concise_night);
        }
    }

    /**
     * After arrival it only shows a toast. Otherwise it shows the loading dialog, asks the engine
     * to recalculate with the strategy and stamps lastRecalcTime. The 6 s limit lives in onClick,
     * so calls through requestRecalculate are not limited.
     */
    private void recalculateRoute(int strategy) {
        try {
            if (this.naviViewImpl.isArrivedEnd()) {
                hf.a(this.context, "已到达目的地");
                return;
            }
            hq.a("composite", "action:recalculate");
            this.naviActivity.showLoadingDialog("loadingFragment");
            this.naviEngine.reCalculateRoute(strategy);
            this.lastRecalcTime = System.currentTimeMillis();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The map's traffic layer and the button's selected state are set together, so the next toggle
     * in onClick reads a matching state.
     */
    private void updateTrafficButton(boolean isEnable) {
        this.aMap.setTrafficEnabled(isEnable);
        if (this.trafficButton != null)
            this.trafficButton.setSelected(isEnable);
    }

    /**
     * Hides the driving controls and remaining info once the destination is reached. onArrivedEnd
     * lets isArrivedEnd report true, which updateForbiddenVisibility then reads.
     */
    public final void showArrivedState() {
        this.keepOnCaption.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.keepOnCaption, View.GONE);
        this.trafficButton.setVisibility(View.GONE);
        this.broadcastButton.setVisibility(View.GONE);
        this.roadNameText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.roadNameText, View.GONE);
        this.remainingInfoLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.remainingInfoLayout, View.GONE);
        this.naviViewImpl.onArrivedEnd();
        updateForbiddenVisibility();
    }

    /**
     * The road name is shown only when all of these hold: the text is not empty and not "无名道路",
     * naviType is 1, no custom time-and-km view was added, and the map is locked.
     */
    public final void updateRoadNameVisibility() {
        if ((!TextUtils.isEmpty(this.roadNameText.getText().toString())) &&
                (!"无名道路".equals(this.roadNameText.getText().toString())) && (this.naviType == 1) && (!this.hasCustomView) && (this.mapLockMode))
        {
            this.roadNameText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.roadNameText, View.VISIBLE);
        }
        else
        {
            this.roadNameText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.roadNameText, View.GONE);
        }
    }

    public final void updateGpsStatus(boolean isEnable)
    {
        if (this.gpsView != null)
            this.gpsView.updateGpsStatus(isEnable);
    }

    /**
     * Called on layout passes. The size check keeps repeated passes with an unchanged map size
     * from redoing the intersection layout and lock center.
     */
    public final void layoutMapView()
    {
        try
        {
            if ((this.mapHeight != this.naviViewImpl.getHeight()) || (this.mapWidth != this.naviViewImpl.getWidth()))
            {
                this.mapHeight = this.naviViewImpl.getHeight();
                this.mapWidth = this.naviViewImpl.getWidth();
                this.naviViewImpl.layoutIntersectionView(this.landscape, this.screenWidth, this.screenHeight);
                this.naviViewImpl.setCustomizedLockCenter(this.lockCenterXRatio, this.lockCenterYRatio);
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            pf.c(t, "LbsNaviView",
                    "onLayout(boolean changed, int left, int top, int right,\n                            int bottom)");
        }
    }

    /**
     * Presses whichever exit button is on screen, which through onClick opens or closes the exit
     * panel or exits the page. Then it closes the route notify and change-path popups if they are
     * showing.
     */
    public final void dismissPopups()
    {
        if (this.exitNavigationPortrait != null)
            if (this.exitNavigationPortrait.isShown()) {
                this.exitNavigationPortrait.performClick();
            }
        if (this.exitNavigationLand != null)
            if (this.exitNavigationLand.isShown()) {
                this.exitNavigationLand.performClick();
            }
        if (this.exitNavigationSim != null)
            if (this.exitNavigationSim.isShown()) {
                this.exitNavigationSim.performClick();
            }
        if ((this.routeNotifyPopup != null) && (this.routeNotifyPopup.isShowing()))
        {
            this.routeNotifyPopup.dismiss();
        }
        if ((this.changePathPopup != null) && (this.changePathPopup.isShowing()))
        {
            this.changePathPopup.dismiss();
        }
    }

    /**
     * Each flag uses 0 to hide its button, 1 to show it selected and 2 to show it unselected. The
     * sum of the two flags is cached, and a sum of 0 hides both buttons at once. updateLogoMargin
     * reads the sum to decide whether to leave room for the elevate button. A null status is
     * ignored.
     */
    public final void updateParallelRoads(AMapNaviParallelRoadStatus status)
    {
        if (status == null)
            return;
        try
        {
            if (this.naviType == 2)
            {
                this.roadSwitchesButton.setVisibility(View.GONE);
                // The elevate button is made INVISIBLE, not GONE, so it keeps its size.
                // refreshLayout and updateLogoMargin use its width as a spacing unit.
                this.elevateSwitchesButton.setVisibility(View.INVISIBLE);
                return;
            }
            // For example, parallel flag 1 and elevated flag 0 give a sum of 1: the road button
            // shows selected and the elevate button stays invisible.
            this.parallelRoadFlags = (status.getmParallelRoadStatusFlag() + status.getmElevatedRoadStatusFlag());
            if (this.parallelRoadFlags == 0)
            {
                this.roadSwitchesButton.setVisibility(View.GONE);
                this.elevateSwitchesButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                if (status.getmParallelRoadStatusFlag() != 0)
                {
                    this.roadSwitchesButton.setVisibility(View.VISIBLE);
                    if (status.getmParallelRoadStatusFlag() == 1)
                        this.roadSwitchesButton.setSelected(true);
                    if (status.getmParallelRoadStatusFlag() == 2)
                        this.roadSwitchesButton.setSelected(false);
                }
                else
                {
                    this.roadSwitchesButton.setVisibility(View.GONE);
                }
                if (status.getmElevatedRoadStatusFlag() != 0)
                {
                    this.elevateSwitchesButton.setVisibility(View.VISIBLE);
                    if (status.getmElevatedRoadStatusFlag() == 1)
                        this.elevateSwitchesButton.setSelected(true);
                    if (status.getmElevatedRoadStatusFlag() == 2)
                        this.elevateSwitchesButton.setSelected(false);
                }
                else
                {
                    this.elevateSwitchesButton.setVisibility(View.INVISIBLE);
                }
            }
            updateLogoMargin();
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending timeout before hiding. In portrait the info layout slides back in, while
     * landscape leaves it hidden because updateInfoVisibility never shows it there.
     */
    private final void hideExitPanel() {
        this.naviHandler.removeMessages(HIDE_EXIT_PANEL_MSG);
        this.exitLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.exitLayout, View.GONE);
        this.exitLayout.startAnimation(this.exitPanelOutAnim);
        if (!this.landscape) {
            this.infoLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.infoLayout, View.VISIBLE);
            this.infoLayout.startAnimation(this.infoPanelInAnim);
        }
    }
    /**
     * Resets labels and visibilities that depend on naviType and lock mode. initNavi calls it
     * before the map view finishes loading.
     */
    final void refreshLayoutState() {
        this.keepOnCaption.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.keepOnCaption, View.GONE);
        this.remainingInfoLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.remainingInfoLayout, View.VISIBLE);
        this.settingsLand.setText(this.naviType == 2 ? "暂停" : "设置");
        // The refresh button needs both an unlocked map and naviType 1. The speed view needs the
        // opposite lock state with the same type.
        this.refreshButton.setVisibility((this.mapLockMode) || (this.naviType != 1) ? View.GONE : View.VISIBLE);
        this.naviViewImpl.setSpeedViewVisibility((this.mapLockMode) && (this.naviType == 1) ? View.VISIBLE : View.GONE);
        this.gpsView.setmNavigationBool(this.naviType != 2);
        this.landInfoLayout.updateEmulatorInfo(this.emulatorSpeedLevel);
        this.landInfoLayout.updateLandContinueLayout(this.mapLockMode, this.naviType);
        updateRoadNameVisibility();
        updateInfoVisibility();
    }

    /**
     * Central layout step. A request to expand is honoured only when the map is locked and not in
     * overview, so refreshLayout's call can collapse the panel after unlocking. Expanded landscape
     * shows the land layout at half the screen width with X at 0.75. Collapsed landscape uses
     * landPanelWidth at full height with X at 0.65. Portrait keeps X at 0.5 and switches its
     * height between expandedPortHeight and bottomPanelHeight. The update calls at the end read
     * the new flag and ratios, so they must stay after these assignments.
     */
    protected final void setInfoExpanded(boolean isExpanded)
    {
        isExpanded = (isExpanded) && (this.mapLockMode) && (!this.overviewMode);
        RelativeLayout.LayoutParams landParams = null;
        RelativeLayout.LayoutParams portParams = null;
        this.landInfoLayout.expandNaviInfo(!isExpanded);
        this.portInfoLayout.expandNaviInfo(!isExpanded);
        this.infoExpanded = isExpanded;
        if (isExpanded)
        {
            this.roadSwitchesContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.roadSwitchesContainer, View.GONE);
            if (this.landscape)
            {
                landParams = (RelativeLayout.LayoutParams)this.landInfoLayout.getLayoutParams();
                landParams.width = (this.screenWidth / 2);
                landParams.height = landInfoHeight;
                this.landInfoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.landInfoLayout, View.VISIBLE);
                this.landInfoLayout.setLayoutParams(landParams);
                this.portInfoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.portInfoLayout, View.GONE);
                this.lockCenterXRatio = 0.75D;
            }
            else
            {
                portParams = (RelativeLayout.LayoutParams)this.portInfoLayout.getLayoutParams();
                portParams.height = expandedPortHeight;
                this.portInfoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.portInfoLayout, View.VISIBLE);
                this.portInfoLayout.setLayoutParams(portParams);
                this.landInfoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.landInfoLayout, View.GONE);
                this.lockCenterXRatio = 0.5D;
            }
        }
        else
        {
            this.roadSwitchesContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.roadSwitchesContainer, View.VISIBLE);
            if (this.landscape)
            {
                landParams = (RelativeLayout.LayoutParams)this.landInfoLayout.getLayoutParams();
                landParams.height = -1;
                landParams.width = landPanelWidth;
                this.landInfoLayout.setLayoutParams(landParams);
                this.landInfoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.landInfoLayout, View.VISIBLE);
                this.portInfoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.portInfoLayout, View.GONE);
                this.lockCenterXRatio = 0.65D;
            }
            else {
                portParams = (RelativeLayout.LayoutParams)this.portInfoLayout.getLayoutParams();
                portParams.height = bottomPanelHeight;
                this.portInfoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.portInfoLayout, View.VISIBLE);
                this.portInfoLayout.setLayoutParams(portParams);
                this.landInfoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.landInfoLayout, View.GONE);
                this.lockCenterXRatio = 0.5D;
            }
        }
        // Y changes only in navi mode 1: 0.7 for expanded portrait and 0.5 otherwise. In other
        // modes the value from onNaviMapMode, or the default 2/3, stays.
        if (1 == this.naviViewImpl.getNaviMode())
        {
            if ((this.infoExpanded) && (!this.landscape))
            {
                this.lockCenterYRatio = 0.7D;
            }
            else
            {
                this.lockCenterYRatio = 0.5D;
            }
        }
        updateTimeAndKm();
        updateMiddleVisibility();
        updateInfoVisibility();
        updateRoadNameLayout();
        updateForbiddenVisibility();
        updatePreviewVisibility();
        this.naviViewImpl.setCustomizedLockCenter(this.lockCenterXRatio, this.lockCenterYRatio);
        updateDrivewayLayout();
        updateLogoMargin();
        this.naviViewImpl.layoutSpeed(this.infoExpanded, this.landscape, this.screenWidth);
        this.naviView.requestLayout();
    }

    /**
     * Moves the map logo away from the panels. Expanded landscape starts it at half the screen.
     * Collapsed layouts add the elevate button's width only when parallelRoadFlags is non-zero:
     * landscape with landPanelWidth 540 and a 120 px button gives left = 540 + 120 + iq.a(context,
     * 12). The width is readable here because that button is hidden as INVISIBLE.
     */
    private void updateLogoMargin()
    {
        int bottomMargin = 0;
        int leftMargin = 0;
        if (this.infoExpanded)
        {
            if (this.landscape)
            {
                bottomMargin = iq.a(this.context, 12);
                leftMargin = this.screenWidth / 2 + iq.a(this.context, 12);
            }
            else
            {
                bottomMargin = iq.a(this.context, 10);
                leftMargin = iq.a(this.context, 5);
            }

        }
        else if (this.landscape)
        {
            bottomMargin = iq.a(this.context, 72);
            if (this.parallelRoadFlags == 0)
            leftMargin = landPanelWidth + iq.a(this.context, 12);
            else
            leftMargin = landPanelWidth + this.elevateSwitchesButton.getWidth() + iq.a(this.context, 12);
        }
        else
        {
            bottomMargin = iq.a(this.context, 70);
            if (this.parallelRoadFlags == 0)
            leftMargin = iq.a(this.context, 5);
            else {
            leftMargin = this.elevateSwitchesButton.getWidth() + iq.a(this.context, 5);
            }
        }


        if (this.aMap != null)
        {
            this.aMap.getUiSettings().setLogoBottomMargin(bottomMargin);
            this.aMap.getUiSettings().setLogoLeftMargin(leftMargin);
        }
    }

    /**
     * A null view, or a call made before initNavi found the container, sets hasCustomView to
     * false. Otherwise the view fills the time-and-km container. Repeated calls add further views
     * instead of replacing the earlier ones.
     */
    public final void addOverlayView(View customOverlayView) {
        try {
            if ((customOverlayView == null) || (this.timeAndKmContainer == null)) {
                this.hasCustomView = false;
            } else {
                this.hasCustomView = true;
                FrameLayout.LayoutParams customOverlayParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                this.timeAndKmContainer.addView(customOverlayView, customOverlayParams);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Ignored when the view is null or the container has not been found. Once the container has a
     * child, updateMiddleVisibility shows it only in collapsed portrait.
     */
    public final void addMiddleView(View middleView) {
        if ((middleView != null) && (this.middleContainer != null)) {
            FrameLayout.LayoutParams middleViewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            this.middleContainer.addView(middleView, middleViewParams);
        }
    }

    /**
     * Needs a view that already carries layout params, because their height sizes both the
     * container and the child. refreshLayout later hides the container in landscape.
     */
    public final void addBottomView(View customBottomView) {
        try {
            if ((customBottomView != null) && (customBottomView.getLayoutParams() != null)
                    && (this.customBottomContainer != null)) {
                this.customBottomContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, customBottomView.getLayoutParams().height));
                FrameLayout.LayoutParams customBottomViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, customBottomView.getLayoutParams().height);
                this.customBottomContainer.addView(customBottomView, customBottomViewParams);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs only with a custom overlay: that container then shows while collapsed and hides while
     * expanded.
     */
    private void updateTimeAndKm() {
        if (this.hasCustomView) {
            this.timeAndKmContainer.setVisibility(!this.infoExpanded ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(this.timeAndKmContainer, !this.infoExpanded ? View.VISIBLE : View.GONE);
        }
    }


    private void updateMiddleVisibility() {
        // An empty container is left as it is, so its layout-defined visibility holds until
        // addMiddleView gives it a child.
        if (this.middleContainer.getChildCount() <= 0)
            return;
        this.middleContainer.setVisibility(!this.landscape && !this.infoExpanded ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(this.middleContainer,
                !this.landscape && !this.infoExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies position, icon, z-index and title into map marker options and stores the resulting
     * marker under the caller's options. The options must have a position, or the exception is
     * printed and no marker is added.
     */
    public final void addMarker(AMapNaviMarkerOptions options)
    {
        if (options == null)
            return;
        try
        {
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(options.getPosition().getLatitude(), options.getPosition().getLongitude())).icon(options.getBitmapDescriptor()).zIndex(options.getzIndex()).title(options.getTitle());
            Marker marker = this.aMap.addMarker(markerOptions);
            this.markerMap.put(options, marker);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Only fields that are set are applied: a non-null position and icon, and a z-index other than
     * exactly 0. So a z-index of 0 cannot be pushed through this method, and the title is never
     * updated here.
     */
    public final void updateMarker(AMapNaviMarkerOptions options)
    {
        if (options == null)
            return;
        Marker marker = (Marker)this.markerMap.get(options);
        if (marker == null)
            return;
        if (options.getPosition() != null)
            marker.setPosition(new LatLng(options.getPosition().getLatitude(), options.getPosition().getLongitude()));
        if (options.getzIndex() != 0.0F)
            marker.setZIndex(options.getzIndex());
        if (options.getBitmapDescriptor() != null)
            marker.setIcon(options.getBitmapDescriptor());
    }

    /**
     * Removes and destroys the map marker but leaves its entry in markerMap. destroyView clears
     * the whole map after removing each marker.
     */
    public final void removeMarker(AMapNaviMarkerOptions options)
    {
        if (options == null)
            return;
        Marker marker = (Marker)this.markerMap.get(options);
        if (marker == null)
        {
            return;
        }
        marker.remove();
        marker.destroy();
    }
    /**
     * Receives changes made in the settings popup. Each change is applied to the view options or
     * navi mode and then reported to the page callback when one is registered.
     */
    private hm.a_2 settingsListener = new hm.a_2()
    {
        public final void a(int mode)
        {
            // 0: automatic, 1: day, 2: night; other values fall back to automatic
            boolean isAutoNightMode = true;
            boolean isNaviNightMode = false;
            if (mode == 1)
            {
                isAutoNightMode = false;
            }
            else if (mode == 2)
            {
                isAutoNightMode = false;
                isNaviNightMode = true;
            }
            NaviViewController.this.viewOptions.setAutoNaviViewNightMode(isAutoNightMode);
            NaviViewController.this.viewOptions.setNaviNight(isNaviNightMode);
            NaviViewController.this.naviViewImpl.updateDayNightMode();
            INaviInfoCallback infoCallback = AmapNaviPage.getInstance().getCallback();
            if (infoCallback != null) {
                infoCallback.onDayAndNightModeChanged(mode);
            }
        }

        // Uses the same direction mapping as at init through applyNaviMode.
        public final void b(int direction)
        {
            NaviViewController.this.applyNaviMode(direction);
            INaviInfoCallback infoCallback = AmapNaviPage.getInstance().getCallback();
            if (infoCallback != null) {
                infoCallback.onNaviDirectionChanged(direction);
            }
        }

        // Stores the auto-zoom choice in the shared view options, then asks the map view to
        // re-read it.
        public final void a(boolean isEnable)
        {
            NaviViewController.this.viewOptions.setAutoChangeZoom(isEnable);
            NaviViewController.this.naviViewImpl.updateAutoChangeZoom();
            INaviInfoCallback infoCallback = AmapNaviPage.getInstance().getCallback();
            if (infoCallback != null)
                infoCallback.onScaleAutoChanged(isEnable);
        }

        // Only reports the new broadcast mode. Mode 3 also sends onStopSpeaking, as initNavi does
        // for the muted case.
        public final void c(int broadCastMode)
        {
            INaviInfoCallback infoCallback = AmapNaviPage.getInstance().getCallback();
            if (infoCallback != null) {
                infoCallback.onBroadcastModeChanged(broadCastMode);
                if (3 == broadCastMode)
                {
                    infoCallback.onStopSpeaking();
                }
            }
        }
    };

    /**
     * Zoom in is disabled at exactly level 20 and zoom out at exactly 3, and any other level
     * re-enables both. The check is exact, so 19.99 leaves both enabled.
     */
    public final void onCameraChange(CameraPosition position)
    {
        if (position.zoom == 20.0F)
        {
            this.zoomInButton.setEnabled(false);
        }
        else if (position.zoom == 3.0F)
        {
            this.zoomOutButton.setEnabled(false);
        }
        else
        {
            this.zoomInButton.setEnabled(true);
            this.zoomOutButton.setEnabled(true);
        }
    }

    /**
     * Runs once the map view is ready. It removes the init dialog and seeds the map size so the
     * next layoutMapView pass is skipped when nothing changed. It records portInfoWidth, then
     * repeats onConfigChanged's steps and lays out the intersection view.
     */
    public final void onNaviViewLoaded()
    {
        this.naviActivity.removeLoadingDialog("initDialog");
        this.mapHeight = this.naviViewImpl.getHeight();
        this.mapWidth = this.naviViewImpl.getWidth();
        portInfoWidth = this.portInfoLayout.getWidth();
        this.landscape = isLandscape();
        updateScreenSize();
        refreshLayout();
        updateMapPadding();
        this.naviViewImpl.layoutIntersectionView(this.landscape, this.screenWidth, this.screenHeight);
    }

    public final void onMapTypeChanged(int mapType)
    {
        // Map type 3 is taken as night. Each night-aware view found at init is switched, and the
        // callback receives the raw type.
        boolean isNightMode = mapType == 3;
        if (this.statusBarView != null)
            this.statusBarView.processNightMode(isNightMode);
        if (this.trafficButton != null)
            this.trafficButton.processNightMode(isNightMode);
        if (this.broadcastButton != null)
            this.broadcastButton.processNightMode(isNightMode);
        if (this.settingsPortrait != null)
            this.settingsPortrait.processNightMode(isNightMode);
        if (this.exitNavigationPortrait != null)
            this.exitNavigationPortrait.processNightMode(isNightMode);
        if (this.remainingDistanceText != null)
            this.remainingDistanceText.processNightMode(isNightMode);
        if (this.remainingTimeText != null)
            this.remainingTimeText.processNightMode(isNightMode);
        if (this.remainingTextPortrait != null)
            this.remainingTextPortrait.processNightMode(isNightMode);
        if (this.exitNavigationLand != null)
            this.exitNavigationLand.processNightMode(isNightMode);
        if (this.settingsLand != null)
            this.settingsLand.processNightMode(isNightMode);
        if (this.continueNaviButton != null)
            this.continueNaviButton.processNightMode(isNightMode);
        if (this.exitNavigationSim != null)
            this.exitNavigationSim.processNightMode(isNightMode);
        if (this.exitNaviText != null)
            this.exitNaviText.processNightMode(isNightMode);
        if (this.cancelNaviText != null)
            this.cancelNaviText.processNightMode(isNightMode);
        if (this.roadNameText != null)
        {
            this.roadNameText.processNightMode(isNightMode);
            int padding = iq.a(this.context, 15);
            // The padding is set again after the style switch, with the same value initNavi uses.
            this.roadNameText.setPadding(padding, this.roadNameText.getPaddingTop(), padding, this.roadNameText.getPaddingBottom());
        }
        if (this.settingsPopup != null)
            this.settingsPopup.processNightMode(isNightMode);
        if (this.zoomInButton != null)
            this.zoomInButton.processNightMode(isNightMode);
        if (this.zoomOutButton != null)
            this.zoomOutButton.processNightMode(isNightMode);
        if (this.refreshButton != null)
            this.refreshButton.processNightMode(isNightMode);
        if (this.previewButton != null)
            this.previewButton.processNightMode(isNightMode);
        if (this.alertLayout != null)
            this.alertLayout.processNightMode(isNightMode);
        if (this.infoLayout != null)
            this.infoLayout.processNightMode(isNightMode);
        if (this.infoLayoutSim != null)
            this.infoLayoutSim.processNightMode(isNightMode);
        if (this.roadSwitchesButton != null)
            this.roadSwitchesButton.processNightMode(isNightMode);
        if (this.elevateSwitchesButton != null)
            this.elevateSwitchesButton.processNightMode(isNightMode);
        if (this.forbiddenLabel != null)
            this.forbiddenLabel.processNightMode(isNightMode);
        if (this.broadcastButtonGroup != null)
            this.broadcastButtonGroup.processNightMode(isNightMode);
        if (this.conciseButton != null)
            this.conciseButton.processNightMode(isNightMode);
        if (this.detailButton != null)
            this.detailButton.processNightMode(isNightMode);
        if (this.silenceButton != null)
            this.silenceButton.processNightMode(isNightMode);
        if (this.broadcastDivider1 != null)
            this.broadcastDivider1.processNightMode(isNightMode);
        if (this.broadcastDivider2 != null)
            this.broadcastDivider2.processNightMode(isNightMode);
        INaviInfoCallback infoCallback = AmapNaviPage.getInstance().getCallback();
        if (infoCallback != null)
            infoCallback.onMapTypeChanged(mapType);
    }

    /**
     * Show mode 1 locks the map without overview, 2 locks it in overview, and 3 unlocks it. Any
     * other value keeps both flags as they were but still re-applies the visibilities below.
     */
    public final void onNaviViewShowMode(int showMode) {
        try {
            switch (showMode) {
                case 1:
                    this.mapLockMode = true;
                    this.overviewMode = false;
                    break;
                case 2:
                    this.mapLockMode = true;
                    this.overviewMode = true;
                    break;
                case 3:
                    this.mapLockMode = false;
                    this.overviewMode = false;
            }

            this.previewButton.setSelected(this.overviewMode);
            this.landInfoLayout.updateLandContinueLayout(this.mapLockMode, this.naviType);
            // Map-control buttons (zoom, traffic, broadcast, continue) appear only while unlocked,
            // and the remaining info only while locked.
            this.zoomLayout
                    .setVisibility(this.mapLockMode ? View.GONE : View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.zoomLayout,
                    this.mapLockMode ? View.GONE : View.VISIBLE);
            this.refreshButton.setVisibility((!this.mapLockMode)
                    && (this.naviType == 1) ? View.VISIBLE : View.GONE);
            this.naviViewImpl.setSpeedViewVisibility((this.mapLockMode)
                    && (this.naviType == 1) ? View.VISIBLE : View.GONE);
            this.trafficButton.setVisibility(this.mapLockMode ? View.GONE : View.VISIBLE);
            this.broadcastButton.setVisibility(this.mapLockMode ? View.GONE : View.VISIBLE);
            this.keepOnCaption.setVisibility(this.mapLockMode ? View.GONE : View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.keepOnCaption, this.mapLockMode ? View.GONE : View.VISIBLE);
            this.remainingInfoLayout.setVisibility(this.mapLockMode ? View.VISIBLE
                    : View.GONE);
            VdsAgent.onSetViewVisibility(this.remainingInfoLayout,
                    this.mapLockMode ? View.VISIBLE : View.GONE);
            if (this.mapLockMode) {
                hideBroadcastButtons();
            }
            updatePreviewVisibility();
            updateRoadNameVisibility();
            updateForbiddenVisibility();
            if (this.aMap != null) {
                this.aMap.getUiSettings().setScaleControlsEnabled(
                        this.mapLockMode ? false : true);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            pf.c(throwable, "LbsNaviView",
                    "setCarLock(boolean isLock, boolean autoRestore)");
        }
    }

    /**
     * Map mode 0 sets Y to 2/3. Other modes use 0.7 in expanded portrait and 0.5 otherwise, the
     * same rule as in setInfoExpanded.
     */
    public final void onNaviMapMode(int mapMode) {
        if (mapMode == 0) {
            this.lockCenterYRatio = 0.66666666666666663D;
        } else {
            if ((this.infoExpanded) && (!this.landscape)) {
                this.lockCenterYRatio = 0.7D;
            } else {
                this.lockCenterYRatio = 0.5D;
            }
        }

        this.naviViewImpl.setCustomizedLockCenter(this.lockCenterXRatio, this.lockCenterYRatio);
    }

    /**
     * Posted to the UI thread because setInfoExpanded changes views and the caller's thread is not
     * known.
     */
    public final void showOrHideCrossImage(final boolean show) {
        this.naviActivity.runOnUiThread(new Runnable() {
            public final void run() {
                NaviViewController.this.setInfoExpanded(show);
            }
        });
    }

    /**
     * Acts only when the shown flag flips, storing the new state first. The margin moves only if
     * the forbidden layout is on screen at that moment; for example, an interval of 30 gives a top
     * margin of iq.a(context, 36), and hiding it gives iq.a(context, 6).
     */
    public final void speedViewShowOrHideIntervalSegment(boolean isSegmentShowing,
                                                         float intervalValue) {
        if (this.speedIntervalShown != isSegmentShowing) {
            this.speedIntervalShown = isSegmentShowing;
            this.speedIntervalValue = (int) intervalValue;
            if (this.forbiddenLayout.isShown()) {
                this.naviActivity.runOnUiThread(new Runnable() {
                    public final void run() {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) NaviViewController.this.forbiddenLayout
                                .getLayoutParams();
                        if (NaviViewController.this.speedIntervalShown) {
                            params.topMargin = iq.a(
                                    NaviViewController.this.context,
                                    NaviViewController.this.speedIntervalValue + 6);
                        } else {
                            params.topMargin = iq.a(
                                    NaviViewController.this.context, 6);
                        }
                        NaviViewController.this.forbiddenLayout
                                .setLayoutParams(params);
                    }
                });
            }
        }
    }

    /**
     * A null info, or a missing or invalid not-avoid entry, clears notAvoidInfo. Otherwise the
     * limit text is set when it is not empty, and the distance label shows only for a positive
     * distance. Visibility is then recomputed in every case.
     */
    public final void updateNotAvoidInfo(NaviInfo info) {
        if (info != null) {
            AMapNotAvoidInfo avoidInfo = info.getNotAvoidInfo();
            if ((avoidInfo == null) || (!avoidInfo.isValid())) {
                this.notAvoidInfo = null;
            } else {
                this.notAvoidInfo = info.getNotAvoidInfo();
                String desc = AMapNotAvoidInfo
                        .getLimitText(this.notAvoidInfo.type);
                if (!TextUtils.isEmpty(desc)) {
                    this.forbiddenText.setText(desc);
                }

                if (this.notAvoidInfo.distToCar > 0) {
                    this.forbiddenLabel.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(this.forbiddenLabel, View.VISIBLE);
                    this.forbiddenLabel.setText(iq
                            .a(this.notAvoidInfo.distToCar));
                } else {
                    this.forbiddenLabel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(this.forbiddenLabel, View.GONE);
                }
            }
        } else {
            this.notAvoidInfo = null;
        }
        updateForbiddenVisibility();
    }

    /**
     * The forbidden layout shows only when the map is locked, the panel is collapsed, the
     * destination is not reached and notAvoidInfo is set.
     */
    private void updateForbiddenVisibility() {
        if ((this.mapLockMode) && (!this.infoExpanded)
                && (!this.naviViewImpl.isArrivedEnd())
                && (this.notAvoidInfo != null)) {
            this.forbiddenLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.forbiddenLayout, View.VISIBLE);
        } else {
            this.forbiddenLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.forbiddenLayout, View.GONE);
        }
    }

    /**
     * The preview button is hidden while expanded or unlocked. The null check lets it run even if
     * view lookup failed.
     */
    private void updatePreviewVisibility() {
        if (this.previewButton != null) {
            this.previewButton
                    .setVisibility((this.infoExpanded) || (!this.mapLockMode) ? View.GONE
                            : View.VISIBLE);
        }
    }

    // Re-reads the saved broadcast mode and refreshes the broadcast buttons and the volume view.
    static void refreshBroadcastState(NaviViewController controller)
    {
        controller.updateBroadcastButtons(he.a(controller.context, "SCALE_BROADCAST_CHANGE", 2));
        if ((controller.statusBarView != null) && (controller.statusBarView.getVolumeView() != null))
        {
            controller.statusBarView.getVolumeView().updateMuteMode();
        }
    }

    /**
     * Static access used by PopupDismissListener. It calls recalculateRoute directly, bypassing
     * the 6 s limit in onClick.
     */
    static void requestRecalculate(NaviViewController controller, int strategy)
    {
        controller.recalculateRoute(strategy);
    }

    /**
     * The listener callbacks from here on do nothing, and the back-click callback reports false.
     */
    public final boolean onNaviBackClick() {
        return false;
    }

    public final void onLockMap(boolean isLock)
    {
    }

    public final void onNaviSetting()
    {
    }

    public final void onNaviCancel()
    {
    }

    public final void onNaviTurnClick()
    {
    }

    public final void onScanViewButtonClick()
    {
    }

    public final void onNextRoadClick()
    {
    }
}
