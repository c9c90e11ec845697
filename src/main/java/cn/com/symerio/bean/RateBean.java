/*
 * Holds a parsed page of rated projects. Each GradeBean carries display strings and a collect
 * status. Of all the fields, only the status can be changed after parsing.
 */
package cn.com.symerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of rated coin projects, as the grade lists answer it. Field names match the JSON keys.
 */
public class RateBean {
    private List<GradeBean> grade;

    public List<GradeBean> getGrade() {
        return grade;
    }

    /**
     * Implementing Serializable lets a single entry be put into an Intent or a Bundle as an extra.
     */
    public static class GradeBean implements Serializable {
        private String id;
        private String name;
        private String logo;
        private String level;
        /**
         * ico_date stays a plain string; no date parsing happens here.
         */
        private String ico_date;
        private String product_type;
        private String industry;
        private String description;
        private String features;
        private String technical;
        /**
         * website is kept as the raw string from the JSON.
         */
        private String website;
        /**
         * "1" when the user has collected it, "0" otherwise.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLevel() {
            return level;
        }

        public String getIco_date() {
            return ico_date;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getIndustry() {
            return industry;
        }

        public String getDescription() {
            return description;
        }

        public String getFeatures() {
            return features;
        }

        public String getTechnical() {
            return technical;
        }

        public String getWebsite() {
            return website;
        }

        public String getStatus() {
            return status;
        }

        /**
         * This is the only setter, so a list can flip an entry between "0" and "1" after
         * collecting it without fetching the list again.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
