/*
 * Holds the parsed form of a JSON reply about an industry group. The top-level envelope has a
 * success flag, a message, a code and a Data payload. A set of inner classes mirrors each nested
 * JSON object. Gson fills every field by its @SerializedName key. No class here does anything but
 * get and set, so all checking, parsing and formatting falls to callers. Data points to ApiData
 * for market figures, ApiData points back to lists of Data for movers and performers, and Data
 * lists Security entries, so one reply can nest several levels deep.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The classes inside are non-static inner classes. Code outside this class must create them
 * through an instance, as in model.new Data(). Each such object keeps a hidden reference to that
 * enclosing model, so Java serialization of a lone Data also writes its enclosing model.
 * Serialization of the whole graph works only if every referenced type is serializable too,
 * including StocksBoardModel, the ApiDataStocks members and TypeImageModel.Content.
 */
public class IndustryGroupAllDataModel implements Serializable {

    /**
     * Boxed Boolean that stays null when the reply has no success key. Unboxing it directly, as in
     * if (getSuccess()), then throws NullPointerException. Boolean.TRUE.equals(getSuccess())
     * treats null as false.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Payload object. It is null when the data key is missing or its JSON value is null, so
     * callers must check it before reading any nested figure.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Free text sent with the flag. Nothing in this class reads or checks it.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a String. Gson's String adapter also accepts a JSON number and keeps its text, so a
     * numeric code arrives as, for example, "200". Comparisons must use string equality.
     */
    @SerializedName("code")
    @Expose
    private String code;

    /**
     * Returns the stored flag as-is, with no default for the null case.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Returns the same Data instance each time, not a copy, so changes made through it show in
     * this model.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * One element of the data.securities array. Its keys are a subset of those Data maps. Gson
     * ignores keys that match no field, so any extra keys in an entry are dropped.
     */
    public class Security implements Serializable {

        /**
         * The explicit null equals the default. The list stays null when the key is absent and is
         * empty when the reply sends an empty array, so the two cases can be told apart.
         */
        @SerializedName("execOfficers")
        @Expose
        private List<StocksBoardModel> execOfficers = null;

        @SerializedName("boardMembers")
        @Expose
        private List<StocksBoardModel> boardMembers = null;

        @SerializedName("labelName")
        @Expose
        private String labelName;
        @SerializedName("typeName")
        @Expose
        private String typeName;
        /**
         * Market block for this one security, read with the same ApiData mapping used by
         * Data.apiData. It may itself hold nested movers and performer lists.
         */
        @SerializedName("apiData")
        @Expose
        private ApiData apiData;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("displayName")
        @Expose
        private String displayName;
        @SerializedName("code")
        @Expose
        private String code;
        /**
         * Stored as text whatever the JSON form. A JSON boolean is kept as "true" or "false", and
         * a number as its digits.
         */
        @SerializedName("inTicker")
        @Expose
        private String inTicker;
        /**
         * Identifier kept as text. Nothing here ties it to the entries of Data.securitiesSortIds.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("slug")
        @Expose
        private String slug;
        @SerializedName("type")
        @Expose
        private String type;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        /**
         * Returns the stored list itself. Edits by the caller change this object, and a null
         * return means the key was absent.
         */
        public List<StocksBoardModel> getExecOfficers() {
            return execOfficers;
        }

        public void setExecOfficers(List<StocksBoardModel> execOfficers) {
            this.execOfficers = execOfficers;
        }

        /**
         * Same rule as getExecOfficers: the live list, or null when the key was missing.
         */
        public List<StocksBoardModel> getBoardMembers() {
            return boardMembers;
        }

