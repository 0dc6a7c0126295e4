/*
 * Models a security row as Gson parses it: id, names and type, an ApiData quote block, the board
 * and officer lists and, for sectors, child rows of this same class. ApiData groups the quote
 * values. Most of them are Quote subclasses that share a plain value and a Formatted block, while
 * LastUpdated and VolumeAverageThirtyDays have shapes of their own. Every nested holder implements
 * Serializable, so each field type that ApiData uses can be written out along with it.
 */
package com.torlelor.alsharq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A security row (company, market, sector) with its quote block. Sector rows hold their companies
 * in children. The holder classes are static, so code can create them without an outer instance.
 */
public class ApiDataStocks implements Serializable {

    /**
     * The id is kept as a String and can be set with setId, so code can give an id to a row it
     * builds itself.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("labelName")
    @Expose
    private String labelName;
    @SerializedName("typeName")
    @Expose
    private String typeName;
    /**
     * This is null when the row has no quote block, so check it before calling
     * getApiData().getLastPrice() or any other quote getter.
     */
    @SerializedName("apiData")
    @Expose
    private ApiData apiData;
    /**
     * Both people lists share one element type. Each is null, not empty, when its key is absent.
     */
    @SerializedName("boardMembers")
    @Expose
    private List<StocksBoardModel> boardMembers;
    @SerializedName("execOfficers")
    @Expose
    private List<StocksBoardModel> execOfficers;
    /**
     * The field is recursive: each child is a full row that can hold children of its own. It is
     * null, not an empty list, when the key is absent.
     */
    @SerializedName("children")
    @Expose
    private List<ApiDataStocks> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getTypeName() {
        return typeName;
    }

    public ApiData getApiData() {
        return apiData;
    }

    public List<StocksBoardModel> getBoardMembers() {
        return boardMembers;
    }

    public List<StocksBoardModel> getExecOfficers() {
        return execOfficers;
    }

    public List<ApiDataStocks> getChildren() {
        return children;
    }

    /**
     * Stores the list passed in as the same reference, without copying it, so later changes to
     * that list show up in this row.
     */
    public void setChildren(List<ApiDataStocks> children) {
        this.children = children;
    }

