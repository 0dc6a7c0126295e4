/*
 * Mutable holder for one header row: a title, an integer type, a detailsType string, a
 * last-position flag and a list of securities. Most fields are public and also have getters and
 * setters, so direct writes and accessor calls change the same state. getName and setName are a
 * second pair of accessors for title.
 */
package com.torlelor.alsharq.models;

import java.util.List;

public class IndusrtyGroupsHeadersModel {
    public String title;
    public Integer type;
    public String detailsType;
    /**
     * The false default never takes effect, because the only constructor always assigns this
     * field.
     */
    public boolean isLastPostions = false;
    /**
     * This field is package-private, so code outside the package must go through getSecuritiesS
     * and setSecuritiesS.
     */
    List<IndustryGroupAllDataModel.Security> securitiesS;

    public List<IndustryGroupAllDataModel.Security> getSecuritiesS() {
        return securitiesS;
    }

    public void setSecuritiesS(List<IndustryGroupAllDataModel.Security> securitiesS) {
        this.securitiesS = securitiesS;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailsType() {
        return detailsType;
    }

    public void setDetailsType(String detailsType) {
        this.detailsType = detailsType;
    }

    public boolean isLastPostions() {
        return isLastPostions;
    }

    public void setLastPostions(boolean lastPostions) {
        isLastPostions = lastPostions;
    }

    /**
     * Stores the list reference exactly as passed, so later changes made through the caller's list
     * also show through getSecuritiesS; null is accepted for every argument.
     */
    public IndusrtyGroupsHeadersModel(String title, Integer type, boolean isLastPostions, String detailsType,List<IndustryGroupAllDataModel.Security> securitiesS
    ) {
        this.title = title;
        this.type = type;
        this.isLastPostions = isLastPostions;
        this.detailsType = detailsType;
        this.securitiesS = securitiesS;
    }


    /**
     * Gets the header's title.
     */
    public String getName() {
        return title;
    }

    /**
     * Sets the header's title.
     */
    public void setName(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
