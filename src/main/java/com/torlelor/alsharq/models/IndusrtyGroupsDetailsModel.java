package com.torlelor.alsharq.models;

import java.util.List;

/**
 * A row of a sticky group list: a header (title) or a post holding one group's securities.
 * type is ItemType.Header or ItemType.Post.
 */
public class IndusrtyGroupsDetailsModel {
    public String title;
    public Integer type;
    List<IndustryGroupAllDataModel.Security> securities;

    public IndusrtyGroupsDetailsModel(String title, Integer type, List<IndustryGroupAllDataModel.Security> securities) {
        this.title = title;
        this.type = type;
        this.securities = securities;
    }

    public List<IndustryGroupAllDataModel.Security> getSecurities() {
        return securities;
    }
}
