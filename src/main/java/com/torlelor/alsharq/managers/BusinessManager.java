/*
 * Wraps the app's backend requests and some screen navigation. Most public methods build a query
 * map and pass a mode string and relative path to a fresh ConnectionManager. Their callback turns
 * the response text into a model with a fresh Gson and hands it to the caller's ApiCallResponse
 * along with the request URL. Parse and transport failures mostly reach the caller's onFailure,
 * but several methods return silently on an empty body. Beyond the callbacks, the only shared
 * state is the static MainActivity.mainActivity (progress dialog and fragments) and the
 * "FULL_MENU_JSON" preference, which getFullMenu writes and getFullMenuFromCache reads.
 */
package com.torlelor.alsharq.managers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.CommoditiesPagerFragment;
import com.torlelor.alsharq.fragments.CurrenciesPagerFragment;
import com.torlelor.alsharq.fragments.MoneyMarketsFragment;
import com.torlelor.alsharq.fragments.StocksFragmentDetailsTabs;
import com.torlelor.alsharq.helpers.SharedPreferencesHelper;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.models.AllRegenModel;
import com.torlelor.alsharq.models.AllRegionsDetailsModel;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.models.AtThisArticleModel;
import com.torlelor.alsharq.models.BestCurrencyDetailsModel;
import com.torlelor.alsharq.models.BestCurrencyModel;
import com.torlelor.alsharq.models.BlackedVideoHomeModel;
import com.torlelor.alsharq.models.ChartDataModel;
import com.torlelor.alsharq.models.FullMenuModel;
import com.torlelor.alsharq.models.GeneralNewsListModel;
import com.torlelor.alsharq.models.GeneralNewsModel;
import com.torlelor.alsharq.models.HomeSectionOneBigImageModel;
import com.torlelor.alsharq.models.HomeStyleModel;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.IndustryGroupsModel;
import com.torlelor.alsharq.models.LatestPublishedVideoModel;
import com.torlelor.alsharq.models.MarketNewsModel;
import com.torlelor.alsharq.models.MobileConfigurations;
import com.torlelor.alsharq.models.MoneyMarketsStocksModel;
import com.torlelor.alsharq.models.MoreNewsSectionsModel;
import com.torlelor.alsharq.models.MoreSectionNewsModel;
import com.torlelor.alsharq.models.NewsFullWidthModel;
import com.torlelor.alsharq.models.PageIdObject;
import com.torlelor.alsharq.models.SearchApiCopmany;
import com.torlelor.alsharq.models.SearchItemsModel;
import com.torlelor.alsharq.models.SecurityTypes;
import com.torlelor.alsharq.models.TickerModel;
import com.torlelor.alsharq.models.VideoSectionModel;
import com.torlelor.alsharq.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so every instance behaves the same. Callers, and the navigation methods here,
 * create a new one for each call instead of sharing one.
 */
