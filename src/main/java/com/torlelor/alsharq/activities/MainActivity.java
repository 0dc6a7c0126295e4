/*
 * Hosts the app's main screen. It forces an Arabic locale and portrait layout, sets up the toolbar
 * and bottom navigation, and swaps content fragments into one container when the user taps a tab,
 * follows a deep link, opens a notification's target or presses back. Every navigation goes
 * through changeFragmentMethod or addFragmentMethod, which commit a back-stack transaction and
 * push the title onto titleStack. onBackPressed pops that stack in step with the fragment back
 * stack, and a back-stack listener with handelToolBar then sets logo, title and toolbar visibility
 * from the current title. A receiver shows breaking-news text in a bottom sheet for 15 seconds,
 * and backPress lets the video player leave fullscreen or tiny mode before any fragment is popped.
 */
package com.torlelor.alsharq.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.fragments.FullMenuCustomListFragment;
import com.torlelor.alsharq.fragments.HomeSectionFragment;
import com.torlelor.alsharq.fragments.MarketsFragment;
import com.torlelor.alsharq.fragments.MenuNewsFragment;
import com.torlelor.alsharq.fragments.MoreFragment;
import com.torlelor.alsharq.fragments.MoreSectionNewsDetailsFragment;
import com.torlelor.alsharq.fragments.SavedFragment;
import com.torlelor.alsharq.fragments.SearchFragment;
import com.torlelor.alsharq.fragments.VideosFragment;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.utilities.Utils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.Locale;
import java.util.Stack;

/**
 * Most shared state lives in public static fields assigned in onCreate, so they stay null until an
 * instance is created and afterward point at the most recently created instance's views.
 */
public class MainActivity extends AppCompatActivity {

  /**
   * Set to this in onCreate; applyBottomNavFont and the markets tab read it, so it must be
   * assigned before either runs.
   */
  public static MainActivity mainActivity;
  @SuppressLint("StaticFieldLeak")
  public static ImageView toolbarLogo, bwLogo;
  /**
   * Read by onBackPressed when returning to the markets title: 0 and 3 hide
   * bestCurrencyLinearLayout, and any other value shows it; this class never writes it after the
   * initial 0.
   */
  public static int currentMarketSelectedIndex = 0;
  public static BottomNavigationView bottomNavigation;
  public static LinearLayout savedLinear;
  public static LinearLayout bestCurrencyLinearLayout;
  public static TextView bestCurrencyTextView;
  public static LinearLayout shareBookmark;
  public static ImageView shareBtn, bookmarkBtn;
  /**
   * This class never assigns it a fragment, only clears it; onBackPressed casts it to
   * MenuNewsFragment and shows bwLogo while that fragment is still visible with isBusinessWeekType
   * set.
   */
  public static Fragment currentFragment;
  @SuppressLint("StaticFieldLeak")
  public static ImageView searchIcon;
  TextView textViewTitle;
  /**
   * Gets one title per navigation call, matching the back-stack entry that call commits;
   * onBackPressed pops it but always keeps the bottom entry, e.g. home, then videos, then back
   * leaves only the home title.
   */
  Stack<String> titleStack = new Stack<>();
  private FragmentManager fragmentManager;
  String callToAction = "";
  String isVideoType = "";
  public static Toolbar toolbar;
  RelativeLayout mainRelativeLayout;
  /**
   * Runs the delayed hide of the breaking-news sheet; its whole queue is cleared when a new
   * message replaces a sheet that is still showing.
   */
  Handler handler = new Handler();
  /**
   * Registered twice in createCustomFirebaseMessagingReceiver, once with the context and once with
   * LocalBroadcastManager, and unregistered from both in onDestroy.
   */
  private BroadcastReceiver mRegistrationBroadcastReceiver;
  /**
   * Non-null once a breaking-news sheet has been shown; the receiver uses it to hide the previous
   * sheet before showing a new one.
   */
  private BottomSheetBehavior bottomSheetBehavior;
  TextView breakingNewsTv;

