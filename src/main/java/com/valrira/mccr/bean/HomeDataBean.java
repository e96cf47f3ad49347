/*
 * Gson target for the home call's data: banner ads, recommended packages and hot courses, each
 * read from the JSON name its field carries. A list absent from the JSON stays null, as with the
 * empty home object one test serves on refresh.
 */
package com.valrira.mccr.bean;

import java.util.List;

public class HomeDataBean {
    private List<AdsBean> ads;
    private List<RecommendPackageBean> recommend_package;
    private List<HotsBean> hots;

    public List<AdsBean> getAds() { return ads; }
    public List<RecommendPackageBean> getRecommend_package() { return recommend_package; }
    public List<HotsBean> getHots() { return hots; }

    public static class AdsBean {
        /**
         * In the tests, type chooses what tapping an ad opens: chapter and package use id, and
         * webpage uses linkurl.
         */
        private String type, id, linkurl, img;

        public String getType() { return type; }
        public String getId() { return id; }
        public String getLinkurl() { return linkurl; }
        public String getImg() { return img; }
    }

    public static class RecommendPackageBean {
        private String id, title;

        public String getId() { return id; }
        public String getTitle() { return title; }
    }

    public static class HotsBean {
        private String id, title;

        public String getId() { return id; }
        public String getTitle() { return title; }
    }
}