public class BusinessManager {
    /**
     * Lists industry groups filtered by parentId, sent as the "type" query value and sorted
     * ascending by type with isMobHome "0". It differs from overviewMarketsApiCall only in these
     * parameters and the mode string.
     */
    public void industryGroupsApiCall(Context context, String parentId, ApiCallResponse callResponse) {
        Map<String, String> map = new HashMap<>();
        map.put("isWeb", "0");
        map.put("isMobHome", "0");
        map.put("orderBy", "type");
        map.put("order", "asc");
        map.put("type", parentId);
        // The anonymous callback adapts the raw response to the caller's callback. On success the
        // caller receives an IndustryGroupsModel, not the raw response object.
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "stocks/industryGroups", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    IndustryGroupsModel industryGroupsModel = gson.fromJson(jsonInString, IndustryGroupsModel.class);
                    callResponse.onSuccess(industryGroupsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Only JsonSyntaxException is caught, and it becomes a failure with an empty
                    // message. A transport failure below passes its own message through unchanged,
                    // so an empty message means the body arrived but did not parse.
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Same "stocks/industryGroups" path as industryGroupsApiCall, but with isMobHome "1",
     * descending order and no "type" filter, using the "GET" mode. Both parse into
     * IndustryGroupsModel, so one adapter can render either result.
     */
    public void overviewMarketsApiCall(Context context, ApiCallResponse callResponse) {
        Map<String, String> map = new HashMap<>();
        map.put("isWeb", "0");
        map.put("isMobHome", "1");
        map.put("orderBy", "type");
        map.put("order", "desc");
        new ConnectionManager().doRequest(context, "GET", "stocks/industryGroups", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    IndustryGroupsModel industryGroupsModel = gson.fromJson(jsonInString, IndustryGroupsModel.class);
                    callResponse.onSuccess(industryGroupsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Builds the path from industryGroupId and isSubgroup and sends no query parameters. For id
     * "7" the path is "stocks/industryGroups/7/allData", or "stocks/industrySubgroups/7/allData"
     * when isSubgroup is true.
     */
    public void industryGroupsAllDataApiCall(Context context, boolean isSubgroup, String industryGroupId, ApiCallResponse callResponse) {
        HashMap<String, String> map = new HashMap<>();
        String urlExtension = "stocks/industryGroups/" + industryGroupId + "/allData";
        // The subgroup path replaces the default path entirely instead of adding to it, so exactly
        // one of the two paths is requested.
        if (isSubgroup) {
            urlExtension = "stocks/industrySubgroups/" + industryGroupId + "/allData";
        }
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    IndustryGroupAllDataModel fullIndustryGroupsModel = gson.fromJson(jsonInString, IndustryGroupAllDataModel.class);
                    callResponse.onSuccess(fullIndustryGroupsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Loads a page description with its style flag and shows a progress dialog for the whole
     * request. The caller's handler runs before the dialog is dismissed, so any UI the handler
     * opens appears while the dialog is still up.
     */
    public void getPageId(Context context, String pageId, ApiCallResponse callResponse) {
        // The dialog is attached to the static main activity, not to the context argument, so that
        // activity must exist when this is called.
        new Utils().showProccessDialog(MainActivity.mainActivity);
        HashMap<String, String> map = new HashMap<>();
        // The "getPageStyle" flag travels inside the path string while the map stays empty. For
        // pageId "abc" the path is "pages/abc?getPageStyle".
        String urlExtension = "pages/" + pageId + "?getPageStyle";

        new ConnectionManager().doRequest(context, "GET", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    PageIdObject pageIdObject = gson.fromJson(jsonInString, PageIdObject.class);
                    callResponse.onSuccess(pageIdObject, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
                // Runs after both the parsed-success branch and the parse-failure branch, so the
                // dialog closes either way.
                new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
                // The dismiss comes after forwarding the failure, matching the order in onSuccess.
                new Utils().dismissProccessDialog();
            }
        });
    }

    /**
     * Opens the detail screen for a security id: it fetches the security, reads its type name, and
     * opens a fragment based on that type. A progress dialog covers the lookup. No result is
     * returned; the only outcome is the navigation.
     */
    public void goToStockDetails(Context context, String id) {
        new Utils().showProccessDialog(MainActivity.mainActivity);

        // Uses stocksById, so the response arrives as an IndustryGroupAllDataModel, or as a
        // failure with no message shown to the user.
        new BusinessManager().stocksById(context, "" + id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                // The cast sits in a try block. If the response is some other type, model stays
                // null, no screen opens, and the dialog is still dismissed further down.
                IndustryGroupAllDataModel model = null;
                try {
                    model = (IndustryGroupAllDataModel) response;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null && model.getData() != null) {
                    // Concatenating with "" turns a null field into the text "null" rather than a
                    // null reference, so the bundle values below are never null.
                    String labelName = "" + model.getData().getLabelName();
                    String description = "" + model.getData().getDescription();
                    String stockId = "" + model.getData().getId();
                    String code = "" + model.getData().getCode();
                    // The toolbar title is the display name and the code on two lines. For name
                    // "X" and code "Y" the title is "X\nY".
                    String name = model.getData().getDisplayName() + "\n" + code;

                    Bundle bundle = new Bundle();
                    IndustryGroupAllDataModel.ApiData apiData = model.getData().getApiData();
                    // The detail fragments read these same keys: "INDUSTRY_DETAILS_KEY", "code",
                    // "description" and "id". goToCompanyDetails fills the same keys, so the
                    // fragments can be reached from either path.
                    bundle.putSerializable("INDUSTRY_DETAILS_KEY", apiData);
                    bundle.putString("code", code);
                    bundle.putString("description", description);
                    bundle.putString("id", stockId);
                    apiData.setLabelName(labelName);

                    // Branches are tested in order, and the first match wins. Bond, company and
                    // commodity are case-insensitive substring checks against SecurityTypes.
                    // "Market" must match exactly. A bond match only writes a log line and opens
                    // nothing.
                    if (model.getData().getTypeName().toLowerCase().contains(SecurityTypes.bond)) {
                        Log.v("Details ===> ", "bond");
                    } else if (model.getData().getTypeName().toLowerCase().contains(SecurityTypes.company)) {
                        // For companies the bundle built above is not used. A second request,
                        // through searchCompanyApi, builds a richer screen. The flag false stops a
                        // second dialog from being shown, and this method's own dialog closes when
                        // this callback returns, before that second request finishes.
                        goToCompanyDetails(context, id, false);
                    } else if (model.getData().getTypeName().equals("Market")) {
                        // The label name is set again here, although it was already set before the
                        // branch.
                        MoneyMarketsFragment moneyMarketsFragment = new MoneyMarketsFragment();
                        apiData.setLabelName(labelName);
                        moneyMarketsFragment.setArguments(bundle);
                        MainActivity.mainActivity.AddFragmentMethod(moneyMarketsFragment, name);
                    } else if (model.getData().getTypeName().toLowerCase().contains(SecurityTypes.commodity)) {
                        CommoditiesPagerFragment commoditiesFragment = new CommoditiesPagerFragment();
                        commoditiesFragment.setArguments(bundle);
                        MainActivity.mainActivity.AddFragmentMethod(commoditiesFragment, name);
                    } else {
                        // Every type not matched above ends up here, so any unknown type opens the
                        // currencies pager.
                        CurrenciesPagerFragment currenciesFragment = new CurrenciesPagerFragment();
                        currenciesFragment.setArguments(bundle);
                        MainActivity.mainActivity.AddFragmentMethod(currenciesFragment, name);
                    }
                }

                // Reached on every success path, including a null model or a type that only logs,
                // so the dialog never stays open after a response.
                new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed lookup only closes the dialog. The user sees no message and no
                // navigation.
                new Utils().dismissProccessDialog();
            }
        });
    }

    /**
     * Fetches a company and opens its tabbed detail screen. proccessDialog decides both whether a
     * dialog is shown and whether it is dismissed, so a caller that already manages its own
     * dialog, like goToStockDetails, passes false.
     */
    public void goToCompanyDetails(Context context, String id, boolean proccessDialog) {
        if (proccessDialog)
            new Utils().showProccessDialog(MainActivity.mainActivity);
        new BusinessManager().searchCompanyApi(context, "" + id, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                // Unlike goToStockDetails, this cast is not guarded. searchCompanyApi always
                // delivers a SearchApiCopmany on success, so the cast holds for that source.
                SearchApiCopmany searchApiCopmany = (SearchApiCopmany) response;

                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The company data is converted to JSON and back into ApiDataStocks. This copies
                // every field whose JSON name matches between the two classes, giving the board
                // members, executive officers and nested API data that ApiDataStocks exposes.
                String json = gson.toJson(searchApiCopmany.getData());
                ApiDataStocks apiDataStocks = gson.fromJson(json, ApiDataStocks.class);
                StocksFragmentDetailsTabs fragmentDetailsTabs = StocksFragmentDetailsTabs.newInstance(apiDataStocks.getBoardMembers(), apiDataStocks.getExecOfficers());
                bundle.putSerializable("INDUSTRY_DETAILS_KEY", apiDataStocks.getApiData());
                bundle.putString("code", searchApiCopmany.getData().getCode());
                bundle.putString("description", searchApiCopmany.getData().getDescription());
                bundle.putString("id", searchApiCopmany.getData().getId() + "");
                // Adds "bankName" and "address" on top of the four keys shared with
                // goToStockDetails. Only the company screen receives these two.
                bundle.putString("bankName", searchApiCopmany.getData().getDisplayName());
                bundle.putStringArray("address", searchApiCopmany.getData().getAddress());
                fragmentDetailsTabs.setArguments(bundle);
                // This opens the screen with changeFragmentMethod, while goToStockDetails uses
                // AddFragmentMethod. The title is built the same way: display name, newline, code.
                MainActivity.mainActivity.changeFragmentMethod(fragmentDetailsTabs, searchApiCopmany.getData().getDisplayName() + "\n" + searchApiCopmany.getData().getCode());
                if (proccessDialog)
                    new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                if (proccessDialog)
                    new Utils().dismissProccessDialog();
            }
        });
    }

    /**
     * Requests "stocks/securities/{stockId}" and parses it as IndustryGroupAllDataModel.
     * searchCompanyApi calls the same path but parses it as SearchApiCopmany, so opening a company
     * through goToStockDetails requests this path twice.
     */
    public void stocksById(Context context, String stockId, ApiCallResponse callResponse) {
        HashMap<String, String> map = new HashMap<>();
        String urlExtension = "stocks/securities/" + stockId;
        new ConnectionManager().doRequest(context, "GET", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    IndustryGroupAllDataModel industryGroupAllDataModel = gson.fromJson(jsonInString, IndustryGroupAllDataModel.class);
                    callResponse.onSuccess(industryGroupAllDataModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Fetches chart points for one security over a period given as a path segment. For id "42" and
     * period "p" the path is "stocks/securities/chartData/42/p".
     */
    public void industryGroupsChartDataApiCall(Context context, String id, String period, ApiCallResponse callResponse) {
        HashMap<String, String> map = new HashMap<>();
        String urlExtension = "stocks/securities/chartData/" + id + "/" + period;
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    ChartDataModel chartDataModel = gson.fromJson(jsonInString, ChartDataModel.class);
                    callResponse.onSuccess(chartDataModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Checks the app version against server configuration. It takes no callback, and its only
     * visible effect is the update dialog. A request failure is ignored.
     */
    public void getConfigurations(Context context) {
        HashMap<String, String> map = new HashMap<>();

        // The paging values go in the path string, so up to 200 configuration entries arrive in
        // one page.
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "config?pagination=false&page=1&limit=200", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();

                try {
                    MobileConfigurations mobileConfigurations = gson.fromJson(jsonInString, MobileConfigurations.class);
                    // Defaults apply when no entry matches. A minimum of 1 triggers an alert only
                    // if the installed versionCode is below 1, and the "optional" flag means a
                    // dismissible alert.
                    int minimumVersion = 1;
                    String updateFlag = "optional";

                    int i = 0;
                    // Names are compared in lower case, so "Android Minimum Version" matches.
                    // Every entry is checked, and a later duplicate overwrites an earlier one.
                    while (i < mobileConfigurations.getData().size()) {
                        if (mobileConfigurations.getData().get(i).getName().toLowerCase().equals("android minimum version")) {
                            // The description field carries the numeric minimum version as text.
                            minimumVersion = Integer.parseInt(mobileConfigurations.getData().get(i).getDescription());
                        }
                        if (mobileConfigurations.getData().get(i).getName().toLowerCase().equals("android update flag")) {
                            updateFlag = mobileConfigurations.getData().get(i).getDescription();
                        }
                        i++;
                    }
                    // Example: a minimum of "5" with installed versionCode 3 gives 5 > 3, so the
                    // alert is shown. It is forced only when the flag text is exactly "force", and
                    // any other flag value gives the optional alert.
                    if (minimumVersion > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
                        showUpdateAlert(context, updateFlag.equals("force"));
                    }

                } catch (JsonSyntaxException | PackageManager.NameNotFoundException e) {
                    // Parse errors and a failed package lookup are only logged, and in both cases
                    // no alert is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled and asks the user to update. In force mode there is
     * no way to close it except leaving the app.
     */
    void showUpdateAlert(Context context, boolean force) {
        // Picks one of two fixed messages depending on force. The button labels below are fixed
        // strings as well.
        String title = "\u0627\u0644\u0631\u062c\u0627\u0621 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0644\u0625\u0633\u062a\u062e\u062f\u0627\u0645 \u0623\u0641\u0636\u0644";
        if (force) {
            title = "\u064a\u0631\u062c\u0649 \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        AlertDialog alertDialog = builder.create();
        // Back presses and outside touches do not close the dialog, so only the buttons can close
        // it.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(title);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\u062a\u062d\u062f\u064a\u062b",
                (dialog, which) -> {
                    // Opens the app's store listing with an ACTION_VIEW intent. In force mode the
                    // dialog is shown again right after, so every return to the app finds it open.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torlelor.alsharq")));
                    if (force)
                        showUpdateAlert(context, true);
                });
        // Only the optional alert gets a negative button, and that button simply dismisses the
        // dialog.
        if (!force) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "\u0625\u0644\u063a\u0627\u0621",
                    (dialog, which) -> dialog.dismiss());
        }
        alertDialog.show();
    }

    /**
     * Fetches the menu tree from the server and forwards it parsed. The raw JSON is also stored
     * under "FULL_MENU_JSON" for getFullMenuFromCache.
     */
    public void getFullMenu(Context context, ApiCallResponse callResponse) {
        getFullMenuFromCache(context);
        HashMap<String, String> map = new HashMap<>();
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "menuItems?tree=1&active=1", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();

                // The body is stored before parsing. The cache therefore always holds the last
                // body received, even one that fails to parse here, and the cache reader then
                // returns null through its catch.
                SharedPreferencesHelper.putSharedPreferencesString(context, "FULL_MENU_JSON", jsonInString);
                try {
                    FullMenuModel fullMenuModel = gson.fromJson(jsonInString, FullMenuModel.class);
                    // The model given to the caller is the raw tree. Only the cache reader
                    // flattens it and adds the extra entry.
                    callResponse.onSuccess(fullMenuModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Rebuilds the menu from the cached JSON on each call: the tree is flattened and one fixed
     * entry is appended. Each call parses a fresh object, so repeated calls never add the extra
     * entry more than once. It returns null when nothing usable is cached.
     */
    public FullMenuModel getFullMenuFromCache(Context context) {
        FullMenuModel fullMenuModel = null;
        try {
            // The default "{}" applies before any menu has been cached. It parses to a model whose
            // data is null, which is replaced by an empty list below, so the result then contains
            // only the appended entry.
            String fullMenuJsonData = SharedPreferencesHelper.getSharedPreferencesString(context, "FULL_MENU_JSON", "{}");

            Gson gson = new Gson();
            try {
                fullMenuModel = gson.fromJson(fullMenuJsonData, FullMenuModel.class);
                // Gson yields null when the stored text holds no JSON value, such as an empty
                // string.
                if (fullMenuModel == null)
                    return null;
                try {
                    if (fullMenuModel.getData() == null)
                        fullMenuModel.setData(new ArrayList<>());
                    // Flatten the menu tree: headers followed by their nested children
                    for (FullMenuModel.FullMenuChild fullMenuChildrenData : fullMenuModel.getData()) {
                        List<FullMenuModel.FullMenuChild> fullMenuChildList = fullMenuChildrenData.getChildren();
                        // Example: top item T has children A, with children A1 and A2, and B, and
                        // A1 has child A1a. T's new list is [A, A1, A2, A1a, B]. All of a header's
                        // children come before any grandchild.
                        List<FullMenuModel.FullMenuChild> fullMenuChildNewList = new ArrayList<>();
                        for (FullMenuModel.FullMenuChild DeepFullMenuChild : fullMenuChildList) {
                            // First-level children are marked as headers and second-level children
                            // as non-headers. Third-level items are added as they are, with their
                            // header flag unchanged.
                            DeepFullMenuChild.setMainHeader(true);
                            fullMenuChildNewList.add(DeepFullMenuChild);
                            fullMenuChildNewList.addAll(DeepFullMenuChild.getChildren());
                            for (FullMenuModel.FullMenuChild DeeperFullMenuChild : DeepFullMenuChild.getChildren()) {
                                DeeperFullMenuChild.setMainHeader(false);
                                // Only three levels below the top item are copied. Children of
                                // third-level items are not added to the flat list.
                                fullMenuChildNewList.addAll(DeeperFullMenuChild.getChildren());
                            }
                        }
                        // Each top-level item keeps its place, but its children are replaced by
                        // the flat list. Only one level of nesting remains under each top item.
                        fullMenuChildrenData.setChildren(fullMenuChildNewList);
                    }

                    // This entry is added after all server items, with id -100, no children and a
                    // null custom URL. Its name is a fixed string.
                    FullMenuModel.FullMenuChild moreChild = new FullMenuModel.FullMenuChild();
                    moreChild.setName("\u0639\u0646 \u0627\u0644\u0634\u0631\u0642");
                    moreChild.setId(-100);
                    moreChild.setChildren(new ArrayList<>());
                    moreChild.setCustomUrl(null);
                    fullMenuModel.getData().add(moreChild);


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any other exception, such as a null children list found during flattening, discards
            // the partly built model and returns null.
            e.printStackTrace();
            return null;
        }
        return fullMenuModel;
    }

    public void getLatestPublishedVideo(Context context, ApiCallResponse callResponse) {
        // Requests the newest published type-"2" article: limit 1, ordered by publishedAt
        // descending. The caller receives it as a LatestPublishedVideoModel.
        Map<String, String> map = new HashMap<>();
        map.put("published", "1");
        map.put("limit", "1");
        map.put("type", "2");
        map.put("orderBy", "publishedAt");
        map.put("order", "desc");
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "articles", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    LatestPublishedVideoModel latestPublishedVideoModel = gson.fromJson(jsonInString, LatestPublishedVideoModel.class);
                    callResponse.onSuccess(latestPublishedVideoModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Lists up to 20 active children of a security, from the first page only. A flat list of
     * companies is wrapped into a single group so the result has the same shape as a list of
     * groups.
     */
    public void getMoneyMarketsStocks(Context context, String parentId, ApiCallResponse callResponse) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "20");
        map.put("active", "1");
        map.put("includes", "children");
        String urlExtension = "stocks/securities/" + parentId + "/children";
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    MoneyMarketsStocksModel moneyMarketsStocksModel = gson.fromJson(jsonInString, MoneyMarketsStocksModel.class);
                    // Only the first child's type is checked. If it names a company, the whole
                    // list is treated as companies. An empty list skips the check and is passed on
                    // unchanged.
                    if (moneyMarketsStocksModel.getData().size() > 0) {
                        if (moneyMarketsStocksModel.getData().get(0).getTypeName().toLowerCase().contains(SecurityTypes.company)) {
                            ApiDataStocks companiesGroup = new ApiDataStocks();
                            // Example: three company children come back as one group with id "-1"
                            // that holds all three as its children, so the data list now has size
                            // 1.
                            companiesGroup.setChildren(moneyMarketsStocksModel.getData());
                            companiesGroup.setId("-1");
                            List<ApiDataStocks> groups = new ArrayList<>();
                            groups.add(companiesGroup);
                            moneyMarketsStocksModel.setData(groups);
                        }
                    }
                    callResponse.onSuccess(moneyMarketsStocksModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getLatestSectionPublishedVideo(Context context, ApiCallResponse callResponse) {
        HashMap<String, String> map = new HashMap<>();
        // The query, ten newest by publishedAt on page 1, is written into the path, and the map
        // stays empty.
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "sections/videos?orderBy=publishedAt&order=desc&page=1&limit=10", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    VideoSectionModel videoSectionModel = gson.fromJson(jsonInString, VideoSectionModel.class);
                    callResponse.onSuccess(videoSectionModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    //Start News Function

    public void getBloombergNews(Context context, String page, ApiCallResponse callResponse) {
        // Fetches one page of a fixed section's published articles, ten per page and newest first.
        // page is passed through as text.
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("page", page);
        map.put("published", "1");
        map.put("order", "desc");
        map.put("orderBy", "publishedAt");

        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "sections/10/articles", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    GeneralNewsModel generalNewsModel = gson.fromJson(jsonInString, GeneralNewsModel.class);
                    callResponse.onSuccess(generalNewsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Fetches articles tagged with one security: "securities[]" carries the id and "includes" asks
     * for parent data. Unlike the section feeds, results are sorted by id descending, ten per
     * page.
     */
    public void getBloombergNewsWithId(Context context, String id, String page, ApiCallResponse callResponse) {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("page", page);
        map.put("published", "1");
        map.put("orderBy", "id");
        map.put("order", "desc");
        map.put("includes", "parent");
        map.put("securities[]", id);

        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "articles", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    GeneralNewsModel generalNewsModel = gson.fromJson(jsonInString, GeneralNewsModel.class);
                    callResponse.onSuccess(generalNewsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * Fetches one page of infographics, ten per page and newest first. The result is parsed as
     * GeneralNewsListModel rather than GeneralNewsModel.
     */
    public void getInfoGraphics(Context context, String page, ApiCallResponse callResponse) {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("page", page);
        map.put("published", "1");
        map.put("order", "desc");
        map.put("orderBy", "publishedAt");

        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "articles/infographics", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    GeneralNewsListModel generalNewsListModel = gson.fromJson(jsonInString, GeneralNewsListModel.class);
                    callResponse.onSuccess(generalNewsListModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Unlike the sibling methods, a parse failure here reports the request URL as
                    // the failure message instead of an empty string.
                    callResponse.onFailure(requestUrl);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    /**
     * The value argument is used as the request path, and two values change the request: "videos"
     * and "tags". For any other value, id is not used. value must not be null, because equals is
     * called on it.
     */
    public void getGenericArticles(Context context, String page, String value, String id, ApiCallResponse callResponse) {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("page", page);
        map.put("published", "1");
        map.put("order", "desc");
        map.put("orderBy", "publishedAt");
        // "videos" keeps the path "videos" and adds type "2" and videoStyle "1".
        if (value.equals("videos")) {
            map.put("type", "2");
            map.put("videoStyle", "1");
        }
        if (value.equals("tags")) {
            // "tags" sends the request to "articles" with the tag id as a "tags[]" filter. For
            // value "tags" and id "9" the path is "articles" with tags[]=9.
            value = "articles";
            map.put("tags[]", id);
        }

        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", value, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    GeneralNewsModel generalNewsModel = gson.fromJson(jsonInString, GeneralNewsModel.class);
                    callResponse.onSuccess(generalNewsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getMoreSectionNews(Context context, ApiCallResponse callResponse) {
        // Fetches the list of sections with no query parameters or paging.
        HashMap<String, String> map = new HashMap<>();
        new ConnectionManager().doRequest(context, "GET", "sections", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    MoreNewsSectionsModel moreNewsSectionsModel = gson.fromJson(jsonInString, MoreNewsSectionsModel.class);
                    callResponse.onSuccess(moreNewsSectionsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getBloombergNewsSectionsDetails(Context context, String id, String page, ApiCallResponse callResponse) {
        // Fetches one page of a section's published articles, ten per page and newest first. For
        // id "3" the path is "sections/3/articles". The "GET" mode is used here, while the similar
        // fixed-section method uses "GET_MOBILE_PATH".
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("page", page);
        map.put("published", "1");
        map.put("orderBy", "publishedAt");
        map.put("order", "desc");

        String urlExtention = "sections/" + id + "/articles";
        new ConnectionManager().doRequest(context, "GET", urlExtention, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    GeneralNewsModel generalNewsModel = gson.fromJson(jsonInString, GeneralNewsModel.class);
                    callResponse.onSuccess(generalNewsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getNewsMoreSectionDetailsByID(Context context, String id, ApiCallResponse callResponse) {
        // Fetches a single article by id from "articles/{id}".
        HashMap<String, String> map = new HashMap<>();
        String urlExtension = "articles/" + id;
        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    MoreSectionNewsModel moreSectionNewsModel = gson.fromJson(jsonInString, MoreSectionNewsModel.class);
                    callResponse.onSuccess(moreSectionNewsModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }
    //End News Function

    public void getHomePageStyle(Context context, ApiCallResponse callResponse) {
        HashMap<String, String> map = new HashMap<>();
        // The home layout comes from a fixed page path, with the style flag in the path as in
        // getPageId, but no progress dialog is shown.
        new ConnectionManager().doRequest(context, "GET", "pages/Home-Mobile-V2?getPageStyle", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    HomeStyleModel homeStyleModel = gson.fromJson(jsonInString, HomeStyleModel.class);
                    callResponse.onSuccess(homeStyleModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getComponentOneBigImage(Context context, String type, String id, ApiCallResponse callResponse) {
        // Requests "components/{type}/{id}", the same path as the next three methods, and parses
        // it as a single big-image section. For type "t" and id "5" the path is "components/t/5".
        HashMap<String, String> map = new HashMap<>();
        String urlExtention = "components/" + type + "/" + id;
        new ConnectionManager().doRequest(context, "GET", urlExtention, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    HomeSectionOneBigImageModel homeSectionOneBigImageModel = gson.fromJson(jsonInString, HomeSectionOneBigImageModel.class);
                    callResponse.onSuccess(homeSectionOneBigImageModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getComponentWidgetNews(Context context, String type, String id, ApiCallResponse callResponse) {
        // Same request as getFullWidthComponentApi and parsed into the same NewsFullWidthModel, so
        // the two are interchangeable for callers.
        HashMap<String, String> map = new HashMap<>();
        String urlExtention = "components/" + type + "/" + id;
        new ConnectionManager().doRequest(context, "GET", urlExtention, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    NewsFullWidthModel newsFullWidthModel = gson.fromJson(jsonInString, NewsFullWidthModel.class);
                    callResponse.onSuccess(newsFullWidthModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getBlackedVideoApi(Context context, String type, String id, ApiCallResponse callResponse) {
        // Same component path as its siblings, but the body is parsed as a video block model.
        HashMap<String, String> map = new HashMap<>();
        String urlExtention = "components/" + type + "/" + id;
        new ConnectionManager().doRequest(context, "GET", urlExtention, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    BlackedVideoHomeModel blackedVideoHomeModel = gson.fromJson(jsonInString, BlackedVideoHomeModel.class);
                    callResponse.onSuccess(blackedVideoHomeModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getFullWidthComponentApi(Context context, String type, String id, ApiCallResponse callResponse) {
        // Repeats getComponentWidgetNews line for line: same path, mode and model.
        HashMap<String, String> map = new HashMap<>();
        String urlExtention = "components/" + type + "/" + id;
        new ConnectionManager().doRequest(context, "GET", urlExtention, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                String jsonInString = response.toString();
                try {
                    NewsFullWidthModel newsFullWidthModel = gson.fromJson(jsonInString, NewsFullWidthModel.class);
                    callResponse.onSuccess(newsFullWidthModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getTextSearch(Context context, String text, ApiCallResponse callResponse) {
        // Runs a quick search: "quickSearch" is "1" and the text goes as "q" without changes here.
        Map<String, String> map = new HashMap<>();
        map.put("quickSearch", "1");
        map.put("q", text);

        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "search", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                Gson gson = new Gson();
                try {
                    String jsonInString = response.toString();

                    // An empty body is reported as a failure whose message is that same empty
                    // string.
                    if (jsonInString.equals("")) {
                        callResponse.onFailure(jsonInString);
                    } else {
                        try {
                            SearchItemsModel searchItemsModel = gson.fromJson(jsonInString, SearchItemsModel.class);
                            callResponse.onSuccess(searchItemsModel, requestUrl);
                        } catch (JsonSyntaxException e) {
                            // A body that fails to parse is only logged here. Neither callback
                            // runs, so the caller gets no answer for this search.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getTicker(Context context, ApiCallResponse callResponse) {
        // Fetches the mobile ticker. An empty body returns before parsing, and a parse error is
        // only logged, so in both cases neither of the caller's callbacks runs.
        HashMap<String, String> map = new HashMap<>();

        new ConnectionManager().doRequest(context, "GET", "stocks/securities/ticker/mobile", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();
                    if (jsonInString.equals("")) {
                        return;
                    } else {
                        TickerModel tickerModel = gson.fromJson(jsonInString, TickerModel.class);
                        callResponse.onSuccess(tickerModel, requestUrl);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getBestCurrency(Context context, ApiCallResponse callResponse) {
        // Lists currency securities from the non-crossed endpoint. It handles an empty body and
        // parse errors the same way getTicker does, with neither callback running.
        HashMap<String, String> map = new HashMap<>();

        new ConnectionManager().doRequest(context, "GET", "stocks/securities/listCurrenciesSecuritiesNonCrossed", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();
                    if (jsonInString.equals("")) {
                        return;
                    } else {
                        BestCurrencyModel bestCurrencyModel = gson.fromJson(jsonInString, BestCurrencyModel.class);
                        callResponse.onSuccess(bestCurrencyModel, requestUrl);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void regionsApiCall(Context context, ApiCallResponse callResponse) {
        // Lists stock regions. An empty body returns without any callback, while a parse error is
        // reported as a failure with an empty message.
        HashMap<String, String> map = new HashMap<>();
        new ConnectionManager().doRequest(context, "GET", "stocks/regions", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();
                    if (jsonInString.equals(""))
                        return;
                    AllRegenModel allRegenModel = gson.fromJson(jsonInString, AllRegenModel.class);
                    callResponse.onSuccess(allRegenModel, requestUrl);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getBestCurrencyDetails(Context context, String code, ApiCallResponse callResponse) {
        // Lists currency securities for one country, sent as "countryCode". An empty body returns
        // silently, and parse errors become an empty failure message.
        Map<String, String> map = new HashMap<>();
        map.put("countryCode", code);

        new ConnectionManager().doRequest(context, "GET", "stocks/securities/listCurrenciesSecuritiesByCountries", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();
                    if (jsonInString.equals("")) {
                        return;
                    } else {
                        BestCurrencyDetailsModel bestCurrencyDetailsModel = gson.fromJson(jsonInString, BestCurrencyDetailsModel.class);
                        callResponse.onSuccess(bestCurrencyDetailsModel, requestUrl);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getAllRegionsDetails(Context context, String id, ApiCallResponse callResponse) {
        // Lists the securities of one region at "stocks/regions/{id}/securities". There is no
        // empty-body check: Gson returns null for an empty string, so the caller's onSuccess can
        // receive a null model.
        HashMap<String, String> map = new HashMap<>();

        new ConnectionManager().doRequest(context, "GET", "stocks/regions/" + id + "/securities", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();

                    AllRegionsDetailsModel allRegionsDetailsModel = null;
                    try {
                        allRegionsDetailsModel = gson.fromJson(jsonInString, AllRegionsDetailsModel.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // A parse failure returns right after reporting it, so success cannot also
                        // be reported for the same response.
                        callResponse.onFailure("");
                        return;
                    }
                    try {
                        // The second argument is always "OK" here, not the requestUrl from the
                        // request layer.
                        callResponse.onSuccess(allRegionsDetailsModel, "OK");
                    } catch (Exception e) {
                        // Any exception thrown by the caller's own onSuccess is caught here and
                        // turned into onFailure(""), so a caller's failure handler can run after
                        // its success handler has started.
                        e.printStackTrace();
                        callResponse.onFailure("");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void getNewsMarket(Context context, ApiCallResponse callResponse) {
        // Fetches the four newest articles that have linked securities, ordered by publishedAt
        // descending. An empty body returns silently.
        Map<String, String> map = new HashMap<>();
        map.put("orderBy", "publishedAt");
        map.put("order", "desc");
        map.put("limit", "4");

        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", "articles/latestArticlesWithSecurities", map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();

                    if (jsonInString.equals("")) {
                        return;
                    } else {
                        MarketNewsModel marketNewsModel = gson.fromJson(jsonInString, MarketNewsModel.class);
                        callResponse.onSuccess(marketNewsModel, requestUrl);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void searchCompanyApi(Context context, String companyId, ApiCallResponse callResponse) {
        // Requests the same security path as stocksById but parses the body as SearchApiCopmany,
        // the type that goToCompanyDetails casts to.
        String urlExtension = "stocks/securities/" + companyId;
        HashMap<String, String> map = new HashMap<>();

        new ConnectionManager().doRequest(context, "GET", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();
                    // An empty body returns with neither callback, so a goToCompanyDetails call
                    // that showed its own dialog leaves that dialog open in this case.
                    if (jsonInString.equals("")) {
                        return;
                    } else {
                        SearchApiCopmany searchApiCopmany = gson.fromJson(jsonInString, SearchApiCopmany.class);
                        callResponse.onSuccess(searchApiCopmany, requestUrl);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }

    public void atThisArticle(Context context, String articleId, ApiCallResponse callResponse) {
        // Lists the securities linked to one article, from "articles/{articleId}/securities". An
        // empty body returns silently, and a parse error becomes onFailure("").
        String urlExtension = "articles/" + articleId + "/securities";
        HashMap<String, String> map = new HashMap<>();

        new ConnectionManager().doRequest(context, "GET_MOBILE_PATH", urlExtension, map, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String requestUrl) {
                try {
                    Gson gson = new Gson();
                    String jsonInString = response.toString();
                    if (jsonInString.equals("")) {
                        return;
                    } else {
                        AtThisArticleModel atThisArticleModel = gson.fromJson(jsonInString, AtThisArticleModel.class);
                        callResponse.onSuccess(atThisArticleModel, requestUrl);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callResponse.onFailure("");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                callResponse.onFailure(errorMessage);
            }
        });
    }
}
