/*
 * Static and instance helpers for screens: a network check, font loading, choosing a display
 * density from version-specific tables, text sharing, turning price strings into a percentage, and
 * a loading dialog. The dialog methods share the static loading_view, so showProccessDialog,
 * dismissProccessDialog and isProgressShowing act on one dialog across every Utils instance.
 */
package com.torlelor.alsharq.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torlelor.alsharq.R;

public class Utils {
    /**
     * Ascending density tables, one per API range; findDensityDpCanFitScreen scans the chosen one
     * in order, so each must stay sorted.
     */
    private static final int[] ORDERED_DENSITY_DP_N = new int[]{120, 160, 213, 240, 280, 320, 360, 400, 420, 480, 560, 640};

    private static final int[] ORDERED_DENSITY_DP_N_MR1 =
            new int[]{120, 160, 213, 240, 260, 280, 320, 340, 360, 400, 420, 480, 560, 640};

    private static final int[] ORDERED_DENSITY_DP_P =
            new int[]{120, 160, 213, 240, 260, 280, 320, 340, 360, 400, 420, 440, 480, 560, 640};
    /**
     * Holds the dialog from the last showProccessDialog call; it is cleared only when
     * dismissProccessDialog finds it showing.
     */
    public static AlertDialog loading_view = null;
    /**
     * Returns false when there is no connectivity service or no active network, otherwise whether
     * that network reports being connected.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return (activeNetwork != null) && activeNetwork.isConnected();
        } else {
            return false;
        }
    }

    /**
     * Creates a new Typeface from the assets on every call; a missing asset makes createFromAsset
     * throw.
     */
    public static Typeface setTypeFaceBloomBergRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "NeueHaasBloombergRegular.ttf");
    }

    public static int findDensityDpCanFitScreen(int screenDpCurrent) {

        int[] ORDERED_DENSITY_DP;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {   // 28
            ORDERED_DENSITY_DP = ORDERED_DENSITY_DP_P;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {    // 25
            ORDERED_DENSITY_DP = ORDERED_DENSITY_DP_N_MR1;
        } else {
            ORDERED_DENSITY_DP = ORDERED_DENSITY_DP_N;
        }

        // First density above the current one, or the largest one
        int i = 0;
        // For example, on API 28 with 300, values up to 280 are passed and 320 is returned; 320
        // itself returns 340, and 700 stops at the last index and returns 640.
        while (i < ORDERED_DENSITY_DP.length - 1 && screenDpCurrent >= ORDERED_DENSITY_DP[i]) {
            i++;
        }
        return ORDERED_DENSITY_DP[i];
    }
    public void shareLink(Context context, String category, String topic, String article_id, String url) {
        // The built link is used only when url is null or empty.
        String general_url = "https://www.newsapp.example/" + category + "/" + topic + "/" + article_id;
        String shareBody;
        if (url != null && !url.equals(""))
            shareBody = url;
        else
            shareBody = general_url;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sendIntent, "مشاركه خلال"));
    }

    /**
     * Places last between low and high as a whole percentage: high 1,200, low 1,000 and last 1,100
     * give 50. Null or empty input gives 0, and the result is not limited to 0–100.
     */
    public int setSeekParDecimalPercentage(String high, String low, String last) {
        int Progress = 0;
        if (high != null && low != null && last != null) {
            try {
                if (!high.isEmpty() && !last.isEmpty() && !low.isEmpty()) {
                    // Removing '-' drops the sign, so negative values count as positive; a string
                    // that still does not parse stays 0.
                    high = high.replace("+", "").replace("%", "").replace(",", "").replace("-", "");
                    low = low.replace("+", "").replace("%", "").replace(",", "").replace("-", "");
                    last = last.replace("+", "").replace("%", "").replace(",", "").replace("-", "");
                    float highFloat = 0;
                    float lowFloat = 0;
                    float lastFloat = 0;
                    try {
                        highFloat = Float.parseFloat(high);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    try {
                        lowFloat = Float.parseFloat(low);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    try {
                        lastFloat = Float.parseFloat(last);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    // When high equals low this divides by zero; Math.round then maps NaN to 0 and
                    // Infinity to Integer.MAX_VALUE.
                    float fullProgress = (lastFloat - lowFloat) / (highFloat - lowFloat);
                    if (fullProgress == 0)
                        return 0;
                    else {
                        try {
                            Progress = Integer.parseInt(Integer.toString(Math.round(Math.abs(fullProgress) * 100)));
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                    }
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
        return Progress;
    }

 /**
  * Does nothing for a null activity. The dialog cannot be cancelled, so it only closes through
  * dismissProccessDialog, or when the next call replaces it.
  */
 public void showProccessDialog(Activity activity) {

  if (activity == null)
  {
      return;
  }
        AlertDialog.Builder build = new AlertDialog.Builder(activity);
  View layout = activity.getLayoutInflater().inflate(R.layout.bloomberg_progress, null);
  android.app.AlertDialog progressDialog;
  LottieAnimationView progress_loading = layout.findViewById(R.id.lottie_loading);
   progress_loading.playAnimation();
   build.setView(layout);
        progressDialog = build.create();
        // The previous dialog is dismissed before it is replaced, so at most one is held.
        if (loading_view != null)
            loading_view.dismiss();
        loading_view = progressDialog;
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.Trans);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmisProgress(final View progressView) {

       // Hides the view 300 ms later on the Looper of the calling thread, which therefore needs
       // one; a null view is ignored.
       new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressView != null)
                    progressView.setVisibility(View.GONE);
            }
        }, 300);
    }

    public void dismissProccessDialog() {


        try {
            // With no dialog held this throws NullPointerException, which is caught and printed; a
            // held dialog that is not showing stays referenced.
            if (loading_view.isShowing()) {
                loading_view.dismiss();
                loading_view = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only whether a dialog reference is held, not whether it is on screen.
     */
    public boolean isProgressShowing() {
        try {
            if (loading_view != null)
                return true;
        } catch (Exception ignored) {
        }
        return false;
    }
}