    /**
     * The quote block. It travels in a Bundle, so it and every holder it uses are Serializable.
     */
    public static class ApiData implements Serializable {

        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("lastPrice")
        @Expose
        private Quote lastPrice;
        @SerializedName("netChangeOneDay")
        @Expose
        private Quote netChangeOneDay;
        @SerializedName("percentChangeOneDay")
        @Expose
        private Quote percentChangeOneDay;
        @SerializedName("percentChangeOneMonth")
        @Expose
        private Quote percentChangeOneMonth;
        /**
         * The key is spelled "percentageChangeYearToDate", unlike the "percent…" keys above. The
         * SerializedName must match the JSON exactly, or the field stays null without any error.
         */
        @SerializedName("percentageChangeYearToDate")
        @Expose
        private Quote percentageChangeYearToDate;
        /**
         * Each of these typed holders is an empty Quote subclass, so it parses exactly like Quote.
         * The separate types only name the slot.
         */
        @SerializedName("highPriceToday")
        @Expose
        private HighPriceToday highPriceToday;
        @SerializedName("lowPriceToday")
        @Expose
        private LowPriceToday lowPriceToday;
        @SerializedName("highPriceFiftyTwoWeeks")
        @Expose
        private HighPriceFiftyTwoWeeks highPriceFiftyTwoWeeks;
        @SerializedName("lowPriceFiftyTwoWeeks")
        @Expose
        private LowPriceFiftyTwoWeeks lowPriceFiftyTwoWeeks;
        @SerializedName("lastUpdated")
        @Expose
        private LastUpdated lastUpdated;
        /**
         * This is a ready-made text taken from its own key, apart from the lastUpdated holder,
         * which reads "formattedMob".
         */
        @SerializedName("lastUpdatedAtFormatted")
        @Expose
        private String lastUpdatedAtFormatted;
        @SerializedName("openPrice")
        @Expose
        private Quote openPrice;
        @SerializedName("lastDayClosePrice")
        @Expose
        private Quote lastDayClosePrice;
        @SerializedName("currentMarketCapital")
        @Expose
        private CurrentMarketCapital currentMarketCapital;
        @SerializedName("currentOneYearReturn")
        @Expose
        private CurrentOneYearReturn currentOneYearReturn;
        @SerializedName("priceEarningsRatio")
        @Expose
        private PriceEarningsRatio priceEarningsRatio;
        @SerializedName("priceToBookRatio")
        @Expose
        private PriceToBookRatio priceToBookRatio;
        @SerializedName("earningsPerShareTwelveMonths")
        @Expose
        private EarningsPerShareTwelveMonths earningsPerShareTwelveMonths;
        @SerializedName("noOfShares")
        @Expose
        private NoOfShares noOfShares;
        @SerializedName("dividendIncome")
        @Expose
        private DividendIncome dividendIncome;
        @SerializedName("dividendDistribution")
        @Expose
        private DividendDistribution dividendDistribution;
        /**
         * Both volume keys reuse VolumeAverageThirtyDays, whose only field is formatted text. As a
         * result, no plain numeric volume is kept for either one.
         */
        @SerializedName("volume")
        @Expose
        private VolumeAverageThirtyDays volume;
        @SerializedName("volumeAverageThirtyDays")
        @Expose
        private VolumeAverageThirtyDays volumeAverageThirtyDays;
        /**
         * The contact and report fields are raw strings with no parsing, so a date here is exactly
         * the text the API sends.
         */
        @SerializedName("companyPhone")
        @Expose
        private String companyPhone;
        @SerializedName("companyWebsite")
        @Expose
        private String companyWebsite;
        @SerializedName("expectedEarningsReportDate")
        @Expose
        private String expectedEarningsReportDate;
        @SerializedName("expectedEarningsReportPeriod")
        @Expose
        private String expectedEarningsReportPeriod;

        public String getCurrency() {
            return currency;
        }

        public Quote getLastPrice() {
            return lastPrice;
        }

        public Quote getNetChangeOneDay() {
            return netChangeOneDay;
        }

        public Quote getPercentChangeOneDay() {
            return percentChangeOneDay;
        }

        public Quote getPercentChangeOneMonth() {
            return percentChangeOneMonth;
        }

        public Quote getPercentageChangeYearToDate() {
            return percentageChangeYearToDate;
        }

        public HighPriceToday getHighPriceToday() {
            return highPriceToday;
        }

        public LowPriceToday getLowPriceToday() {
            return lowPriceToday;
        }

        public HighPriceFiftyTwoWeeks getHighPriceFiftyTwoWeeks() {
            return highPriceFiftyTwoWeeks;
        }

        public LowPriceFiftyTwoWeeks getLowPriceFiftyTwoWeeks() {
            return lowPriceFiftyTwoWeeks;
        }

        public LastUpdated getLastUpdated() {
            return lastUpdated;
        }

        public String getLastUpdatedAtFormatted() {
            return lastUpdatedAtFormatted;
        }

        public Quote getOpenPrice() {
            return openPrice;
        }

        public Quote getLastDayClosePrice() {
            return lastDayClosePrice;
        }

        public CurrentMarketCapital getCurrentMarketCapital() {
            return currentMarketCapital;
        }

        public CurrentOneYearReturn getCurrentOneYearReturn() {
            return currentOneYearReturn;
        }

        public PriceEarningsRatio getPriceEarningsRatio() {
            return priceEarningsRatio;
        }

        public PriceToBookRatio getPriceToBookRatio() {
            return priceToBookRatio;
        }

        public EarningsPerShareTwelveMonths getEarningsPerShareTwelveMonths() {
            return earningsPerShareTwelveMonths;
        }