        public void setBoardMembers(List<StocksBoardModel> boardMembers) {
            this.boardMembers = boardMembers;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * May be null when the entry has no apiData key. Callers reading prices must check before
         * calling its getters.
         */
        public ApiData getApiData() {
            return apiData;
        }

        public void setApiData(ApiData apiData) {
            this.apiData = apiData;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getInTicker() {
            return inTicker;
        }

        public void setInTicker(String inTicker) {
            this.inTicker = inTicker;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * First of several classes sharing the same two keys, formatted and value. Gson matches by
     * key, not by class name, so any of them can read the same JSON object shape. The separate
     * classes let each ApiData field declare its own type.
     */
    public class PercentageChangeYearToDate implements Serializable {

        /**
         * formatted is a nested object holding max, min and status strings, not a display string.
         * A JSON string at this key makes Gson throw a JsonSyntaxException for the whole reply.
         */
        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        /**
         * The raw figure is text. A caller needing arithmetic must parse it, for example new
         * BigDecimal("12.50"), and handle both null and non-numeric text.
         */
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }


    /**
     * Same formatted/value shape as PercentageChangeYearToDate. ApiData reads percentChangeOneDay
     * into it.
     */
    public class PercentChangeOneDay implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        /**
         * Returns the unparsed text, or null when the value key was absent.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Same two-key shape, used by ApiData.openPrice.
     */
    public class OpenPrice implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Same two-key shape, used by ApiData.netChangeOneDay. Any sign in the figure stays inside the
     * text.
     */
    public class NetChangeOneDay implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Same two-key shape, used by ApiData.lowPriceToday. The Data level maps the same key to
     * ApiDataStocks.LowPriceToday instead.
     */
    public class LowPriceToday implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Same two-key shape, used by ApiData.lowPriceFiftyTwoWeeks.
     */
    public class LowPriceFiftyTwoWeeks implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Unlike the price classes, both members here are plain strings, and neither is parsed into a
     * date or time.
     */
    public class LastUpdated implements Serializable {

        /**
         * The Java name differs from the JSON key: getFormatted returns the formattedMob value. A
         * key named formatted in this object matches no field and is dropped.
         */
        @SerializedName("formattedMob")
        @Expose
        private String formatted;
        /**
         * The original text as sent, with no conversion or validation.
         */
        @SerializedName("original")
        @Expose
        private String original;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        /**
         * Returns the formattedMob text, per the field mapping above. It is null when that key is
         * absent even if other keys are present.
         */
        public String getFormatted() {
            return formatted;
        }

        public void setFormatted(String formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Same two-key shape, used by ApiData.lastPrice.
     */
    public class LastPrice implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        /**
         * The last price as unparsed text. See the parsing note on
         * PercentageChangeYearToDate.value.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Holds only a Formatted object, with no raw value. The four yield fields in ApiData use it,
     * so any value key inside them is skipped.
     */
    public class GeneralFormattedObject implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Same two-key shape. ApiData uses it both for lastDayClosePrice and for
     * percentChangeOneMonth, since Gson cares only that the keys match.
     */
    public class LastDayClosePrice implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }


    /**
     * Counterpart of GeneralFormattedObject whose formatted key is a plain string. ApiData.coupon
     * uses it, so a coupon sent as a nested object fails to parse.
     */
    public class GeneralStringFormattedObject implements Serializable {

        @SerializedName("formatted")
        @Expose
        private String formatted;

        public String getFormatted() {
            return formatted;
        }

        public void setFormatted(String formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Here both formatted and value are strings, unlike the price classes where formatted is an
     * object. ApiData uses it for the market total value and volume.
     */
    public class Market implements Serializable {

        @SerializedName("formatted")
        @Expose
        private String formatted;
        @SerializedName("value")
        @Expose
        private String value;

        /**
         * Returns the display string directly. There is no max, min or status here.
         */
        public String getFormatted() {
            return formatted;
        }

        public void setFormatted(String formatted) {
            this.formatted = formatted;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * Besides highPriceToday, ApiData reuses this type for currentOneYearReturn,
     * priceEarningsRatio and currentMarketCapital, since they share the formatted/value shape.
     */
    public class HighPriceToday implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Same two-key shape, used by ApiData.highPriceFiftyTwoWeeks.
     */
    public class HighPriceFiftyTwoWeeks implements Serializable {

        @SerializedName("formatted")
        @Expose
        private Formatted formatted;
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Formatted getFormatted() {
            return formatted;
        }

        public void setFormatted(Formatted formatted) {
            this.formatted = formatted;
        }

    }

    /**
     * Display block shared by most value classes. It keeps only the max, min and status keys and
     * skips any other key in the object.
     */
    public class Formatted implements Serializable {

        /**
         * All three stay null when absent. No code here relates max to min or checks status
         * against a set of values.
         */
        @SerializedName("max")
        @Expose
        private String max;
        @SerializedName("min")
        @Expose
        private String min;
        @SerializedName("status")
        @Expose
        private String status;

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

    /**
     * Main payload under the top-level data key. It is also the element type of ApiData's movers,
     * worstPerformers and bestPerformers lists, so each entry there is read with this full mapping
     * and may carry its own apiData. Figures at this level use ApiDataStocks types, while ApiData
     * maps several of the same keys to classes in this file.
     */
    public class Data implements Serializable {
        /**
         * From here the figure fields are typed from ApiDataStocks, so their inner keys follow
         * that class and not the Formatted layout above.
         */
        @SerializedName("bestPriceEarningGrowthRatio")
        @Expose
        private ApiDataStocks.BestPriceEarningGrowthRatio bestPriceEarningGrowthRatio;
        @SerializedName("bestPriceEarningRatio")
        @Expose
        private ApiDataStocks.BestPriceEarningRatio bestPriceEarningRatio;
        @SerializedName("volumeAverageThirtyDays")
        @Expose
        private ApiDataStocks.VolumeAverageThirtyDays volumeAverageThirtyDays;
        /**
         * Expects a JSON array of strings. A single string at this key makes Gson fail, and an
         * empty array gives a zero-length array rather than null.
         */
        @SerializedName("address")
        @Expose
        private String[] address;

        /**
         * Typed with TypeImageModel.Content, so its inner keys follow that class.
         */
        @SerializedName("disclaimer")
        @Expose
        private TypeImageModel.Content disclaimer;

        @SerializedName("currentOneYearReturn")
        @Expose
        private ApiDataStocks.CurrentOneYearReturn currentOneYearReturn;

        @SerializedName("labelName")
        @Expose
        private String labelName;

        /**
         * Same list rules as in Security: null when absent, live list when present.
         */
        @SerializedName("execOfficers")
        @Expose
        private List<StocksBoardModel> execOfficers = null;

        @SerializedName("priceEarningsRatio")
        @Expose
        private ApiDataStocks.PriceEarningsRatio priceEarningsRatio;

        @SerializedName("boardMembers")
        @Expose
        private List<StocksBoardModel> boardMembers = null;
        /**
         * Date and period are kept as raw strings. ApiData has fields with the same keys, so a
         * reply may set them at either level, and nothing here reconciles the two.
         */
        @SerializedName("expectedEarningsReportDate")
        @Expose
        private String expectedEarningsReportDate;
        @SerializedName("expectedEarningsReportPeriod")
        @Expose
        private String expectedEarningsReportPeriod;
        @SerializedName("displayName")
        @Expose
        private String displayName;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("apiData")
        @Expose
        private ApiData apiData;
        @SerializedName("typeName")
        @Expose
        private String typeName;
        @SerializedName("earningsPerShareTwelveMonths")
        @Expose
        private ApiDataStocks.EarningsPerShareTwelveMonths earningsPerShareTwelveMonths;
        @SerializedName("noOfShares")
        @Expose
        private ApiDataStocks.NoOfShares noOfShares;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("yearEstimatedEarningPerShare")
        @Expose
        private ApiDataStocks.YearEstimatedEarningPerShare yearEstimatedEarningPerShare;
        /**
         * This and the securities list are read independently. No code here orders one by the
         * other or checks that they hold matching ids.
         */
        @SerializedName("securitiesSortIds")
        @Expose
        private List<String> securitiesSortIds = null;
        @SerializedName("priceToBookRatio")
        @Expose
        private ApiDataStocks.PriceToBookRatio priceToBookRatio;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("slug")
        @Expose
        private String slug;
        @SerializedName("dividendIncome")
        @Expose
        private ApiDataStocks.DividendIncome dividendIncome;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("priceToSalesRatio")
        @Expose
        private ApiDataStocks.PriceToSalesRatio priceToSalesRatio;
        @SerializedName("dividendDistribution")
        @Expose
        private ApiDataStocks.DividendDistribution dividendDistribution;
        /**
         * Entries are read into Security, so keys in them that Security lacks are not kept even
         * when Data would map them.
         */
        @SerializedName("securities")
        @Expose
        private List<Security> securities = null;
        @SerializedName("companyPhone")
        @Expose
        private String companyPhone;
        @SerializedName("companyWebsite")
        @Expose
        private String companyWebsite;
        @SerializedName("highPriceToday")
        @Expose
        private ApiDataStocks.HighPriceToday highPriceToday;
        @SerializedName("lowPriceToday")
        @Expose
        private ApiDataStocks.LowPriceToday lowPriceToday;
        @SerializedName("lowPriceFiftyTwoWeeks")
        @Expose
        private ApiDataStocks.LowPriceFiftyTwoWeeks lowPriceFiftyTwoWeeks;
        @SerializedName("highPriceFiftyTwoWeeks")
        @Expose
        private ApiDataStocks.HighPriceFiftyTwoWeeks highPriceFiftyTwoWeeks;
        @SerializedName("currentMarketCapital")
        @Expose
        private ApiDataStocks.CurrentMarketCapital currentMarketCapital;
        /**
         * The reply's string kept as-is. No code here decodes or loads it.
         */
        @SerializedName("sparkLineImage")
        @Expose
        private String sparkLineImage;

        /**
         * Returns the live list. Null means the key was missing; an empty list means it was sent
         * empty.
         */
        public List<StocksBoardModel> getExecOfficers() {
            return execOfficers;
        }

        public void setExecOfficers(List<StocksBoardModel> execOfficers) {
            this.execOfficers = execOfficers;
        }

        public List<StocksBoardModel> getBoardMembers() {
            return boardMembers;
        }

        public void setBoardMembers(List<StocksBoardModel> boardMembers) {
            this.boardMembers = boardMembers;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ApiData getApiData() {
            return apiData;
        }

        public void setApiData(ApiData apiData) {
            this.apiData = apiData;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored id list, or null. It is the caller's choice whether to use it for
         * ordering getSecurities.
         */
        public List<String> getSecuritiesSortIds() {
            return securitiesSortIds;
        }

        public void setSecuritiesSortIds(List<String> securitiesSortIds) {
            this.securitiesSortIds = securitiesSortIds;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the live Security list. Each element's getApiData may be null.
         */
        public List<Security> getSecurities() {
            return securities;
        }

        public void setSecurities(List<Security> securities) {
            this.securities = securities;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCompanyWebsite() {
            return companyWebsite;
        }

        public void setCompanyWebsite(String companyWebsite) {
            this.companyWebsite = companyWebsite;
        }

        /**
         * Returns the ApiDataStocks type. ApiData.getHighPriceToday returns this file's
         * HighPriceToday, so values from the two levels cannot be assigned to each other.
         */
        public ApiDataStocks.HighPriceToday getHighPriceToday() {
            return highPriceToday;
        }

        public void setHighPriceToday(ApiDataStocks.HighPriceToday highPriceToday) {
            this.highPriceToday = highPriceToday;
        }

        public ApiDataStocks.LowPriceToday getLowPriceToday() {
            return lowPriceToday;
        }

        public void setLowPriceToday(ApiDataStocks.LowPriceToday lowPriceToday) {
            this.lowPriceToday = lowPriceToday;
        }

        public ApiDataStocks.LowPriceFiftyTwoWeeks getLowPriceFiftyTwoWeeks() {
            return lowPriceFiftyTwoWeeks;
        }

        public void setLowPriceFiftyTwoWeeks(ApiDataStocks.LowPriceFiftyTwoWeeks lowPriceFiftyTwoWeeks) {
            this.lowPriceFiftyTwoWeeks = lowPriceFiftyTwoWeeks;
        }

        public ApiDataStocks.HighPriceFiftyTwoWeeks getHighPriceFiftyTwoWeeks() {
            return highPriceFiftyTwoWeeks;
        }

        public void setHighPriceFiftyTwoWeeks(ApiDataStocks.HighPriceFiftyTwoWeeks highPriceFiftyTwoWeeks) {
            this.highPriceFiftyTwoWeeks = highPriceFiftyTwoWeeks;
        }

        /**
         * ApiDataStocks type at this level. ApiData.getCurrentMarketCapital returns HighPriceToday
         * for the same key.
         */
        public ApiDataStocks.CurrentMarketCapital getCurrentMarketCapital() {
            return currentMarketCapital;
        }

        public void setCurrentMarketCapital(ApiDataStocks.CurrentMarketCapital currentMarketCapital) {
            this.currentMarketCapital = currentMarketCapital;
        }

        public String getSparkLineImage() {
            return sparkLineImage;
        }

        public void setSparkLineImage(String sparkLineImage) {
            this.sparkLineImage = sparkLineImage;
        }

        public String getExpectedEarningsReportPeriod() {
            return expectedEarningsReportPeriod;
        }

        public void setExpectedEarningsReportPeriod(String expectedEarningsReportPeriod) {
            this.expectedEarningsReportPeriod = expectedEarningsReportPeriod;
        }

        public String getExpectedEarningsReportDate() {
            return expectedEarningsReportDate;
        }

        public void setExpectedEarningsReportDate(String expectedEarningsReportDate) {
            this.expectedEarningsReportDate = expectedEarningsReportDate;
        }

        /**
         * Typed from ApiDataStocks here, while ApiData maps the same priceEarningsRatio key to
         * HighPriceToday.
         */
        public ApiDataStocks.PriceEarningsRatio getPriceEarningsRatio() {
            return priceEarningsRatio;
        }

        public void setPriceEarningsRatio(ApiDataStocks.PriceEarningsRatio priceEarningsRatio) {
            this.priceEarningsRatio = priceEarningsRatio;
        }

        public ApiDataStocks.CurrentOneYearReturn getCurrentOneYearReturn() {
            return currentOneYearReturn;
        }

        public void setCurrentOneYearReturn(ApiDataStocks.CurrentOneYearReturn currentOneYearReturn) {
            this.currentOneYearReturn = currentOneYearReturn;
        }

        public ApiDataStocks.BestPriceEarningRatio getBestPriceEarningRatio() {
            return bestPriceEarningRatio;
        }

        public void setBestPriceEarningRatio(ApiDataStocks.BestPriceEarningRatio bestPriceEarningRatio) {
            this.bestPriceEarningRatio = bestPriceEarningRatio;
        }

        public ApiDataStocks.VolumeAverageThirtyDays getVolumeAverageThirtyDays() {
            return volumeAverageThirtyDays;
        }

        public void setVolumeAverageThirtyDays(ApiDataStocks.VolumeAverageThirtyDays volumeAverageThirtyDays) {
            this.volumeAverageThirtyDays = volumeAverageThirtyDays;
        }

        public ApiDataStocks.BestPriceEarningGrowthRatio getBestPriceEarningGrowthRatio() {
            return bestPriceEarningGrowthRatio;
        }

        public void setBestPriceEarningGrowthRatio(ApiDataStocks.BestPriceEarningGrowthRatio bestPriceEarningGrowthRatio) {
            this.bestPriceEarningGrowthRatio = bestPriceEarningGrowthRatio;
        }

        public ApiDataStocks.EarningsPerShareTwelveMonths getEarningsPerShareTwelveMonths() {
            return earningsPerShareTwelveMonths;
        }

        public void setEarningsPerShareTwelveMonths(ApiDataStocks.EarningsPerShareTwelveMonths earningsPerShareTwelveMonths) {
            this.earningsPerShareTwelveMonths = earningsPerShareTwelveMonths;
        }

        public ApiDataStocks.NoOfShares getNoOfShares() {
            return noOfShares;
        }

        public void setNoOfShares(ApiDataStocks.NoOfShares noOfShares) {
            this.noOfShares = noOfShares;
        }

        public ApiDataStocks.YearEstimatedEarningPerShare getYearEstimatedEarningPerShare() {
            return yearEstimatedEarningPerShare;
        }

        public void setYearEstimatedEarningPerShare(ApiDataStocks.YearEstimatedEarningPerShare yearEstimatedEarningPerShare) {
            this.yearEstimatedEarningPerShare = yearEstimatedEarningPerShare;
        }

        public ApiDataStocks.PriceToBookRatio getPriceToBookRatio() {
            return priceToBookRatio;
        }

        public void setPriceToBookRatio(ApiDataStocks.PriceToBookRatio priceToBookRatio) {
            this.priceToBookRatio = priceToBookRatio;
        }

        public ApiDataStocks.DividendIncome getDividendIncome() {
            return dividendIncome;
        }

        public void setDividendIncome(ApiDataStocks.DividendIncome dividendIncome) {
            this.dividendIncome = dividendIncome;
        }

        public ApiDataStocks.PriceToSalesRatio getPriceToSalesRatio() {
            return priceToSalesRatio;
        }

        public void setPriceToSalesRatio(ApiDataStocks.PriceToSalesRatio priceToSalesRatio) {
            this.priceToSalesRatio = priceToSalesRatio;
        }

        public ApiDataStocks.DividendDistribution getDividendDistribution() {
            return dividendDistribution;
        }

        public void setDividendDistribution(ApiDataStocks.DividendDistribution dividendDistribution) {
            this.dividendDistribution = dividendDistribution;
        }

        /**
         * Returns the array itself, not a copy, so writes into it change this object.
         */
        public String [] getAddress() {
            return address;
        }

        public void setAddress(String[] address) {
            this.address = address;
        }

        /**
         * May be null when the reply has no disclaimer key.
         */
        public TypeImageModel.Content getDisclaimer() {
            return disclaimer;
        }

        public void setDisclaimer(TypeImageModel.Content disclaimer) {
            this.disclaimer = disclaimer;
        }
    }

    /**
     * Market block nested under data.apiData and under each security's apiData. It can also hold
     * another ApiData under its own apiData key, plus lists of Data for movers and performers, so
     * parsing follows whatever depth the reply has.
     */
    public class ApiData implements Serializable {

        /**
         * Self-typed field, so a reply may nest apiData inside apiData. getApiData returns null at
         * the innermost level.
         */
        @SerializedName("apiData")
        @Expose
        private ApiData apiData;

        @SerializedName("bestPriceEarningGrowthRatio")
        @Expose
        private ApiDataStocks.BestPriceEarningGrowthRatio bestPriceEarningGrowthRatio;
        @Expose
        private ApiDataStocks.BestPriceEarningRatio bestPriceEarningRatio;
        @SerializedName("volumeAverageThirtyDays")
        @Expose
        private ApiDataStocks.VolumeAverageThirtyDays volumeAverageThirtyDays;

        /**
         * This field and priceEarningsRatio use this file's HighPriceToday type, while Data uses
         * ApiDataStocks types for the same keys. Any object with formatted and value keys fits.
         */
        @SerializedName("currentOneYearReturn")
        @Expose
        private HighPriceToday currentOneYearReturn;

        @SerializedName("priceEarningsRatio")
        @Expose
        private HighPriceToday priceEarningsRatio;

        /**
         * No annotations. The key follows the field name under the naming policy, and a Gson built
         * with excludeFieldsWithoutExposeAnnotation skips this field, leaving getLabelName null.
         */
        private String labelName;

        /**
         * Read into LastUpdated, whose text comes from the formattedMob key.
         */
        @SerializedName("lastUpdated")
        @Expose
        private LastUpdated lastUpdated;
        @SerializedName("lastPrice")
        @Expose
        private LastPrice lastPrice;
        @SerializedName("netChangeOneDay")
        @Expose
        private NetChangeOneDay netChangeOneDay;
        @SerializedName("percentChangeOneDay")
        @Expose
        private PercentChangeOneDay percentChangeOneDay;
        @SerializedName("expectedEarningsReportDate")
        @Expose
        private String expectedEarningsReportDate;
        @SerializedName("expectedEarningsReportPeriod")
        @Expose
        private String expectedEarningsReportPeriod;
        /**
         * Separate from lastUpdated and lastUpdatedAtFormatted. All three are read independently
         * and nothing keeps them consistent.
         */
        @SerializedName("lastUpdatedDate")
        @Expose
        private String lastUpdatedDate;
        @SerializedName("sparkLineImage")
        @Expose
        private String sparkLineImage;
        /**
         * Currency as sent, with no validation against any code list.
         */
        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("openPrice")
        @Expose
        private OpenPrice openPrice;
        @SerializedName("lastDayClosePrice")
        @Expose
        private LastDayClosePrice lastDayClosePrice;
        @SerializedName("percentageChangeYearToDate")
        @Expose
        private PercentageChangeYearToDate percentageChangeYearToDate;
        @SerializedName("highPriceToday")
        @Expose
        private HighPriceToday highPriceToday;
        @SerializedName("lowPriceToday")
        @Expose
        private LowPriceToday lowPriceToday;
        /**
         * Both market totals use Market, where formatted is a string. A nested object at either
         * key fails to parse.
         */
        @SerializedName("marketTotalValue")
        @Expose
        private Market marketTotalValue;
        @SerializedName("marketTotalVolume")
        @Expose
        private Market marketTotalVolume;
        /**
         * The one-month change is read into LastDayClosePrice purely for its formatted/value
         * shape.
         */
        @SerializedName("percentChangeOneMonth")
        @Expose
        private LastDayClosePrice percentChangeOneMonth;
        @SerializedName("lowPriceFiftyTwoWeeks")
        @Expose
        private LowPriceFiftyTwoWeeks lowPriceFiftyTwoWeeks;
        @SerializedName("highPriceFiftyTwoWeeks")
        @Expose
        private HighPriceFiftyTwoWeeks highPriceFiftyTwoWeeks;
        @SerializedName("lastUpdatedAtFormatted")
        @Expose
        private String lastUpdatedAtFormatted;
        /**
         * Coupon uses the string-formatted class, while the four yield fields below use the
         * object-formatted one. Each reply must match the shape its field expects.
         */
        @SerializedName("coupon")
        @Expose
        private GeneralStringFormattedObject coupon = null;
        @SerializedName("yieldConventionMid")
        @Expose
        private GeneralFormattedObject yieldConventionMid = null;
        @SerializedName("yieldNetChangeOneDay")
        @Expose
        private GeneralFormattedObject yieldNetChangeOneDay = null;
        @SerializedName("yieldNetChangeOneMonth")
        @Expose
        private GeneralFormattedObject yieldNetChangeOneMonth = null;
        @SerializedName("yieldNetChangeOneYear")
        @Expose
        private GeneralFormattedObject yieldNetChangeOneYear = null;

        /**
         * Declared as ArrayList, so Gson builds an ArrayList, and setters need an ArrayList.
         * Another List type must be copied into one first.
         */
        @SerializedName("movers")
        @Expose
        private ArrayList<Data> movers;

        @SerializedName("worstPerformers")
        @Expose
        private ArrayList<Data> worstPerformers;

        @SerializedName("bestPerformers")
        @Expose
        private ArrayList<Data> bestPerformers;

        /**
         * These ApiDataStocks fields repeat keys that Data also maps. Whichever level the reply
         * uses is the one that gets filled.
         */
        @SerializedName("yearEstimatedEarningPerShare")
        @Expose
        private ApiDataStocks.YearEstimatedEarningPerShare yearEstimatedEarningPerShare;
        @SerializedName("priceToBookRatio")
        @Expose
        private ApiDataStocks.PriceToBookRatio priceToBookRatio;
        @SerializedName("noOfShares")
        @Expose
        private ApiDataStocks.NoOfShares noOfShares;
        @SerializedName("priceToSalesRatio")
        @Expose
        private ApiDataStocks.PriceToSalesRatio priceToSalesRatio;
        @SerializedName("dividendIncome")
        @Expose
        private ApiDataStocks.DividendIncome dividendIncome;
        @SerializedName("earningsPerShareTwelveMonths")
        @Expose
        private ApiDataStocks.EarningsPerShareTwelveMonths earningsPerShareTwelveMonths;
        @SerializedName("dividendDistribution")
        @Expose
        private ApiDataStocks.DividendDistribution dividendDistribution;
        /**
         * Contact and name fields also exist on Data. Each level is filled only from its own JSON
         * object.
         */
        @SerializedName("companyPhone")
        @Expose
        private String companyPhone;
        @SerializedName("companyWebsite")
        @Expose
        private String companyWebsite;
        @SerializedName("displayName")
        @Expose
        private String displayName;

        /**
         * Returns the coupon wrapper, or null when absent. Its getFormatted is a plain string.
         */
        public GeneralStringFormattedObject getCoupon() {
            return coupon;
        }

        public void setCoupon(GeneralStringFormattedObject coupon) {
            this.coupon = coupon;
        }

        public GeneralFormattedObject getYieldConventionMid() {
            return yieldConventionMid;
        }

        public void setYieldConventionMid(GeneralFormattedObject yieldConventionMid) {
            this.yieldConventionMid = yieldConventionMid;
        }

        public GeneralFormattedObject getYieldNetChangeOneDay() {
            return yieldNetChangeOneDay;
        }

        public void setYieldNetChangeOneDay(GeneralFormattedObject yieldNetChangeOneDay) {
            this.yieldNetChangeOneDay = yieldNetChangeOneDay;
        }

        public GeneralFormattedObject getYieldNetChangeOneMonth() {
            return yieldNetChangeOneMonth;
        }

        public void setYieldNetChangeOneMonth(GeneralFormattedObject yieldNetChangeOneMonth) {
            this.yieldNetChangeOneMonth = yieldNetChangeOneMonth;
        }

        /**
         * Returns the one-year yield change wrapper. Read its Formatted block for max, min and
         * status.
         */
        public GeneralFormattedObject getYieldNetChangeOneYear() {
            return yieldNetChangeOneYear;
        }

        public void setYieldNetChangeOneYear(GeneralFormattedObject yieldNetChangeOneYear) {
            this.yieldNetChangeOneYear = yieldNetChangeOneYear;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getCompanyWebsite() {
            return companyWebsite;
        }

        public void setCompanyWebsite(String companyWebsite) {
            this.companyWebsite = companyWebsite;
        }

        /**
         * Returns the live list or null. Each element is a full Data whose getApiData may itself
         * be null.
         */
        public ArrayList<Data> getMovers() {
            return movers;
        }

        public void setMovers(ArrayList<Data> movers) {
            this.movers = movers;
        }

        /**
         * Same rules as getMovers.
         */
        public ArrayList<Data> getWorstPerformers() {
            return worstPerformers;
        }

        public void setWorstPerformers(ArrayList<Data> worstPerformers) {
            this.worstPerformers = worstPerformers;
        }

        public ArrayList<Data> getBestPerformers() {
            return bestPerformers;
        }

        public void setBestPerformers(ArrayList<Data> bestPerformers) {
            this.bestPerformers = bestPerformers;
        }

        /**
         * Returns the nested block, or null at the innermost level.
         */
        public ApiData getApiData() {
            return apiData;
        }

        public void setApiData(ApiData apiData) {
            this.apiData = apiData;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        /**
         * Returns LastDayClosePrice even though the key is percentChangeOneMonth.
         */
        public LastDayClosePrice getPercentChangeOneMonth() {
            return percentChangeOneMonth;
        }

        public void setPercentChangeOneMonth(LastDayClosePrice percentChangeOneMonth) {
            this.percentChangeOneMonth = percentChangeOneMonth;
        }

        public Market getMarketTotalValue() {
            return marketTotalValue;
        }

        public void setMarketTotalValue(Market marketTotalValue) {
            this.marketTotalValue = marketTotalValue;
        }

        public Market getMarketTotalVolume() {
            return marketTotalVolume;
        }

        public void setMarketTotalVolume(Market marketTotalVolume) {
            this.marketTotalVolume = marketTotalVolume;
        }

        /**
         * Returns the field declared below. Field order in the source does not affect Gson's
         * mapping.
         */
        public HighPriceToday getCurrentMarketCapital() {
            return currentMarketCapital;
        }

        public void setCurrentMarketCapital(HighPriceToday currentMarketCapital) {
            this.currentMarketCapital = currentMarketCapital;
        }

        public HighPriceToday getCurrentOneYearReturn() {
            return currentOneYearReturn;
        }

        public void setCurrentOneYearReturn(HighPriceToday currentOneYearReturn) {
            this.currentOneYearReturn = currentOneYearReturn;
        }

        /**
         * Uses HighPriceToday for its shape. Data maps the same key to
         * ApiDataStocks.CurrentMarketCapital.
         */
        @SerializedName("currentMarketCapital")
        @Expose
        private HighPriceToday currentMarketCapital;

        public HighPriceToday getPriceEarningsRatio() {
            return priceEarningsRatio;
        }

        public void setPriceEarningsRatio(HighPriceToday priceEarningsRatio) {
            this.priceEarningsRatio = priceEarningsRatio;
        }

        public String getLastUpdatedAtFormatted() {
            return lastUpdatedAtFormatted;
        }

        public void setLastUpdatedAtFormatted(String lastUpdatedAtFormatted) {
            this.lastUpdatedAtFormatted = lastUpdatedAtFormatted;
        }

        /**
         * Null whenever Gson skips unannotated fields; see the field note above.
         */
        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        /**
         * Returns the LastUpdated object. Its getFormatted gives the formattedMob text.
         */
        public LastUpdated getLastUpdated() {
            return lastUpdated;
        }

        public void setLastUpdated(LastUpdated lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public LastPrice getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(LastPrice lastPrice) {
            this.lastPrice = lastPrice;
        }

        public NetChangeOneDay getNetChangeOneDay() {
            return netChangeOneDay;
        }

        public void setNetChangeOneDay(NetChangeOneDay netChangeOneDay) {
            this.netChangeOneDay = netChangeOneDay;
        }

        public PercentChangeOneDay getPercentChangeOneDay() {
            return percentChangeOneDay;
        }

        public void setPercentChangeOneDay(PercentChangeOneDay percentChangeOneDay) {
            this.percentChangeOneDay = percentChangeOneDay;
        }

        public String getSparkLineImage() {
            return sparkLineImage;
        }

        public void setSparkLineImage(String sparkLineImage) {
            this.sparkLineImage = sparkLineImage;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public OpenPrice getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(OpenPrice openPrice) {
            this.openPrice = openPrice;
        }

        public LastDayClosePrice getLastDayClosePrice() {
            return lastDayClosePrice;
        }

        public void setLastDayClosePrice(LastDayClosePrice lastDayClosePrice) {
            this.lastDayClosePrice = lastDayClosePrice;
        }

        public PercentageChangeYearToDate getPercentageChangeYearToDate() {
            return percentageChangeYearToDate;
        }

        public void setPercentageChangeYearToDate(PercentageChangeYearToDate percentageChangeYearToDate) {
            this.percentageChangeYearToDate = percentageChangeYearToDate;
        }

        /**
         * Returns this file's HighPriceToday, distinct from Data's ApiDataStocks version.
         */
        public HighPriceToday getHighPriceToday() {
            return highPriceToday;
        }

        public void setHighPriceToday(HighPriceToday highPriceToday) {
            this.highPriceToday = highPriceToday;
        }

        public LowPriceToday getLowPriceToday() {
            return lowPriceToday;
        }

        public void setLowPriceToday(LowPriceToday lowPriceToday) {
            this.lowPriceToday = lowPriceToday;
        }

        public LowPriceFiftyTwoWeeks getLowPriceFiftyTwoWeeks() {
            return lowPriceFiftyTwoWeeks;
        }

        public void setLowPriceFiftyTwoWeeks(LowPriceFiftyTwoWeeks lowPriceFiftyTwoWeeks) {
            this.lowPriceFiftyTwoWeeks = lowPriceFiftyTwoWeeks;
        }

        public HighPriceFiftyTwoWeeks getHighPriceFiftyTwoWeeks() {
            return highPriceFiftyTwoWeeks;
        }

        public void setHighPriceFiftyTwoWeeks(HighPriceFiftyTwoWeeks highPriceFiftyTwoWeeks) {
            this.highPriceFiftyTwoWeeks = highPriceFiftyTwoWeeks;
        }

        public String getExpectedEarningsReportPeriod() {
            return expectedEarningsReportPeriod;
        }

        public void setExpectedEarningsReportPeriod(String expectedEarningsReportPeriod) {
            this.expectedEarningsReportPeriod = expectedEarningsReportPeriod;
        }

        public String getExpectedEarningsReportDate() {
            return expectedEarningsReportDate;
        }

        public void setExpectedEarningsReportDate(String expectedEarningsReportDate) {
            this.expectedEarningsReportDate = expectedEarningsReportDate;
        }

        /**
         * Filled only from the key derived from the field name; see the field note above.
         */
        public ApiDataStocks.BestPriceEarningRatio getBestPriceEarningRatio() {
            return bestPriceEarningRatio;
        }

        public void setBestPriceEarningRatio(ApiDataStocks.BestPriceEarningRatio bestPriceEarningRatio) {
            this.bestPriceEarningRatio = bestPriceEarningRatio;
        }

        public ApiDataStocks.VolumeAverageThirtyDays getVolumeAverageThirtyDays() {
            return volumeAverageThirtyDays;
        }

        public void setVolumeAverageThirtyDays(ApiDataStocks.VolumeAverageThirtyDays volumeAverageThirtyDays) {
            this.volumeAverageThirtyDays = volumeAverageThirtyDays;
        }

        public ApiDataStocks.BestPriceEarningGrowthRatio getBestPriceEarningGrowthRatio() {
            return bestPriceEarningGrowthRatio;
        }

        public void setBestPriceEarningGrowthRatio(ApiDataStocks.BestPriceEarningGrowthRatio bestPriceEarningGrowthRatio) {
            this.bestPriceEarningGrowthRatio = bestPriceEarningGrowthRatio;
        }

        public ApiDataStocks.EarningsPerShareTwelveMonths getEarningsPerShareTwelveMonths() {
            return earningsPerShareTwelveMonths;
        }

        public void setEarningsPerShareTwelveMonths(ApiDataStocks.EarningsPerShareTwelveMonths earningsPerShareTwelveMonths) {
            this.earningsPerShareTwelveMonths = earningsPerShareTwelveMonths;
        }

        public ApiDataStocks.NoOfShares getNoOfShares() {
            return noOfShares;
        }

        public void setNoOfShares(ApiDataStocks.NoOfShares noOfShares) {
            this.noOfShares = noOfShares;
        }

        public ApiDataStocks.YearEstimatedEarningPerShare getYearEstimatedEarningPerShare() {
            return yearEstimatedEarningPerShare;
        }

        public void setYearEstimatedEarningPerShare(ApiDataStocks.YearEstimatedEarningPerShare yearEstimatedEarningPerShare) {
            this.yearEstimatedEarningPerShare = yearEstimatedEarningPerShare;
        }

        public ApiDataStocks.PriceToBookRatio getPriceToBookRatio() {
            return priceToBookRatio;
        }

        public void setPriceToBookRatio(ApiDataStocks.PriceToBookRatio priceToBookRatio) {
            this.priceToBookRatio = priceToBookRatio;
        }

        public ApiDataStocks.DividendIncome getDividendIncome() {
            return dividendIncome;
        }

        public void setDividendIncome(ApiDataStocks.DividendIncome dividendIncome) {
            this.dividendIncome = dividendIncome;
        }

        public ApiDataStocks.PriceToSalesRatio getPriceToSalesRatio() {
            return priceToSalesRatio;
        }

        public void setPriceToSalesRatio(ApiDataStocks.PriceToSalesRatio priceToSalesRatio) {
            this.priceToSalesRatio = priceToSalesRatio;
        }

        /**
         * The last ApiDataStocks figure. It is null when absent, like every other field here.
         */
        public ApiDataStocks.DividendDistribution getDividendDistribution() {
            return dividendDistribution;
        }

        public void setDividendDistribution(ApiDataStocks.DividendDistribution dividendDistribution) {
            this.dividendDistribution = dividendDistribution;
        }
    }

}
