package cn.com.symerio.bean;

import java.util.List;

/**
 * A page of candies, as the candy lists answer it. Field names match the JSON keys.
 */
public class SweetList {
    private List<CandyBean> candy;

    public List<CandyBean> getCandy() {
        return candy;
    }

    public static class CandyBean {
        private String id;
        private String name;
        private String logo;
        private String link;
        private String description;
        /**
         * "1" when the user has signed it, "0" otherwise.
         */
        private String status;
        /**
         * Client side only: "1" marks the expanded row, null a collapsed one.
         */
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLink() {
            return link;
        }

        public String getDescription() {
            return description;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