        public NoOfShares getNoOfShares() {
            return noOfShares;
        }

        public DividendIncome getDividendIncome() {
            return dividendIncome;
        }

        public DividendDistribution getDividendDistribution() {
            return dividendDistribution;
        }

        public VolumeAverageThirtyDays getVolume() {
            return volume;
        }

        public VolumeAverageThirtyDays getVolumeAverageThirtyDays() {
            return volumeAverageThirtyDays;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanyWebsite() {
            return companyWebsite;
        }

        public String getExpectedEarningsReportDate() {
            return expectedEarningsReportDate;
        }

        public String getExpectedEarningsReportPeriod() {
            return expectedEarningsReportPeriod;
        }
    }

    /**
     * A price or change: value is plain number text, formatted holds the display forms. Each
     * named holder below has this same shape.
     */
    public static class Quote implements Serializable {

        /**
         * The value is kept as text. A caller doing arithmetic must parse it and handle null or
         * non-numeric input.
         */
        @SerializedName("value")
        @Expose
        private String value;
        /**
         * This is null when the block is absent, so guard getFormatted().getMin() before calling
         * it.
         */
        @SerializedName("formatted")
        @Expose
        private Formatted formatted;

        public String getValue() {
            return value;
        }

        public Formatted getFormatted() {
            return formatted;
        }
    }

    /**
     * min is the display text, max the plain number, status is "up", "down" or "fixed".
     */
    public static class Formatted implements Serializable {

        /**
         * Despite their names, min and max are not a range; see the class comment for what each
         * holds.
         */
        @SerializedName("min")
        @Expose
        private String min;
        @SerializedName("max")
        @Expose
        private String max;
        /**
         * Any value other than the three, and null from a missing key, is passed through
         * unchanged.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Like IndustryGroupAllDataModel.LastUpdated, the text comes from the JSON key "formattedMob",
     * so rows written out from that model and read back here keep it. getFormatted and
     * getFormattedMob return the same text.
     */
    public static class LastUpdated implements Serializable {

        /**
         * Only "formattedMob" is read. A JSON key named "formatted" inside this block is ignored.
         */
        @SerializedName("formattedMob")
        @Expose
        private String formatted;

        public String getFormatted() {
            return formatted;
        }

        public String getFormattedMob() {
            return formatted;
        }
    }

    /**
     * Unlike Quote, formatted is plain text here, e.g. "1.2M".
     */
    public static class VolumeAverageThirtyDays implements Serializable {

        /**
         * The key is read as a String. If the API sends an object here, shaped like Quote's
         * formatted block, Gson throws a JsonSyntaxException instead of parsing it.
         */
        @SerializedName("formatted")
        @Expose
        private String formatted;

        public String getFormatted() {
            return formatted;
        }
    }

    /**
     * These subclasses add no fields, so every one accepts the same JSON as Quote and can be
     * passed wherever a Quote is expected.
     */
    public static class HighPriceToday extends Quote {
    }

    public static class LowPriceToday extends Quote {
    }

    public static class HighPriceFiftyTwoWeeks extends Quote {
    }

    public static class LowPriceFiftyTwoWeeks extends Quote {
    }

    public static class CurrentMarketCapital extends Quote {
    }

    public static class CurrentOneYearReturn extends Quote {
    }

    public static class PriceEarningsRatio extends Quote {
    }

    public static class BestPriceEarningRatio extends Quote {
    }

    public static class BestPriceEarningGrowthRatio extends Quote {
    }

    public static class PriceToBookRatio extends Quote {
    }

    public static class PriceToSalesRatio extends Quote {
    }

    public static class EarningsPerShareTwelveMonths extends Quote {
    }

    public static class YearEstimatedEarningPerShare extends Quote {
    }

    public static class NoOfShares extends Quote {
    }

    public static class DividendIncome extends Quote {
    }

    public static class DividendDistribution extends Quote {
    }
}