  /**
   * Always hides the text title; true shows toolbarLogo and false shows bwLogo instead, so exactly
   * one of the two logos is visible afterward.
   */
  public void showLogo(boolean state) {
    textViewTitle.setVisibility(View.GONE);
    if (state) {
      toolbarLogo.setVisibility(View.VISIBLE);
      bwLogo.setVisibility(View.GONE);
    } else {
      toolbarLogo.setVisibility(View.GONE);
      bwLogo.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    // The Arabic locale is forced on the base resources before setContentView, so the layout
    // inflates under that configuration; setLocale and backPress repeat the same steps later.
    Locale locale = new Locale("ar");
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    getBaseContext()
        .getResources()
        .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_main);
    textViewTitle = findViewById(R.id.textViewTitle);
    searchIcon = findViewById(R.id.searchIcon);
    toolbarLogo = findViewById(R.id.moreToolbarLogo);
    bwLogo = findViewById(R.id.bwLogo);
    savedLinear = findViewById(R.id.savedLinear);
    mainRelativeLayout = findViewById(R.id.relateve);
    // Search opens through changeFragmentMethod with its title, and that title makes
    // changeFragmentMethod hide the whole toolbar.
    searchIcon.setOnClickListener(
        v -> {
          changeFragmentMethod(new SearchFragment(), "بحث");
        });

    bestCurrencyLinearLayout = findViewById(R.id.bestCurrenyLinearLayout);
    shareBookmark = findViewById(R.id.shareBookmark);
    shareBtn = findViewById(R.id.shareBtn);
    bookmarkBtn = findViewById(R.id.bookmarkBtn);

    // Must be set before applyBottomNavFont below, which passes mainActivity to the typeface
    // helper.
    mainActivity = this;
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    bestCurrencyTextView = findViewById(R.id.bestCurrencyTextView);

    // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these calls
    // depend on that order.
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    getSupportActionBar().setDisplayShowHomeEnabled(false);

    bottomNavigation = findViewById(R.id.bottom_navigation);
    breakingNewsTv = findViewById(R.id.titleTv);
    applyBottomNavFont();
    // Home is committed first, so it becomes the bottom back-stack entry and its title the bottom
    // of titleStack.
    changeFragmentMethod(new HomeSectionFragment(), "الرئيسية");
    try {
      // When the launching intent has no callToAction extra, getStringExtra returns null, the
      // equals call throws, and the catch skips the article; a non-empty value is added over home
      // as a details screen with an empty title.
      callToAction = getIntent().getStringExtra("callToAction");
      isVideoType = getIntent().getStringExtra("isVedioType");
      if (!callToAction.equals("")) {
        AddFragmentMethod(MoreSectionNewsDetailsFragment.newInstance("" + callToAction, false), "");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    initBottomBar();
    // Attached after the initial commits, which run asynchronously, so this listener still sees
    // them when they execute.
    addBackStackListener();

    savedLinear.setOnClickListener(
        v -> {
          changeFragmentMethod(new SavedFragment(), "المحفوظ");
        });
    handelFirebaseDynamicLinks();
    createCustomFirebaseMessagingReceiver();
    BusinessManager businessManager = new BusinessManager();
    businessManager.getConfigurations(mainActivity);
  }

  /**
   * Subscribes to a messaging topic and builds a receiver for "Notification_Message" broadcasts;
   * each non-empty "body" extra replaces any showing sheet with a freshly expanded one.
   */
  void createCustomFirebaseMessagingReceiver() {
    FirebaseMessaging.getInstance().subscribeToTopic("android_breaking_news");

    mRegistrationBroadcastReceiver =
        new BroadcastReceiver() {

          @Override
          public void onReceive(Context context, Intent intent) {

            // A missing body becomes the empty string, and an empty message leaves the screen
            // unchanged.
            String message = intent.getExtras().getString("body");

            if (message == null) message = "";

            if (message.length() > 0) {

              // Hiding the old sheet and removing every pending callback first keeps the earlier
              // 15-second hide from closing the new message early; e.g. messages sent 10 seconds
              // apart each stay up a full 15 seconds.
              if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                bottomSheetBehavior = null;
                handler.removeCallbacksAndMessages(null);
              }
              View bottomSheet = findViewById(R.id.breaking_bottom_sheet);

              // The sheet is made hideable because the delayed runnable below moves it to
              // STATE_HIDDEN.
              bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
              bottomSheetBehavior.setHideable(true);
              breakingNewsTv.setText(message);
              bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

              // hide the breaking news sheet again after 15 seconds
              handler.postDelayed(
                  new Runnable() {
                    @Override
                    public void run() {
                      // Any exception from clearing the text or hiding the sheet is only logged,
                      // so a failing delayed hide does not crash the activity.
                      try {
                        breakingNewsTv.setText("");
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                      } catch (Exception e) {
                        e.printStackTrace();
                      }
                    }
                  },
                  15000);
            }
          }
        };

    // The same receiver is registered with the context as not exported and with
    // LocalBroadcastManager, so a matching broadcast sent through either path reaches it.
    IntentFilter intentFilter = new IntentFilter("Notification_Message");
    ContextCompat.registerReceiver(
        this, mRegistrationBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(mRegistrationBroadcastReceiver, intentFilter);
  }

  /**
   * Runs after each back-stack change. It stops all videos, hides bwLogo and lets handelToolBar
   * choose between logo and title. It then resets the title margins and routes the toolbar's
   * navigation click to onBackPressed.
   */
  void addBackStackListener() {

    getSupportFragmentManager()
        .addOnBackStackChangedListener(
            new FragmentManager.OnBackStackChangedListener() {
              @Override
              public void onBackStackChanged() {
                JCVideoPlayer.releaseAllVideos();
                bwLogo.setVisibility(View.GONE);
                boolean isMoreFragment = handelToolBar();
                // The title is centered only when entries remain and no More, Videos or Markets
                // fragment is showing; otherwise the up arrow is turned off instead.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0 && !isMoreFragment) {
                  RelativeLayout.LayoutParams params =
                      (RelativeLayout.LayoutParams) textViewTitle.getLayoutParams();
                  params.setMargins(0, 0, 0, 0); // left, top, right, bottom
                  textViewTitle.setLayoutParams(params);
                  textViewTitle.setGravity(Gravity.CENTER);
                  toolbar.setNavigationOnClickListener(
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          onBackPressed();
                        }
                      });
                } else {
                  RelativeLayout.LayoutParams params =
                      (RelativeLayout.LayoutParams) textViewTitle.getLayoutParams();
                  params.setMargins(0, 0, 0, 0); // left, top, right, bottom
                  textViewTitle.setLayoutParams(params);
                  getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                  toolbar.setNavigationOnClickListener(view -> onBackPressed());
                }
              }
            });
  }

  /**
   * Each tab commits a new fragment through changeFragmentMethod, so switching tabs also grows the
   * back stack and titleStack; returning true marks the tapped item as selected.
   */
  void initBottomBar() {

    bottomNavigation.setOnNavigationItemSelectedListener(
        item -> {
          switch (item.getItemId()) {
            case R.id.action_home:
              changeFragmentMethod(new HomeSectionFragment(), "الرئيسية");
              break;

            case R.id.action_vedios:
              changeFragmentMethod(new VideosFragment(), "فيديوهات");
              break;

            case R.id.action_markets:
              changeFragmentMethod(new MarketsFragment(), mainActivity.getResources().getString(R.string.money_market));
              break;

            case R.id.action_more:
              changeFragmentMethod(new FullMenuCustomListFragment(), "القائمة");
              break;
          }

          return true;
        });
    // With a reselect listener set, tapping the current tab calls this no-op instead of the
    // selection listener, so no duplicate fragment is pushed.
    bottomNavigation.setOnNavigationItemReselectedListener(item -> {});
  }

  /**
   * Resolves a dynamic link from the launching intent. On success, the screen and id come from the
   * intent's own data URI rather than from the returned link data, and failures are ignored.
   */
  void handelFirebaseDynamicLinks() {
    FirebaseDynamicLinks.getInstance()
        .getDynamicLink(getIntent())
        .addOnSuccessListener(
            this,
            new OnSuccessListener<PendingDynamicLinkData>() {
              @Override
              public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                // result is null if no link is found
                if (pendingDynamicLinkData != null) {
                  try {
                    // Example: data ending in ?screen=article&id=42 gives deepLinkScreen "article"
                    // and id "42"; without a screen parameter nothing navigates, and a missing
                    // data URI throws and is caught below.
                    String deepLink = getIntent().getData().toString();
                    Log.v("deepLink", deepLink);
                    final Uri uri = Uri.parse(deepLink);
                    String deepLinkScreen = uri.getQueryParameter("screen");
                    String deepLinkId = uri.getQueryParameter("id");
                    if (deepLinkScreen != null) {
                      goToDeepLinkScreen(deepLinkScreen, deepLinkId);
                    }
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }
                }
              }
            })
        .addOnFailureListener(
            this,
            new OnFailureListener() {
              @Override
              public void onFailure(Exception e) {}
            });
  }

  /**
   * Tab screens go through setSelectedItemId, which fires the listener from initBottomBar and so
   * commits that tab's fragment; "article" adds a details fragment only for a non-empty id, and an
   * unknown screen name does nothing.
   */
  void goToDeepLinkScreen(String pDeepLinkScreen, String pDeepLinkId) {
    switch (pDeepLinkScreen) {
      case "video":
        {
          bottomNavigation.setSelectedItemId(R.id.action_vedios);
          break;
        }
      case "article":
        {
          if (pDeepLinkId != null && !pDeepLinkId.equals("")) {
            AddFragmentMethod(MoreSectionNewsDetailsFragment.newInstance(pDeepLinkId, false), "");
          }
          break;
        }
      case "home":
        {
          bottomNavigation.setSelectedItemId(R.id.action_home);
          break;
        }
      case "menu":
        {
          bottomNavigation.setSelectedItemId(R.id.action_more);
          break;
        }
      case "market":
        {
          bottomNavigation.setSelectedItemId(R.id.action_markets);
          break;
        }
    }
  }

  /**
   * On Android N and later, the base context is rebuilt whenever the current densityDpi differs
   * from the device's stable density. If the display_size_forced global setting exists, the
   * density comes from Utils.findDensityDpCanFitScreen given the screen width in stable-density
   * dp; otherwise the stable density is used directly.
   */
  @Override
  protected void attachBaseContext(Context newBase) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Resources res = newBase.getResources();
      DisplayMetrics metrics = res.getDisplayMetrics();
      Configuration configuration = res.getConfiguration();

      int densityDpi = metrics.densityDpi;
      if (densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
        if (Settings.Global.getString(newBase.getContentResolver(), "display_size_forced") != null) {
          // Example: a stable density of 480 over the default 160 gives a ratio of 3.0, so a
          // screen 1080 pixels wide becomes 360 dp.
          float ratio = (float) DisplayMetrics.DENSITY_DEVICE_STABLE / DisplayMetrics.DENSITY_DEFAULT;
          int standardWidthPx = metrics.widthPixels;
          int standardWidthDp = (int) (standardWidthPx / ratio);
          configuration.densityDpi = Utils.findDensityDpCanFitScreen(standardWidthDp);
        } else {
          configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        }
        // A new context is created only when the densities differ; when they already match, the
        // original newBase is attached unchanged.
        newBase = newBase.createConfigurationContext(configuration);
      }
    }
    super.attachBaseContext(newBase);
  }

  /**
   * Returns true when main_fragment holds a visible MoreFragment, VideosFragment or
   * MarketsFragment; casting any other fragment type throws ClassCastException, and the empty
   * catch treats that as no match.
   */
  boolean handelToolBar() {
    boolean isMoreFragment = false;
    try {
      MoreFragment moreFragment =
          (MoreFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
      if (moreFragment != null && moreFragment.isVisible()) {
        isMoreFragment = true;
      }
    } catch (Exception ex) {
    }
    try {
      VideosFragment videosFragment =
          (VideosFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
      if (videosFragment != null && videosFragment.isVisible()) {
        isMoreFragment = true;
      }
    } catch (Exception ex) {
    }
    try {
      MarketsFragment marketsFragment =
          (MarketsFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
      if (marketsFragment != null && marketsFragment.isVisible()) {
        isMoreFragment = true;
      }
    } catch (Exception ex) {

    }

    // The logo replaces the text title for the menu, markets and videos titles and for an empty
    // title; any other title is shown as text.
    if (textViewTitle.getText().equals("القائمة")
        || textViewTitle.getText().equals("أسواق المال")
        || textViewTitle.getText().equals("فيديوهات")
        || textViewTitle.getText().equals("")) {
      toolbarLogo.setVisibility(View.VISIBLE);
      textViewTitle.setVisibility(View.GONE);
    } else {
      toolbarLogo.setVisibility(View.GONE);
      textViewTitle.setVisibility(View.VISIBLE);
    }

    // Only the menu title turns the saved shortcut on here; this method never turns it off.
    if (textViewTitle.getText().equals("القائمة")) {
      savedLinear.setVisibility(View.VISIBLE);
    }
    return isMoreFragment;
  }

  /**
   * Replaces whatever fragment sits in main_fragment and adds the transaction to the back stack,
   * so back restores the previous one; pTitle is used even when pFragment is null, so it must not
   * be null.
   */
  public void changeFragmentMethod(Fragment pFragment, String pTitle) {
    // Playback stops before the swap so a player in the outgoing fragment does not keep running.
    JCVideoPlayer.releaseAllVideos();
    shareBookmark.setVisibility(View.GONE);
    if (pFragment != null) {
      fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // Add a slide animation
      fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);
      fragmentTransaction.replace(R.id.main_fragment, pFragment);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
      textViewTitle.setText(pTitle);
      titleStack.push(pTitle);
      savedLinear.setVisibility(View.GONE);
      bestCurrencyLinearLayout.setVisibility(View.GONE);
    }
    // Home and search hide the whole toolbar, while menu, videos and markets show it with the
    // logo; any other title shows it without the logo.
    if (pTitle.equals("الرئيسية") || pTitle.equals("بحث")) {
      toolbar.setVisibility(View.GONE);
      toolbarLogo.setVisibility(View.GONE);
    } else if (pTitle.equals("محفوظ")) {
      toolbarLogo.setVisibility(View.GONE);
    } else if (pTitle.equals("القائمة")) {
      savedLinear.setVisibility(View.VISIBLE);
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.VISIBLE);
    } else if (pTitle.equals("فيديوهات")) {
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.VISIBLE);
    } else if (pTitle.equals("أسواق المال")) {
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.VISIBLE);
    } else {
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.GONE);
    }
  }

  /**
   * Same as changeFragmentMethod, except that add keeps the current fragment under the new one, so
   * popping the entry reveals it without recreating it.
   */
  public void addFragmentMethod(Fragment pFragment, String pTitle) {
    JCVideoPlayer.releaseAllVideos();
    shareBookmark.setVisibility(View.GONE);
    if (pFragment != null) {
      fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);
      fragmentTransaction.add(R.id.main_fragment, pFragment);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
      textViewTitle.setText(pTitle);
      titleStack.push(pTitle);
      savedLinear.setVisibility(View.GONE);
      bestCurrencyLinearLayout.setVisibility(View.GONE);
    }
    if (pTitle.equals("الرئيسية") || pTitle.equals("بحث")) {
      toolbar.setVisibility(View.GONE);
      toolbarLogo.setVisibility(View.GONE);
    } else if (pTitle.equals("محفوظ")) {
      toolbarLogo.setVisibility(View.GONE);
    } else if (pTitle.equals("القائمة")) {
      savedLinear.setVisibility(View.VISIBLE);
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.VISIBLE);
    } else if (pTitle.equals("فيديوهات")) {
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.VISIBLE);
    } else if (pTitle.equals("أسواق المال")) {
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.VISIBLE);
    } else {
      toolbar.setVisibility(View.VISIBLE);
      toolbarLogo.setVisibility(View.GONE);
    }
  }

  /**
   * Stores the locale tag and forces right-to-left direction on the resources and the root layout
   * before state is saved.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putSerializable("LOCALE", "ar");
    Configuration config = getResources().getConfiguration();
    config.setLayoutDirection(new Locale("ar"));
    getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    mainRelativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    super.onSaveInstanceState(outState);
  }

  /**
   * Walks the bottom navigation's children to reach BottomNavigationMenuView, then sets the custom
   * typeface on each item's small and large label; a label that is missing or not a TextView is
   * skipped.
   */
  @SuppressLint("HandlerLeak")
  private void applyBottomNavFont() {
    int bottomBarItemsCount = bottomNavigation.getChildCount();

    for (int i = 0; i < bottomBarItemsCount; i++) {
      View item = bottomNavigation.getChildAt(i);
      if (item instanceof BottomNavigationMenuView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) item;
        for (int j = 0; j < menuView.getChildCount(); j++) {
          View innerItem = menuView.getChildAt(j);
          View smallText = innerItem.findViewById(R.id.smallLabel);
          if (smallText instanceof TextView) {
            final TextView smallTextView = (TextView) smallText;
            smallTextView.setTypeface(Utils.setTypeFaceBloomBergRegular(mainActivity));
          }

          View largeText = innerItem.findViewById(R.id.largeLabel);
          if (largeText instanceof TextView) {
            final TextView largeTextView = (TextView) largeText;
            largeTextView.setTypeface(Utils.setTypeFaceBloomBergRegular(mainActivity));
          }
        }
      }
    }
  }

  /**
   * Delegates unchanged to addFragmentMethod.
   */
  public void AddFragmentMethod(Fragment pFragment, String pTitle) {
    addFragmentMethod(pFragment, pTitle);
  }

  /**
   * The video player gets the first chance through backPress. Only when it handled nothing and at
   * least two titles remain are a title and a fragment back-stack entry popped. With one title
   * left, back only hides the share and logo views.
   */
  @Override
  public void onBackPressed() {
    MainActivity.shareBookmark.setVisibility(View.GONE);
    MainActivity.bwLogo.setVisibility(View.GONE);

    getSupportFragmentManager().getFragments();
    boolean followed = backPress();
    if (!followed) {
      if (titleStack.size() > 1) {
        titleStack.pop();
        // The title now on top belongs to the entry that back will reveal, so the toolbar and
        // currency bar are set from it before the fragment pop.
        textViewTitle.setText(titleStack.get(titleStack.size() - 1));

        // hide the toolabr if the selected bottom navigation icon is home or search
        if (textViewTitle.getText().toString().equals("الرئيسية") || textViewTitle.getText().toString().equals("بحث")) {
          toolbar.setVisibility(View.GONE);

        } else {
          toolbar.setVisibility(View.VISIBLE);
        }

        // The currency bar can reappear only on the markets title, and then only as
        // currentMarketSelectedIndex allows.
        if (textViewTitle.getText().toString().equals("أسواق المال")) {

          if (currentMarketSelectedIndex == 0 || currentMarketSelectedIndex == 3) {
            bestCurrencyLinearLayout.setVisibility(View.GONE);
          } else {
            bestCurrencyLinearLayout.setVisibility(View.VISIBLE);
          }
        } else {
          bestCurrencyLinearLayout.setVisibility(View.GONE);
        }

        if(textViewTitle.getText().toString().equals("")) {
          toolbar.setVisibility(View.VISIBLE);
        }

        // Any exception from the fragment pop is logged and swallowed.
        try {
          super.onBackPressed();

        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    // After the pop, a still-visible currentFragment with isBusinessWeekType set switches to
    // bwLogo; in every other case currentFragment is cleared.
    if (currentFragment != null && currentFragment.isVisible()
        && ((MenuNewsFragment) currentFragment).isBusinessWeekType) {
      showLogo(false);
    } else {
      currentFragment = null;
    }
  }

  @Override
  protected void onRestart() {

    setLocale();
    super.onRestart();
  }

  @Override
  protected void onDestroy() {
    // Releases the breaking-news receiver from both registrations made in
    // createCustomFirebaseMessagingReceiver.
    unregisterReceiver(mRegistrationBroadcastReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    super.onDestroy();
  }

  /**
   * After a configuration change, the locale is forced back to Arabic and handelToolBar recomputes
   * logo and title visibility; its return value is not needed here.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    setLocale();
    handelToolBar();
  }

  private void setLocale() {
    Locale locale = new Locale("ar");
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    getBaseContext()
        .getResources()
        .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
  }

  /**
   * Returns true when a video player consumed the back press. A press within
   * FULL_SCREEN_NORMAL_DELAY of the last quit returns false at once, so onBackPressed goes on to
   * pop a screen.
   */
  public boolean backPress() {

    if (System.currentTimeMillis() - JCVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME < JCVideoPlayer.FULL_SCREEN_NORMAL_DELAY) {
      return false;
    }

    // A second-floor player is present while a copy plays fullscreen or tiny: the Arabic locale is
    // reapplied, the copy leaves its mode, and playback continues on the first-floor player.
    if (JCVideoPlayerManager.getSecondFloor() != null) {
      Locale locale = new Locale("ar");
      Locale.setDefault(locale);
      Configuration config = new Configuration();
      config.locale = locale;
      getBaseContext()
          .getResources()
          .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
      // Stamping the time means a further back press within the delay skips the player checks.
      JCVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
      JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getSecondFloor();
      // screen 2 is fullscreen: quit fullscreen (8), otherwise quit tiny screen (10)
      jcVideoPlayer.onEvent(jcVideoPlayer.currentScreen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN ? JCUserAction.ON_QUIT_FULLSCREEN : JCUserAction.ON_QUIT_TINYSCREEN);
      JCVideoPlayerManager.getFirstFloor().playOnThisJcvd();
      return true;
    } else if (JCVideoPlayerManager.getFirstFloor() != null
        && (JCVideoPlayerManager.getFirstFloor().currentScreen == JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN
            || JCVideoPlayerManager.getFirstFloor().currentScreen == JCVideoPlayer.SCREEN_WINDOW_TINY)) {
      // With no copy, if the first-floor player itself is fullscreen or tiny, it is reset to the
      // normal state, its floating view is cleared, the media player is released and the first
      // floor is forgotten.
      JCVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
      JCVideoPlayerManager.getCurrentJcvd().currentState = JCVideoPlayer.CURRENT_STATE_NORMAL;
      JCVideoPlayerManager.getFirstFloor().clearFloatScreen();
      JCMediaManager.instance().releaseMediaPlayer();
      JCVideoPlayerManager.setFirstFloor(null);
      return true;
    }
    return false;
  }
}
