/*
 * Gson target for the last-video call: which video was last watched and where, plus an ad. In the
 * tests a position of 0 means that no offer to continue watching is shown.
 */
package com.valrira.mccr.bean;

public class LastVideoSeeData {
    private int have, position;
    private String video_title;
    private int chapter_id, video_id;
    private AdBean ad;

    public int getHave() { return have; }
    public int getPosition() { return position; }
    public String getVideo_title() { return video_title; }
    public int getChapter_id() { return chapter_id; }
    public int getVideo_id() { return video_id; }
    public AdBean getAd() { return ad; }

    public static class AdBean {
        private String img, linkurl;

        public String getImg() { return img; }
        public String getLinkurl() { return linkurl; }
    }
}
